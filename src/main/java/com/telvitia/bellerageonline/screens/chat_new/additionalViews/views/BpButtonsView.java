/*
 * Builds a two-button bar for the business process creation step. The cancel button reports
 * straight to the controller, and the start button reports through the shared additional-views
 * callback. The constructors set up only the base layout, so the bar has no content until init
 * runs. show and hide only switch visibility, and onDestroy removes the buttons.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.ChatAdditionalViewsController;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.DimensionsUtils;

public class BpButtonsView extends LinearLayout {

    public BpButtonsView(Context context) {
        super(context);
    }

    public BpButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BpButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets 16 dp horizontal and 8 dp vertical padding, then adds cancel before start. In the
     * default horizontal LinearLayout orientation, this puts cancel on the left.
     */
    public void init(ChatAdditionalViewsController chatAdditionalViewsController, IAdditionalViewsCallback callback) {
        setPadding(
                (int) DimensionsUtils.convertDpToPx(getContext(), 16),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 16),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8)
        );

        View cancelButton = createCancelButton(chatAdditionalViewsController);
        View startButton = createStartButton(callback);

        addView(cancelButton);
        addView(startButton);
    }

    /**
     * A filled button with white text on the standard button background. A click sends the
     * "bp_buttons_view" source with no action and no payload, so the receiver can tell it apart
     * only by that source.
     */
    private View createStartButton(IAdditionalViewsCallback callback) {
        TextView startButton = new TextView(getContext());
        startButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        startButton.setText(getContext().getResources().getString(R.string.start));
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        startButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        startButton.setTextColor(getContext().getResources().getColor(R.color.white));
        startButton.setBackground(getContext().getResources().getDrawable(R.drawable.bg_button_standard));
        startButton.setPadding(
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8)
        );
        // Zero width with weight 1 on both buttons makes them split the row width equally,
        // whatever the length of their text.
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        startButton.setLayoutParams(params);
        startButton.setOnClickListener(view -> callback.onAction("bp_buttons_view", null, null));
        return startButton;
    }

    /**
     * A text-only button in the primary color, shown in capitals. A click goes to the controller
     * rather than through the callback.
     */
    private View createCancelButton(ChatAdditionalViewsController chatAdditionalViewsController) {
        TextView cancelButton = new TextView(getContext());
        cancelButton.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        cancelButton.setText(getContext().getResources().getString(R.string.negative_button));
        cancelButton.setAllCaps(true);
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancelButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        cancelButton.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        cancelButton.setPadding(
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8),
                (int) DimensionsUtils.convertDpToPx(getContext(), 8)
        );
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        cancelButton.setLayoutParams(params);
        cancelButton.setOnClickListener(view -> chatAdditionalViewsController.onBpCreatingCanceled());
        return cancelButton;
    }

    /**
     * Removes both buttons. The bar stays empty until init adds them again.
     */
    public void onDestroy() {
        removeAllViews();
    }

    public void show() {
        // VISIBLE makes the bar take its space in the parent layout again.
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the bar gives up its space in the parent layout.
        setVisibility(GONE);
    }
}
