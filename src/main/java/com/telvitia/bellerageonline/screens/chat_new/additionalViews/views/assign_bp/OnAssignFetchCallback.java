/*
 * Reports one assign request: a start, then either failure or success.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.assign_bp;

public interface OnAssignFetchCallback {
    void onStartFetching();
    void onFailure();
    void onSuccess();
}
