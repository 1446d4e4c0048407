/*
 * Builds in code a vertical panel for a document's attachment files, made of a progress bar, an
 * error text, a file list and a "download all" row. showDocumentFiles stores the document and
 * click handler, renders the loading state, then asks a DocumentFilesSource for the attachments
 * and renders the success or failure state from its callbacks. render derives every child's
 * visibility from one immutable DocumentFilesViewState. Tapping a file calls the click handler
 * with the current document, and tapping the download row passes that document's guid to the
 * DownloadAllCallback given at construction. Only the (Context, DownloadAllCallback) constructor
 * builds the layout; the attribute constructors leave the panel empty.
 */
package com.telvitia.bellerageonline.screens.main.documents;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.documents.AttachmentsFile;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentAttachments;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentItem;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;

import java.util.ArrayList;

class DocumentFilesDialogView extends LinearLayoutCompat {

    /*
     * view
     * */

    private final View loader = new ProgressBar(getContext());
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * context here.
     */
    private final AppCompatTextView errorTv = new AppCompatTextView(getContext());
    private final AppCompatTextView downloadAllBtn = new AppCompatTextView(getContext());
    private final RecyclerView filesRecycler = new RecyclerView(getContext());
    private final LinearLayoutCompat downloadAllLl = new LinearLayoutCompat(getContext());
    private final AppCompatImageView downloadAllIv = new AppCompatImageView(getContext());

    /*
     * data
     * */

    float dimen4dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            4, getContext().getResources().getDisplayMetrics());
    /**
     * Set by showDocumentFiles and read at click time by both the file rows and the download row.
     */
    private DocumentItem currentDocumentItem;
    private DocumentFilesClickHandler clickHandler;
    /**
     * Each row is a FrameLayout holding a LinearLayoutCompat with the icon at child 0 and the
     * title at child 1; the bind lambda below casts by that order. At density 2.0, dimen4dp is 8
     * px, so the icon is 64 px square.
     */
    private final SimpleListAdapterNew<AttachmentsFile> filesAdapter = new SimpleListAdapterNew<>(group -> {
        FrameLayout parent = new FrameLayout(getContext());
        parent.setPaddingRelative((int) dimen4dp, (int) dimen4dp, (int) dimen4dp, (int) dimen4dp);
        parent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayoutCompat layout = new LinearLayoutCompat(getContext());
        layout.setPadding((int) dimen4dp, (int) dimen4dp, (int) dimen4dp, (int) dimen4dp);
        layout.setBackgroundResource(R.drawable.bg_documents_attachment);
        AppCompatImageView imageView = new AppCompatImageView(getContext());
        imageView.setPadding((int) dimen4dp, (int) dimen4dp, (int) dimen4dp, (int) dimen4dp);
        AppCompatTextView textView = new AppCompatTextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(1);
        // The cast happens before the multiply: at density 2.625, dimen4dp is 10.5, which
        // truncates to 10 and gives 20 px, whereas (int) (2 * dimen4dp) would give 21.
        textView.setPaddingRelative((int) dimen4dp * 2, 0, (int) dimen4dp * 2, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        layout.addView(imageView, new LayoutParams((int) (8 * dimen4dp), (int) (8 * dimen4dp)));
        // Zero width with weight 1 makes the title take the width left beside the icon.
        layout.addView(textView, new LayoutParams(0, (int) (8 * dimen4dp), 1f));
        parent.addView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return parent;
    }, (view, file, holder) -> {
        FrameLayout parent = (FrameLayout) view;
        LinearLayoutCompat layout = (LinearLayoutCompat) parent.getChildAt(0);
        AppCompatImageView icon = (AppCompatImageView) layout.getChildAt(0);
        AppCompatTextView title = (AppCompatTextView) layout.getChildAt(1);
        title.setText(file.getName());
        icon.setImageResource(FileUtils.getResourceIdByExtension(file.getExtension()));
        // The fields are read when tapped, so the tap uses the document and handler from the
        // latest showDocumentFiles call; if either is null the tap does nothing.
        view.setOnClickListener(view1 -> {
            if(clickHandler!=null&&currentDocumentItem!=null) {
                clickHandler.onClick(currentDocumentItem, file);
            }
        });
    });


    public DocumentFilesDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DocumentFilesDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DocumentFilesDialogView(Context context, DownloadAllCallback callback) {
        super(context);

        // Children are stacked top to bottom: loader, error text, file list, then the download
        // row.
        setOrientation(VERTICAL);
        loader.setPadding((int) dimen4dp * 5, (int) dimen4dp * 5, (int) dimen4dp * 5, (int) (5 * dimen4dp));
        errorTv.setPadding((int) dimen4dp * 5, (int) dimen4dp * 5, (int) dimen4dp * 5, (int) (5 * dimen4dp));
        filesRecycler.setAdapter(filesAdapter);
        filesRecycler.setLayoutManager(new LinearLayoutManager(context));

        addView(loader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorTv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(filesRecycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        createDownloadBtn();
        addView(downloadAllLl);

        // The guid is read when clicked, so it belongs to the document last passed to
        // showDocumentFiles.
        downloadAllBtn.setOnClickListener(view -> callback.download((currentDocumentItem.getGuid())));
        downloadAllIv.setOnClickListener(view -> callback.download(currentDocumentItem.getGuid()));
    }

    public void showDocumentFiles(DocumentItem currentDocumentItem,
                                  DocumentFilesSource filesSource,
                                  DocumentFilesClickHandler clickHandler) {
        this.currentDocumentItem = currentDocumentItem;
        this.clickHandler = clickHandler;
        // The loading state is shown before the load starts, whether the source answers at once or
        // later.
        render(new DocumentFilesViewState(true, null, null));
        // A failure whose message is null renders like no error: the loader, error text, list and
        // download row are all hidden.
        filesSource.load(currentDocumentItem,
                documentAttachments -> render(new DocumentFilesViewState(false, documentAttachments, null)),
                throwable -> render(new DocumentFilesViewState(false, null, throwable.getMessage())));
    }

    /**
     * Lays out the label followed by a 32 dp download icon, both aligned to the end of the row.
     */
    private void createDownloadBtn() {
        downloadAllBtn.setText(R.string.download_all_filles);
        downloadAllBtn.setClickable(true);
        downloadAllBtn.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
        downloadAllBtn.setEllipsize(TextUtils.TruncateAt.END);
        downloadAllBtn.setMaxLines(1);
        downloadAllBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        downloadAllBtn.setPadding(0, 0, (int) dimen4dp, 0);
        downloadAllBtn.setClickable(true);

        downloadAllIv.setImageResource(R.drawable.ic_download);
        downloadAllIv.setColorFilter(getResources().getColor(R.color.text_grey, getResources().newTheme()));
        downloadAllIv.setPaddingRelative((int) dimen4dp, (int) dimen4dp, (int) dimen4dp, (int) dimen4dp);
        downloadAllIv.setLayoutParams(new LayoutParams((int) dimen4dp * 8, (int) dimen4dp * 8));
        downloadAllIv.setClickable(true);

        downloadAllLl.addView(downloadAllBtn);
        downloadAllLl.addView(downloadAllIv);
        downloadAllLl.setHorizontalGravity(Gravity.END);
        downloadAllLl.setVerticalGravity(Gravity.CENTER_VERTICAL);
        downloadAllLl.setPadding((int) dimen4dp, (int) dimen4dp, (int) dimen4dp, (int) dimen4dp);

    }

    /**
     * The adapter is reset to an empty list whenever there are no attachments or no file list, so
     * rows from an earlier document never remain.
     */
    private void render(DocumentFilesViewState state) {
        loader.setVisibility(state.loading ? View.VISIBLE : View.GONE);
        errorTv.setVisibility(state.error != null ? View.VISIBLE : View.GONE);
        errorTv.setText(state.error != null ? state.error : "");
        filesRecycler.setVisibility(state.documentAttachments != null ? View.VISIBLE : View.GONE);
        // Attachments with a null file list still make the recycler visible, but it is empty.
        if (state.documentAttachments != null && state.documentAttachments.getFiles() != null) {
            filesAdapter.setupData(state.documentAttachments.getFiles());
        } else {
            filesAdapter.setupData(new ArrayList<>());
        }
        // The download row needs no error and more than one file: with 1 file it is hidden, with 2
        // it is shown.
        if (errorTv.getVisibility() == GONE && filesAdapter.getData() != null && filesAdapter.getData().size() > 1) {
            downloadAllLl.setVisibility(VISIBLE);
        } else {
            downloadAllLl.setVisibility(GONE);
        }
    }

    /**
     * showDocumentFiles builds one of three states: loading; loaded with attachments; or failed
     * with an error message.
     */
    static class DocumentFilesViewState {
        final boolean loading;
        final DocumentAttachments documentAttachments;
        final String error;

        DocumentFilesViewState(boolean loading, DocumentAttachments documentAttachments, String error) {
            this.loading = loading;
            this.documentAttachments = documentAttachments;
            this.error = error;
        }
    }

    /**
     * Receives the guid of the document whose files should all be downloaded.
     */
    interface DownloadAllCallback {
        void download(String guid);
    }
}
