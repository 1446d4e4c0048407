/*
 * Declares the contract for a view that renders a whole list of request creation steps.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view;

import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;

import java.util.List;

public interface INewRequestStepsView {
    void update(List<RequestCreationStep> stepList);
}
