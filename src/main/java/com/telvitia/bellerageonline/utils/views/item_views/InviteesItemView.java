/*
 * Renders one invitee row in a list: a 40dp avatar on the left, then a weighted column with the
 * name and an optional role line, with a checkbox at the far end. The Context constructor builds
 * the child views once and keeps references to them. bind fills those views for a given person and
 * can run again when the row is reused. Selection state lives with the caller: a row tap flips the
 * checkbox for instant feedback and reports the person's guid through OnToggleSelectCallback, and
 * the next bind resets the box from isSelected.
 */
package com.telvitia.bellerageonline.utils.views.item_views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.avatar_view.AvatarView;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;

public class InviteesItemView extends LinearLayout {
    private AvatarView avatarView;
    private TextView descriptionTv;
    private TextView nameTv;
    private CheckBox cb;
    private OnValueSelectedFromOtherViewCallback callback;

    public InviteesItemView(Context context) {
        super(context);
        // Only this constructor builds the child views, so bind depends on an instance created
        // this way.
        initializeView();
    }

    private void initializeView() {
        // Animates child layout changes, such as the role line switching between GONE and VISIBLE
        // in bind.
        setLayoutTransition(new LayoutTransition());
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        setBackgroundResource(R.drawable.animation_item_recycler);
        addView(createAvatarView());
        addView(createTextContainer());
    }

    private View createTextContainer() {
        LinearLayout textContainer = new LinearLayout(getContext());
        textContainer.setGravity(Gravity.CENTER);
        // Width 0 with weight 1 makes this container take all horizontal space left after the
        // avatar.
        textContainer.setLayoutParams(new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1
        ));
        textContainer.addView(createTextLL());
        textContainer.addView(createCheckBox());
        return textContainer;
    }

    private View createTextLL() {
        LinearLayout textContainerLL = new LinearLayout(getContext());
        // Weight 1 inside the text container lets the name column grow while the checkbox keeps
        // its natural width at the end.
        textContainerLL.setLayoutParams(new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1
        ));
        // Converts 16dp to pixels for the current screen; at density 2.0 this gives 32px of start
        // padding between the text and the avatar.
        textContainerLL.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                0,
                0,
                0
        );
        textContainerLL.setOrientation(VERTICAL);
        textContainerLL.addView(createNameTv());
        textContainerLL.addView(createDescriptionTv());
        return textContainerLL;
    }

    private View createDescriptionTv() {
        descriptionTv = new TextView(getContext());
        descriptionTv.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        descriptionTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descriptionTv.setTextColor(getResources().getColor(R.color.green));
        return descriptionTv;
    }

    private View createCheckBox() {
        cb = new CheckBox(getContext());
        // A non-clickable checkbox does not consume the tap, so the tap reaches the row's click
        // listener, which flips the box and notifies the callback; the row is the single toggle
        // path.
        cb.setClickable(false);
        return cb;
    }

    private View createNameTv() {
        nameTv = new TextView(getContext());
        nameTv.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Long names stay on one line and end with an ellipsis.
        nameTv.setMaxLines(1);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        nameTv.setTextColor(getResources().getColor(R.color.text_grey));
        return nameTv;
    }

    private View createAvatarView() {
        avatarView = new AvatarView(getContext(), 40);
        avatarView.setLayoutParams(new ViewGroup.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics())
        ));
        avatarView.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        return avatarView;
    }

    public InviteesItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteesItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rebinds every visual element for person m and reapplies the padding each time. The callback
     * must be non-null, because the row's click handler calls it without a check.
     */
    public void bind(InvitedPerson m, OnToggleSelectCallback callback, boolean isSelected, String searchString, SimpleListAdapterNew<InvitedPerson> adapter) {
        setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        avatarView.showAvatar(m.getAvatar(), false);
        // The listener is replaced on each bind, so a tap always refers to the person bound last.
        setOnClickListener(v -> {
            cb.setChecked(!cb.isChecked());
            callback.onToggle(m.getGuid());
        });
        // A null or empty role hides the description line. Its text is only replaced when a role
        // is present, which does no harm because the line is gone otherwise.
        descriptionTv.setVisibility(m.getRole() == null || m.getRole().isEmpty() ? GONE : VISIBLE);
        if (m.getRole() != null && !m.getRole().isEmpty()) {
            descriptionTv.setText(m.getRole());
        }
        // Set from isSelected on every bind so a reused row never shows the previous person's
        // checkbox state.
        cb.setChecked(isSelected);
        // A non-empty search string routes the name through the highlighting helper; otherwise
        // plain text is set, so an earlier highlight does not linger.
        if (searchString != null && !searchString.isEmpty()) {
            com.telvitia.bellerageonline.utils.TextUtils.setHighLightedText(nameTv, m.getName(), searchString);
        } else {
            nameTv.setText(m.getName());
        }
    }

    /**
     * Receives the guid of the person whose row was tapped; the caller decides what toggling means
     * for its selection set.
     */
    public interface OnToggleSelectCallback {
        void onToggle(String guid);
    }
}
