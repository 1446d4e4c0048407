/*
 * Shared base for report list fragments. It owns one ReportsSubFragmentAdapter, built in the
 * constructor from the subclass's bind callback. It takes items for that adapter and attaches the
 * adapter to a recycler with a vertical linear layout.
 */
package com.telvitia.bellerageonline.screens.main.reports_new.reports_subfragments;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractReportsSubFragment<T> extends Fragment implements IReportsSubFragment<T> {

    protected ReportsSubFragmentAdapter<T> adapter;

    public AbstractReportsSubFragment() {
        // getBindCallback runs before the subclass constructor body, so the callback it returns
        // must not read subclass fields at creation time; both subclasses return lambdas that read
        // state only when rows bind.
        adapter = new ReportsSubFragmentAdapter<>(getBindCallback());
    }

    protected abstract IOnReportClickCallback<T> getBindCallback();

    @Override
    public void setAdapterItems(List<T> listItems) {
        adapter.setItems(listItems);
    }

    /**
     * Call once the view exists; requireContext() throws if the fragment is not attached.
     */
    public void setUpRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
    }

}
