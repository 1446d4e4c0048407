/*
 * Builds a project selector step entirely in code. It shows a label above a row that holds a
 * second label and a clickable selector box with the chosen value and a dropdown arrow. A
 * separate, tappable error text takes the place of the whole selector when the step has neither
 * data nor loading. Only the constructor that takes a step builds the children and keeps them in
 * fields; update then changes visibility, background, shimmer, text and click handling on those
 * same children. The step from the last update that passed the error branch is kept, so a tap on
 * the box can call its handleAction.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views;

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

public abstract class ChooseProjectBPView extends StepView {

    /**
     * Wraps the selector box and shows a shimmer animation while the step is loading.
     */
    private ShimmerFrameLayout shimmerView;
    /**
     * secondLabel repeats the project caption inside the row and swaps places with label when the
     * step is disabled.
     */
    private TextView secondLabel, valueTv, label, loadingErrorView;
    private LinearLayout selectorLL, horizontalContainer, mainView;
    private ImageView icon;
    /**
     * Stays null until update gets past the error branch. After that it holds the last step that
     * did, and later error updates leave it unchanged.
     */
    private RequestCreationStep currentStepObject;

    public ChooseProjectBPView(Context context) {
        super(context);
    }

    public ChooseProjectBPView(Context context, RequestCreationStep step) {
        super(context);

        initializeView(step);
    }

    private void initializeView(RequestCreationStep step) {
        // Set params
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        setVisibility(step.isVisible() ? VISIBLE : GONE);
        // Adds 16dp of padding at the start, end and bottom, with none at the top.
        setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()), 0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));

        // Create children
        addView(createMainView(step));
        // The error view follows the main view, and update shows exactly one of the two.
        addView(createLoadingErrorView(step));
    }

    private View createLoadingErrorView(RequestCreationStep step) {
        loadingErrorView = new TextView(getContext());
        // The error text is fixed at 100dp high. Its retry listener is taken from the step only
        // here, and update never replaces it.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()));
        loadingErrorView.setLayoutParams(params);
        loadingErrorView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_grey));
        loadingErrorView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        loadingErrorView.setText(R.string.nr_loading_step_error);
        loadingErrorView.setGravity(Gravity.CENTER);
        loadingErrorView.setOnClickListener(step.getRetryClickListener());
        loadingErrorView.setVisibility(GONE);
        return loadingErrorView;
    }

    private View createMainView(RequestCreationStep step) {
        mainView = new LinearLayout(getContext());
        mainView.setOrientation(VERTICAL);

        mainView.addView(createLabel());
        mainView.addView(createHorizontalLLContainer(step));
        return mainView;
    }

    private View createHorizontalLLContainer(RequestCreationStep step) {
        horizontalContainer = new LinearLayout(getContext());
        horizontalContainer.setOrientation(HORIZONTAL);
        horizontalContainer.setGravity(Gravity.CENTER_VERTICAL);
        // The layout transition animates the row when secondLabel appears or disappears.
        horizontalContainer.setLayoutTransition(new LayoutTransition());
        horizontalContainer.addView(createSecondLabel());
        horizontalContainer.addView(createSelector(step));
        // A disabled step is dimmed to 0.3 at build time, while update later uses 0.4.
        horizontalContainer.setAlpha(step.isDisabled() ? 0.3f : 1f);
        return horizontalContainer;
    }

    private View createSelector(RequestCreationStep step) {
        shimmerView = new ShimmerFrameLayout(getContext());
        // Width 0 with weight 1 shares the row with secondLabel, which also has weight 1. When the
        // second label is visible the box takes half the row, and when it is GONE the box takes
        // the whole row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        shimmerView.setLayoutParams(params);

        shimmerView.addView(createSelectorLL(step));

        // The shimmer is configured first and removed again when the step is not loading, so
        // update must install a new Shimmer before it starts one.
        shimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
        if (step.isLoading()) {
            shimmerView.startShimmer();
        }
        else shimmerView.setShimmer(null);

        return shimmerView;
    }
    private View createSelectorLL(RequestCreationStep step) {
        selectorLL = new LinearLayout(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        selectorLL.setLayoutParams(params);
        selectorLL.setGravity(Gravity.CENTER_VERTICAL);
        selectorLL.setLayoutTransition(new LayoutTransition());

        // The cast needs both resources to be shape drawables, or a ClassCastException follows. A
        // loading step gets the chip background tinted with bg_chip; any other step gets the plain
        // field background.
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(step.isLoading() ? R.drawable.bg_chip : R.drawable.bg_new_request_field);

        if (step.isLoading())
            drawable.setColor(getResources().getColor(R.color.bg_chip));

        selectorLL.setBackground(drawable);

        selectorLL.addView(createValueTV(step));
        selectorLL.addView(createSelectorIcon(step));

        return selectorLL;
    }

    private View createSelectorIcon(RequestCreationStep step) {
        icon = new ImageView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        icon.setImageResource(R.drawable.ic_arrow_down);
        icon.setColorFilter(getResources().getColor(R.color.text_grey));
        icon.setLayoutParams(params);
        // INVISIBLE, unlike GONE, keeps the icon's space, so the box keeps its size while loading.
        icon.setVisibility(step.isLoading() ? INVISIBLE : VISIBLE);
        return icon;
    }

    private View createValueTV(RequestCreationStep step) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMarginStart((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        params.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        valueTv = new TextView(getContext());
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        valueTv.setTextColor(getResources().getColor(R.color.text_grey));
        valueTv.setLayoutParams(params);
        valueTv.setMaxLines(1);
        valueTv.setEllipsize(TextUtils.TruncateAt.END);
        // A null display value falls back to the "not selected" text.
        valueTv.setText(step.getDisplayValue() != null ? step.getDisplayValue() : getResources().getString(R.string.not_selected));
        valueTv.setVisibility(step.isLoading() ? INVISIBLE : VISIBLE);
        return valueTv;
    }

    private View createSecondLabel() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        secondLabel = new TextView(getContext());
        secondLabel.setText(R.string.project);
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        secondLabel.setTextColor(getResources().getColor(R.color.text_grey));
        secondLabel.setLayoutParams(params);
        // This label starts hidden and is shown only by update, for disabled steps.
        secondLabel.setVisibility(GONE);
        return secondLabel;
    }

    private View createLabel() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        label = new TextView(getContext());
        label.setText(R.string.project);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        label.setTextColor(getResources().getColor(R.color.text_grey));
        label.setLayoutParams(params);
        return label;
    }

    @Override
    public void update(RequestCreationStep step) {
        // A null step is ignored and leaves the view unchanged.
        if (step == null) {
            return;
        }

        setVisibility(step.isVisible() ? VISIBLE : GONE);

        // With no data and no loading, the error text replaces the selector. The method returns
        // before storing the step, so the box keeps its previous state and click handler.
        if (!step.hasData() && !step.isLoading()) {
            mainView.setVisibility(GONE);
            loadingErrorView.setVisibility(VISIBLE);
            return;
        }

        mainView.setVisibility(VISIBLE);
        loadingErrorView.setVisibility(GONE);

        currentStepObject = step;

        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(step.isLoading() ? R.drawable.bg_chip : R.drawable.bg_new_request_field);

        if (step.isLoading())
            drawable.setColor(getResources().getColor(R.color.bg_chip));

        selectorLL.setBackground(drawable);

        // The shimmer only starts if it is not already running, and a new Shimmer is installed
        // because it was cleared at build time or when it last stopped. For example, going from
        // loading to not loading takes the second branch, which stops and clears it.
        if (step.isLoading() && !shimmerView.isShimmerStarted()) {

            shimmerView.setShimmer(new Shimmer.AlphaHighlightBuilder().build());
            shimmerView.startShimmer();
        }
        else if (!step.isLoading() && shimmerView.isShimmerStarted()) {
            shimmerView.stopShimmer();
            shimmerView.setShimmer(null);
        }

        valueTv.setVisibility(step.isLoading() ? INVISIBLE : VISIBLE);
        valueTv.setText(step.getDisplayValue() != null ? step.getDisplayValue() : getResources().getString(R.string.not_selected));

        icon.setVisibility(step.isLoading() ? INVISIBLE : VISIBLE);

        // A disabled step hides the top label, shows the in-row label, drops the click handler and
        // dims the row to 0.4.
        label.setVisibility(step.isDisabled() ? GONE : VISIBLE);
        secondLabel.setVisibility(step.isDisabled() ? VISIBLE : GONE);
        // Passing null removes any handler set by an earlier enabled update.
        selectorLL.setOnClickListener(!step.isDisabled() ? this::handleSelection : null);

        horizontalContainer.setAlpha(step.isDisabled() ? 0.4f : 1f);
    }

    private void handleSelection(View v) {
        // The stored step is checked again at tap time. If there is no step, or it is loading, or
        // it has no data, a generic error toast is shown instead of calling handleAction.
        if (currentStepObject != null && !currentStepObject.isLoading() && currentStepObject.hasData())
            currentStepObject.handleAction(getContext(), null);
        else
            Toast.makeText(getContext(), getResources().getString(R.string.error_smth_went_wrong), Toast.LENGTH_SHORT).show();
    }
}
