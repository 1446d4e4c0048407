/*
 * Custom FrameLayout that overlays a message's attachment list, or hands a single attachment
 * straight to the host, and offers a "download all" zip control. init must run before any other
 * method: it creates the presenter and the adapter and wires the list, the background tap and the
 * download controls built in code. The host calls onShowAttachments or onShowOneAttachment. The
 * presenter then drives startLoading/stopLoading and calls fillAttachments or showOneAttachment. A
 * tapped item or the single attachment reaches the host as a MessageAttachmentPayload under the
 * action "chat_message_attachments".
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;
import com.telvitia.bellerageonline.databinding.AttachmentsScreenBinding;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageAttachmentsView extends FrameLayout implements IChatMessageAttachmentsView {

    private final AttachmentsScreenBinding viewBinding;
    /**
     * Sent with the storage permission request so the hosting activity can recognise the result.
     */
    public static final int REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE = 179;

    private ChatMessageAttachmentsPresenter presenter;

    private IAdditionalViewsCallback callback;
    private SimpleListAdapter<MessageAttachment> adapter;

    private AppCompatTextView downloadAllBtn;
    private AppCompatImageView downloadAllIv;
    private LinearLayoutCompat downloadAllLl;

    /**
     * Every constructor inflates the layout into this view, so the binding is ready before init.
     */
    public ChatMessageAttachmentsView(@NonNull Context context) {
        super(context);
        viewBinding = AttachmentsScreenBinding.inflate(LayoutInflater.from(getContext()), this, true);

    }

    public ChatMessageAttachmentsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewBinding = AttachmentsScreenBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public ChatMessageAttachmentsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = AttachmentsScreenBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    @Override
    public void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IAdditionalViewsCallback callback) {
        this.callback = callback;

        // The title is hidden and the screen container shown each time init runs.
        viewBinding.attachmentsTitle.setVisibility(GONE);
        viewBinding.attachmentsScreen.setVisibility(VISIBLE);

        presenter = new ChatMessageAttachmentsPresenter(appComponent, schedulerProvider, this);

        ISimpleListAdapterCallback<MessageAttachment> adapterCallback = new ISimpleListAdapterCallback<MessageAttachment>() {
            @Override
            public void initListItemView(View view, MessageAttachment item, int position) {
                TextView text = view.findViewById(R.id.text);
                text.setText(item.getName());
                ImageView formatIv = view.findViewById(R.id.format_iv);
                formatIv.setImageResource(FileUtils.getResourceIdByExtension(item.getExtension()));
            }

            @Override
            public void onClickListItemView(MessageAttachment item, int position, SimpleListAdapter<MessageAttachment> list) {
                // The payload takes the presenter's GUID and section id at tap time, plus the
                // tapped item and its position.
                callback.onAction("chat_message_attachments", null, new MessageAttachmentPayload(presenter.getMessageGuid(), presenter.getSectionId(), item, position));
            }
        };
        // Starts empty; fillAttachments supplies the data.
        adapter = new SimpleListAdapter<>(getContext(), R.layout.item_document_attachment, new ArrayList<>(), adapterCallback);

        // Tapping the dimmed background hides the whole view; the presenter's cache and current
        // GUID are kept.
        viewBinding.attachmentsBg.setOnClickListener((view) -> {
            setVisibility(GONE);
        });

        viewBinding.attachmentsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.attachmentsRecycler.setAdapter(adapter);

        // createDownloadBtn must run first because it creates downloadAllLl. The row stays hidden
        // until a list with more than one attachment arrives.
        createDownloadBtn();
        viewBinding.cardviewChildLl.addView(downloadAllLl);
        downloadAllLl.setVisibility(GONE);

        // The label and the icon start the same download.
        downloadAllBtn.setOnClickListener(view -> {
            downloadZip();
        });

        downloadAllIv.setOnClickListener( view -> {
            downloadZip();
        });
    }

    /**
     * The context must be an Activity for the permission request cast. When permission is missing,
     * this call only asks for it and no download starts.
     */
    private void downloadZip() {
        // Below Android 10 writing to the public Downloads folder needs the storage permission
        if(Build.VERSION.SDK_INT < 29) {
            if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                presenter.downloadZip(getContext());
            } else{
                ActivityCompat.requestPermissions((Activity) getContext(),
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_CODE_PERMISSION_WRITE_EXTERNAL_STORAGE);
            }
        } else {
            presenter.downloadZip(getContext());
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is shut down before the reference is dropped. No other method may be
        // called afterwards, since presenter and adapter are null.
        presenter.onDestroy();
        presenter = null;
        adapter = null;
    }

    @Override
    public void onShowAttachments(String messageGuid) {
        setVisibility(VISIBLE);
        // Full-list mode shows the card; onShowOneAttachment hides it.
        viewBinding.attachmentsCard.setVisibility(VISIBLE);
        presenter.loadAttachmentsForMessage(messageGuid);
    }

    @Override
    public void fillAttachments(List<MessageAttachment> list) {
        // With two files the row is shown; with one, none or a null list it is hidden, since a
        // single file needs no zip.
        if(list != null && list.size() > 1) {
            downloadAllLl.setVisibility(VISIBLE);
        } else {
            downloadAllLl.setVisibility(GONE);
        }
        adapter.setData(list);
    }

    @Override
    public void startLoading() {
        // The spinner and the list swap visibility; stopLoading reverses this.
        viewBinding.attachmentsProgress.setVisibility(VISIBLE);
        viewBinding.attachmentsRecycler.setVisibility(GONE);
    }

    @Override
    public void stopLoading() {
        viewBinding.attachmentsRecycler.setVisibility(VISIBLE);
        viewBinding.attachmentsProgress.setVisibility(GONE);
    }

    @Override
    public void showOneAttachment(List<MessageAttachment> list) {
        // The overlay closes and the first item goes to the host at position 0, so the list must
        // hold at least one attachment.
        setVisibility(GONE);
        callback.onAction("chat_message_attachments", null, new MessageAttachmentPayload(presenter.getMessageGuid(), presenter.getSectionId(), list.get(0), 0));
    }

    @Override
    public void onShowOneAttachment(String messageGuid) {
        setVisibility(VISIBLE);
        // The card is hidden so no list flashes up while the single attachment loads.
        viewBinding.attachmentsCard.setVisibility(GONE);
        presenter.loadOneAttachmentForMessage(messageGuid);
    }

    @Override
    public boolean onBackPressed() {
        // Consumes the back press only while the overlay is showing, so the host handles it
        // otherwise.
        if(getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    private void createDownloadBtn() {
        int size = 8, paddingDp = 4;
        // 4dp converted to pixels for the current density, e.g. 8.0 at density 2.0.
        float paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) paddingDp, getContext().getResources().getDisplayMetrics());

        downloadAllBtn = new AppCompatTextView(getContext());
        downloadAllIv = new AppCompatImageView(getContext());
        downloadAllLl = new LinearLayoutCompat(getContext());

        downloadAllBtn.setText(R.string.download_all_filles);
        downloadAllBtn.setClickable(true);
        downloadAllBtn.setTextAlignment(TEXT_ALIGNMENT_TEXT_END);
        downloadAllBtn.setEllipsize(TextUtils.TruncateAt.END);
        downloadAllBtn.setMaxLines(1);
        downloadAllBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        downloadAllBtn.setPadding(0, 0, (int) paddingPx, 0);
        downloadAllBtn.setClickable(true);

        downloadAllIv.setImageResource(R.drawable.ic_download);
        // The colour is resolved against a new, empty theme, not the view context's theme.
        downloadAllIv.setColorFilter(getResources().getColor(R.color.text_grey, getResources().newTheme()));
        downloadAllIv.setPaddingRelative((int) paddingPx, (int) paddingPx, (int) paddingPx, (int) paddingPx);
        // The int cast comes before the multiply. At density 2.0 the icon is 8 × 8 = 64 px square;
        // at 2.625, paddingPx 10.5 becomes 10, giving 80 px, not 84.
        downloadAllIv.setLayoutParams(new LinearLayoutCompat.LayoutParams((int) paddingPx * size, (int) paddingPx * size));
        downloadAllIv.setClickable(true);

        downloadAllLl.addView(downloadAllBtn);
        downloadAllLl.addView(downloadAllIv);
        // Label then icon, right-aligned and vertically centred in the row.
        downloadAllLl.setHorizontalGravity(Gravity.END);
        downloadAllLl.setVerticalGravity(Gravity.CENTER_VERTICAL);
        downloadAllLl.setPadding((int) paddingPx, (int) paddingPx, (int) paddingPx, (int) paddingPx);
    }

    /**
     * Anything identified by a GUID that a payload can carry; MessageAttachment items are passed
     * as this type.
     */
    public interface IAttachment {
        String getGuid();
    }

    /**
     * Immutable values handed to the host callback: the message GUID, section id, chosen
     * attachment and its list position.
     */
    public static class MessageAttachmentPayload {
        private final String messageGuid;
        private final String sectionId;
        private final IAttachment messageAttachment;
        private final int position;

        public MessageAttachmentPayload(String messageGuid, String sectionId, IAttachment messageAttachment, int position) {
            this.messageGuid = messageGuid;
            this.sectionId = sectionId;
            this.messageAttachment = messageAttachment;
            this.position = position;
        }

        public String getSectionId() {
            return this.sectionId;
        }

        public String getMessageGuid() {
            return this.messageGuid;
        }

        public IAttachment getMessageAttachment() {
            return this.messageAttachment;
        }

        public int getPosition() {
            return this.position;
        }
    }
}
