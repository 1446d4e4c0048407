/*
 * Keeps a vertical stack of step views matched to request creation steps by their string key. Each
 * call to update walks the given steps in order: a step whose key already has a view refreshes
 * that view, and any other step gets a view from StepView.create, which is stored, added as a
 * child and then filled from the step. The same list of views serves key lookups, forwarding of
 * picked attachments and scroll-offset queries.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.StandardRequestView;
import com.telvitia.bellerageonline.utils.ViewGroupUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical container that keeps one view per request creation step
 * and updates already created step views in place.
 */
public class NewRequestStepsView extends LinearLayout implements INewRequestStepsView {

    /**
     * Entries are added in the order that new keys first arrive. Null entries are kept here but
     * never added as children, so a list index can differ from the child index in the layout.
     */
    private final List<IRequestStepView> stepViewList = new ArrayList<>();

    public NewRequestStepsView(Context context) {
        super(context);

        initializeView();
    }

    public NewRequestStepsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initializeView();
    }

    public NewRequestStepsView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initializeView();
    }

    private void initializeView() {
        setOrientation(VERTICAL);
    }

    @Override
    public void update(List<RequestCreationStep> stepList) {
        for (RequestCreationStep currentStep : stepList) {
            updateRequestStepView(currentStep);
        }
    }

    private void updateRequestStepView(RequestCreationStep step) {
        IRequestStepView stepView = findViewByKey(step.getStepKey());
        if (stepView != null) {
            stepView.update(step);
        }
        else {
            // Unknown steps are stored as null so list positions match step positions
            IRequestStepView v = StepView.create(getContext(), step);
            stepViewList.add(v);
            if (v != null) {
                addView((View) v);
                // The view is attached before update runs. The constructor only builds the view,
                // while update applies the full state, including the switch to the error text when
                // the step has neither data nor loading.
                v.update(step);
            }
        }
    }

    /**
     * Find view by step key.
     */
    @Nullable
    private IRequestStepView findViewByKey(String stepKey) {
        // Null entries are skipped, so a step with an unrecognised key never matches here.
        for (IRequestStepView v : stepViewList)
            if (v != null && v.getStepKey().equals(stepKey))
                return v;

        return null;
    }

    public void onAttachmentsPicked(final List<FileItem> fileItemList) {
        // Picked files only go to the view registered under the standard request key. If there is
        // no such view, or it is not a StandardRequestView, the list is dropped without notice.
        IRequestStepView stepView = findViewByKey("STANDARD_REQUEST_KEY");

        if (stepView instanceof StandardRequestView)
            ((StandardRequestView)stepView).onFilesPicked(fileItemList);
    }

    public int getCurrentViewTop(int position, final NestedScrollView scrollContainer) {
        // The index refers to the list of step views, so it must be below the list size. The
        // result is the view's top within the scroll container minus 16dp converted to pixels. For
        // example, at a display density of 2.0 a view at 500px gives 500 - 32 = 468.
        return ViewGroupUtils.getAbsoluteTopByContainer((View) stepViewList.get(position), scrollContainer) -
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
    }
}
