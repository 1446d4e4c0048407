/*
 * Exercises the chat screen against StubServer data through StandIn, after a sign-in that runs the
 * launcher flow up to MainActivity. signIn stores the signed-in state, registers Picasso's content
 * provider and drives LauncherActivity, passing through ReleaseActivity when that comes first.
 * openChat builds ChatActivity from its start intent and keeps the controller in a field, so a
 * test can destroy the chat and reopen it to read what the server stored. The tests cover messages
 * and header, sending text with picked files, attachment viewers and downloads, the status menu,
 * per-message actions, sharing, and task assignment with its history. stop tears down the last
 * opened chat before StandIn stops. Some tests change StubServer.data and request rows directly.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;

import com.telvitia.bellerageonline.screens.launcher.LauncherActivity;
import com.telvitia.bellerageonline.screens.main.MainActivity;
import com.telvitia.bellerageonline.screens.release_screen.ReleaseActivity;
import com.telvitia.bellerageonline.screens.preview.image.ImagePreviewActivity;
import com.telvitia.bellerageonline.screens.preview.pdf_preview.PdfPreviewActivity;
import com.telvitia.bellerageonline.screens.preview.webview.WebviewActivity;
import com.telvitia.bellerageonline.screens.tasks.assign.task.AssignTaskActivity;
import com.telvitia.bellerageonline.screens.tasks.history.TaskHistoryActivity;
import com.google.gson.JsonObject;
import com.telvitia.bellerageonline.testing.AppStart;
import com.telvitia.bellerageonline.testing.HostFiles;
import com.telvitia.bellerageonline.testing.StandIn;
import com.telvitia.bellerageonline.testing.Views;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * Holds the most recently opened chat. openChat overwrites it, so a test destroys the old
     * controller before reopening.
     */
    private ActivityController<ChatActivity> controller;

    @Before
    public void signIn() throws Exception {
        StandIn.start();
        // Robolectric starts no manifest providers; the host starts Picasso's.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // What LoginViewModel and PinViewModel keep after signing in and creating the PIN.
        AppStart.signedIn("alphaco\\ivanova", "Staff-2026", "1234");

        // The app's start: the launcher checks the version, loads the user and hands on to the main screen.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        // setup() runs the launcher through resume, which checks the version and loads the user.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
        // StandIn.nextStartedActivity returns the next activity the launcher starts.
        Intent next = StandIn.nextStartedActivity(launcher);
        if (next.getComponent().getClassName().equals(ReleaseActivity.class.getName())) {
            // What's new is shown first; leaving it continues to the main screen.
            shadowOf(launcher).receiveResult(next, Activity.RESULT_OK, null);
            next = StandIn.nextStartedActivity(launcher);
        }
        // The flow must end at MainActivity, whether or not the release screen came first.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @After
    public void stop() {
        // controller is null when the test opened no chat.
        if (controller != null) controller.pause().stop().destroy();
        StandIn.stop();
    }

    /** The chat as a row of the main screen's Requests tab starts it (RequestsFragment: ChatActivity.start). */
    private ChatActivity openChat(String requestGuid, String messageGuid) throws InterruptedException {
        // Every call here passes a null message guid, so the chat opens at no particular message.
        Intent intent = ChatActivity.createChatStartIntent(RuntimeEnvironment.getApplication(), requestGuid, messageGuid);
        controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        StandIn.settle();
        return controller.get();
    }

    @Test
    public void opensWithTheRequestsInfoAndMessages() throws InterruptedException {
        ChatActivity chat = openChat("r-1001", null);

        // Request r-1001 holds three messages, and the first one is m-1001-1.
        assertEquals(3, (int) chat.getPresenter().getMessagesCount());
        assertEquals("m-1001-1", chat.getPresenter().getMessage(0).getGuid());
        assertEquals("Contract No. 17: please check the payment terms", chat.getPresenter().getTitle());
        // The request's task must be loaded, because the task-card test clicks its rows.
        assertNotNull(chat.getPresenter().getTask());
        // It opens without the loader's overlay, with Attach and Send shown.
        assertFalse(chat.findViewById(R.id.overlapping_loader).isShown());
        // No attachments card or empty reply lies over the messages.
        assertFalse(chat.findViewById(R.id.chat_reply_message_view).isShown());
        // Views.uncovered checks that no other view lies over the message list.
        assertTrue(Views.uncovered(chat.findViewById(R.id.recycler)));
        for (int button : new int[]{R.id.attachments_iv, R.id.send_iv}) {
            ImageView shown = chat.findViewById(button);
            // Each button must be both seen and have a drawable, so an empty ImageView fails the
            // check.
            assertTrue(Views.seen(shown) && shown.getDrawable() != null);
        }
    }

    @Test
    public void sendsTypedTextWithAPickedFileAndTheStandInKeepsIt() throws InterruptedException {
        ChatActivity chat = openChat("r-1002", null);
        int before = chat.getPresenter().getMessagesCount();

        // The host's picker hands back two documents and an image; the second is removed again before sending.
        Uri terms = HostFiles.picked(chat, "terms.txt", "Payment within 10 days");
        Uri draft = HostFiles.picked(chat, "draft.txt", "Not this one");
        Uri photo = HostFiles.picked(chat, "photo.png", "png");
        chat.findViewById(R.id.attachments_iv).performClick();
        StandIn.settle();
        // The attach button opens a sheet. Its open_picker entry starts the document picker for a
        // result.
        assertTrue(Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.open_picker)));
        StandIn.settle();
        Intent picked = new Intent();
        // All three Uris travel in one ClipData, as a multi-select picker returns them. The first
        // item goes into the constructor and the others are added after.
        picked.setClipData(new ClipData("files", new String[]{"text/plain"}, new ClipData.Item(terms)));
        picked.getClipData().addItem(new ClipData.Item(draft));
        picked.getClipData().addItem(new ClipData.Item(photo));
        // The result is sent back to the exact intent the chat started for a result.
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        StandIn.settle();
        RecyclerView strip = chat.findViewById(R.id.chat_attachments_view);
        Views.frame(chat.getWindow().getDecorView());
        // Views.frame has laid out the strip, so its three children exist in the order picked.
        assertEquals(3, strip.getChildCount());
        String[] names = {"terms.txt", "draft.txt", "photo.png"};
        for (int i = 0; i < names.length; i++) {
            TextView name = strip.getChildAt(i).findViewById(R.id.attachment_tv);
            assertTrue(names[i], Views.seen(name) && name.getText().toString().equals(names[i]));
        }
        // A finger's tap on the draft's remove button takes it off the strip.
        Views.tap(strip.getChildAt(1).findViewById(R.id.close_ll), 0.5f);
        StandIn.settle();
        // Only terms.txt and photo.png remain to be sent.
        assertEquals(2, strip.getAdapter().getItemCount());

        ((EditText) chat.findViewById(R.id.message_et)).setText("The terms (< 10 days, 5 €) are attached");
        chat.findViewById(R.id.send_iv).performClick();
        StandIn.settle();

        // The new message shows in the open chat right after sending.
        assertEquals(before + 1, (int) chat.getPresenter().getMessagesCount());
        controller.pause().stop().destroy();
        // Destroying and reopening reads the message back from the server, not from the chat's
        // local list.
        MessageItem sent = lastMessage(openChat("r-1002", null));
        assertEquals("The terms (< 10 days, 5 €) are attached", sent.getMessage());
        // The formatted text keeps the typed "<" escaped and shows the euro sign as itself.
        assertTrue(sent.getFormatMessage(), sent.getFormatMessage().contains("(&lt; 10 days, 5 €)"));
        // The two files left on the strip were sent with the message.
        assertEquals(2, sent.getAttachmentNumber());
    }

    @Test
    public void listsAMessagesFilesAndOpensEachInItsViewer() throws Exception {
        ChatActivity chat = openChat("r-1001", null);

        // The second message holds an image and an HTML page: their list, the page in the web view.
        row(chat, 1).findViewById(R.id.attachments_view).performClick();
        StandIn.settle();
        RecyclerView files = chat.findViewById(R.id.attachments_recycler);
        // The attachments list of message 1 holds two entries, an image and an HTML page.
        assertEquals(2, files.getAdapter().getItemCount());
        assertTrue(Views.clickText(files, "terms.html"));
        // Clicking the HTML file opens WebviewActivity with the file name in its extra.
        Intent page = StandIn.nextStartedActivity(chat);
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("terms.html", page.getStringExtra(WebviewActivity.FILE_NAME_KEY));

        // Download all hands the message's address to the download manager.
        assertTrue(Views.clickText(chat.getWindow().getDecorView(), chat.getString(R.string.download_all_filles)));
        DownloadManager downloads = (DownloadManager) chat.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // A single download request is queued, and its URI ends with the message guid m-1001-2.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("download_file/m-1001-2"));
        // No preview has been opened: the request still carries the app's session, and the server serves the zip.
        assertNotNull(StandIn.lastDownload(downloads));

        // The first message's one file, a PDF, opens straight in the PDF preview.
        chat.onBackPressed();
        // Message 0 has just one file, so tapping it skips the list and opens the PDF preview.
        row(chat, 0).findViewById(R.id.attachments_view).performClick();
        Intent pdf = StandIn.nextStartedActivity(chat);
        assertEquals(PdfPreviewActivity.class.getName(), pdf.getComponent().getClassName());
        // PreviewInfo carries parallel name and URL lists, and getSelectedIndex points at the file
        // that was tapped.
        PreviewInfo contract = pdf.getParcelableExtra(PdfPreviewActivity.PREVIEW_INFO_KEY);
        assertEquals("contract.pdf", contract.getPreviewNames().get(contract.getSelectedIndex()));
        assertTrue(contract.getPreviewUrls().get(contract.getSelectedIndex()).endsWith("download_file/f-contract"));

        // A picked image, tapped before sending, opens in the image preview.
        Uri image = HostFiles.picked(chat, "photo.png", "png");
        // This time the picker result carries a single Uri in its data instead of a ClipData.
        Intent picked = new Intent().setData(image);
        chat.findViewById(R.id.attachments_iv).performClick();
        StandIn.settle();
        assertTrue(Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.open_picker)));
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        StandIn.settle();
        RecyclerView strip = chat.findViewById(R.id.chat_attachments_view);
        // Tapping the image on the strip, before anything is sent, opens the image preview.
        strip.getChildAt(0).findViewById(R.id.attachment_iv).performClick();
        assertEquals(ImagePreviewActivity.class.getName(), shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuPutsTheRequestOnTheClientsSideClosesItAfterTheConfirmAndReopensIt() throws InterruptedException {
        // The process data is set before the chat opens, so the chat loads the request as a
        // business process.
        runsAProcess("r-1001");
        ChatActivity chat = openChat("r-1001", null);
        // At the start the side switch is on and the status switch is off.
        assertTrue(((CompoundButton) chat.findViewById(R.id.side_switch)).isChecked());
        assertFalse(((CompoundButton) chat.findViewById(R.id.status_switch)).isChecked());

        // Tapping the title opens the status menu. The labels are then tapped in order.
        chat.findViewById(R.id.title_container).performClick();
        StandIn.settle();
        tapLabel(chat, R.string.chat_menu_on_client_side);
        // A business process runs in this request, so closing asks first.
        tapLabel(chat, R.string.chat_menu_completed);
        // Closing a request that has a process asks for confirmation first. The positive button
        // confirms it.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(chat.getString(R.string.chat_complete_with_bp_question), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StandIn.settle();

        // After reopening, the side is the client's and the status is completed.
        controller.pause().stop().destroy();
        chat = openChat("r-1001", null);
        assertFalse(((CompoundButton) chat.findViewById(R.id.side_switch)).isChecked());
        assertTrue(((CompoundButton) chat.findViewById(R.id.status_switch)).isChecked());

        // Reopened from the menu, the request is in progress again.
        chat.findViewById(R.id.title_container).performClick();
        StandIn.settle();
        // Choosing "in progress" from the menu reopens the request.
        tapLabel(chat, R.string.chat_menu_in_progress);
        StandIn.settle();
        controller.pause().stop().destroy();
        // The reopened chat reads the status back from the server, and the status switch is off
        // again.
        assertFalse(((CompoundButton) openChat("r-1001", null).findViewById(R.id.status_switch)).isChecked());
    }

    @Test
    public void aMessagesActionsCopyMentionSelectAndReply() throws InterruptedException {
        ChatActivity chat = openChat("r-1001", null);
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);

        // Copy puts the message's plain text into the clipboard's primary clip.
        messageAction(chat, 0, R.string.copy);
        assertEquals("Good afternoon! Please check the payment terms in the attached contract.",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        messageAction(chat, 0, R.string.copy_message_link);
        // The message link ends with the request guid followed by the message guid.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("/r-1001/m-1001-1"));

        messageAction(chat, 2, R.string.mention_author);
        // Mentioning the author writes the author's name followed by a comma and a space into the
        // input.
        assertEquals("Pavel Petrov, ", chat.getMessage().toString());

        // Selecting one message starts the selection; tapping another adds it.
        messageAction(chat, 0, R.string.select);
        // Once selection mode has started, a tap on another message adds it instead of opening its
        // sheet.
        row(chat, 1).findViewById(R.id.message_cloud_container).performClick();
        assertEquals(2, chat.getPresenter().getSelectedMessages().size());
        chat.findViewById(R.id.exit_select_mode_btn).performClick();
        // Leaving selection mode sets the selection to null, not to an empty list.
        assertNull(chat.getPresenter().getSelectedMessages());

        // A reply is sent with the message it answers, and the stand-in keeps the link.
        messageAction(chat, 1, R.string.reply);
        ((EditText) chat.findViewById(R.id.message_et)).append("we will answer today");
        chat.findViewById(R.id.send_iv).performClick();
        StandIn.settle();
        controller.pause().stop().destroy();
        MessageItem sent = lastMessage(openChat("r-1001", null));
        assertEquals("Pavel Petrov, we will answer today", sent.getMessage());
        // The reply is stored linked to message 1, m-1001-2.
        assertEquals("m-1001-2", sent.getReply().getGuid());
    }

    @Test
    public void theActionSheetListsAMessagesFilesAndSelectedMessagesAreSharedWithTheirFiles() throws InterruptedException {
        ChatActivity chat = openChat("r-1001", null);

        messageAction(chat, 1, R.string.ca_show_attachments);
        assertEquals(2, ((RecyclerView) chat.findViewById(R.id.attachments_recycler)).getAdapter().getItemCount());
        // Back closes the attachments list before the selection starts.
        chat.onBackPressed();

        // The first two messages hold three files: each is downloaded and shared with a page of the messages.
        messageAction(chat, 0, R.string.select);
        row(chat, 1).findViewById(R.id.message_cloud_container).performClick();
        // With two messages selected, forward starts a system chooser that wraps the share intent.
        chat.findViewById(R.id.send_forward).performClick();
        Intent chooser = StandIn.nextStartedActivity(chat);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        // Four streams are shared: the three files of the two messages plus messages.html.
        assertEquals(4, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        for (String name : new String[]{"contract.pdf", "scheme.png", "terms.html", "messages.html"}) {
            // Each shared file must already be written, non-empty, in the app's files directory.
            assertTrue(name, new File(chat.getFilesDir(), name).length() > 0);
        }
        // Sharing ends selection mode.
        assertNull(chat.getPresenter().getSelectedMessages());

        // A message without files is shared as its text.
        messageAction(chat, 2, R.string.select);
        chat.findViewById(R.id.send_forward).performClick();
        share = StandIn.nextStartedActivity(chat).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text takes the form "[time date] author:", then a newline, the message, and a final
        // newline.
        assertEquals("[09:05 03.12.2026] Pavel Petrov:\nThank you, waiting for your answer.\n", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theTaskCardAssignsTheTaskAndItsHistoryShowsTheAssignments() throws InterruptedException {
        ChatActivity chat = openChat("r-1001", null);
        RecyclerView taskRows = chat.findViewById(R.id.task_card_items_recycler);
        // The row is bound through bound() rather than taken from the laid-out list. Its click
        // starts AssignTaskActivity for a result.
        bound(taskRows, 0).performClick();
        Intent assignIntent = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(AssignTaskActivity.class.getName(), assignIntent.getComponent().getClassName());

        // Assigned twice with the task's current assignee and due date: two entries in the history.
        for (int i = 0; i < 2; i++) {
            AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class, assignIntent).setup().get();
            StandIn.settle();
            assign.findViewById(R.id.assign_btn).performClick();
            StandIn.settle();
            // Pressing assign finishes the screen once the server has answered.
            assertTrue(assign.isFinishing());
            shadowOf(chat).receiveResult(assignIntent, shadowOf(assign).getResultCode(), shadowOf(assign).getResultIntent());
        }
        // The chat's task shows the assignee returned by the last assignment.
        assertEquals("Anna Ivanova", chat.getPresenter().getTask().getAssignTo().getName());

        // A new assign screen opens only to reach the history button. The history activity is then
        // built from the intent that button started.
        AssignTaskActivity assign = Robolectric.buildActivity(AssignTaskActivity.class, assignIntent).setup().get();
        assign.findViewById(R.id.history_ib).performClick();
        Intent historyIntent = shadowOf(assign).getNextStartedActivity();
        TaskHistoryActivity history = Robolectric.buildActivity(TaskHistoryActivity.class, historyIntent).setup().get();
        StandIn.settle();
        RecyclerView entries = Views.laidOut(history.findViewById(R.id.tasks_rv));
        // Both assignments appear as entries in the history.
        assertEquals(2, entries.getAdapter().getItemCount());
        assertTrue(Views.texts(entries).contains("15.12.2027 18:00"));
    }

    /** The row a list's adapter builds and binds at the position. */
    static View bound(RecyclerView list, int position) {
        // A holder is created and bound directly. This gives a row for any position without laying
        // out or attaching it to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the label the chat shows (or the control holding it). */
    static void tapLabel(ChatActivity chat, int label) {
        TextView shown = Views.withText(chat.getWindow().getDecorView(), chat.getString(label));
        // The label must be seen before it is clicked. The label text is the failure message.
        assertTrue(chat.getString(label), Views.seen(shown));
        assertTrue(Views.clickText(shown, chat.getString(label)));
    }

    /** Taps the message and chooses the action from its sheet. */
    private static void messageAction(ChatActivity chat, int position, int action) throws InterruptedException {
        // A tap on the message's cloud opens its action sheet. The action is then clicked by its
        // text in the latest dialog.
        row(chat, position).findViewById(R.id.message_cloud_container).performClick();
        StandIn.settle();
        assertTrue(Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(action)));
        StandIn.settle();
    }

    /** The message's row as the chat's adapter builds and binds it. */
    private static View row(ChatActivity chat, int position) {
        // Rows are built the same way as in bound(), so any position can be reached whether or not
        // it is on screen.
        RecyclerView messages = chat.findViewById(R.id.recycler);
        RecyclerView.Adapter adapter = messages.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(messages, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private MessageItem lastMessage(ChatActivity chat) {
        // The last message is read at index count minus one, so the chat must hold at least one
        // message.
        return chat.getPresenter().getMessage(chat.getPresenter().getMessagesCount() - 1);
    }

    /** Gives the request a running business process: the step the stand-in's data holds. */
    static void runsAProcess(String guid) {
        // The row ChatBusinessProcessTest.request returns for the guid is changed in place.
        JsonObject request = ChatBusinessProcessTest.request(guid);
        request.addProperty("isBP", true);
        request.addProperty("bpType", "Payroll approval");
        // deepCopy gives the request's chatInfo its own copy of the businessProcessTasks array.
        request.getAsJsonObject("chatInfo").add("tasks", StubServer.data.getAsJsonArray("businessProcessTasks").deepCopy());
    }
}
