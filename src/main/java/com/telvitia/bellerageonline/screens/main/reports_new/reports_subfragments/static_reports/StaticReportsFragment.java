/*
 * Lists the reports passed in the fragment arguments. Each row shows the report's name and date
 * and an icon chosen from its type. Tapping a row opens ReportPreviewActivity with the report's
 * preview and download URLs. Items go to the shared adapter in onCreate, and onViewCreated
 * attaches that adapter to the recycler.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.static_reports;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportItem;
import com.telvitia.bellerageonline.databinding.FragmentReportsSubfragmentBinding;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.AbstractReportsSubFragment;
import com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments.IOnReportClickCallback;
import com.telvitia.bellerageonline.screens.reportpreview.ReportPreviewActivity;

import java.util.ArrayList;

public class StaticReportsFragment extends AbstractReportsSubFragment<ReportItem> {

    private FragmentReportsSubfragmentBinding viewBinding;

    /**
     * The bind callback matches getType() against these strings to pick the row icon; because they
     * are final and set from literals, they are constant expressions and can serve as switch case
     * labels.
     */
    private final String TYPE_DIAGRAM = "diagram";
    private final String TYPE_TABLE = "table";

    public StaticReportsFragment() {}

    @Override
    protected IOnReportClickCallback<ReportItem> getBindCallback() {
        return (tvTitle, ivIcon, tvDate, layout, reportItem) -> {

            if (tvTitle != null)
                tvTitle.setText(reportItem.getName());
            tvDate.setText(reportItem.getDate());
            // Visibility is set each time so a row shows its date whatever state the recycled view
            // had before.
            tvDate.setVisibility(View.VISIBLE);

            // Example: type "table" sets ic_table and "diagram" sets ic_diagram; any other value
            // leaves the icon as it was.
            switch (reportItem.getType()) {
                case TYPE_TABLE:
                    ivIcon.setImageResource(R.drawable.ic_table);
                    break;
                case TYPE_DIAGRAM:
                    ivIcon.setImageResource(R.drawable.ic_diagram);
                    break;
            }

            layout.setOnClickListener(v -> handleReportClick(reportItem));
        };
    }

    private void handleReportClick(ReportItem reportItem) {
        // Hands the preview URL, name, download URL and date to the preview screen.
        ReportPreviewActivity.start(requireContext(), reportItem.getPreviewUrl(), reportItem.getName(), reportItem.getDownloadUrl(), reportItem.getDate());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the list stored under "reports_items" and passes it straight to the adapter, with
        // the same effect as setAdapterItems.
        ArrayList<ReportItem> items = getArguments().getParcelableArrayList("reports_items");
        adapter.setItems(items);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewBinding = FragmentReportsSubfragmentBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpRecycler(viewBinding.contentRecycler);
    }

}
