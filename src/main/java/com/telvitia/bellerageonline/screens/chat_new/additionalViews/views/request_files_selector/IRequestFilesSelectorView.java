/*
 * Contract for a file-picking overlay: init wires a callback, startSelectionRequestFiles shows it
 * with data, onBackPressed hides it.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.request_files_selector;

import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;

public interface IRequestFilesSelectorView {

    void init(IAdditionalViewsCallback callback);

    void onDestroy();

    void startSelectionRequestFiles(Object data);

    boolean onBackPressed();

}
