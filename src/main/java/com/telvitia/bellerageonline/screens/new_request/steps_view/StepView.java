/*
 * Serves as the base class for step views and as the factory that maps a step's key to a concrete
 * view. Each known key creates an anonymous subclass whose getStepKey returns the same literal the
 * switch matched, so NewRequestStepsView can find the view again by that key. Any other key gives
 * null, and callers must store or skip that null.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.ChooseProjectBPView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.HelpDeskView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.StandardRequestView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.choose_bp_type.ChooseBPTypeView;
import com.telvitia.bellerageonline.screens.new_request.steps_view.concrete_step_views.setup_bp_requisites.SetupBPRequisitesView;

/**
 * This class is abstract, so concrete views must supply update, and the factory's anonymous
 * subclasses supply getStepKey.
 */
public abstract class StepView extends LinearLayout implements IRequestStepView {

    public StepView(Context context) {
        super(context);
    }

    @Nullable
    public static IRequestStepView create(Context context, RequestCreationStep step) {
        // A String switch calls hashCode on the key, so a step with a null key throws
        // NullPointerException here.
        switch (step.getStepKey()) {
            case "STANDARD_REQUEST_KEY":
                // This literal must match NewRequestStepsView.onAttachmentsPicked, which looks the
                // view up by this same key.
                return new StandardRequestView(context, step) {
                    @Override
                    public String getStepKey() {
                        return "STANDARD_REQUEST_KEY";
                    }
                };
            case "HELP_DESK_KEY":
                return new HelpDeskView(context, step) {
                    @Override
                    public String getStepKey() {
                        return "HELP_DESK_KEY";
                    }
                };
            case "BP_SETUP_REQUISITES_KEY":
                return new SetupBPRequisitesView(context, step) {
                    @Override
                    public String getStepKey() {
                        return "BP_SETUP_REQUISITES_KEY";
                    }
                };
            case "BP_PROJECT_SELECTOR_KEY":
                return new ChooseProjectBPView(context, step) {
                    @Override
                    public String getStepKey() {
                        return "BP_PROJECT_SELECTOR_KEY";
                    }
                };
            case "BP_TYPE_SELECTOR_KEY":
                return new ChooseBPTypeView(context, step) {
                    @Override
                    public String getStepKey() {
                        return "BP_TYPE_SELECTOR_KEY";
                    }
                };
            // Unrecognised keys give no view, and NewRequestStepsView stores this null without
            // adding a child.
            default:
                return null;
        }
    }
}
