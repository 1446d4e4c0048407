/*
 * Covers changing the avatar from Settings for both image sources, playing the other app's part by
 * hand. Each test opens the picker sheet from Settings and presses a source. It then answers the
 * intent the app started for a result with a PNG from the stub server's files, and hands over to
 * cropAndUpload. That helper drives CropAvatarActivity and checks the avatar in StubServer.data.
 * The gallery side needs a content provider and an input stream registered on the resolver, while
 * the camera side writes into the URI the app put in EXTRA_OUTPUT.
 */
package com.telvitia.bellerageonline.screens.main.menu.settings.properties.avatarPicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.cropavatar.CropAvatarActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.main.menu.MenuFragmentTest;
import com.telvitia.bellerageonline.testing.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AvatarPickerDialogFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    /** The gallery app's side: one PNG picture behind a content address. */
    public static class Gallery extends ContentProvider {
        /**
         * Only getType carries information, reporting image/png; every other operation returns
         * nothing. The picture's bytes come from the stream supplier registered in the gallery
         * test, not from this provider.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/png"; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void aPictureFromTheGalleryIsCroppedUploadedAndSetAsTheAvatar() throws Exception {
        MainActivity[] main = new MainActivity[1];
        // openPicker fills main[0]; pick_file_tv starts the content request checked next.
        openPicker(main).getDialog().findViewById(R.id.pick_file_tv).performClick();

        // The gallery's part: it answers the content request with a picture.
        ShadowActivity.IntentForResult request = shadowOf(main[0]).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The provider is registered after the request is seen and before the result is delivered,
        // so the gallery authority resolves when the app reads the returned URI.
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        // The supplier rethrows unchecked because it cannot throw FileNotFoundException; the file
        // path is relative to the test's working directory.
        shadowOf(main[0].getContentResolver()).registerInputStreamSupplier(Uri.parse("content://gallery/holiday.png"), () -> {
            try {
                return new FileInputStream("stubs/server/data/files/scheme.png");
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // The result carries the picture's URI as its data, the way an ACTION_GET_CONTENT answer
        // does.
        shadowOf(main[0]).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/holiday.png")));
        StandIn.settle();
        cropAndUpload(main[0]);
    }

    @Test
    public void aPhotoFromTheCameraIsCroppedUploadedAndSetAsTheAvatar() throws Exception {
        MainActivity[] main = new MainActivity[1];
        DialogFragment picker = openPicker(main);
        // Camera permission is granted before the tap, and the test expects the capture request to
        // be the next activity started for a result.
        shadowOf(main[0].getApplication()).grantPermissions(Manifest.permission.CAMERA);
        picker.getDialog().findViewById(R.id.open_camera_tv).performClick();
        StandIn.settle();

        // The camera's part: it writes a picture to the file the app named and answers OK.
        ShadowActivity.IntentForResult request = shadowOf(main[0]).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        // EXTRA_OUTPUT names where the app wants the photo. The PNG is copied there through the
        // content resolver, and the stream is closed before the result arrives.
        Uri output = request.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream photo = main[0].getContentResolver().openOutputStream(output)) {
            Files.copy(Paths.get("stubs/server/data/files/scheme.png"), photo);
        }
        // The result has no data intent, so the app has to read the picture from the URI it
        // supplied.
        shadowOf(main[0]).receiveResult(request.intent, Activity.RESULT_OK, null);
        StandIn.settle();
        cropAndUpload(main[0]);
    }

    /** Settings' change-avatar button; returns the picker sheet it opens. */
    private static DialogFragment openPicker(MainActivity[] main) throws InterruptedException {
        // Opens Settings as the staff login and fills main[0] for the caller.
        Fragment settings = MenuFragmentTest.openSettings("alphaco\\ivanova", "Staff-2026", main);
        settings.requireView().findViewById(R.id.change_avatar_btn).performClick();
        StandIn.settle();
        // shownInMenuGraph returns what the menu's navigation graph currently shows, here expected
        // to be the picker sheet.
        DialogFragment picker = (DialogFragment) MenuFragmentTest.shownInMenuGraph(main[0]);
        assertTrue(picker instanceof AvatarPickerDialogFragment);
        return picker;
    }

    /** The crop screen the picture opens: rotated, done, and the stand-in's avatar is the upload. */
    private static void cropAndUpload(MainActivity main) throws InterruptedException {
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(CropAvatarActivity.class.getName(), crop.getComponent().getClassName());
        // The started intent is used to build and run CropAvatarActivity, since Robolectric
        // records the start without running it.
        CropAvatarActivity cropping = Robolectric.buildActivity(CropAvatarActivity.class, crop).setup().get();
        cropping.findViewById(R.id.rotate_90_ib).performClick();
        cropping.findViewById(R.id.done_ib).performClick();
        StandIn.settle();
        StandIn.settle();

        JsonObject avatar = StubServer.data.getAsJsonArray("users").get(0).getAsJsonObject()
                .getAsJsonObject("info").getAsJsonObject("avatar");
        // The avatar src may be JSON null, and Gson's getAsString on JsonNull throws, so it is
        // mapped to Java null first and the check fails as a plain null.
        assertNotNull(avatar.get("src").isJsonNull() ? null : avatar.get("src").getAsString());
        assertTrue(cropping.isFinishing());
    }
}
