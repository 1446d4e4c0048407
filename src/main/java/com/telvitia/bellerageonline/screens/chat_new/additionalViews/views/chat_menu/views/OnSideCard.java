/*
 * Shows a two-sided switch: unchecked is the client side and checked is the other side, with a
 * tappable label at each end. init builds the change listener, which recolors the labels and
 * reports on_side_param. refresh copies chatInfo.getOnClient() into the switch through
 * setCheckedWithoutListener. That method is also the only place the listener gets attached to the
 * switch.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.databinding.ChatMenuOnSideCardBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;

public class OnSideCard extends CardView {

    private final ChatMenuOnSideCardBinding viewBinding = ChatMenuOnSideCardBinding
            .inflate(LayoutInflater.from(getContext()), this, true);

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public OnSideCard(Context context) {
        super(context);
    }

    public OnSideCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnSideCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(IAdditionalViewsCallback callback) {
        this.setVisibility(VISIBLE);
        checkedChangeListener = (buttonView, isChecked) -> {
            changeLabelsColor(isChecked);
            callback.onAction("chat_menu_view",
                    "on_side_param",
                    isChecked);
        };

        // Tapping a label moves the switch, and once the listener is attached this fires it the
        // same way a user toggle does.
        viewBinding.clientTv.setOnClickListener((v) -> {
            viewBinding.sideSwitch.setChecked(false);
        });
        viewBinding.telvitiaTv.setOnClickListener((v) -> {
            viewBinding.sideSwitch.setChecked(true);
        });
    }

    public void refresh(ChatInfo chatInfo) {
        // Checked means not on the client, so getOnClient() true gives an unchecked switch.
        setCheckedWithoutListener(!chatInfo.getOnClient());
    }

    public void onDestroy() {
        checkedChangeListener = null;
    }

    private void changeLabelsColor(boolean isChecked) {
        // Highlights the active side: checked gives telvitiaTv the accent color and clientTv grey,
        // and unchecked does the reverse.
        viewBinding.clientTv.setTextColor(getContext().getResources().getColor(isChecked ?
                R.color.text_grey : R.color.colorAccent));

        viewBinding.telvitiaTv.setTextColor(getContext().getResources().getColor(isChecked ?
                R.color.colorAccent : R.color.text_grey));
    }

    private void setCheckedWithoutListener(boolean isChecked) {
        // Returns early only when the switch is already checked and is asked to be checked; that
        // path neither reattaches the listener nor recolors the labels.
        if (viewBinding.sideSwitch.isChecked() && isChecked) {
            return;
        }

        // Detaching the listener stops a data-driven update from being reported back through the
        // callback as a user change.
        viewBinding.sideSwitch.setOnCheckedChangeListener(null);
        viewBinding.sideSwitch.setChecked(isChecked);
        viewBinding.sideSwitch.setOnCheckedChangeListener(checkedChangeListener);
        changeLabelsColor(isChecked);
    }

}
