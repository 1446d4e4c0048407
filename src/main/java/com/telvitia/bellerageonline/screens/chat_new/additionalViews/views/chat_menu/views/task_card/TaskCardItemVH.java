/*
 * Binds one ITaskCardItem into a task_card_item row: avatar, deadline, name and step name, with
 * the avatar, deadline and step hidden when their data is missing. The row click goes to the item
 * callback. The click sends "assign_bp" only when isBp() is true and isUnassigned() is false;
 * every other item, including the placeholder, sends "assign_task". Each bind sets visibility or
 * text on every view, so recycled rows do not keep stale content.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import android.content.res.Resources;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.databinding.TaskCardItemBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.RecyclerViewHolder;

public class TaskCardItemVH extends RecyclerViewHolder {

    private final TaskCardItemBinding viewBinding;

    TaskCardItemVH(View itemView) {
        super(itemView);
        viewBinding = TaskCardItemBinding.bind(itemView);
    }

    public void bind(ITaskCardItem item, IItemCallback<ITaskCardItem> itemCallback) {
        bindAvatar(item);
        bindDeadline(item);
        bindName(item);
        bindStepName(item);
        // Unassigned is checked first, so a row that is both unassigned and bp still sends
        // "assign_task".
        itemView.setOnClickListener(item.isUnassigned()
                ? e -> itemCallback.onItemAction(item, "assign_task", null)
                : item.isBp()
                    ? e -> itemCallback.onItemAction(item, "assign_bp", null)
                    : e -> itemCallback.onItemAction(item, "assign_task", null));
    }

    private void bindStepName(ITaskCardItem item) {
        final String stepName = item.getStepName();
        // Null and empty step names are treated alike and collapse the line.
        if(stepName == null || stepName.isEmpty()) {
            viewBinding.stepNameTv.setVisibility(View.GONE);
        } else {
            viewBinding.stepNameTv.setVisibility(View.VISIBLE);
            viewBinding.stepNameTv.setText(stepName);
        }
    }

    private void bindAvatar(ITaskCardItem item) {
        final String executorGuid = item.getExecutorGuid();
        final String executorName = item.getExecutorName();
        final Avatar executorAvatar = item.getExecutorAvatar();
        // Loads only when all three fields exist; otherwise the avatar view is hidden.
        if(executorGuid != null && executorName != null && executorAvatar != null) {
            viewBinding.avatarCiv.setVisibility(View.VISIBLE);
            ImageUtils.uploadAvatarToImageView(
                    itemView.getContext(),
                    viewBinding.avatarCiv,
                    executorName,
                    executorGuid,
                    executorAvatar);
        } else {
            viewBinding.avatarCiv.setVisibility(View.GONE);
        }
    }

    private void bindName(ITaskCardItem item) {
        final String name = item.getName();
        // A null name falls back to the same "not assigned" string that the placeholder row
        // returns as its name.
        viewBinding.nameTv.setText(name == null ? itemView.getResources().getString(R.string.ca_not_assigned) : name);
    }

    private void bindDeadline(ITaskCardItem item) {
        final String deadline = item.getDeadline();
        final Boolean isOverdue = item.isOverdue();
        if(deadline != null) {
            final Resources r = itemView.getContext().getResources();
            viewBinding.deadlineTv.setVisibility(View.VISIBLE);
            // ca_deadline is a format pattern that receives the deadline string as-is, without
            // parsing.
            viewBinding.deadlineTv.setText(String.format(r.getString(R.string.ca_deadline), deadline));
            // Null counts as not overdue: the text is grey unless isOverdue is Boolean.TRUE, which
            // makes it red.
            viewBinding.deadlineTv.setTextColor(
                    isOverdue == null || Boolean.FALSE.equals(isOverdue)
                            ? r.getColor(R.color.grey)
                            : r.getColor(R.color.red)
            );
        } else {
            viewBinding.deadlineTv.setVisibility(View.GONE);
        }
    }
}
