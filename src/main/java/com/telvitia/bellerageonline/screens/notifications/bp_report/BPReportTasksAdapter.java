/*
 * Lists the tasks inside one report section. Each row shows project and subject, an optional
 * action, an author line and a deadline. The last row hides its divider. Tapping a row that has a
 * request id opens the chat for that request through a private callback.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportTask;
import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;

import java.util.ArrayList;
import java.util.List;

class BPReportTasksAdapter extends RecyclerView.Adapter<BPReportTasksAdapter.BPReportTaskViewHolder> {

    /**
     * Method reference to handleTaskClick, reached from the inner view holder.
     */
    private final ITaskClickCallback callback = this::handleTaskClick;
    private final List<BPReportTask> tasks;

    public BPReportTasksAdapter(List<BPReportTask> tasks) {
        // A null list becomes an empty one, so counting and binding need no null checks.
        this.tasks = tasks == null ? new ArrayList<>() : tasks;
    }

    private void handleTaskClick(Context context, String requestId) {
        // Opens the chat for the given request id; the third argument is always null here.
        ChatActivity.start(context, requestId, null);
    }

    @NonNull
    @Override
    public BPReportTaskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View bpReportViewHolder = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_bp_report_task, parent, false);

        return new BPReportTaskViewHolder(bpReportViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull BPReportTaskViewHolder holder, int position) {
        // The last row is the one whose position plus one equals the count; with three tasks only
        // position 2 is last.
        holder.bind(tasks.get(position), position + 1 == getItemCount());
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    private interface ITaskClickCallback {
        void onClick(Context context, String requestId);
    }

    public class BPReportTaskViewHolder extends RecyclerView.ViewHolder {
        public BPReportTaskViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(BPReportTask bpReportTask, boolean isLastItem) {
            final TextView taskProjectNameSubject = itemView.findViewById(R.id.task_project_subject);
            final TextView taskAction = itemView.findViewById(R.id.task_action);
            final TextView taskAuthor = itemView.findViewById(R.id.task_author);
            final TextView taskDeadline = itemView.findViewById(R.id.task_deadline);
            final View taskDivider = itemView.findViewById(R.id.divider);

            String taskProjectNameSubjectStr =
                    bpReportTask.getProjectName() + ": " + bpReportTask.getRequestSubject();
            // The localized author label is prefixed to the author name.
            String taskAuthorStr = itemView.getContext().getResources().getString(R.string.author) +
                    ": " + bpReportTask.getAuthor();

            String taskActionStr = bpReportTask.getAction();

            taskProjectNameSubject.setText(taskProjectNameSubjectStr);
            // A null action hides the line and clears its text, so a reused row shows nothing left
            // over.
            taskAction.setVisibility(taskActionStr != null ? View.VISIBLE : View.GONE);
            taskAction.setText(taskActionStr == null ? "" : taskActionStr);
            taskAuthor.setText(taskAuthorStr);
            taskDeadline.setText(bpReportTask.getDeadline());

            taskDivider.setVisibility(isLastItem ? View.GONE : View.VISIBLE);


            // Rows without a request id set a null listener, which removes any listener a reused
            // view had.
            itemView.setOnClickListener(bpReportTask.getRequestId() != null ?
                    v -> callback.onClick(v.getContext(), bpReportTask.getRequestId()) :
                    null);
        }
    }

}
