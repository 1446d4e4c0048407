/*
 * Robolectric tests of the Documents tab in MainActivity, run against StubServer. They check the
 * list of documents, the sheet of files a row opens, the Download all request sent to the system
 * DownloadManager, and which screen each kind of file opens in. StandIn is started before each
 * test and stopped after it, and MainScreen.open supplies the activity. One test holds the
 * StubServer class monitor while it works. This controls when the server may answer, so that a
 * paged load is still running when a row is tapped.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActivity;
import com.telvitia.bellerageonline.testing.MainScreen;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;

import androidx.navigation.fragment.NavHostFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telvitia.bellerageonline.ApplicationActivity;
import com.telvitia.bellerageonline.fragments.filePreview.FilePreviewFragment;
import com.telvitia.bellerageonline.screens.preview.webview.WebviewActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/**
 * Each test opens the main screen itself and reaches the Documents tab either by tapping the
 * navigator or through setSelectedItemId.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentsFragmentTest {

    @Before
    public void startServer() throws Exception {
        StandIn.start();
    }

    @After
    public void stopServer() {
        StandIn.stop();
    }

    @Test
    public void aDocumentShowsItsFilesWhichOpenTheirPreviewAndDownloadTogether() throws Exception {
        MainActivity main = MainScreen.open();
        BottomNavigationView navigation = main.findViewById(R.id.main_navigator);
        ((ViewGroup) navigation.getChildAt(0)).getChildAt(1).performClick();
        StandIn.settle();
        assertTrue(main.getCurrentFragment() instanceof DocumentsFragment);

        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        Views.layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // The first document's currency is shown as the euro sign.
        assertEquals("\u20AC", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.currency_tv)).getText().toString());
        // A tap on the row opens a dialog that lists the document's files.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        StandIn.settle();

        // The sheet lists the files MC show_attachments gave for d-1.
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is the latest dialog, and its file list is the first RecyclerView found in its
        // window.
        RecyclerView files = Views.findRecycler(sheet.getWindow().getDecorView());
        Views.layOut(files);
        assertEquals(2, files.getAdapter().getItemCount());
        View first = files.findViewHolderForAdapterPosition(0).itemView;
        // The file name is the second child of the row's first child group.
        assertEquals("contract.pdf", ((TextView) ((ViewGroup) ((ViewGroup) first).getChildAt(0)).getChildAt(1)).getText().toString());

        // Download all hands the document's archive address to the download manager.
        ViewGroup sheetBody = (ViewGroup) files.getParent();
        // The download row is the last child of the view that holds the file list.
        ViewGroup downloadRow = (ViewGroup) sheetBody.getChildAt(sheetBody.getChildCount() - 1);
        assertEquals(View.VISIBLE, downloadRow.getVisibility());
        downloadRow.getChildAt(0).performClick();
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // One tap queues exactly one request, and its address ends with download_file plus the
        // document's guid.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("download_file/d-1"));
        // No preview has been opened: the request still carries the app's session, and the server serves the zip.
        assertNotNull(StandIn.lastDownload(downloads));

        // A PDF opens in the PDF viewer with the address MC file_preview gave.
        first.performClick();
        // The first file is contract.pdf, so it opens the PDF viewer and not the web preview.
        Intent preview = StandIn.nextStartedActivity(main);
        assertEquals(PdfPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void aDocumentsFilesOpenWhileTheNextPageLoadsAndThatPageStillComes() throws Exception {
        // With one item a page, the first page holds only one of the two documents, and the list
        // must ask for the second page itself.
        StubServer.requestsPageSize = 1;
        MainActivity main = MainScreen.open();
        ((BottomNavigationView) main.findViewById(R.id.main_navigator)).setSelectedItemId(R.id.nav_documents);
        RecyclerView list = null;
        // The server is held, and lets go only between the app's turns, so the first page comes
        // alone and the row's request for page 2 is still running when the document is tapped.
        synchronized (StubServer.class) {
            // This runs at most 200 rounds. Each wait of up to 10 ms releases the StubServer
            // monitor, and each idle of the main looper delivers whatever answer has arrived. The
            // list is picked up once the Documents fragment is current, and the loop ends as soon
            // as that list has a row.
            for (int i = 0; i < 200 && (list == null || list.getAdapter().getItemCount() == 0); i++) {
                StubServer.class.wait(10);
                shadowOf(Looper.getMainLooper()).idle();
                if (main.getCurrentFragment() instanceof DocumentsFragment) list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
            }
            Views.layOut(list);
            // Only the first page has arrived.
            assertEquals(1, list.getAdapter().getItemCount());
            // This idle lets the list start its request for page 2. The monitor is still held, so
            // that request cannot finish yet.
            shadowOf(Looper.getMainLooper()).idle();
            // The row is tapped while page 2 is still loading.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
        }
        // Outside the monitor the server can answer both the page request and the files request.
        StandIn.settle();
        RecyclerView files = Views.findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Views.layOut(files);
        // The sheet got the document's two files.
        assertEquals(2, files.getAdapter().getItemCount());
        Views.layOut(list);
        // The second page still arrived after the tap, and the list now has both documents.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void anImageOpensInTheWebPreviewAndAnOfficeFileInTheDocumentEditor() throws Exception {
        MainActivity main = MainScreen.open();
        ((BottomNavigationView) main.findViewById(R.id.main_navigator)).setSelectedItemId(R.id.nav_documents);
        StandIn.settle();
        RecyclerView list = main.getCurrentFragment().requireView().findViewById(R.id.recycler);
        Views.layOut(list);
        // The second document holds an image and a spreadsheet.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        StandIn.settle();
        RecyclerView files = Views.findRecycler(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        Views.layOut(files);
        assertEquals(2, files.getAdapter().getItemCount());

        // MC file_preview gives no editor config for the image: it opens in the web preview.
        files.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent web = StandIn.nextStartedActivity(main);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The web preview gets the file's name and its download address as extras.
        assertEquals("scheme.png", web.getStringExtra(WebviewActivity.FILE_NAME_KEY));
        assertTrue(web.getStringExtra(WebviewActivity.FILE_URL_KEY).endsWith("download_file/f-scheme"));

        // The spreadsheet has one: ApplicationActivity opens FilePreviewFragment with it, its document info emptied.
        files.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent editor = StandIn.nextStartedActivity(main);
        assertEquals(ApplicationActivity.class.getName(), editor.getComponent().getClassName());
        // ApplicationActivity is told to start at preview_fragment.
        assertEquals(R.id.preview_fragment, editor.getIntExtra(ApplicationActivity.START_DESTINATION, 0));
        // The editor config travels as a JSON string under CONFIG_KEY, inside the
        // START_DESTINATION_BUNDLE extra.
        JsonObject config = JsonParser.parseString(editor.getBundleExtra(ApplicationActivity.START_DESTINATION_BUNDLE)
                .getString(FilePreviewFragment.CONFIG_KEY)).getAsJsonObject();
        // The spreadsheet's config has documentType "cell", and its document url points at the
        // file's download address.
        assertEquals("cell", config.get("documentType").getAsString());
        assertTrue(config.getAsJsonObject("document").get("url").getAsString().endsWith("download_file/f-table"));
        assertEquals(0, config.getAsJsonObject("document").getAsJsonObject("info").size());

        // Building ApplicationActivity from this intent checks that the preview fragment really
        // opens with it.
        ApplicationActivity application = Robolectric.buildActivity(ApplicationActivity.class, editor).setup().get();
        NavHostFragment host = (NavHostFragment) application.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_container);
        // FilePreviewFragment is the primary fragment of the nav host, so the start destination
        // was used.
        assertTrue(host.getChildFragmentManager().getPrimaryNavigationFragment() instanceof FilePreviewFragment);
    }
}
