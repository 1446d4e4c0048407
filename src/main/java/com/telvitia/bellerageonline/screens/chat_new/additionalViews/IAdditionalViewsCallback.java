/*
 * Panels report named actions, with a guid and payload, through this.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews;

public interface IAdditionalViewsCallback {
    void onAction(String actionName, String guid, Object payload);
}
