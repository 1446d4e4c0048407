/*
 * Shows picked files as a horizontal list and keeps a map from each file path to its upload or
 * detach state. The owning view reads and writes that same map through getAttachmentState.
 * onFilesPicked fills the list and the map. Each bind reads the map to pick a loading, success or
 * failure layout. getAttachmentHashes collects hashes of items that uploaded, and onMessageSent
 * empties the list and the map together. Because state is keyed by path, two items with the same
 * path share one state.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_attachments;

import android.content.Context;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ItemAttachmentBinding;
import com.telvitia.bellerageonline.utils.FileUtils;
import com.telvitia.bellerageonline.utils.filepicker.FileItem;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.RecyclerViewHolder;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.SimpleRecyclerAdapter;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

class AttachmentsAdapter extends SimpleRecyclerAdapter<FileItem, AttachmentsAdapter.VH> {

    /**
     * Keyed by FileItem path rather than by item or position. The view changes entries directly
     * through getAttachmentState, and those changes appear after the next notify call rebinds the
     * holders.
     */
    private final Map<String, AttachmentState> attachmentState = new HashMap<>();

    private final int documentTopMargin;

    AttachmentsAdapter(IRecyclerAdapterCallback<VH> callback, IItemCallback<FileItem> itemCallback, Context context) {
        super(callback, itemCallback);
        // Converted from 17dp to pixels once, for example 34 px at a density of 2.0, and then
        // handed to every bind call.
        documentTopMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // The holder receives the live state map, not a snapshot, so it always shows the state
        // current at bind time.
        holder.bind(getItem(position), attachmentState, documentTopMargin, itemCallback);
    }

    private FileItem getItem(int position) {
        return items.get(position);
    }

    /**
     * A path not yet in the map is registered as UPLOAD_REQUESTED and appended; a known path is
     * never appended twice. If the path is in UPLOADED_WITH_ERROR, it is reset to UPLOAD_REQUESTED
     * and the whole list rebinds, so picking a failed file again queues it for upload. Paths in
     * any other state are left as they are, so re-picking an uploaded file changes nothing.
     */
    void onFilesPicked(List<FileItem> items) {
        for(FileItem item: items){
            if(!attachmentState.containsKey(item.getPath())) {
                attachmentState.put(item.getPath(), AttachmentState.UPLOAD_REQUESTED);
                addItem(item);
            }
            // Runs after the add branch. A path added just above is UPLOAD_REQUESTED, so only a
            // path that already existed can match here.
            if(attachmentState.get(item.getPath()) == AttachmentState.UPLOADED_WITH_ERROR) {
                attachmentState.put(item.getPath(), AttachmentState.UPLOAD_REQUESTED);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Walks the list in display order, so the hashes follow that order. Items with no map entry,
     * or in any state other than UPLOADED_OK, are skipped, and an empty list gives an empty
     * result.
     */
    List<String> getAttachmentHashes() {
        List<String> hashes = new ArrayList<>();
        for(FileItem item : items){
            if(attachmentState.get(item.getPath()) != null) {
                if (Objects.equals(attachmentState.get(item.getPath()), AttachmentState.UPLOADED_OK)) {
                    hashes.add(item.getFileHash());
                }
            }
        }
        return hashes;
    }

    /**
     * The list and the map are cleared together so no state is left for paths that are no longer
     * shown. A later pick of the same path is then treated as new.
     */
    void onMessageSent() {
        removeAll();
        attachmentState.clear();
    }

    /**
     * Returns the live map, not a copy, so callers' put and remove calls change what bind shows.
     */
    Map<String, AttachmentState> getAttachmentState() {
        return attachmentState;
    }

    /**
     * Finds the position by FileItem equality. An item that is not in the list is ignored, so the
     * RecyclerView position overload is never called with -1.
     */
    public void notifyItemChanged(FileItem item) {
        int index = items.indexOf(item);
        if(index == -1) {
            return;
        }
        notifyItemChanged(index);
    }

    /**
     * bind has cases for the two REQUESTED states, UPLOADED_OK and UPLOADED_WITH_ERROR. Any other
     * state, or a path with no entry, leaves the icon, loader and close button as the recycled
     * view last had them.
     */
    enum AttachmentState {
        UPLOAD_REQUESTED,
        UPLOADED_OK,
        UPLOADED_WITH_ERROR,
        DETACH_REQUESTED,
        DETACH_OK,
        DETACH_WITH_ERROR,
    }

    static class VH extends RecyclerViewHolder {

        private final ItemAttachmentBinding viewBinding;

        AttachmentCallback callback;

        VH(View view, AttachmentCallback callback) {
            super(view);
            viewBinding = ItemAttachmentBinding.bind(view);
            this.callback = callback;
        }

        /**
         * The attachment click listener is cleared first, so a recycled holder cannot keep the
         * retry or open action of the item it showed before. The state layout is applied next, and
         * then the wrapper is sized.
         */
        public void bind(FileItem item, Map<String, AttachmentState> attachmentState, int documentTopMargin, IItemCallback<FileItem> callback) {
            viewBinding.attachmentTv.setText(item.getName());
            viewBinding.attachmentIv.setOnClickListener(null);

            AttachmentState state = attachmentState.get(item.getPath());
            if(state != null) {
                switch (state) {
                    case UPLOAD_REQUESTED:
                    case DETACH_REQUESTED:
                        bindLoadingState();
                        break;
                    case UPLOADED_OK:
                        bindSuccessfulState(item);
                        break;
                    case UPLOADED_WITH_ERROR:
                        bindFailureState(item, callback);
                        break;
                }
            }

            // The wrapper is a 72dp square with a 16dp end margin. Only adapter position 0 also
            // gets a 16dp start margin, so at a density of 2.0 the first item is 144 px square
            // with 32 px on each side, and later items have only the 32 px end margin.
            int wrapperSize = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 72, itemView.getResources().getDisplayMetrics());
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(wrapperSize, wrapperSize);
            int startMargin = getAdapterPosition() == 0 ? (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, itemView.getResources().getDisplayMetrics()) : 0;
            int endMargin = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16, itemView.getResources().getDisplayMetrics());
            layoutParams.setMargins(startMargin, 0, endMargin, 0);
            viewBinding.wrapperFl.setLayoutParams(layoutParams);

            // The close button always sends a null action, which the item callback treats as a
            // request to detach or remove the item.
            viewBinding.closeLl.setOnClickListener(v -> callback.onItemAction(item, null, null));
        }

        /**
         * Shows the retry icon with 24/16/24/32dp padding and keeps close visible. Tapping the
         * icon sends the "retry" action to the item callback.
         */
        private void bindFailureState(FileItem item, IItemCallback<FileItem> callback) {
            viewBinding.closeLl.setVisibility(View.VISIBLE);
            viewBinding.loaderPb.setVisibility(View.GONE);
            viewBinding.attachmentIv.setVisibility(View.VISIBLE);
            viewBinding.attachmentIv.setImageResource(R.drawable.ic_retry);
            viewBinding.attachmentIv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,  itemView.getResources().getDisplayMetrics()));
            viewBinding.attachmentIv.setOnClickListener(v -> callback.onItemAction(item, "retry", null));
        }

        /**
         * Picks the image or document drawing by file type; any other type keeps whatever image
         * the view already had. Tapping an uploaded item goes to AttachmentCallback.showWebView
         * instead of the item callback.
         */
        private void bindSuccessfulState(FileItem item) {
            switch (item.getFileType()) {
                case IMAGE:
                    bindImage(item);
                    break;
                case DOCUMENT:
                    bindDocument(item);
                    break;
            }
            viewBinding.closeLl.setVisibility(View.VISIBLE);
            viewBinding.loaderPb.setVisibility(View.GONE);
            viewBinding.attachmentIv.setVisibility(View.VISIBLE);
            viewBinding.attachmentIv.setOnClickListener(v -> callback.showWebView(item));
        }

        private void bindDocument(FileItem item) {
            viewBinding.attachmentIv.setImageResource(FileUtils.getResourceIdByMimeType(item.getMimeType()));
            viewBinding.attachmentIv.setPadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,  itemView.getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32,  itemView.getResources().getDisplayMetrics()));
        }

        private void bindImage(FileItem item) {
            // Uses the item's own Uri when it has one, and otherwise builds a file Uri from its
            // path.
            Uri uri = item.getUri() == null ? Uri.fromFile(new File(item.getPath())) : item.getUri();
            // fit() scales the image to the ImageView's size. The padding is reset to zero because
            // a recycled holder may still carry document or retry padding.
            Picasso.get().load(uri).fit().into(viewBinding.attachmentIv);
            viewBinding.attachmentIv.setPadding(0, 0, 0, 0);
        }

        /**
         * INVISIBLE rather than GONE keeps the icon's space, so the cell does not resize while the
         * loader shows.
         */
        private void bindLoadingState() {
            viewBinding.closeLl.setVisibility(View.GONE);
            viewBinding.loaderPb.setVisibility(View.VISIBLE);
            viewBinding.attachmentIv.setVisibility(View.INVISIBLE);
        }
    }

    interface AttachmentCallback {
        void showWebView(FileItem item);
    }
}
