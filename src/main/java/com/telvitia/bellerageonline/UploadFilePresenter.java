/*
 * Uploads and deletes file attachments for a form whose body M holds a window id and the
 * attachment hashes. Subclasses provide start with the view, body and callback. Upload and delete
 * need view and api to be set, and the window-id and hash getters need a non-null body. An upload
 * reads the whole file, sends its metadata, and then sends its bytes under the window id and hash.
 * A successful delete removes the hash from the body.
 */
package com.telvitia.bellerageonline;

import android.util.Log;

import com.telvitia.bellerageonline.data.api.models.utils.common.PreloadFileBody;
import com.telvitia.bellerageonline.data.api.models.utils.common.UploadFileBody;
import com.telvitia.bellerageonline.screens.newrequest.NewRequestActivity;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.adapters.IWorkWithAttachmentsCallback;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

public abstract class UploadFilePresenter<T extends IBaseContract.View, M extends UploadFileBody> extends BasePresenter<T> implements IUploadFilePresenter<T> {

    protected M body;
    protected IWorkWithAttachmentsCallback callback;

    @Override
    public void finish() {
        // Body and callback are cleared before super.finish clears view and api, so later calls
        // either return early or fail.
        this.body = null;
        this.callback = null;
        super.finish();
    }

    protected abstract void start(T view, M body, IWorkWithAttachmentsCallback callback);

    @Override
    public void generateWindowId() {
        // Without a view or api this returns and the window id is left unchanged.
        if ((this.view == null) || (this.api == null)) {
            return;
        }
        this.body.generateWindowId();
    }

    @Override
    public String getWindowId() {
        // Needs a non-null body, which finish clears.
        return this.body.getWindowId();
    }

    @Override
    public void addFileHash(String hash) {
        if (this.body != null)
            this.body.addAttachmentHash(hash);
    }

    @Override
    public void removeFileHash(String hash) {
        if (this.body != null)
            this.body.removeAttachmentHash(hash);
    }

    @Override
    public List<String> getFileHash() {
        return this.body.getAttachmentHashes();
    }

    @Override
    public Observable<FileItem> uploadFile(String windowId, FileItem item) {
        // Without a view or api, the item's hash is taken out of the body and the caller gets an
        // error observable instead of an upload.
        if ((this.view == null) || (this.api == null)) {
            this.removeFileHash(item.getFileHash()); // удаление файла из вложений
            return Observable.error(new Throwable("view or api is null!"));
        }
        String answer = null;
        try {
            // Metadata for the preload call: the item's extension, hash, name and the window id.
            PreloadFileBody bodyPRLD = new PreloadFileBody(item.getExtension(), item.getFileHash(), item.getName(), windowId);
            InputStream inputStream;
            try {
                inputStream = new FileInputStream(new File(item.getPath())); // Если у файла есть прямая ссылка на него, то работаем с файлом
            } catch (IOException e) {
                // This fallback casts the view to NewRequestActivity, so it only works when that
                // activity is the view.
                inputStream = ((NewRequestActivity) this.view).getContentResolver().openInputStream(item.getUri()); // если у файла нет прямой ссылкм на него, работаем с его Uri
            }
            // The stream is read to its end and then closed.
            byte[] bytes;
            try {
                // The whole file is held in memory as one byte array before anything is sent.
                bytes = FileUtils.readAll(inputStream);
            } finally {
                inputStream.close();
            }
            RequestBody bodyFLD = RequestBody.create(MediaType.parse("application/octet-stream"), bytes); // RequestBody c данными файла

            // The bytes are uploaded only after the preload succeeds, under the same window id and
            // hash, and then the original item is emitted. Network work runs on the io scheduler
            // and results arrive on the main thread.
            return this.api.preloadFile(bodyPRLD)
                    .flatMap(responsePRLD -> this.api.uploadFile(windowId, item.getFileHash(), bodyFLD))
                    .flatMap(responseFLD -> Single.just(item))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .toObservable();
        } catch (IOException e) {
            e.printStackTrace();
            // A failure to open or read the file becomes an error carrying the exception's
            // message.
            answer = e.getMessage();
        } finally {
            // If the exception has no message, answer stays null and control falls through to the
            // generic error below.
            if (answer != null) {
                return Observable.error(new Throwable(answer));
            }
        }

        return Observable.error(new Throwable("view or api is null!"));
    }

    @Override
    public void deleteFile(FileItem item) {
        // A delete is requested only when both view and api are set; otherwise nothing happens.
        if ((this.view != null) & (this.api != null)) {
            this.api.deleteFile(this.body.getWindowId(), item.getFileHash()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableSingleObserver<Response<Void>>() {
                        @Override
                        public void onSuccess(Response<Void> response) {
                            // The hash is removed only if the presenter has not been finished by
                            // the time the response arrives.
                            if (view != null) {
                                Log.d("123", item.getPath() + " was deleted...");
                                removeFileHash(item.getFileHash());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the failure is only logged and the hash stays in the body.
                            if (view != null) {
                                Log.d("123", "onError deleteFile: " + e.getMessage());
                            }
                        }
                    });
        }
    }

}
