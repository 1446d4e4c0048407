/*
 * Checks the PDF viewer without drawing its pages. openFromDocuments walks from the documents
 * section through a document's file sheet to the intent the viewer is started with, and unshown
 * builds the viewer from that intent up to resume. The first test follows a successful load into
 * three results: the file kept in the app's files, the share chooser and the download manager
 * request. The second starts the viewer with StandIn stopped to reach the error state, then starts
 * StandIn again and taps the error view to retry.
 */
package com.telvitia.bellerageonline.screens.preview.pdf_preview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The PDF viewer opened from a document's file. Its pages cannot be shown here: Robolectric has no
 * PdfRenderer (no shadow, no pdfium in its native runtime; the constructor fails on FileDescriptor
 * internals), and the pages list counts pages through it whenever it is laid out. So the viewer is
 * created and resumed but not made visible (no layout pass); what it downloads, shares and hands
 * to the download manager is checked.
 */
@RunWith(RobolectricTestRunner.class)
public class PdfPreviewActivityTest {

    /**
     * Set by openFromDocuments, which reads its next started activity.
     */
    private MainActivity main;

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void theViewerDownloadsTheFileSharesItAndHandsItToTheDownloadManager() throws Exception {
        PdfPreviewActivity preview = unshown(openFromDocuments());
        // State is read only after settling; the loader and the error view both being GONE marks a
        // finished load.
        StandIn.settle();

        // download_file gave the chosen file; it is kept in the app's files.
        assertEquals("contract.pdf", ((TextView) preview.findViewById(R.id.file_name_tv)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.loader).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.error_view).getVisibility());
        // The stored copy must match the server's file byte for byte; the relative path resolves
        // against the working directory, so the test must run from the project root.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/contract.pdf")),
                Files.readAllBytes(new File(preview.getFilesDir(), "contract.pdf").toPath()));

        // Share hands the file on through the app's FileProvider, in a chooser.
        preview.findViewById(R.id.share_btn).performClick();
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT, and the shared file travels as
        // that intent's EXTRA_STREAM content URI.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.telvitia.bellerageonline.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("contract.pdf"));

        // Download hands the file's address to the download manager, into Downloads under its name.
        preview.findViewById(R.id.download_btn).performClick();
        StandIn.settle();
        // Exactly one request is expected; its URI ends in download_file/f-contract and its
        // destination is the Download folder under the file's name.
        DownloadManager downloads = (DownloadManager) preview.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("download_file/f-contract"));
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getDestination().getPath().endsWith("Download/contract.pdf"));
        // The request carries the session's cookie alone, and the server serves the file on it.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/files/contract.pdf")), StandIn.lastDownload(downloads));
    }

    @Test
    public void withoutTheFilesTheErrorShowsShareSaysSoAndATapLoadsThemAgain() throws Exception {
        // The intent is taken while StandIn runs and only then is StandIn stopped, so it is the
        // viewer's own load that fails, not the way to it.
        Intent intent = openFromDocuments();
        StandIn.stop();
        PdfPreviewActivity preview = unshown(intent);
        StandIn.settle();
        assertEquals(View.VISIBLE, preview.findViewById(R.id.error_view).getVisibility());

        preview.findViewById(R.id.share_btn).performClick();
        // With no file, share toasts error_smth_went_wrong_1.
        assertEquals(preview.getString(R.string.error_smth_went_wrong_1), ShadowToast.getTextOfLatestToast());

        StandIn.start();
        // The error view is also the retry control; after StandIn starts again, a tap reloads, and
        // a stored file longer than zero bytes proves the download happened, since length() is 0
        // for a missing file.
        preview.findViewById(R.id.error_view).performClick();
        StandIn.settle();
        assertEquals(View.GONE, preview.findViewById(R.id.error_view).getVisibility());
        assertTrue(new File(preview.getFilesDir(), "contract.pdf").length() > 0);
    }

    /** The viewer started and resumed as setup() does, short of attaching its window (which lays the pages out). */
    private static PdfPreviewActivity unshown(Intent intent) {
        // The steps follow setup's order (create, start, postCreate with no saved state, resume)
        // and stop before visible.
        return Robolectric.buildActivity(PdfPreviewActivity.class, intent).create().start().postCreate(null).resume().get();
    }

    /** Documents tab, the first document's sheet, its PDF: the viewer's intent. */
    private Intent openFromDocuments() throws Exception {
        main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(1).performClick();
        StandIn.settle();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        Views.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.settle();
        // The row tap opens a dialog, taken as Robolectric's latest one; its file list sits in the
        // dialog's own window, not the activity's.
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView files = Views.findRecycler(sheet.getWindow().getDecorView());
        Views.layOut(files);
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = StandIn.nextStartedActivity(main);
        // Both tests fail here at once if the first file opens any other screen.
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
        return preview;
    }
}
