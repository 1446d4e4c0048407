/*
 * Sets up the business processes list with a LinearLayoutManager, which is vertical by default,
 * and a BusinessProcessesAdapter. The adapter gets BusinessProcess.ITEM_CALLBACK, a factory that
 * inflates item_business_process rows into BusinessProcessVH holders, and a
 * BusinessProcessesItemCallback tied to the activity.
 */
package com.telvitia.bellerageonline.screens.business_processes.settings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcess;
import com.telvitia.bellerageonline.screens.business_processes.BusinessProcessesActivity;
import com.telvitia.bellerageonline.screens.business_processes.adapter.BusinessProcessVH;
import com.telvitia.bellerageonline.screens.business_processes.adapter.BusinessProcessesAdapter;
import com.telvitia.bellerageonline.screens.business_processes.adapter.BusinessProcessesChipItemCallback;
import com.telvitia.bellerageonline.screens.business_processes.adapter.BusinessProcessesItemCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;

class BusinessProcessesRecyclerSettings extends RecyclerSettings {
    BusinessProcessesRecyclerSettings(BusinessProcessesActivity context) {
        this.layoutManager = new LinearLayoutManager(context);
        // Each call builds one row view and one holder. Every holder gets its own new
        // BusinessProcessesChipItemCallback rather than sharing a single instance.
        IRecyclerAdapterCallback callback = (group, viewType) -> {
            // The parent is passed so the row gets layout params from the RecyclerView.
            // attachToRoot is false because RecyclerView attaches rows itself, and attaching here
            // would add the row twice.
            View v = LayoutInflater.from(context).inflate(R.layout.item_business_process, group,false);
            return new BusinessProcessVH(v,new BusinessProcessesChipItemCallback(context));
        };
        this.adapter = new BusinessProcessesAdapter(BusinessProcess.ITEM_CALLBACK, callback,new BusinessProcessesItemCallback(context));
    }
}
