/*
 * The contract between an attachment list and its owner. The owner runs uploads and detaches
 * through these methods. It is then told about picked files, each finished or failed upload, the
 * end of a batch and the result of each removal.
 */
package com.telvitia.bellerageonline.utils.adapters;

import com.telvitia.bellerageonline.utils.filepicker.FileItem;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface  IWorkWithAttachmentsCallback {
    Observable<FileItem> startUploadFile(FileItem item);

    void finishUploadFile(String path);

    void completeUploadAllFiles();

    void startDetachFile(FileItem item);

    void finishUploadFileWithError(String path);

    void onSuccessRemovingAttachment(boolean attachmentsEmpty);

    void onErrorRemovingAttachment();

    void onSuccessPickingFiles(ArrayList<FileItem> result);
}
