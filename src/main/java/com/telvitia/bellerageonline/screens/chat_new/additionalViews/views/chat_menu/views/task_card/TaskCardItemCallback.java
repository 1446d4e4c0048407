/*
 * Forwards each row action to the screen callback with "chat_menu_view" as the source and the
 * tapped item as payload; the additional argument is dropped.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;

class TaskCardItemCallback implements IItemCallback<ITaskCardItem> {

    private IAdditionalViewsCallback callback;

    TaskCardItemCallback(IAdditionalViewsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemAction(ITaskCardItem item, String action, Object additional) {
        callback.onAction("chat_menu_view", action, item);
    }

    /**
     * Lets the adapter release the screen callback; rows must not fire actions after this.
     */
    public void onDestroy() {
        callback = null;
    }

}
