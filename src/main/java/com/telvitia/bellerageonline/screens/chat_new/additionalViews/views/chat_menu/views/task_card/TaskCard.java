/*
 * Card in the chat menu that lists the chat's tasks as rows and offers a follow toggle. init
 * builds the adapter chain and the follow click handling: TaskCardItemsAdapter, its row factory,
 * and an item callback that forwards to the screen callback. refresh then turns a ChatInfo into
 * row items and follow state, repainting only what changed. Row taps and follow clicks both reach
 * the screen as IAdditionalViewsCallback.onAction calls with "chat_menu_view" as the first
 * argument. onDestroy releases the chain and resets the cached state.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views.task_card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBusinessProcessTask;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.databinding.ChatMenuTaskCardBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.SimpleRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TaskCard extends CardView {

    private final ChatMenuTaskCardBinding viewBinding;
    private SimpleRecyclerAdapter<ITaskCardItem, TaskCardItemVH> adapter;

    /**
     * Null means no follow state has been applied yet; refreshFollowed treats null as a change, so
     * the first refresh always paints the follow views.
     */
    private Boolean followedByMe = null;

    /**
     * Last list handed to the adapter, kept so a refresh that brings an equal list does not reset
     * the rows.
     */
    private List<ITaskCardItem> currentTaskCardItems;

    public TaskCard(@NonNull Context context) {
        super(context);
        viewBinding = ChatMenuTaskCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public TaskCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewBinding = ChatMenuTaskCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public TaskCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ChatMenuTaskCardBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Must run before refresh, because refreshTaskCardItems uses the adapter created here.
     */
    public void init(IAdditionalViewsCallback callback) {
        setVisibility(View.VISIBLE);
        adapter = new TaskCardItemsAdapter(new TaskCardItemsRecyclerCallback(), new TaskCardItemCallback(callback));
        viewBinding.taskCardItemsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        viewBinding.taskCardItemsRecycler.setAdapter(adapter);

        // The click flips local state and repaints at once, then reports "follow_param". It
        // unboxes followedByMe, so a refresh must have set it first.
        final OnClickListener clickListener = v -> {
            followedByMe = !followedByMe;
            changeViewsByFollowed();
            callback.onAction("chat_menu_view", "follow_param", null);
        };
        viewBinding.followTv.setOnClickListener(clickListener);
        viewBinding.followIv.setOnClickListener(clickListener);

    }

    public void refresh(ChatInfo chatInfo) {
        final List<ChatInfoBusinessProcessTask> tasks = chatInfo.getTasks();
        final ChatTask task = chatInfo.getTask();
        final List<ITaskCardItem> items = new ArrayList<>();
        // A non-null task list wins even when empty. For an empty list no single task or
        // placeholder is added, items stay empty and the card is hidden.
        boolean isTasks = false;
        if(tasks != null) {
            items.addAll(tasks);
            isTasks = true;
        }
        // The single task shows only when no task list came at all.
        if(!isTasks && task != null)
            items.add(task);
        // Without any task, show a placeholder item offering to assign one
        if(!isTasks && items.size() == 0) {
            items.add(new ITaskCardItem() {

                @Override
                public boolean isBp() {
                    return false;
                }

                @Override
                public String getDeadline() { return null; }

                @Override
                public Boolean isOverdue() {
                    return false;
                }

                @Override
                public String getName() { return getContext().getResources().getString(R.string.ca_not_assigned); }

                @Override
                public String getStepName() { return null; }

                @Override
                public Avatar getExecutorAvatar() {
                    return null;
                }

                @Override
                public String getExecutorGuid() {
                    return null;
                }

                @Override
                public String getExecutorName() {
                    return null;
                }

                @Override
                public boolean isUnassigned() {
                    return true;
                }
            });
        }
        refreshTaskCardItems(items);
        refreshFollowed(chatInfo.getFollowedByMe());
    }

    private void refreshTaskCardItems(List<ITaskCardItem> items) {
        // List.equals compares element by element. The placeholder is a new anonymous object each
        // refresh and keeps identity equality, so a placeholder list never matches and is re-sent
        // every time.
        if(currentTaskCardItems == null || !currentTaskCardItems.equals(items)) {
            currentTaskCardItems = items;
            adapter.setItems(items);
            // The list is empty only when an empty task list came, so only that case hides the
            // card.
            setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Rebinds every row from the current items without replacing the list.
     */
    public void onAssignBpSuccess() {
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: the item callback drops its screen reference, then the recycler drops the
     * adapter, then the state resets. A later init and refresh therefore repaint everything.
     */
    public void onDestroy() {
        if(adapter instanceof TaskCardItemsAdapter)
            ((TaskCardItemsAdapter) adapter).onDestroy();
        viewBinding.taskCardItemsRecycler.setAdapter(null);
        adapter = null;
        followedByMe = null;
        currentTaskCardItems = null;
    }

    private void refreshFollowed(boolean followedByMe) {
        // The null check runs first so the Boolean is never unboxed while null; the second test
        // then compares values through unboxing.
        if(this.followedByMe == null || this.followedByMe != followedByMe) {
            this.followedByMe = followedByMe;
            changeViewsByFollowed();
        }
    }

    private void changeViewsByFollowed() {
        // Followed shows the filled bookmark with "unfollow" text; not followed shows the empty
        // bookmark with "follow" text.
        viewBinding.followIv.setImageResource(followedByMe ? R.drawable.ic_bookmark : R.drawable.ic_bookmark_empty);
        viewBinding.followTv.setText(followedByMe ? R.string.unfollow : R.string.follow);
    }
}
