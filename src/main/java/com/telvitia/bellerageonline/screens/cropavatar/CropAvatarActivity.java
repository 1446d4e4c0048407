/*
 * Shows a picked or camera-taken photo in a crop view and hands the cropped bitmap to the
 * presenter for upload. The launching intent carries the image location and a camera flag.
 * onCreate binds the layout and buttons, injects the presenter, then runs init, which starts the
 * presenter and loads the bitmap. The same two extras are read again when Done is pressed, so
 * together they decide both how the image is loaded and which upload overload runs. While the
 * upload runs, the presenter shows and hides the overlapping loader through the two view methods.
 */
package com.telvitia.bellerageonline.screens.cropavatar;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import androidx.core.view.ViewCompat;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.databinding.ActivityCropAvatarBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.isseiaoki.simplecropview.CropImageView;

import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;

public class CropAvatarActivity extends BaseActivity implements ICropAvatarContract.View {

    private ActivityCropAvatarBinding viewBinding;

    @Inject
    CropAvatarPresenter presenter;

    /**
     * Holds either a file path (camera photos) or a content URI string (other sources); the camera
     * flag tells init and onClickDoneButton which one it is.
     */
    public static final String AVATAR_URI_KEY = "AVATAR_URI_KEY";
    public static final String IS_PHOTO_FROM_CAMERA = "IS_PHOTO_FROM_CAMERA";

    public static void start(Context context, String bitmapSavedPath, boolean isPhotoFromCamera) {
        Intent selectPhotoIntent = new Intent(context, CropAvatarActivity.class);
        selectPhotoIntent.putExtra(AVATAR_URI_KEY, bitmapSavedPath);
        selectPhotoIntent.putExtra(IS_PHOTO_FROM_CAMERA, isPhotoFromCamera);
        context.startActivity(selectPhotoIntent);
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean isAfterNetworkDropped) {
        presenter.start(CropAvatarActivity.this);
        // Raising the loader's elevation to 20 lets it draw above the crop view and buttons when
        // it is shown.
        ViewCompat.setTranslationZ(viewBinding.loaderFragment.loader, 20.0f);

        Bitmap perfectBitmap = null;

        String avatarUri = getIntent().getStringExtra(AVATAR_URI_KEY);
        boolean isPhotoFromCamera = getIntent().getBooleanExtra(IS_PHOTO_FROM_CAMERA, false);

        InputStream inputStream;

        // Any load failure is only logged, so perfectBitmap stays null and the crop view is handed
        // null.
        try {
            if (isPhotoFromCamera) {
                perfectBitmap = ImageUtils.getBitmapFromStringPath(avatarUri);
            } else {
                inputStream = getContentResolver().openInputStream(Uri.parse(avatarUri));
                perfectBitmap = ImageUtils.getBitmapFromInputStream(inputStream);
                inputStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewBinding.avatarCiv.setImageBitmap(perfectBitmap);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityCropAvatarBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.doneIb.setOnClickListener(v -> onClickDoneButton());
        viewBinding.rotate90Ib.setOnClickListener(v -> onClickClockwiseRotate());
        viewBinding.rotateM90Ib.setOnClickListener(v -> onClickCounterClockwiseRotate());
        viewBinding.backIb.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        // Injection has to come before init, because init calls presenter.start.
        appComponent.createFilePickerFragmentComponent().createCropAvatarComponent().inject(CropAvatarActivity.this);

        init(savedInstanceState, false);
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        finish();
        super.onDestroy();
    }

    @Override
    public void showOverlappingLoader(int textResId) {
        // While the loader is visible the whole window ignores touches, so hideOverlappingLoader
        // must follow to restore input.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        viewBinding.loaderFragment.progressTv.setText(textResId);
        viewBinding.loaderFragment.loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlappingLoader() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        viewBinding.loaderFragment.loader.setVisibility(View.GONE);
    }

    void onClickDoneButton() {
        String avatarUri = getIntent().getStringExtra(AVATAR_URI_KEY);
        boolean isPhotoFromCamera = getIntent().getBooleanExtra(IS_PHOTO_FROM_CAMERA, false);
        InputStream inputStream = null;
        ContentResolver contentResolver = getContentResolver();
        // For a content URI the MIME type maps to an extension, e.g. image/png gives png. The
        // camera route ignores this value because the presenter derives the extension from the
        // path.
        String type = contentResolver.getType(Uri.parse(avatarUri));
        String fileExtension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        Bitmap bitmap = viewBinding.avatarCiv.getCroppedBitmap();
        if (isPhotoFromCamera) {
            presenter.uploadAvatar(bitmap, avatarUri);
        } else {
            try {
                // If the stream cannot be opened, the error is logged and a null stream is still
                // passed to the presenter, which computes the checksum from it.
                inputStream = getContentResolver().openInputStream(Uri.parse(avatarUri));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            presenter.uploadAvatar(bitmap, avatarUri, inputStream, fileExtension);
        }
    }

    void onClickClockwiseRotate() {
        viewBinding.avatarCiv.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
    }

    void onClickCounterClockwiseRotate() {
        viewBinding.avatarCiv.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
    }
}
