/*
 * Follows a non-PDF file preview from CommonUtilsKotlin.showPreview to WebviewActivity. A plain
 * host activity takes the call, and the intent it starts is used to build the viewer. The test
 * then checks that the WebView loaded the given address and that sharing saves the file in the
 * app's files and offers it through the FileProvider.
 */
package com.telvitia.bellerageonline.screens.preview.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.telvitia.bellerageonline.BuildConfig;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.testing.SignedIn;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.utils.CommonUtilsKotlin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void loadsThePreviewAddressAndSharesTheDownloadedFile() throws Exception {
        // The staff sign-in is stored before any screen is built.
        SignedIn.store(SignedIn.STAFF, SignedIn.STAFF_PASSWORD);
        // What a file's preview in a chat starts for a file that is not a PDF.
        String address = BuildConfig.BASE_URL + "preview/f-terms.html";
        // A bare Activity is enough as the host; the test reads what it started, not its screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CommonUtilsKotlin.INSTANCE.showPreview(new PreviewInfo("f-terms", "terms.html", address), host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());

        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.preview_wv);
        assertEquals(address, shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.share_btn).performClick();
        // Share writes the file into the app's files, so the test settles before taking the
        // chooser and reading the file.
        StandIn.settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telvitia.bellerageonline.provider", shared.getAuthority());
        // The expected bytes come from StubServer's classpath resource files/terms.html and are
        // compared with the copy stored under the file name given in PreviewInfo.
        try (InputStream expected = StubServer.class.getResourceAsStream("files/terms.html")) {
            assertArrayEquals(expected.readAllBytes(), Files.readAllBytes(new File(activity.getFilesDir(), "terms.html").toPath()));
        }
    }
}
