/*
 * Configures the protocol screen's step list with a vertical linear layout manager and an adapter
 * whose view holders come from the step item layout. The same activity is the context for
 * inflation, for the layout manager and for the adapter's item callback.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.settings;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.screens.business_process_protocol.adapter.BusinessProcessProtocolAdapter;
import com.telvitia.bellerageonline.screens.business_process_protocol.adapter.BusinessProcessProtocolItemCallback;
import com.telvitia.bellerageonline.screens.business_process_protocol.adapter.BusinessProcessProtocolStepVH;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;

class BusinessProcessProtocolRecyclerSettings extends RecyclerSettings {

    BusinessProcessProtocolRecyclerSettings(BusinessProcessProtocolActivity context) {
        this.layoutManager = new LinearLayoutManager(context);
        IRecyclerAdapterCallback callback = (parent, viewType) -> {
            // attachToRoot is false because RecyclerView adds each item view to the parent itself.
            // Attaching it here would make RecyclerView throw when it adds the view.
            View item = LayoutInflater.from(context).inflate(R.layout.item_bp_protocol_step, parent, false);
            return new BusinessProcessProtocolStepVH(item);
        };
        this.adapter = new BusinessProcessProtocolAdapter(callback, new BusinessProcessProtocolItemCallback(context));
    }
}
