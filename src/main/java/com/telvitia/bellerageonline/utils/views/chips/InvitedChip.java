/*
 * Draws one invited person or group as a chip: a round avatar overlapping the left end of a
 * rounded pill that holds the name and, when a delete callback is given, a divider and close icon.
 * The person's guid is kept so getGuid and the close icon can report which chip it is. All sizes
 * derive from the height passed in dp: the avatar is height square, the pill starts half a height
 * in so the avatar covers its rounded left end, and the name is pushed past the avatar.
 */
package com.telvitia.bellerageonline.utils.views.chips;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.utils.views.avatar_view.AvatarView;

public class InvitedChip extends FrameLayout {

    /**
     * Chip height in dp; every size below is computed from it, so it must be set before
     * initializeView runs.
     */
    private int height;
    private String guid;

    /**
     * Only this constructor fills the chip; the guid and height are stored first because the child
     * builders read them.
     */
    public InvitedChip(Context context, InvitedPerson person, int height, OnDeleteCallback callback) {
        super(context);
        this.guid = person.getGuid();
        this.height = height;
        initializeView(person, callback);
    }

    public InvitedChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InvitedChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getGuid() {
        return guid;
    }

    private void initializeView(InvitedPerson person, OnDeleteCallback callback) {
        addView(createMainLL(person, callback));
        // The avatar is added after the pill so the FrameLayout draws it on top of the pill's left
        // end.
        addView(createAvatarIv(person));
    }

    private View createMainLL(InvitedPerson person, OnDeleteCallback callback) {
        LinearLayout ll = new LinearLayout(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
        );
        // Left margin of half the height, e.g. 12 dp for a 24 dp chip, so the avatar (0 to 24 dp)
        // covers the pill's first 12 dp.
        params.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 2.f, getResources().getDisplayMetrics()), 0, 0, 0);
        GradientDrawable drawable = (GradientDrawable) getResources().getDrawable(R.drawable.bg_chip);
        drawable.setColor(getResources().getColor(R.color.bg_chip));
        ll.setBackground(drawable);
        ll.setGravity(Gravity.CENTER_VERTICAL);
        ll.setLayoutParams(params);
        ll.addView(createNameTv(person));
        // Without a callback the pill holds only the name, so the chip offers no way to remove it.
        if (callback != null) {
            createDeleteBtn(ll, callback);
        }
        return ll;
    }

    private void createDeleteBtn(LinearLayout parent, OnDeleteCallback callback) {
        parent.addView(createVerticalDivider());
        parent.addView(createIcon(callback));
    }

    private View createIcon(OnDeleteCallback callback) {
        ImageView iv = new ImageView(getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())

        ));
        iv.setImageResource(R.drawable.ic_close);
        iv.setColorFilter(getResources().getColor(R.color.text_grey));
        // Padding of a sixth of the height on each side, e.g. 4 dp for a 24 dp icon, leaves a 16
        // dp close glyph.
        iv.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height / 6.f, getResources().getDisplayMetrics())
        );
        // The lambda reports this chip's guid to the caller; the chip does not remove itself.
        iv.setOnClickListener(v -> callback.onDelete(guid));
        iv.setAlpha(0.7f);
        return iv;
    }

    private View createVerticalDivider() {
        FrameLayout divider = new FrameLayout(getContext());
        divider.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()),
                LayoutParams.MATCH_PARENT
        ));
        divider.setBackgroundColor(getResources().getColor(R.color.text_grey));
        divider.setAlpha(0.3f);
        return divider;
    }

    private View createNameTv(InvitedPerson person) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        );
        // Half the height plus 6 dp clears the avatar: in a 24 dp chip the text starts 12 + 18 =
        // 30 dp from the left, 6 dp past the avatar's 24 dp edge.
        params.setMargins(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (height / 2.f) + 6, getResources().getDisplayMetrics()),
                0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()),
                0
        );
        tv.setLayoutParams(params);
        boolean isGroup = person.isGroup();
        // Groups keep their full name; a personal name of one word or of three or more words is
        // also shown unchanged, since only exactly two parts are shortened.
        String[] split = person.getName().split(" ");
        // Two-word personal names are shortened to "F. Lastname"
        tv.setText(isGroup ? person.getName() : split.length == 2 ? split[0].charAt(0) + ". " + split[1] : person.getName());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tv.setTextColor(getResources().getColor(R.color.text_grey));
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private View createAvatarIv(InvitedPerson person) {
        AvatarView avatarView = new AvatarView(getContext(), height);
        avatarView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, getResources().getDisplayMetrics())
        ));
        avatarView.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        avatarView.showAvatar(person.getAvatar(), false);
        return avatarView;
    }

    public interface OnDeleteCallback {
        void onDelete(String guid);
    }
}
