/*
 * Binds one assign-to row, which is either a group or a single assignee, in both the tree and the
 * search list. A null search query marks the tree: a group then shows a group icon in place of the
 * avatar, plus a select button when isTreeView is true. Any other row shows the avatar, and
 * tapping the whole row selects the item.
 */
package com.telvitia.bellerageonline.utils.views.selectors.expandable.view.holders;

import android.content.Context;
import android.view.View;

import com.telvitia.bellerageonline.data.api.models.utils.common.AssignTo;
import com.telvitia.bellerageonline.databinding.ItemAssignToBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.TextUtils;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.ExpandableSelectorViewHolder;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.IExpandableSelectorItem;
import com.telvitia.bellerageonline.utils.views.selectors.expandable.IExpandableSelectorItemCallback;

public class AssignToViewHolder extends ExpandableSelectorViewHolder {
    private final ItemAssignToBinding viewBinding;

    public AssignToViewHolder(Context context, View rootView, IExpandableSelectorItemCallback callback) {
        super(context, rootView, callback);

        viewBinding = ItemAssignToBinding.bind(rootView);
    }

    @Override
    public void bind(IExpandableSelectorItem expandableSelectorItem, String searchQuery, boolean isTreeView) {
        // Every item bound here must be an AssignTo, or the cast throws ClassCastException.
        AssignTo item = (AssignTo)expandableSelectorItem;

        // In search mode, meaning any non-null query including "", a group falls to the else
        // branch. It is drawn like a person and selected by tapping the row.
        if (item.isGroup() && searchQuery == null){
            viewBinding.avatarAiv.setVisibility(View.INVISIBLE);
            viewBinding.groupIv.setVisibility(View.VISIBLE);
            if (isTreeView){
                viewBinding.selectGroupIb.setVisibility(View.VISIBLE);
                viewBinding.selectGroupIb.setOnClickListener(view -> callback.onSelectItem(item));
            }
        }else {
            viewBinding.avatarAiv.setVisibility(View.VISIBLE);
            viewBinding.groupIv.setVisibility(View.GONE);
            viewBinding.selectGroupIb.setVisibility(View.GONE);

            ImageUtils.uploadAvatarToImageView(context, viewBinding.avatarAiv, item.getName(), item.getGuid(), item.getAvatar());
            viewBinding.assignToContainer.setOnClickListener(view -> callback.onSelectItem(item));
        }

        // A non-null query is highlighted inside the name; null shows the plain name.
        if (searchQuery != null)
            TextUtils.setHighLightedText(viewBinding.nameTv, item.getName(), searchQuery);
        else
            viewBinding.nameTv.setText(item.getName());
    }
}
