/*
 * Uploads a cropped avatar through chained server calls and then stores the returned Avatar in the
 * user-info repository. A checksum of the source image goes into a preload request. The cropped
 * bitmap is then written to a cache file and its bytes are uploaded under that checksum. Finally,
 * an avatar update call returns the new Avatar. All three calls share windowId, which start sets
 * and each finished upload, success or error, replaces. The two uploadAvatar overloads differ in
 * where the checksum and extension come from: a file path, or an already opened stream with an
 * extension the caller supplies.
 */
package com.telvitia.bellerageonline.screens.cropavatar;

import android.content.Context;
import android.graphics.Bitmap;

import com.telvitia.bellerageonline.BasePresenter;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.api.models.utils.common.PreloadFileBody;
import com.telvitia.bellerageonline.data.repositories.Repository;
import com.telvitia.bellerageonline.data.repositories.user_info.UserInfoRepositoryImpl;
import com.telvitia.bellerageonline.utils.CacheManagerUtils;
import com.telvitia.bellerageonline.utils.CommonUtils;
import com.telvitia.bellerageonline.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CropAvatarPresenter extends BasePresenter<ICropAvatarContract.View> implements ICropAvatarContract.Presenter {

    /**
     * Read at the moment each chain step runs; in the code shown, only updateWindowId writes it.
     */
    private String windowId;

    @Inject
    Repository<UserInfo> userInfoRepository;

    @Override
    public void start(ICropAvatarContract.View view) {
        super.start(view);
        updateWindowId();
    }

    @Override
    public void uploadAvatar(Bitmap bitmap, String creatorUri) {
        // Without a bound view or api client the call is silently dropped and no loader is shown.
        if (view == null || api == null) {
            return;
        }

        view.showOverlappingLoader(R.string.caa_avatar_saving);

        // Both parts come from the path: for /cache/IMG_1.jpg the name is IMG_1.jpg and the
        // extension is jpg. With no slash, lastIndexOf gives -1, so the name is the whole string;
        // with no dot, the extension is the whole string too.
        String uploadFileName = creatorUri.substring(creatorUri.lastIndexOf("/") + 1);
        String fileExtension = creatorUri.substring(creatorUri.lastIndexOf(".") + 1);

        // Single.fromObservable expects exactly one item from the chain, so an empty or multi-item
        // result reaches onError. The checksum runs on the computation scheduler and the network
        // calls on io; each step starts only after the previous one succeeds.
        Single.fromObservable(
                        Single.fromCallable(() -> FileUtils.generateChecksum(creatorUri))
                                .subscribeOn(Schedulers.computation())
                                .map(checkSum -> new PreloadFileBody(fileExtension, checkSum, uploadFileName, windowId))
                                .flatMap(body ->
                                        api.preloadFile(body).subscribeOn(Schedulers.io())
                                                .map(preloadFile -> body)
                                )
                                .flatMapObservable(fileBody -> Observable.fromCallable(() -> {
                                                    // The view is cast to Context for its cache
                                                    // directory, so the bound view must be a Context
                                                    // such as the activity. What gets uploaded is the
                                                    // cropped bitmap, not the original file: it is saved
                                                    // under the source file's name and read back as
                                                    // bytes.
                                                    File file = new File(((Context) view).getCacheDir(), uploadFileName);
                                                    CacheManagerUtils.saveBitmapToFile(bitmap, file);
                                                    return FileUtils.readFile(file);
                                                })
                                                .flatMap(bytes ->
                                                        api
                                                                .uploadFile(
                                                                        windowId,
                                                                        fileBody.getFileHash(),
                                                                        RequestBody.create(MediaType.parse("application/octet-stream"), bytes)
                                                                )
                                                                .subscribeOn(Schedulers.io())
                                                                .toObservable()
                                                )
                                                .subscribeOn(Schedulers.io())
                                )
                                .flatMap(o ->
                                        api
                                                .updateAvatar(windowId)
                                                .subscribeOn(Schedulers.io())
                                                .toObservable()
                                )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Avatar>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull Avatar avatar) {
                        // The repository update is skipped if the application component is gone,
                        // but the loader is still hidden and the screen closed below.
                        if (appComponent != null) {
                            ((UserInfoRepositoryImpl)appComponent.geUserInfoRepo()).updateAvatar(avatar);
                        }

                        if (view != null) {
                            updateWindowId();
                            view.hideOverlappingLoader();

                            // Closing goes through onBackPressed, so the screen is left after
                            // success only when the view is the activity.
                            if (view instanceof CropAvatarActivity) {
                                ((CropAvatarActivity) view).onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // On failure the loader is hidden and the screen stays open; a fresh
                        // windowId means a retry does not reuse the failed attempt's id.
                        if (view != null) {
                            updateWindowId();
                            view.hideOverlappingLoader();
                        }
                    }
                });
    }

    /**
     * Variant for images opened through a content URI: the checksum is taken from the caller's
     * stream and the extension is supplied by the caller. The file name still comes from the text
     * after the last slash of the URI string.
     */
    public void uploadAvatar(Bitmap bitmap, String creatorUri, InputStream inputStream, String fileExtension) {
        if (view == null || api == null) {
            return;
        }

        view.showOverlappingLoader(R.string.caa_avatar_saving);

        String uploadFileName = creatorUri.substring(creatorUri.lastIndexOf("/") + 1);

        // Apart from where the checksum comes from, this chain matches the path-based overload
        // step for step.
        Single.fromObservable(
                        Single.fromCallable(() -> FileUtils.generateCheckSum(inputStream))
                                .subscribeOn(Schedulers.computation())
                                .map(checkSum -> new PreloadFileBody(fileExtension, checkSum, uploadFileName, windowId))
                                .flatMap(body ->
                                        api.preloadFile(body).subscribeOn(Schedulers.io())
                                                .map(preloadFile -> body)
                                )
                                .flatMapObservable(fileBody -> Observable.fromCallable(() -> {
                                                    File file = new File(((Context) view).getCacheDir(), uploadFileName);
                                                    CacheManagerUtils.saveBitmapToFile(bitmap, file);
                                                    return FileUtils.readFile(file);
                                                })
                                                .flatMap(bytes ->
                                                        api
                                                                .uploadFile(
                                                                        windowId,
                                                                        fileBody.getFileHash(),
                                                                        RequestBody.create(MediaType.parse("application/octet-stream"), bytes)
                                                                )
                                                                .subscribeOn(Schedulers.io())
                                                                .toObservable()
                                                )
                                                .subscribeOn(Schedulers.io())
                                )
                                .flatMap(o ->
                                        api
                                                .updateAvatar(windowId)
                                                .subscribeOn(Schedulers.io())
                                                .toObservable()
                                )
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableSingleObserver<Avatar>() {
                    @Override
                    public void onSuccess(@io.reactivex.annotations.NonNull Avatar avatar) {
                        if (view != null) {
                            // The repository field is replaced from the application component. If
                            // that yields null, the method returns before refreshing windowId or
                            // closing the screen.
                            userInfoRepository = appComponent != null ? appComponent.geUserInfoRepo() : null;
                            if (userInfoRepository != null) {
                                ((UserInfoRepositoryImpl) userInfoRepository).updateAvatar(avatar);
                            } else {
                                return;
                            }
                            updateWindowId();
                            if (view instanceof CropAvatarActivity) {
                                ((CropAvatarActivity) view).onBackPressed();
                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        if (view != null) {
                            updateWindowId();
                            view.hideOverlappingLoader();
                        }
                    }
                });
    }


    @Override
    public void updateWindowId() {
        // Replaces the id that the next upload will send; start and both outcomes of every upload
        // call it.
        windowId = CommonUtils.generateIdByCurrentTimeMillis();
    }
}
