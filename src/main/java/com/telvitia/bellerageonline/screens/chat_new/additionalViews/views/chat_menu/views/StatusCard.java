/*
 * Shows a status switch plus a rating bar: unchecked means in progress, checked means completed.
 * init wires reporting of status_param for everyone and of rating_param for clients only;
 * non-clients get a disabled rating bar. refresh pushes chatInfo's progress flag and rating into
 * the widgets with their listeners detached, so only user changes reach the callback.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RatingBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.databinding.ChatMenuStatusCardBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;

public class StatusCard extends CardView {

    private final ChatMenuStatusCardBinding viewBinding = ChatMenuStatusCardBinding
            .inflate(LayoutInflater.from(getContext()), this, true);

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private RatingBar.OnRatingBarChangeListener ratingBarListener;

    public StatusCard(Context context) {
        super(context);
    }

    public StatusCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onDestroy() {
        checkedChangeListener = null;
        ratingBarListener = null;
    }

    public void refresh(ChatInfo chatInfo) {
        Boolean inProgress = chatInfo.getInProgress();
        Integer rating = chatInfo.getRating();

        // Checked means completed, so getInProgress() true gives an unchecked switch.
        setCheckedWithoutListener(!inProgress);
        // A null rating leaves the bar untouched.
        if (rating != null) {
            setRatingWithoutListener(rating);
        }
    }

    private void setRatingWithoutListener(int itemRating) {
        // Compares the bar's value truncated to int, so a bar at 3.5 matches a rating of 3 and is
        // not reset.
        if ((int) viewBinding.ratingBar.getRating() != itemRating) {
            viewBinding.ratingBar.setOnRatingBarChangeListener(null);
            viewBinding.ratingBar.setRating(itemRating);
            // For non-clients ratingBarListener is null, so nothing is reattached.
            viewBinding.ratingBar.setOnRatingBarChangeListener(ratingBarListener);
        }
    }

    private void setCheckedWithoutListener(boolean isChecked) {
        // A switch that is already checked and is asked to be checked returns without reattaching
        // the listener or recoloring; every other case sets the value with the listener detached.
        if (viewBinding.statusSwitch.isChecked() && isChecked) {
            return;
        }

        viewBinding.statusSwitch.setOnCheckedChangeListener(null);
        viewBinding.statusSwitch.setChecked(isChecked);
        viewBinding.statusSwitch.setOnCheckedChangeListener(checkedChangeListener);
        changeLabelsColor(isChecked);
    }

    private void changeLabelsColor(boolean isChecked) {
        // Checked gives completedTv the accent color and inProgressTv grey; unchecked does the
        // reverse.
        int textGrey = ContextCompat.getColor(getContext(), R.color.text_grey);
        int colorAccent = ContextCompat.getColor(getContext(), R.color.colorAccent);

        viewBinding.inProgressTv.setTextColor(isChecked ? textGrey : colorAccent);
        viewBinding.completedTv.setTextColor(isChecked ? colorAccent : textGrey);
    }

    public void init(IAdditionalViewsCallback callback, boolean isClient) {
        if (isClient) {
            ratingBarListener = (ratingBar, rating, fromUser) ->
                    callback.onAction("chat_menu_view",
                            "rating_param",
                            rating);
            viewBinding.ratingBar.setOnRatingBarChangeListener(ratingBarListener);
        } else {
            viewBinding.ratingBar.setEnabled(false);
        }

        checkedChangeListener = (buttonView, isChecked) -> {
            changeLabelsColor(isChecked);
            callback.onAction("chat_menu_view",
                    "status_param",
                    isChecked);
        };

        // Label taps move the switch, which fires checkedChangeListener once
        // setCheckedWithoutListener has attached it.
        viewBinding.inProgressTv.setOnClickListener((v) -> {
            viewBinding.statusSwitch.setChecked(false);
        });
        viewBinding.completedTv.setOnClickListener((v) -> {
            viewBinding.statusSwitch.setChecked(true);
        });
    }

}
