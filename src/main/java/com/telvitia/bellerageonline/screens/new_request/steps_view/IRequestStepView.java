/*
 * Declares the contract for a single step view, which is refreshed from a step and found by its
 * key.
 */
package com.telvitia.bellerageonline.screens.new_request.steps_view;

import com.telvitia.bellerageonline.screens.new_request.models.RequestCreationStep;

public interface IRequestStepView {
    void update(RequestCreationStep step);
    String getStepKey();
}
