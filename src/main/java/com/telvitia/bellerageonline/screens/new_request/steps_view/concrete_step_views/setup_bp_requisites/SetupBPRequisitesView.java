/*
 * Renders one request-creation step as a form, switching between a shimmer placeholder, the filled
 * form, and a tap-to-retry error message. The step-taking constructor builds the view tree once:
 * an outer vertical layout holding mainView, which stacks the loading placeholder above a
 * FormFieldsView, followed by the error TextView. Each later call to update only changes
 * visibility, alpha and disabled state on these cached children, and refills the form from the
 * step data using the shared fields factory. After each refill, whether the step has data or is
 * still loading, update validates the form and passes either its values or its first invalid field
 * to the step's completion callback.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.StepView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.requisite_fields.SetupBPRequisitesFieldsFactory;
import com.telvitia.bellerageonline.utils.views.form_fields_view.FormFieldsView;
import com.telvitia.bellerageonline.utils.views.form_fields_view.IAbstractFieldsFactory;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class SetupBPRequisitesView extends StepView {
    /**
     * Passed to FormFieldsView.updateFields on every update together with the step data.
     */
    private final IAbstractFieldsFactory fieldsFactory = new SetupBPRequisitesFieldsFactory();
    private TextView loadingErrorView;
    /**
     * mainView wraps both loadingView and formFieldsView, so hiding mainView alone hides all form
     * content in the error case.
     */
    private LinearLayout loadingView, mainView;
    private FormFieldsView formFieldsView;

    /**
     * Builds no children, so the cached views stay null and update must not be called on an
     * instance made this way.
     */
    public SetupBPRequisitesView(Context context) {
        super(context);
    }

    public SetupBPRequisitesView(Context context, RequestCreationStep step) {
        super(context);
        initializeView(step);
    }

    private void initializeView(RequestCreationStep step) {
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        setOrientation(LinearLayout.VERTICAL);
        // Only the starting visibility; update recomputes it from the step on each call.
        setVisibility(step.isVisible() ? View.VISIBLE : View.GONE);
        // Animates children appearing and disappearing when update flips their visibility.
        setLayoutTransition(new LayoutTransition());

        // mainView is added first so the error message sits below it; only one of the two is
        // visible after any update.
        addView(createMainView(step));
        addView(createLoadingErrorView(step));
    }


    private View createLoadingErrorView(RequestCreationStep step) {
        loadingErrorView = new TextView(getContext());
        // Heights are given in dp and converted to pixels by applyDimension, then truncated by the
        // cast; for example 100 dp at density 2.0 gives 200 px.
        loadingErrorView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        100, getResources().getDisplayMetrics())
        ));

        loadingErrorView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics()), 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()), 0
        );
        loadingErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        loadingErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loadingErrorView.setText(R.string.nr_loading_step_error);
        loadingErrorView.setGravity(Gravity.CENTER);
        // Tapping anywhere in the error box runs the step's retry listener. The box starts hidden
        // and is shown only when update sees neither data nor loading.
        loadingErrorView.setOnClickListener(step.getRetryClickListener());
        loadingErrorView.setVisibility(View.GONE);

        return loadingErrorView;
    }

    private View createMainView(RequestCreationStep step) {
        mainView = new LinearLayout(getContext());
        mainView.setOrientation(LinearLayout.VERTICAL);
        mainView.addView(createLoadingView(step));
        mainView.addView(createFormFieldsView(step));
        return mainView;
    }

    private View createFormFieldsView(RequestCreationStep step) {
        formFieldsView = new FormFieldsView(getContext());
        // Starting alpha for a disabled step is 0.3; update later sets 0.4 for the same state.
        formFieldsView.setAlpha(step.isDisabled() ? 0.3f : 1.0f);
        return formFieldsView;
    }

    private View createLoadingView(RequestCreationStep step) {
        loadingView = new LinearLayout(getContext());
        loadingView.setOrientation(LinearLayout.VERTICAL);
        // The placeholder is shown from the start if the step is already loading.
        loadingView.setVisibility(step.isLoading() ? View.VISIBLE : View.GONE);
        loadingView.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                16, getResources().getDisplayMetrics()), 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        16, getResources().getDisplayMetrics())
        );

        // The title placeholder sits above the field placeholder, matching the shape of a label
        // over a 32 dp input.
        loadingView.addView(createShimmerForTitle());
        loadingView.addView(createShimmerForField());

        loadingView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return loadingView;
    }

    private View createShimmerForField() {
        ShimmerFrameLayout shimmerFrameLayoutForField = new ShimmerFrameLayout(getContext());
        shimmerFrameLayoutForField.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        32, getResources().getDisplayMetrics())

        ));
        // The bg_chip drawable is recoloured with the bg_chip colour before it becomes the shimmer
        // background; the title placeholder does the same.
        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        gd.setColor(getResources().getColor(R.color.bg_chip));
        shimmerFrameLayoutForField.setBackground(gd);
        return shimmerFrameLayoutForField;
    }

    private View createShimmerForTitle() {
        ShimmerFrameLayout shimmerFrameLayoutForTitle = new ShimmerFrameLayout(getContext());
        // LinearLayout.LayoutParams are used because the parent is a LinearLayout, which lets the
        // 4 dp bottom margin take effect.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                180, getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                20, getResources().getDisplayMetrics())
                );
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        shimmerFrameLayoutForTitle.setLayoutParams(layoutParams);

        GradientDrawable gd = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        gd.setColor(getResources().getColor(R.color.bg_chip));
        shimmerFrameLayoutForTitle.setBackground(gd);
        return shimmerFrameLayoutForTitle;
    }

    @Override
    public void update(RequestCreationStep step) {
        // A null step is ignored, and the view keeps whatever state it already shows.
        if (step != null) {
            setVisibility(step.isVisible() ? View.VISIBLE : View.GONE);

            // Having data or still loading both mean the form area is shown; having neither is
            // treated as a failed load.
            if (step.hasData() || step.isLoading()) {
                mainView.setVisibility(View.VISIBLE);
                loadingErrorView.setVisibility(View.GONE);

                // While loading, the fields are hidden but still refreshed with getData, so they
                // are current when loading ends.
                formFieldsView.setVisibility(step.isLoading() ? View.GONE : View.VISIBLE);
                formFieldsView.updateFields(step.getData(), fieldsFactory);

                loadingView.setVisibility(step.isLoading() ? View.VISIBLE : View.GONE);

                // Validation runs after the refill, so it checks the new fields. Exactly one
                // argument is passed as non-null: a valid form gives (values, null) and an invalid
                // one gives (null, first error field).
                if (step.getOnHandleCompleteCallback() != null) {
                    boolean isValid = formFieldsView.isValidValues();
                    step.getOnHandleCompleteCallback().onHandleComplete(
                            isValid ? formFieldsView.getCurrentValues() : null,
                            !isValid ? formFieldsView.getFirstErrorField() : null
                    );
                }
                // Disabled state and alpha are applied on every update, after validation has run.
                formFieldsView.setDisabled(step.isDisabled());
                formFieldsView.setAlpha(step.isDisabled() ? 0.4f : 1.0f);
            } else {
                // The error text replaces all form content; tapping it triggers the retry
                // listener.
                mainView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.VISIBLE);
            }
        }
    }


}
