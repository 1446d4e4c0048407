/*
 * Lists report sections; each row shows a coloured title and a nested list of that section's
 * tasks.
 */
package com.telvitia.bellerageonline.screens.notifications.bp_report;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportSection;

import java.util.ArrayList;
import java.util.List;

class BPReportSectionAdapter
        extends RecyclerView.Adapter<BPReportSectionAdapter.BPReportSectionViewHolder> {

    /**
     * Owned by the adapter and filled only through setupSections.
     */
    private final List<BPReportSection> sections = new ArrayList<>();

    @NonNull
    @Override
    public BPReportSectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View bpReportViewHolder = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.view_bp_report_section, parent, false);

        return new BPReportSectionViewHolder(bpReportViewHolder);
    }

    @Override
    public void onBindViewHolder(@NonNull BPReportSectionViewHolder holder, int position) {
        holder.bind(sections.get(position));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    /**
     * Appends the given sections to those already held and refreshes the whole list. A null list
     * is ignored and leaves the list as it was.
     */
    void setupSections(List<BPReportSection> sections) {
        if (sections != null) {
            this.sections.addAll(sections);
            notifyDataSetChanged();
        }
    }

    static class BPReportSectionViewHolder extends RecyclerView.ViewHolder {
        public BPReportSectionViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * The title turns red for an overdue section and grey otherwise. A new task adapter and
         * layout manager are created on each bind, so a reused row shows only the current
         * section's tasks.
         */
        public void bind(BPReportSection bpReportSection) {
            final TextView sectionTitle = itemView.findViewById(R.id.section_title);
            final RecyclerView sectionTasksRecycler = itemView.findViewById(R.id.section_tasks_rv);
            Resources resources = itemView.getContext().getResources();

            sectionTitle.setText(bpReportSection.getTitle());
            sectionTitle.setTextColor(bpReportSection.isOverdue() ?
                    resources.getColor(R.color.red) : resources.getColor(R.color.text_grey));

            sectionTasksRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            sectionTasksRecycler.setAdapter(new BPReportTasksAdapter(bpReportSection.getTasks()));
        }
    }

}
