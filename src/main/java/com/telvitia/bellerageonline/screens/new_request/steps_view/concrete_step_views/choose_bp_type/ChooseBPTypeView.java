/*
 * Abstract step view for choosing a business process type in the new-request flow. It shows a
 * label above a row holding a second label and a 32dp selector with the chosen value and a down
 * arrow, wrapped in a shimmer. Below that is a hidden error text that runs the step's retry
 * listener. The two-argument constructor builds these children and applies the step's first state;
 * update later re-applies visibility, loading look, value text and disabled look from a new
 * RequestCreationStep. Taps on the selector go to handleSelection, which delegates to the step
 * last stored by update.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.choose_bp_type;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.StepView;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ChooseBPTypeView extends StepView {

    private LinearLayout mainView;
    private LinearLayout horizontalContainer;
    private LinearLayout selectorLL;
    private ShimmerFrameLayout shimmerView;
    private TextView label;
    private ImageView icon;
    private TextView valueTv;
    private TextView secondLabel;
    /**
     * Set only by update when the step has data or is loading, and read by handleSelection; it
     * stays null until such an update.
     */
    private RequestCreationStep currentStepObject;
    private TextView loadingErrorView;

    /**
     * Builds no child views, while update uses them; only the two-argument constructor creates
     * them.
     */
    public ChooseBPTypeView(Context context) {
        super(context);
    }

    public ChooseBPTypeView(Context context, RequestCreationStep stepObject) {
        super(context);
        initializeView(stepObject);
    }

    private void initializeView(RequestCreationStep stepObject) {
        setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(stepObject.isVisible() ? VISIBLE : GONE);
        setOrientation(VERTICAL);
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        addView(createMainView(stepObject));
        // The error view sits below the main view and starts GONE; update shows exactly one of the
        // two.
        addView(createLoadingErrorView(stepObject));
    }

    private View createLoadingErrorView(RequestCreationStep stepObject) {
        loadingErrorView = new TextView(getContext());
        loadingErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics())));
        loadingErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        loadingErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        loadingErrorView.setText(R.string.nr_loading_step_error);
        loadingErrorView.setGravity(Gravity.CENTER);
        // Tapping the error text runs the step's retry listener, so the user can reload a step
        // that failed.
        loadingErrorView.setOnClickListener(stepObject.getRetryClickListener());
        loadingErrorView.setVisibility(GONE);
        return loadingErrorView;
    }

    private View createMainView(RequestCreationStep stepObject) {
        mainView = new LinearLayout(getContext());
        mainView.setOrientation(VERTICAL);
        mainView.addView(createLabel());
        mainView.addView(createHorizontalLLContainer(stepObject));
        return mainView;
    }

    private View createHorizontalLLContainer(RequestCreationStep stepObject) {
        horizontalContainer = new LinearLayout(getContext());
        horizontalContainer.setOrientation(HORIZONTAL);
        horizontalContainer.setGravity(Gravity.CENTER_VERTICAL);
        horizontalContainer.addView(createSecondLabel());
        // LayoutTransition animates secondLabel appearing or disappearing when update toggles the
        // disabled state.
        horizontalContainer.setLayoutTransition(new LayoutTransition());
        horizontalContainer.addView(createSelector(stepObject));
        horizontalContainer.setAlpha(stepObject.isDisabled() ? 0.3f : 1f);
        return horizontalContainer;
    }

    private View createSecondLabel() {
        // Width 0 with weight 1 here and on the shimmer splits the row equally while both are
        // visible. When this label is GONE, the selector takes the full width.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(R.string.business_process_type);
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        secondLabel.setTextColor(getResources().getColor(R.color.text_grey));
        secondLabel.setLayoutParams(layoutParams);
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createSelector(RequestCreationStep stepObject) {
        shimmerView = new ShimmerFrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        shimmerView.setLayoutParams(layoutParams);
        shimmerView.addView(createSelectorLL(stepObject));
        // The shimmer animates only while loading; otherwise it is cleared, so no highlight is
        // drawn over the loaded selector.
        shimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
        if (stepObject.isLoading()) {
            shimmerView.startShimmer();
        } else {
            shimmerView.setShimmer(null);
        }
        return shimmerView;
    }

    private View createSelectorLL(RequestCreationStep stepObject) {
        selectorLL = new LinearLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        selectorLL.setLayoutParams(layoutParams);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);
        selectorLL.setLayoutTransition(new LayoutTransition());
        // While loading, the selector uses the chip background filled with bg_chip as a grey
        // placeholder; otherwise it uses the input-field background. The cast needs both to
        // resolve to GradientDrawable.
        final GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(stepObject.isLoading() ? R.drawable.bg_chip : R.drawable.bg_new_request_field);
        if (stepObject.isLoading()) {
            drawable.setColor(getResources().getColor(R.color.bg_chip));
        }
        selectorLL.setBackground(drawable);
        selectorLL.addView(createValueTV(stepObject));
        selectorLL.addView(createSelectorIcon(stepObject));
        return selectorLL;
    }

    private View createSelectorIcon(RequestCreationStep stepObject) {
        icon = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        icon.setImageResource(R.drawable.ic_arrow_down);
        icon.setColorFilter(getResources().getColor(R.color.text_grey));
        icon.setLayoutParams(layoutParams);
        // INVISIBLE rather than GONE keeps the icon's space, so the selector's layout does not
        // change when loading ends.
        icon.setVisibility(stepObject.isLoading() ? INVISIBLE : VISIBLE);
        return icon;
    }

    private View createValueTV(RequestCreationStep stepObject) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        valueTv.setTextColor(getResources().getColor(R.color.text_grey));
        valueTv.setLayoutParams(layoutParams);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        // A null display value shows the "not selected" string.
        valueTv.setText(stepObject.getDisplayValue() != null ? stepObject.getDisplayValue() : getResources().getString(R.string.not_selected));
        valueTv.setVisibility(stepObject.isLoading() ? INVISIBLE : VISIBLE);
        return valueTv;
    }

    private View createLabel() {
        LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        label = new TextView(getContext());
        label.setText(R.string.business_process_type);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        label.setTextColor(getResources().getColor(R.color.text_grey));
        label.setLayoutParams(layoutParams);
        return label;
    }

    @Override
    public void update(RequestCreationStep stepObject) {
        if (stepObject != null) {
            setVisibility(stepObject.isVisible() ? VISIBLE : GONE);
            if (stepObject.hasData() || stepObject.isLoading()) {
                mainView.setVisibility(VISIBLE);
                loadingErrorView.setVisibility(GONE);
                // Only this branch stores the step, so after an error update handleSelection still
                // sees the last step stored here.
                currentStepObject = stepObject;
                // The background is re-chosen on each update because the step can switch between
                // loading and loaded.
                final GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(stepObject.isLoading() ? R.drawable.bg_chip : R.drawable.bg_new_request_field);
                if (stepObject.isLoading()) {
                    drawable.setColor(getResources().getColor(R.color.bg_chip));
                }
                selectorLL.setBackground(drawable);

                // Checking isShimmerStarted keeps repeated loading updates from restarting the
                // animation. The shimmer is rebuilt before starting because the stop branch clears
                // it to null.
                if (stepObject.isLoading() && !shimmerView.isShimmerStarted()){
                    shimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
                    shimmerView.startShimmer();
                } else if (!stepObject.isLoading() && shimmerView.isShimmerStarted()){
                   shimmerView.stopShimmer();
                   shimmerView.setShimmer(null);
                }

                valueTv.setVisibility(stepObject.isLoading() ? INVISIBLE : VISIBLE);
                valueTv.setText(stepObject.getDisplayValue() != null ? stepObject.getDisplayValue() : getResources().getString(R.string.not_selected));
                icon.setVisibility(stepObject.isLoading() ? INVISIBLE : VISIBLE);
                // When disabled, the top label is hidden and the same text appears inline as
                // secondLabel beside the selector.
                label.setVisibility(stepObject.isDisabled() ? GONE : VISIBLE);
                secondLabel.setVisibility(stepObject.isDisabled() ? VISIBLE : GONE);
                // A null listener makes a disabled selector ignore taps; this is the only place
                // the selector gets a click listener.
                selectorLL.setOnClickListener(stepObject.isDisabled() ? null : this::handleSelection);
                horizontalContainer.setAlpha(stepObject.isDisabled() ? 0.4f : 1f);
            } else {
                mainView.setVisibility(GONE);
                loadingErrorView.setVisibility(VISIBLE);
            }

        }
    }

    /**
     * The listener is attached even while loading, so a tap during loading, or with no stored
     * step, only shows a short generic error toast. Otherwise the step handles the action, with
     * null as the second argument.
     */
    private void handleSelection(View view){
        if (currentStepObject != null && !currentStepObject.isLoading() && currentStepObject.hasData()) {
            currentStepObject.handleAction(getContext(), null);
        } else {
            Toast.makeText(getContext(), getResources().getString(R.string.error_smth_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }
}
