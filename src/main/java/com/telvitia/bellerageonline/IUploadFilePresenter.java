/*
 * Contract for presenters that attach files to a form: a window id groups the uploads, hashes
 * track the attachments, and uploadFile emits each item once it is sent.
 */
package com.telvitia.bellerageonline;

import com.telvitia.bellerageonline.utils.filepicker.FileItem;

import io.reactivex.Observable;

import java.util.List;

public interface IUploadFilePresenter<T> {

    void generateWindowId();
    String getWindowId();
    void addFileHash(String hash);
    void removeFileHash(String hash);
    List<String> getFileHash();
    Observable<FileItem> uploadFile(String windowId, FileItem item);
    void deleteFile(FileItem item);

}
