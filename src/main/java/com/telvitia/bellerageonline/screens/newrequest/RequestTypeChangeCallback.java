/*
 * Spinner adapter callback for request types: it shows each type's name in the label_tv view of
 * both closed and drop-down rows. When a row is touched, it asks the activity for the current type
 * and passes a new id to the presenter only if it differs.
 */
package com.telvitia.bellerageonline.screens.newrequest;

import android.view.View;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

public class RequestTypeChangeCallback implements ISpinAdapterCallback<RequestType> {
    private final NewRequestActivity view;
    private final NewRequestPresenter presenter;

    public RequestTypeChangeCallback(NewRequestActivity view, NewRequestPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * The closed and drop-down rows use the same layout id and show the same text, so both views
     * must contain label_tv.
     */
    @Override
    public void initListItemView(View view, RequestType item) {
        TextView label = view.findViewById(R.id.label_tv);

        label.setText(item.getName());
    }

    @Override
    public void initDropDownListItemView(View view, RequestType item) {
        TextView label = view.findViewById(R.id.label_tv);

        label.setText(item.getName());
    }

    @Override
    public void onTouchListItemView(RequestType item, int position) {
        RequestType selectedItem = view.getCurrentSelectedRequestType();

        // Ids are compared with equals, so re-selecting the current type, for example id "5" while
        // "5" is selected, triggers no change; the false flag is passed as needSetLock.
        if (!selectedItem.getId().equals( item.getId())) {
            presenter.changeType(item.getId(), false);
        }
    }
}
