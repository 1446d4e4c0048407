/*
 * Does the network work for attachments and reports each outcome to the view on the main thread.
 * An upload first computes the file hash, then sends a preload request with the file's metadata,
 * then uploads the raw bytes under that hash. A delete removes a file by its window id and hash.
 * onDestroy nulls every field, so results that arrive later skip the view callbacks.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments;

import com.telvitia.bellerageonline.data.api.IApi;
import com.telvitia.bellerageonline.data.api.models.utils.common.PreloadFileBody;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.network.ErrorHandler;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public class ChatAttachmentsPresenter {

    private ISchedulerProvider schedulerProvider;
    private IAppComponent appComponent;
    @Nullable
    private IChatAttachmentsView view;

    ChatAttachmentsPresenter(ISchedulerProvider schedulerProvider, IAppComponent appComponent, @Nullable IChatAttachmentsView view) {
        this.appComponent = appComponent;
        this.schedulerProvider = schedulerProvider;
        this.view = view;
    }

    /**
     * Running subscriptions are not disposed here; their callbacks check view for null instead.
     */
    public void onDestroy() {
        this.schedulerProvider = null;
        this.appComponent = null;
        this.view = null;
    }

    /**
     * Sends deleteFile with the window id and the item's hash. Success calls onFileDetached and an
     * error calls onFileDetachError. When appComponent is null, nothing is sent and no callback
     * runs.
     */
    void deleteItem(FileItem item, String windowId) {
        if (appComponent != null) {
            appComponent.getApi().deleteFile(windowId, item.getFileHash())
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(Response<Void> voidResponse) {
                            if (view != null) {
                                view.onFileDetached(item);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.onFileDetachError(item);
                            }
                        }
                    });
        }
    }

    /**
     * The hash is set first because both the preload body and the upload call use it. An item with
     * a Uri is hashed from a content-resolver stream, and otherwise from its path. An IOException
     * while hashing goes to ErrorHandler, and the upload still goes ahead with whatever hash the
     * item holds. Any exception from starting the upload is reported to the view as an upload
     * failure.
     */
    void uploadFile(FileItem item, String windowId) {
        if (item.getUri() != null) {
            try {
                item.setFileHash(FileUtils.generateCheckSum(((ChatAttachmentsView)view).getContext().getContentResolver().openInputStream(item.getUri()) ));
            } catch (IOException e) {
                ErrorHandler.Companion.handleError(e);
            }
        } else {
            item.setFileHash(FileUtils.generateChecksum(item.getPath()));
        }
        try {
            startUploadingFile(item, windowId);
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.onFileUploadFailure(item);
            }
        }
    }

    /**
     * Does nothing unless both appComponent and view are set. The preload and upload requests are
     * chained, so the bytes are sent only after preload succeeds, and an error in either step
     * reports onFileUploadFailure.
     */
    private void startUploadingFile(FileItem item, String windowId) throws IOException {
        if ((appComponent != null) && (view != null)) {
            IApi api = appComponent.getApi();

            PreloadFileBody body = new PreloadFileBody(item.getExtension(), item.getFileHash(), item.getName(), windowId);
            // Uses the same source choice as hashing: the content resolver for a Uri, and
            // otherwise the file at the item's path.
            InputStream stream = item.getUri() != null ? ((ChatAttachmentsView) view).getContext().getContentResolver().openInputStream(item.getUri()) : new FileInputStream(new File(item.getPath()));
            byte[] fileInBytes;
            try {
                // The stream is read to its end, and the whole file is read into memory
                // before the request is built.
                fileInBytes = FileUtils.readAll(stream);
            } finally {
                // The stream is closed even when reading throws; the exception then reaches
                // uploadFile's catch.
                stream.close();
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), fileInBytes);

            api.preloadFile(body)
                    .subscribeOn(schedulerProvider.io())
                    .flatMap(r -> api.uploadFile(windowId, item.getFileHash(), requestBody))
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(Response<Void> voidResponse) {
                            if (view != null) {
                                view.onFileUploaded(item);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (view != null) {
                                view.onFileUploadFailure(item);
                            }
                        }
                    });
        }
    }
}
