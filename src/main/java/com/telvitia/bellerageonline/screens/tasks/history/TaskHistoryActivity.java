/*
 * Shows the history of one task in a list. The screen takes a title and request guid from its
 * intent, starts the presenter and asks it to load the history. The presenter calls back to show
 * and hide a loader and to hand over the items. An inner adapter reads the activity's own item
 * list, which showHistory replaces wholesale before a full refresh. Each row joins date, user and
 * action into one line, and hides the due date and comment when they are absent.
 */
package com.telvitia.bellerageonline.screens.tasks.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.BaseActivity;
import com.telvitia.bellerageonline.IBaseContract;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.tasks.history.TaskHistoryItem;
import com.telvitia.bellerageonline.databinding.ActivityTaskHistoryBinding;
import com.telvitia.bellerageonline.databinding.ItemTaskTimelineBinding;
import com.telvitia.bellerageonline.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows the history of one task as a timeline: who acted, whom it was assigned to, the due date
 * and the comment of each step.
 */
public class TaskHistoryActivity extends BaseActivity implements IBaseContract.View {
    /**
     * Intent extra keys: start writes them and init reads them back.
     */
    private static final String TITLE_KEY = "TITLE_KEY";
    private static final String REQUEST_GUID_KEY = "REQUEST_GUID_KEY";

    private ActivityTaskHistoryBinding viewBinding;
    /**
     * Backing list of the adapter, owned here and changed only through showHistory, so the adapter
     * always sees the latest load.
     */
    private final List<TaskHistoryItem> items = new ArrayList<>();

    @Inject
    TaskHistoryPresenter presenter;

    /**
     * Either extra may be null; then the subtitle shows nothing and loadHistory receives null.
     */
    public static void start(Context context, String title, String requestGuid) {
        Intent intent = new Intent(context, TaskHistoryActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(REQUEST_GUID_KEY, requestGuid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = ActivityTaskHistoryBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());

        viewBinding.toolbar.backIb.setOnClickListener(v -> onBackPressed());
        viewBinding.tasksRv.setLayoutManager(new LinearLayoutManager(this));
        viewBinding.tasksRv.setAdapter(new HistoryAdapter());

        // Injection comes before init, which starts the presenter.
        appComponent.createTasksComponent().inject(this);
        init(savedInstanceState, false);
    }

    @Override
    protected void init(Bundle savedInstanceState, boolean internetReconnected) {
        presenter.start(this);
        viewBinding.toolbar.toolbarTitleTv.setText(R.string.ata_task_history);
        viewBinding.toolbar.toolbarSubtitleTv.setText(getIntent().getStringExtra(TITLE_KEY));
        presenter.loadHistory(getIntent().getStringExtra(REQUEST_GUID_KEY));
    }

    @Override
    protected void onDestroy() {
        presenter.finish();
        super.onDestroy();
    }

    void showLoader() {
        viewBinding.loader.progressTv.setText(R.string.content_uploading);
        viewBinding.loader.loader.setVisibility(View.VISIBLE);
    }

    void hideLoader() {
        viewBinding.loader.loader.setVisibility(View.GONE);
    }

    void showHistory(List<TaskHistoryItem> history) {
        // A null history clears the list, so the screen shows no rows instead of keeping the old
        // ones.
        items.clear();
        if (history != null) {
            items.addAll(history);
        }
        RecyclerView.Adapter adapter = viewBinding.tasksRv.getAdapter();
        if (adapter != null) {
            // The whole list is redrawn, since rows may have been removed, added and changed at
            // once.
            adapter.notifyDataSetChanged();
        }
    }

    private class HistoryAdapter extends RecyclerView.Adapter<HistoryVH> {
        @NonNull
        @Override
        public HistoryVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new HistoryVH(ItemTaskTimelineBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryVH holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private class HistoryVH extends RecyclerView.ViewHolder {
        private final ItemTaskTimelineBinding binding;

        HistoryVH(ItemTaskTimelineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(TaskHistoryItem item) {
            // Null and empty parts are skipped and the rest are joined with single spaces, e.g.
            // date "D", user null and action "assigned" give "D assigned".
            StringBuilder additional = new StringBuilder();
            for (String part : new String[]{item.getActionDate(), item.getUser(), item.getAction()}) {
                if (part != null && !part.isEmpty()) {
                    if (additional.length() > 0) additional.append(" ");
                    additional.append(part);
                }
            }
            binding.additionalTv.setText(additional.toString());
            binding.assignToNameTv.setText(item.getAssignToName());
            ImageUtils.uploadAvatarToImageView(TaskHistoryActivity.this, binding.avatarAiv,
                    item.getAssignToName(), item.getAssignToGuid(), item.getAssignToAvatar());
            binding.duedateTv.setText(item.getDueDate());
            // Rows are recycled, so visibility is set on every bind in both directions; an empty
            // but non-null due date or comment stays visible.
            binding.duedateTv.setVisibility(item.getDueDate() != null ? View.VISIBLE : View.GONE);
            binding.commentTv.setText(item.getComment());
            binding.commentTv.setVisibility(item.getComment() != null ? View.VISIBLE : View.GONE);
        }
    }
}
