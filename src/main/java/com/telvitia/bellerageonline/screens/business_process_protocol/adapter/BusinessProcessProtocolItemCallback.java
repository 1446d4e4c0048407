/*
 * Handles taps on a protocol step. Any action flips the step's opened flag and hands the step to
 * the screen's presenter, which loads the step's role users if needed and refreshes the list.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.adapter;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStep;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolPresenter;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;

public class BusinessProcessProtocolItemCallback implements IItemCallback<BusinessProcessStep> {

    private final BusinessProcessProtocolActivity context;

    public BusinessProcessProtocolItemCallback(BusinessProcessProtocolActivity context){
        this.context = context;
    }

    @Override
    public void onItemAction(BusinessProcessStep businessProcessStep, String action, Object additional) {
        // The activity's presenter must be a BusinessProcessProtocolPresenter for this cast to
        // succeed; action and additional are ignored.
        BusinessProcessProtocolPresenter presenter = (BusinessProcessProtocolPresenter) context.getPresenter();
        // The flag is flipped before the presenter call, so the list refresh that the presenter
        // triggers draws the new state.
        businessProcessStep.setOpened(!businessProcessStep.isOpened());
        presenter.toggleRoleUsers(businessProcessStep);
    }
}
