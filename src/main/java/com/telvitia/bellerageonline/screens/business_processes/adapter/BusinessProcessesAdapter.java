/*
 * Connects the paged business process list to its rows: the item at each position is fetched from
 * the paged adapter and handed, with the shared item callback, to the row holder for binding.
 */
package com.telvitia.bellerageonline.screens.business_processes.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.IItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.PagedRecyclerAdapter;

/**
 * Implementation of a paged recycler adapter for business processes list content
 */
public class BusinessProcessesAdapter
        extends PagedRecyclerAdapter<BusinessProcess, BusinessProcessVH> {

    public BusinessProcessesAdapter(DiffUtil.ItemCallback<BusinessProcess> diffCallback,
                                    IRecyclerAdapterCallback<BusinessProcessVH> callback,
                                    IItemCallback<BusinessProcess> itemCallback) {
        super(diffCallback, callback, itemCallback);
    }

    @Override
    public void onBindViewHolder(BusinessProcessVH businessProcessVH, int i) {
        // When getItem returns null the row is skipped and keeps whatever it showed before.
        BusinessProcess businessProcess = getItem(i);
        if(businessProcess != null)
            businessProcessVH.bind(businessProcess, itemCallback);
    }
}
