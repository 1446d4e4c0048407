/*
 * Builds one clickable business-process card whose content is created in code instead of a layout.
 * init stores two click listeners that report to the callback. syncBpViews records the two flags
 * and calls redrawCard only when they change. redrawCard then either rebuilds the icon-and-label
 * row with the matching listener or hides the card. onDestroy clears both listeners and both
 * flags.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

public class BusinessProcessCardsView extends CardView {

    private OnClickListener clickShowRouteListener;
    private OnClickListener clickCreateBpListener;

    /**
     * Boxed so that null can mean no state has been applied yet; syncBpViews treats null as a
     * change and forces a redraw.
     */
    private Boolean currentHasBpActions;
    private Boolean currentIsAvailable;

    public BusinessProcessCardsView(Context context) {
        super(context);
    }

    public BusinessProcessCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BusinessProcessCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(IAdditionalViewsCallback callback) {
        if (callback != null) {

            // Both listeners stay null when callback is null, and redrawCard then installs a null
            // click listener.
            clickCreateBpListener = (view) -> {
                callback.onAction(
                        "chat_menu_view",
                        "create_bp_param",
                        null);
            };

            clickShowRouteListener = (view) -> {
                callback.onAction(
                        "chat_menu_view",
                        "show_bp_route_param",
                        null);
            };

        }
    }

    public void syncBpViews(boolean hasBpActions, boolean isAvailable) {
        // The Boolean fields are unboxed for the != comparisons, so values are compared, not
        // references. Example: stored (true, false) and a call with (true, false) redraws nothing;
        // a call with (false, true) stores the new pair and redraws.
        if (this.currentIsAvailable == null ||
                this.currentHasBpActions == null ||
                this.currentHasBpActions != hasBpActions ||
                this.currentIsAvailable != isAvailable) {
            this.currentHasBpActions = hasBpActions;
            this.currentIsAvailable = isAvailable;
            redrawCard();
        }
    }

    private void redrawCard() {
        // Shown when either flag is true. With hasBpActions true the label uses the show-route
        // string and a tap reports show_bp_route_param. With only isAvailable true it uses the
        // start string and a tap reports create_bp_param. Both false hides the card and drops the
        // listener.
        if (currentHasBpActions || currentIsAvailable) {
            // Old children are removed first so that repeated redraws don't stack extra rows.
            removeAllViews();
            addView(createCardChildren());
            setVisibility(View.VISIBLE);
            setOnClickListener(currentHasBpActions ? clickShowRouteListener : clickCreateBpListener);
        } else {
            setVisibility(View.GONE);
            setOnClickListener(null);
        }
    }

    private View createCardChildren() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding and icon sizes are given in dp, converted to pixels through DimensionsUtils,
        // then truncated to int.
        layout.setPadding(
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8)
        );
        layout.setGravity(Gravity.CENTER);

        layout.addView(createBpIcon());
        layout.addView(createBpLabel(currentHasBpActions));

        return layout;
    }

    private View createBpLabel(boolean hasRoute) {
        TextView textView = new TextView(getContext());
        textView.setText(
                hasRoute ?
                getContext().getResources().getString(R.string.show_business_process_route) :
                getContext().getResources().getString(R.string.start_business_process));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        return textView;
    }

    private View createBpIcon() {
        ImageView iconImageView = new ImageView(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                (int) DimensionsUtils.convertDpToPx(getContext(), 32),
                (int) DimensionsUtils.convertDpToPx(getContext(), 32)
        );

        iconImageView.setLayoutParams(params);
        iconImageView.setPadding(
                (int) DimensionsUtils.convertDpToPx(getContext(), 4),
                (int) DimensionsUtils.convertDpToPx(getContext(), 4),
                (int) DimensionsUtils.convertDpToPx(getContext(), 4),
                (int) DimensionsUtils.convertDpToPx(getContext(), 4));

        iconImageView.setImageResource(R.drawable.ic_business_process);
        iconImageView.setColorFilter(getContext().getResources().getColor(R.color.text_grey));

        return iconImageView;
    }

    public void onDestroy() {
        clickShowRouteListener = null;
        clickCreateBpListener = null;

        // Resetting the flags to null makes the next syncBpViews redraw whatever values it
        // receives.
        currentHasBpActions = null;
        currentIsAvailable = null;
    }

}
