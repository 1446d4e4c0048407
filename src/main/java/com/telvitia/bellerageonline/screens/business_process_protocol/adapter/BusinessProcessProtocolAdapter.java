/*
 * Binds protocol steps to their view holders and hands each holder its neighbouring steps so it
 * can draw the connecting lines.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.adapter;

import androidx.annotation.NonNull;

import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStep;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.IRecyclerAdapterCallback;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.adapters.SimpleRecyclerAdapter;

public class BusinessProcessProtocolAdapter extends SimpleRecyclerAdapter<BusinessProcessStep, BusinessProcessProtocolStepVH> implements IRecyclerAdapter {

    public BusinessProcessProtocolAdapter(IRecyclerAdapterCallback<BusinessProcessProtocolStepVH> callback, BusinessProcessProtocolItemCallback businessProcessProtocolItemCallback){
        super(callback, businessProcessProtocolItemCallback);
    }

    /**
     * Each row receives the previous, current and next step. For example, with three items,
     * position 0 gets null, item 0 and item 1, while position 2 gets item 1, item 2 and null.
     */
    @Override
    public void onBindViewHolder(@NonNull BusinessProcessProtocolStepVH businessProcessProtocolStepVH, int position) {
        // доступные 3 айтема, для понимания в каком положении сейчас стоит верхняя или нижняя линия
        businessProcessProtocolStepVH.bind(getItem(position-1), getItem(position), getItem(position+1), itemCallback);
    }

    /**
     * Bounds-checked lookup into the base class's items: an index below 0, or at or past
     * getItemCount(), yields null instead of throwing.
     */
    private BusinessProcessStep getItem(int position){
        if (position > -1 && position < getItemCount()){
            return items.get(position);
        } else
            return null;
    }
}
