/*
 * Shows the chat's request type in a spinner, next to an urgent button. init hides the selector
 * icon for clients and prepares the spinner adapter callback and the urgent click listener.
 * refresh wires the urgent button from chatInfo.isUrgent() and fills the spinner: non-clients get
 * the full type list, clients a single disabled entry. updateSpinnerByTypes replaces the adapter
 * only when the list changes, then aligns the selection with the entry flagged as selected.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.databinding.ChatMenuRequestTypeCardBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.adapters.ISpinAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SpinAdapter;
import com.telvitia.bellerageonline.utils.views.states.RequestType;

import java.util.ArrayList;
import java.util.List;

public class RequestTypeCard extends CardView {

    private final ChatMenuRequestTypeCardBinding viewBinding = ChatMenuRequestTypeCardBinding
            .inflate(LayoutInflater.from(getContext()), this, true);

    private OnClickListener urgentlyContainerClickListener;
    private ISpinAdapterCallback<RequestType> typesSpinnerCallback;
    /**
     * The list behind the current adapter, stored as given. It is null until the first update and
     * again after onDestroy, which forces a new adapter next time.
     */
    private List<RequestType> currentTypes;

    public RequestTypeCard(Context context) {
        super(context);
    }

    public RequestTypeCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RequestTypeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(IAdditionalViewsCallback callback, boolean isClient) {
        if (isClient) {
            viewBinding.selectorIv.setVisibility(GONE);
        }

        typesSpinnerCallback = createSpinnerCallback(callback);

        urgentlyContainerClickListener = (v) -> {
            callback.onAction("chat_menu_view",
                    "urgent_param",
                    null);
        };
    }

    public void refresh(ChatInfo chatInfo, boolean isClient) {
        // urgent button: clickable until urgent, then tinted red
        if (!chatInfo.isUrgent()) {
            viewBinding.urgentlyContainer.setOnClickListener(urgentlyContainerClickListener);
        } else {
            viewBinding.urgentlyContainer.setOnClickListener(null);
            viewBinding.urgentlyIv.setColorFilter(getContext().getResources().getColor(R.color.red));
        }

        if (!isClient) {
            // change spinner view
            List<RequestType> chatInfoTypes = chatInfo.getType();
            // A null type list leaves the spinner as it was.
            if (chatInfoTypes != null) {
                updateSpinnerByTypes(chatInfoTypes);
            }
        } else {
            List<RequestType> types = new ArrayList<>();
            // Clients see only the chat's own type. Its label comes from the string resource that
            // RequestType.getNameForTypeId maps typeId to, and the spinner is disabled so it can't
            // be changed.
            String typeId = chatInfo.getTypeId();
            types.add(new RequestType(
                    getContext().getResources().getString(RequestType
                            .getNameForTypeId(typeId)), typeId));
            updateSpinnerByTypes(types);
            viewBinding.spinner.setEnabled(false);
        }
    }

    private void updateSpinnerByTypes(List<RequestType> types) {
        // Compared with List.equals, so a new list with equal elements keeps the existing adapter.
        if (currentTypes == null || !currentTypes.equals(types)) {
            currentTypes = types;
            SpinAdapter<RequestType> typeSpinAdapter = createAdapter(types);
            viewBinding.spinner.setAdapter(typeSpinAdapter);
        }

        // Selection is synced on every call, even when the adapter was kept, so a changed selected
        // flag on its own still moves the spinner.
        int currentPosition = viewBinding.spinner.getSelectedItemPosition();
        int neededPosition = findSelectedTypePosition();
        if (currentPosition != neededPosition) {
            viewBinding.spinner.setSelection(neededPosition);
        }
    }

    /**
     * Returns the index of the first entry whose selected flag is true, or 0. Example: entries
     * A(null), B(false), C(true) give 2; if no entry is true, the first entry is shown.
     */
    private int findSelectedTypePosition() {
        for (RequestType requestType : currentTypes) {
            Boolean isSelected = requestType.getSelected();
            if (isSelected != null && isSelected) {
                return currentTypes.indexOf(requestType);
            }
        }
        return 0;
    }

    private SpinAdapter<RequestType> createAdapter(List<RequestType> types) {
        // The closed row and the drop-down rows use separate layouts; both must contain a TextView
        // with id text, which the callback fills with the type name.
        int mainLayout = R.layout.item_spinner_14sp;
        int dropDownLayout = R.layout.item_spinner_drop;
        return new SpinAdapter<>(getContext(), mainLayout, dropDownLayout, types, typesSpinnerCallback);
    }

    private ISpinAdapterCallback<RequestType> createSpinnerCallback(IAdditionalViewsCallback callback) {
        return new ISpinAdapterCallback<RequestType>() {

            @Override
            public void initListItemView(View v, RequestType model) {
                TextView textView = v.findViewById(R.id.text);
                textView.setText(model.getName());
            }

            @Override
            public void initDropDownListItemView(View v, RequestType model) {
                TextView textView = v.findViewById(R.id.text);
                textView.setText(model.getName());
            }

            @Override
            public void onTouchListItemView(RequestType model, int position) {
                callback.onAction("chat_menu_view",
                        "request_type_param",
                        model);
            }
        };
    }

    public void onDestroy() {
        currentTypes = null;
    }

}
