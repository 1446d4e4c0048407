/*
 * Binds MultiselectItem rows to the item_multiselect layout: name, optional role, avatar, a
 * selected background and a checkbox. A tap on the row is forwarded to the checkbox, and the
 * checkbox click goes to the callback. The callback changes the state, and the adapter only
 * redraws. The list and search string are replaced together through setData before a DiffUtil
 * result is dispatched. The search string drives highlighting of names and roles. In filter mode
 * the avatar and role views are hidden when the holder is created, so only participants mode
 * changes role visibility during binding.
 */
package com.telvitia.bellerageonline.screens.multiselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.api.models.utils.common.MultiselectItem;
import com.telvitia.bellerageonline.databinding.ItemMultiselectBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.TextUtils;

import java.util.List;

public class MultiselectItemsAdapter extends RecyclerView.Adapter<MultiselectItemsAdapter.MultiselectItemVH> {

    /**
     * Keeps the reference it is given, not a copy. The activity starts it as the presenter's list,
     * so selection changes made there appear after a notify.
     */
    private List<MultiselectItem> items;
    private final Context context;
    /**
     * Null until the first setData. Null or empty means names are shown without highlighting.
     */
    private String search;
    private final int currentMode;
    /**
     * Null when the screen is opened as not selectable, and then rows get no click listeners.
     */
    private final IMultiselectContract.Callback callback;

    /**
     * @param context - used for inflating views and loading avatars
     * @param currentMode - type of activity items
     * @param items - list of objects that implement MultiselectItem interface
     * @param callback - contract for communication between activity and adapter
     */
    MultiselectItemsAdapter(Context context, int currentMode, List<MultiselectItem> items,
                            IMultiselectContract.Callback callback) {
        this.context = context;
        this.currentMode = currentMode;
        this.items = items;
        this.callback = callback;
    }

    @NonNull
    @Override
    public MultiselectItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_multiselect, parent, false);

        // The mode is fixed for the adapter's life, so views hidden here stay hidden when the
        // holder is recycled.
        if (currentMode == MultiselelectActivity.MODE_MULTISELECT_FILTER) {
            view.findViewById(R.id.avatar_aiv).setVisibility(View.GONE);
            view.findViewById(R.id.role_tv).setVisibility(View.GONE);
        }

        return new MultiselectItemVH(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MultiselectItemVH holder, int position) {
        MultiselectItem item = items.get(position);
        String guid = item.getGuid();
        String name = item.getName();
        String role = item.getRole();

        boolean isChecked = item.isSelected();
        Avatar avatar = item.getAvatar();
        boolean isInvited = item.isInvited();

        // Both branches set a background, so a recycled holder never keeps the previous item's
        // highlight.
        if (isChecked) {
            holder.wrapper.setBackgroundResource(R.drawable.bg_item_selected);
        } else {
            holder.wrapper.setBackgroundResource(R.color.white);
        }

        // Without a guid or an avatar the recycled image view shows the "?" placeholder instead.
        ImageUtils.uploadAvatarToImageView(context, holder.viewBinding.avatarAiv, name, guid, avatar);

        // With a non-empty query the name and role are highlighted with it, and a null or empty
        // role hides the role view.
        if (search != null && !"".equals(search)) {
            TextUtils.setHighLightedText(holder.viewBinding.nameTv, name, search);
            if (currentMode == MultiselelectActivity.MODE_PARTICIPANTS) {
                if (role != null && !"".equals(role)) {
                    TextUtils.setHighLightedText(holder.viewBinding.roleTv, role, search);
                    holder.viewBinding.roleTv.setVisibility(View.VISIBLE);
                } else {
                    holder.viewBinding.roleTv.setVisibility(View.GONE);
                }
            }
        } else {
            holder.viewBinding.nameTv.setText(name);
            if (currentMode == MultiselelectActivity.MODE_PARTICIPANTS) {
                // Without a query only an exactly empty role hides the role view.
                if ("".equals(role)) {
                    holder.viewBinding.roleTv.setVisibility(View.GONE);
                } else {
                    holder.viewBinding.roleTv.setText(role);
                    holder.viewBinding.roleTv.setVisibility(View.VISIBLE);
                }
            }
        }
        // Invited items are drawn checked and disabled whatever their selected flag is, so the
        // user cannot toggle them.
        holder.viewBinding.checkedCb.setEnabled(!isInvited);
        holder.viewBinding.checkedCb.setChecked(isInvited || isChecked);

        if (callback != null && !isInvited) {
            // The lambda captures the item at this position. Listeners are set again on every
            // bind, so they follow the holder to its new item.
            holder.viewBinding.checkedCb.setOnClickListener(v -> callback.onClickListItemView(item));
            // A row tap goes through the checkbox's click, so both paths end in the same callback.
            holder.wrapper.setOnClickListener(v -> holder.viewBinding.checkedCb.performClick());
        } else {
            // recycled holders must not keep listeners bound to another item
            holder.viewBinding.checkedCb.setOnClickListener(null);
            holder.wrapper.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Stable ids are the hash of the name in filter mode and of the guid in participants mode,
        // the same keys areItemsTheSame compares. Two strings with the same hash give the same id.
        switch (currentMode) {
            case MultiselelectActivity.MODE_MULTISELECT_FILTER:
                return items.get(position).getName().hashCode();
            case MultiselelectActivity.MODE_PARTICIPANTS:
                return items.get(position).getGuid().hashCode();
        }
        return super.getItemId(position);
    }

    /**
     * Returns the live list, which the activity also changes in place when it selects all rows.
     */
    public List<MultiselectItem> getData() {
        return items;
    }

    /**
     * Replace data and search string in adapter before dispatching diff updates
     */
    void setData(List<MultiselectItem> items, String search) {
        // Does not notify. The caller must dispatch a diff or notify right after this, so the
        // counts the view holds match the new list.
        this.items = items;
        this.search = search;
    }

    static class MultiselectItemVH extends RecyclerView.ViewHolder {
        final ItemMultiselectBinding viewBinding;
        View wrapper;

        MultiselectItemVH(View itemView) {
            super(itemView);
            viewBinding = ItemMultiselectBinding.bind(itemView);
            wrapper = itemView;
        }
    }
}
