/*
 * Shows picked files as rows and drives each row's upload and detach lifecycle. addAttachments
 * adds each new file as a pending row and hashes it off the main thread. It then hands the file to
 * the callback's upload Observable and reports each result and the end of the batch back to the
 * callback. A map of states keyed by path decides each row's loader, close button and icon when
 * the row is bound, and the list order gives row positions. detachAttachment marks a row and asks
 * the callback to detach it, then removes or flags the row on the main thread.
 */
package com.telvitia.bellerageonline.utils.adapters;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemAttachmentBinding;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.squareup.picasso.Picasso;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.picasso.transformations.BlurTransformation;
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PickedAttachmentAdapter extends RecyclerView.Adapter<PickedAttachmentAdapter.ViewHolder> {
    /**
     * Keyed by file path. A path present here counts as already added, so addAttachments skips it.
     * The add and detach methods keep this map in step with attachments.
     */
    private final Map<String, AttachmentState> attachmentState;
    /**
     * Row order for the RecyclerView; positions passed to attachmentDetached index into this list.
     */
    private final List<FileItem> attachments;
    private final IWorkWithAttachmentsCallback callback;
    private final Context context;
    private final int roundedCornerRadius;
    private final int documentTopMargin;
    private final int imageSize;
    private final int documentSize;

    public PickedAttachmentAdapter(final Context context, final IWorkWithAttachmentsCallback callback) {
        this.context = context;
        this.callback = callback;
        this.attachmentState = new HashMap<>();
        this.attachments = new ArrayList<>();
        // applyDimension converts dp to a float pixel value for the current display density; the
        // int cast drops any fraction.
        this.roundedCornerRadius = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10,
                context.getResources().getDisplayMetrics()
        );
        this.documentTopMargin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17,
                context.getResources().getDisplayMetrics()
        );
        // Both sizes scale with the converted radius: at density 2.0 the radius is 20 px, which
        // gives 200 px image thumbnails and 100 px document icons.
        this.imageSize = 10 * roundedCornerRadius;
        this.documentSize = 5 * roundedCornerRadius;
    }

    /**
     * Drops every row and state at once and reports an empty list to the callback, without calling
     * startDetachFile for any item.
     */
    public void clearAll() {
        this.attachmentState.clear();
        this.attachments.clear();
        this.notifyDataSetChanged();
        this.callback.onSuccessRemovingAttachment(true);
    }

    public void addAttachments(final List<FileItem> items) {
        // fromIterable emits each item in turn on the calling thread. The filter therefore sees
        // map entries added by earlier items of the same batch, so a path repeated in items is
        // added once. The map step touches the adapter, so this must be called on the main thread.
        // Each file is hashed on the computation scheduler, and flatMap merges the results, so
        // uploads may start and finish in a different order from items.
        Observable.fromIterable(items)
                .filter(item -> !this.attachmentState.containsKey(item.getPath()))
                .map(item -> {
                    // The row appears in its pending state before hashing starts, so its loader
                    // shows while the checksum and upload run.
                    this.attachmentUploadRequested(item);
                    return item;
                })
                .flatMap(
                        item -> Observable.fromCallable(
                                () -> FileUtils.generateChecksum(item.getPath())
                        ).map(checkSum -> {
                            String resultCheckSum = checkSum;
                            // An empty checksum from the path-based hash falls back to reading the
                            // bytes through the item's Uri via the content resolver. A failure
                            // there becomes onError for the whole batch.
                            if ("".equals(checkSum)) {
                                InputStream is = context.getContentResolver().openInputStream(item.getUri());
                                resultCheckSum = FileUtils.generateCheckSum(is);
                                is.close();
                            }
                            // The hash is stored on the item itself before the item is passed to
                            // startUploadFile.
                            item.setFileHash(resultCheckSum);
                            return item;
                        }).subscribeOn(Schedulers.computation())
                )
                .flatMap(callback::startUploadFile)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DisposableObserver<FileItem>() {
                            @Override
                            public void onNext(final FileItem fileItem) {
                                // The row state is not changed here. The callback receives the
                                // path and can call attachmentUploaded or
                                // attachmentUploadedWithError.
                                callback.finishUploadFile(fileItem.getPath());
                            }

                            @Override
                            public void onError(final Throwable e) {
                                // An error ends the chain, so rows still pending are marked as
                                // failed and the caller is told everything is complete.
                                for (Map.Entry<String, AttachmentState> entry : attachmentState.entrySet()) {
                                    // Only rows still pending change; rows already uploaded or
                                    // being detached keep their state.
                                    if (entry.getValue() == AttachmentState.UPLOAD_REQUESTED) {
                                        entry.setValue(AttachmentState.UPLOADED_WITH_ERROR);
                                    }
                                }
                                PickedAttachmentAdapter.this.notifyDataSetChanged();
                                callback.completeUploadAllFiles();
                            }

                            @Override
                            public void onComplete() {
                                // Fires once after every inner stream completes, including when
                                // items was empty or every path was already present.
                                callback.completeUploadAllFiles();
                            }
                        }
                );


    }

    public void detachAttachment(final FileItem item, final int position) {
        // fromAction runs at subscribe time on the calling thread, so the row is marked and
        // startDetachFile is called synchronously. Any exception thrown there goes to onError;
        // observeOn only moves the outcome to the main thread.
        Completable
                .fromAction(() -> {
                    this.attachmentDetachRequested(item.getPath());
                    this.callback.startDetachFile(item);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new DisposableCompletableObserver() {
                            @Override
                            public void onComplete() {
                                // Removes the row at the position read when the close button was
                                // clicked, then reports whether the list is now empty.
                                attachmentDetached(item.getPath(), position);
                                callback.onSuccessRemovingAttachment(attachments.isEmpty());
                            }

                            @Override
                            public void onError(final Throwable e) {
                                // The row stays in the list with the DETACH_WITH_ERROR state.
                                attachmentDetachedWithError(item.getPath());
                                callback.onErrorRemovingAttachment();
                            }
                        }
                );
    }

    /**
     * There is no check for an existing path here, so callers that bypass addAttachments must
     * avoid duplicates themselves.
     */
    public void attachmentUploadRequested(FileItem item) {
        this.attachmentState.put(item.getPath(), AttachmentState.UPLOAD_REQUESTED);
        this.attachments.add(item);
        this.notifyDataSetChanged();
    }

    public void attachmentUploaded(String path) {
        this.attachmentState.put(path, AttachmentState.UPLOADED_OK);
        this.notifyDataSetChanged();
    }

    public void attachmentUploadedWithError(String path) {
        this.attachmentState.put(path, AttachmentState.UPLOADED_WITH_ERROR);
        this.notifyDataSetChanged();
    }

    public void attachmentDetachRequested(String path) {
        this.attachmentState.put(path, AttachmentState.DETACH_REQUESTED);
        this.notifyDataSetChanged();
    }

    /**
     * position indexes attachments and path keys the state map; both removals happen before the
     * single refresh.
     */
    public void attachmentDetached(String path, int position) {
        this.attachmentState.remove(path);
        this.attachments.remove(position);
        this.notifyDataSetChanged();
    }

    public void attachmentDetachedWithError(String path) {
        this.attachmentState.put(path, AttachmentState.DETACH_WITH_ERROR);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Every row uses the same layout, and its root is cast to FrameLayout, so that layout's
        // root must be one.
        FrameLayout inflatedView = (FrameLayout) LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.item_attachment, viewGroup, false);
        return new ViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // The passed index is used rather than the current adapter position, which can be
        // NO_POSITION (-1) while a full refresh is pending.
        final FileItem attachment = this.attachments.get(i);
        viewHolder.viewBinding.attachmentTv.setText(attachment.getName());
        AttachmentState attachmentState = this.attachmentState.get(attachment.getPath());
        // Rows with no state entry only get their name; no visibility, icon or click handler is
        // set for them.
        if (attachmentState != null) {
            // A pending upload or detach shows the loader and hides the close button; UPLOADED_OK
            // shows the close button and the icon. Other states leave the visibilities as they
            // are.
            switch (attachmentState) {
                case UPLOAD_REQUESTED:
                case DETACH_REQUESTED:
                    viewHolder.viewBinding.closeLl.setVisibility(View.GONE);
                    viewHolder.viewBinding.loaderPb.setVisibility(View.VISIBLE);
                    viewHolder.viewBinding.attachmentIv.setVisibility(View.INVISIBLE);
                    break;
                case UPLOADED_OK:
                    viewHolder.viewBinding.closeLl.setVisibility(View.VISIBLE);
                    viewHolder.viewBinding.loaderPb.setVisibility(View.GONE);
                    viewHolder.viewBinding.attachmentIv.setVisibility(View.VISIBLE);
                    break;
            }
            // View holders are reused across rows, so each branch sets the icon view's size and
            // margins for its own file type.
            switch (attachment.getFileType()) {
                case DOCUMENT:
                    // Document rows get their close handler at once; image rows get it only after
                    // Picasso loads the thumbnail.
                    viewHolder.viewBinding.closeLl.setOnClickListener(
                            view1 -> this.detachAttachment(attachment, viewHolder.getAdapterPosition())
                    );
                    viewHolder.viewBinding.attachmentIv.setImageResource(
                            FileUtils.getResourceIdByMimeType(attachment.getMimeType())
                    );
                    // The existing params are changed in place. The cast assumes the icon's parent
                    // gives it MarginLayoutParams.
                    ViewGroup.LayoutParams params = viewHolder.viewBinding.attachmentIv.getLayoutParams();
                    params.height = documentSize;
                    params.width = documentSize;
                    ((ViewGroup.MarginLayoutParams) viewHolder.viewBinding.attachmentIv.getLayoutParams())
                            .setMargins(0, documentTopMargin, 0, 0);
                    break;
                case IMAGE:
                    // The thumbnail is fitted and center-cropped to the view, blurred with radius
                    // 10, then given corners rounded by roundedCornerRadius pixels.
                    Picasso
                            .get()
                            .load(attachment.getUri())
                            .fit()
                            .centerCrop()
                            .transform(new BlurTransformation(this.context, 10))
                            .transform(
                                    new RoundedCornersTransformation(
                                            roundedCornerRadius,
                                            0
                                    )
                            )
                            .into(
                                    viewHolder.viewBinding.attachmentIv,
                                    new com.squareup.picasso.Callback() {
                                        @Override
                                        public void onSuccess() {
                                            // The handler reads getAdapterPosition at click time,
                                            // not at bind time.
                                            viewHolder.viewBinding.closeLl.setOnClickListener(
                                                    view -> detachAttachment(attachment, viewHolder.getAdapterPosition())
                                            );
                                            ViewGroup.LayoutParams layoutParams = viewHolder.viewBinding.attachmentIv.getLayoutParams();
                                            layoutParams.height = imageSize;
                                            layoutParams.width = imageSize;
                                            ((ViewGroup.MarginLayoutParams) viewHolder.viewBinding.attachmentIv.getLayoutParams())
                                                    .setMargins(0, 0, 0, 0);
                                        }

                                        @Override
                                        public void onError(final Exception e) {
                                            // On a load failure the row keeps its previous icon
                                            // size, and this bind sets no close handler.
                                            Log.d("123", e.getMessage());
                                        }
                                    }
                            );
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list, not the state map.
        return this.attachments.size();
    }

    /**
     * The per-path state of a row, which onBindViewHolder reads to choose the loader, close button
     * and icon visibility.
     */
    enum AttachmentState {
        UPLOAD_REQUESTED,
        UPLOADED_OK,
        UPLOADED_WITH_ERROR,
        DETACH_REQUESTED,
        DETACH_OK,
        DETACH_WITH_ERROR,
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemAttachmentBinding viewBinding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding is created once per holder from the inflated view and reused on every
            // bind.
            this.viewBinding = ItemAttachmentBinding.bind(itemView);
        }
    }
}
