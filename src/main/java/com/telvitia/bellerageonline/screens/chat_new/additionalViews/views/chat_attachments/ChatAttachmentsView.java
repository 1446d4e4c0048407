/*
 * A horizontal RecyclerView that shows picked attachments and serves as the presenter's view. It
 * tracks uploads in flight by comparing the number of uploads started in the latest batch with the
 * result flags that the success and failure callbacks append. Close and retry actions from the
 * adapter lead to a server detach, a local removal or a re-upload. Tapping an uploaded item opens
 * an image preview or a VIEW intent. init must run before any other method, because it creates the
 * adapter and the presenter.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IOnViewAppearedCallback;
import com.telvitia.bellerageonline.screens.preview.image.ImagePreviewActivity;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.filepicker.FileType;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatAttachmentsView extends RecyclerView implements IChatAttachmentsView {

    private ChatAttachmentsPresenter presenter;
    private AttachmentsAdapter adapter;
    /**
     * Set by a pick, and cleared when the list becomes empty or a message is sent.
     */
    private boolean isFilesPicked;
    /**
     * The number of uploads started by the latest onFilesPicked call.
     */
    private int filesNumber;
    private String windowId;
    /**
     * Gets one flag per upload result: true for success and false for failure.
     */
    private final List<Boolean> checkIsFilesUploadingList = new ArrayList<>();

    public ChatAttachmentsView(Context context) {
        super(context);
    }

    public ChatAttachmentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatAttachmentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IOnViewAppearedCallback appearedCallback) {
        presenter = new ChatAttachmentsPresenter(schedulerProvider, appComponent, this);
        // Builds each holder with a callback that opens the item it shows.
        adapter = new AttachmentsAdapter((parent, viewType) -> {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_attachment, parent, false);
            return new AttachmentsAdapter.VH(view, item -> {
                {
                    // Images open in ImagePreviewActivity, using the item's Uri or a file Uri
                    // built from its path. Other files open through ACTION_VIEW with the item's
                    // Uri and mime type, but only while external storage is mounted. If no app can
                    // handle the intent, the error is logged.
                    if(item.getFileType().equals(FileType.IMAGE)){
                        Uri uri = item.getUri() == null ? Uri.fromFile(new File(item.getPath())) : item.getUri();
                        ImagePreviewActivity.start(getContext(), item.getName(), uri);
                    } else {
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Intent fileIntent = new Intent(Intent.ACTION_VIEW);
                            fileIntent.setDataAndType(item.getUri(), item.getMimeType());
                            // Grants the receiving app read access to the Uri, and keeps the
                            // viewer out of the back stack.
                            fileIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
                            try {
                                getContext().startActivity(fileIntent);
                            } catch (ActivityNotFoundException e) {
                                Log.i("ChatAttachmentsView", "showWebView: " + e);
                            }
                        }
                    }
                }
            });
        }, (item, action, data) -> {
            // A null action comes from the close button; "retry" comes from the failure icon.
            Map<String, AttachmentsAdapter.AttachmentState> attachmentState = adapter.getAttachmentState();
            if (action == null) {
                // Closing an item that is loading or uploaded marks it DETACH_REQUESTED and asks
                // the server to delete it; closing again while it is DETACH_REQUESTED does
                // nothing. A failed item is removed locally without a delete request.
                if ((attachmentState.get(item.getPath()) != null) &&
                        (attachmentState.get(item.getPath()) != AttachmentsAdapter.AttachmentState.UPLOADED_WITH_ERROR) &&
                        (attachmentState.get(item.getPath()) != AttachmentsAdapter.AttachmentState.DETACH_REQUESTED)) {
                    attachmentState.put(item.getPath(), AttachmentsAdapter.AttachmentState.DETACH_REQUESTED);
                    adapter.notifyItemChanged(item);
                    presenter.deleteItem(item, windowId);
                } else if ((attachmentState.get(item.getPath()) != null) &&
                        (attachmentState.get(item.getPath()) == AttachmentsAdapter.AttachmentState.UPLOADED_WITH_ERROR)) {
                    onFileDetached(item);
                }
            } else if (action.equals("retry")) {
                // One false flag is dropped, and the retried upload's result adds a new flag. For
                // example, with 2 uploads started, one success and one failure, the list holds 2
                // flags; retry leaves 1, so uploading reads true until the retry result arrives.
                checkIsFilesUploadingList.remove(Boolean.FALSE);
                attachmentState.put(item.getPath(), AttachmentsAdapter.AttachmentState.UPLOAD_REQUESTED);
                adapter.notifyDataSetChanged();
                presenter.uploadFile(item, windowId);
            }
        }, getContext());
        setAdapter(adapter);
        setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        presenter = null;
    }

    @Override
    public void onFilesPicked(List<FileItem> items, String windowId) {
        isFilesPicked = true;
        setVisibility(VISIBLE);
        this.windowId = windowId;
        adapter.onFilesPicked(items);
        // Only uploads started for this batch are counted, so with 3 started uploads uploading
        // stays true until 3 results arrive.
        filesNumber = 0;
        // The flags are reset so they are counted only against this batch's filesNumber.
        checkIsFilesUploadingList.clear();

        Map<String, AttachmentsAdapter.AttachmentState> attachmentState = adapter.getAttachmentState();
        for (FileItem item : items) {
            AttachmentsAdapter.AttachmentState state = attachmentState.get(item.getPath());
            if ((state != null) && (state == AttachmentsAdapter.AttachmentState.UPLOAD_REQUESTED)) {
                filesNumber++;
                presenter.uploadFile(item, windowId);
            }
        }
    }

    @Override
    public void onFileUploaded(FileItem item) {
        // Marks the path as uploaded, rebinds the list so it shows the success layout, and appends
        // a true result flag.
        adapter.getAttachmentState().put(item.getPath(), AttachmentsAdapter.AttachmentState.UPLOADED_OK);
        adapter.notifyDataSetChanged();
        checkIsFilesUploadingList.add(true);
    }

    @Override
    public void onFileUploadFailure(FileItem item) {
        // Marks the path as failed so it shows the retry icon, and appends a false result flag.
        adapter.getAttachmentState().put(item.getPath(), AttachmentsAdapter.AttachmentState.UPLOADED_WITH_ERROR);
        adapter.notifyDataSetChanged();
        checkIsFilesUploadingList.add(false);
    }

    @Override
    public void onFileDetached(FileItem item) {
        adapter.getAttachmentState().remove(item.getPath());
        adapter.removeItem(item);
        if (adapter.getItemCount() == 0) {
            setVisibility(GONE);
            isFilesPicked = false;
        }
    }

    @Override
    public void onFileDetachError(FileItem item) {
    }

    @Override
    public List<String> getAttachmentHashes() {
        return adapter.getAttachmentHashes();
    }

    @Override
    public boolean getIsFilesUploading() {
        // True while files are picked and fewer results than started uploads have arrived.
        return isFilesPicked && (filesNumber != checkIsFilesUploadingList.size());
    }

    @Override
    public void clearUploadStatusList() {
        checkIsFilesUploadingList.clear();
    }

    @Override
    public boolean getIsFilesPicked(){
        return isFilesPicked;
    }

    @Override
    public void onMessageSent() {
        isFilesPicked = false;
        setVisibility(GONE);
        adapter.onMessageSent();
    }

    /**
     * True when any tracked path is in a state other than UPLOADED_OK, such as loading, failed or
     * detaching. An empty map gives false.
     */
    public boolean hasNotUploadedAttachments() {
        for (String key : adapter.getAttachmentState().keySet()) {
            if (adapter.getAttachmentState().get(key) != AttachmentsAdapter.AttachmentState.UPLOADED_OK) {
                return true;
            }
        }
        return false;
    }
}
