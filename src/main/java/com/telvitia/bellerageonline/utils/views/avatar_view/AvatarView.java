/*
 * A round avatar widget. It is a white CardView holding a frame that stacks an image, an oval
 * border drawable and a centred text label. showAvatar picks one of three looks: a bundled team or
 * group icon, a remote image loaded through Picasso, or a text symbol on a coloured oval. The one
 * GradientDrawable in background carries both stroke and fill, and currentStrokeWidth and
 * currentStrokeColor let each setter change one stroke property while keeping the other. A failed
 * image load falls back to the symbol look by calling showAvatar again with loading disabled.
 */
package com.telvitia.bellerageonline.utils.views.avatar_view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.App;
import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.squareup.picasso.Callback;

public class AvatarView extends CardView {
    private FrameLayout container;
    private ImageView iv;
    private TextView tv;
    private ImageView borderIv;
    /**
     * Stroke width in pixels. It starts at 2dp, converted in initializeView, but setStrokeWidth
     * stores whatever pixel value it is given.
     */
    private int currentStrokeWidth;
    /**
     * This initializer runs before any constructor body, so the grey default is already set when
     * initializeView first applies the stroke.
     */
    private int currentStrokeColor = getResources().getColor(R.color.text_grey);
    /**
     * One drawable is shared by the border image and every display mode, so each mode must reset
     * its fill and stroke rather than assume earlier values.
     */
    private GradientDrawable background;

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initializeView(0);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initializeView(0);
    }

    /**
     * size is in dp. The corner radius becomes half of it, so a view laid out at size by size dp
     * is drawn as a circle. The XML constructors pass 0 and get square corners.
     */
    public AvatarView(Context context, int size) {
        super(context);

        initializeView(size);
    }

    private void initializeView(int size) {
        currentStrokeWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());

        setCardElevation(0);
        // size / 2 is integer division before the dp conversion, so size 41 gives a 20dp radius.
        setRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size / 2, getResources().getDisplayMetrics()));
        setCardBackgroundColor(getResources().getColor(R.color.white));

        background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        // Only the stroke is set here. The fill stays unset until a show method picks one.
        background.setStroke(currentStrokeWidth, currentStrokeColor);

        addView(createContainer());
    }

    /**
     * The order of addView sets the drawing order: image at the bottom, border ring above it, text
     * on top. This is why the image modes need a transparent fill on the border oval.
     */
    private View createContainer() {
        container = new FrameLayout(getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(createImageView());
        container.addView(createBorderIv());
        container.addView(createTextView());

        return container;
    }

    private View createBorderIv() {
        borderIv = new ImageView(getContext());
        borderIv.setImageDrawable(background);

        borderIv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return borderIv;
    }

    private View createTextView() {
        tv = new TextView(getContext());
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tv.setTextColor(getResources().getColor(R.color.white));
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tv.setText("?");
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private View createImageView() {
        iv = new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return iv;
    }

    /**
     * The drawable is assigned to borderIv again after the stroke changes, so the image view picks
     * up the new stroke.
     */
    public void setStrokeWidth(int width) {
        currentStrokeWidth = width;
        background.setStroke(width, currentStrokeColor);
        borderIv.setImageDrawable(background);
    }

    public void setStrokeColor(int color) {
        currentStrokeColor = color;
        background.setStroke(currentStrokeWidth, currentStrokeColor);
        borderIv.setImageDrawable(background);
    }

    /**
     * A null avatar goes straight to clear(). disabledPicasso forces the symbol look, and the
     * error callback uses it to stop a second load attempt.
     */
    public void showAvatar(Avatar avatar, boolean disabledPicasso) {
        if (avatar == null) {
            clear();
            return;
        }

        // Group and department avatars are checked before src, so they always show a bundled icon
        // even when an image URL is present.
        boolean isGroupAvatar = avatar.isGroup() || avatar.isDepartment();

        if (isGroupAvatar) {
            showGroupAvatar(avatar);
            return;
        }

        String src = avatar.getSrc();

        if (src == null || disabledPicasso) {
            showSymbol(avatar);
        } else {
            // The image loader is reached through the App component, which needs an Activity
            // context. Any other context falls to clear().
            if (getContext() instanceof Activity) {
                tv.setVisibility(GONE);
                iv.setVisibility(VISIBLE);

                // Client avatars get an accent ring and all others a grey one, the same rule
                // showSymbol uses.
                currentStrokeColor = getResources().getColor(avatar.isClient() ? R.color.colorAccent : R.color.text_grey);
                // The border oval is drawn above the photo, so its fill must be transparent or it
                // would hide the image.
                background.setColor(getResources().getColor(R.color.transparent));
                background.setStroke(currentStrokeWidth, currentStrokeColor);
                borderIv.setImageDrawable(background);

                ((App) ((Activity) getContext()).getApplication()).getAppComponent().getPicasso().load(src).fit().into(iv, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The fill is set transparent again on success, so the photo shows even if
                        // the shared drawable's fill was changed while loading.
                        background.setColor(getResources().getColor(R.color.transparent));
                    }

                    @Override
                    public void onError(Exception e) {
                        // Calling again with disabledPicasso true sends this avatar to showSymbol,
                        // so a failing URL is tried only once.
                        showAvatar(avatar, true);
                    }
                });
            } else
                clear();
        }
    }

    /**
     * Gives a group the accent ring, a transparent fill and one of three icons. A null icon throws
     * inside the try and ends in the catch.
     */
    private void showGroupAvatar(Avatar avatar) {
        try {
            currentStrokeColor = getResources().getColor(R.color.colorAccent);
            background.setStroke(currentStrokeWidth, currentStrokeColor);
            background.setColor(getResources().getColor(R.color.transparent));
            borderIv.setImageDrawable(background);


            iv.setVisibility(VISIBLE);

            // The icon is chosen by suffix: a string ending in "user" gets the client team icon,
            // one ending in "bold" gets the other team icon, and anything else gets the generic
            // group icon.
            if (avatar.getIcon().endsWith("user")) {
                iv.setImageResource(R.drawable.ic_avatar_team_client);
            } else if (avatar.getIcon().endsWith("bold")) {
                iv.setImageResource(R.drawable.ic_avatar_team_telvitia);
            } else {
                iv.setImageResource(R.drawable.ic_avatar_group);
            }

            tv.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
            clear();
        }
    }

    /**
     * Text mode: the image is hidden and the label sits on the oval, which is filled with the
     * avatar's own colour.
     */
    private void showSymbol(Avatar avatar) {
        try {
            iv.setVisibility(GONE);
            tv.setVisibility(VISIBLE);

            currentStrokeColor = getResources().getColor(avatar.isClient() ? R.color.colorAccent : R.color.text_grey);
            // A null background gives grey. Otherwise Color.parseColor reads a string such as
            // "#FF8800", and a malformed one throws IllegalArgumentException, which the catch
            // handles.
            background.setColor(avatar.getBackground() == null ? getResources().getColor(R.color.grey) : Color.parseColor(avatar.getBackground()));
            background.setStroke(currentStrokeWidth, currentStrokeColor);
            borderIv.setImageDrawable(background);

            // The label is the symbol if present, otherwise the first character of the title,
            // otherwise "?". An empty title makes substring(0, 1) throw, which also lands in the
            // catch.
            tv.setText(avatar.getSymbol() != null ? avatar.getSymbol() : avatar.getTitle() != null ? avatar.getTitle().substring(0, 1) : "?");
        } catch (Exception e) {
            e.printStackTrace();
            clear();
        }
    }

    private void clear() {
    }
}
