package com.telvitia.bellerageonline.screens.business_processes.adapter;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.utils.InputMethodManagerUtils;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;

/**
 * Implementation of the call back interface from the business process item.
 * The class should implement the one click method of the business process item
 */
public class BusinessProcessesItemCallback implements IItemCallback<BusinessProcess> {

    /**
     * Holds the activity, which is both the keyboard target and the context that starts the chat.
     */
    private final BusinessProcessesActivity context;

    public BusinessProcessesItemCallback(BusinessProcessesActivity context) {
        this.context = context;
    }

    /**
     * The event and payload are ignored; every action opens the chat for the item's guid.
     */
    @Override
    public void onItemAction(BusinessProcess item, String event, Object payload) {
        // The keyboard is hidden before the chat screen opens, so it does not stay up over the new
        // screen.
        InputMethodManagerUtils.hideKeyboard(context);
        ChatActivity.start(context, item.getGuid(), null);
    }
}
