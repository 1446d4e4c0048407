/*
 * Contract between the attachments presenter and its view. It covers setup and teardown, the
 * upload and detach result callbacks that the presenter calls, and the queries the chat screen
 * uses for uploaded hashes, whether files are picked and whether uploads are still running.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments;

import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IOnViewAppearedCallback;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.util.List;

public interface IChatAttachmentsView {

    void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IOnViewAppearedCallback appearedCallback);

    void onDestroy();

    void onFilesPicked(List<FileItem> items, String windowId);

    void onFileUploaded(FileItem item);

    void onFileUploadFailure(FileItem item);

    void onFileDetached(FileItem item);

    void onFileDetachError(FileItem item);

    List<String> getAttachmentHashes();

    boolean getIsFilesUploading();

    void clearUploadStatusList();

    boolean getIsFilesPicked();

    void onMessageSent();
}
