/*
 * Draws one node of a collapsible people tree and, recursively, its children. A group node shows a
 * folder icon and a nested RecyclerView whose rows are new instances of this same view, bound at
 * level + 1. A leaf shows an avatar and, when tapped, reports its name and guid through
 * OnValueSelectedFromOtherViewCallback. Expansion is stored on the model: tapping a group flips
 * its flag and asks the parent list's adapter to rebind that row, and bind then shows or hides the
 * child list. bind stores the callback, search string and level in fields so handleBindChild can
 * pass them down.
 */
package com.telvitia.bellerageonline.utils.views.item_views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaEmployeeOption;
import com.telvitia.bellerageonline.data.api.models.utils.common.TreeObject;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapterNew;
import com.telvitia.bellerageonline.utils.views.avatar_view.AvatarView;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.OnValueSelectedFromOtherViewCallback;
import com.telvitia.bellerageonline.utils.views.bottom_dialogs.ValueFromOtherView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TelvitiaEmployeeView extends LinearLayout {
    private TextView nameTv;
    private AvatarView avatarView;
    private RecyclerView childrenRv;
    private ImageView mainGroupIcon;
    private LinearLayout mainView;
    /**
     * Set in bind and passed unchanged to every child, so one callback serves the whole tree.
     */
    private OnValueSelectedFromOtherViewCallback callback;
    /**
     * Only forwarded to children here; this row's own name is set as plain text.
     */
    private String searchString;
    /**
     * Depth of this node as given to bind; children are bound with level + 1.
     */
    private int level;
    /**
     * Each row owns an adapter for its own children; the factory creates fresh rows of this class,
     * which is what makes the tree recursive.
     */
    private final SimpleListAdapterNew<TelvitiaEmployeeOption> adapter = new SimpleListAdapterNew<>(
            viewGroup -> new TelvitiaEmployeeView(getContext()),
            this::handleBindChild
    );

    /**
     * Reads level, callback and searchString when a child binds, so children get the values from
     * this row's latest bind. This row's adapter becomes the child's parentAdapter, so a child
     * group's click refreshes its row in this list.
     */
    private void handleBindChild(View v, TelvitiaEmployeeOption m, SimpleListAdapterNew.ViewHolder<TelvitiaEmployeeOption> h) {
        ((TelvitiaEmployeeView) v).bind(m, callback, searchString, level + 1, adapter);
    }

    public TelvitiaEmployeeView(Context context) {
        super(context);
        initializeView();
    }

    private void initializeView() {
        setOrientation(VERTICAL);
        // Animates the child list appearing or disappearing when a group's expanded flag changes.
        setLayoutTransition(new LayoutTransition());
        setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        addView(createMainView());
        addView(createChildView());
    }

    private View createAvatarView() {
        avatarView = new AvatarView(getContext(), 32);
        LayoutParams layoutParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()));
        // The avatar and the group icon are both 32dp with a 16dp end margin, and only one of them
        // is visible, so names line up for groups and leaves.
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        avatarView.setLayoutParams(layoutParams);
        avatarView.setStrokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        avatarView.setStrokeColor(getResources().getColor(R.color.text_grey));
        return avatarView;
    }

    private View createChildView() {
        childrenRv = new RecyclerView(getContext());
        childrenRv.setAdapter(adapter);
        childrenRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Height wraps the content, so the row grows by the height of its expanded children.
        childrenRv.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        return childrenRv;
    }

    private View createMainView() {
        mainView = new LinearLayout(getContext());
        mainView.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        mainView.setGravity(Gravity.CENTER_VERTICAL);
        mainView.addView(createIcon());
        mainView.addView(createAvatarView());
        mainView.addView(createNameTv());

        return mainView;
    }

    private View createIcon() {
        mainGroupIcon = new ImageView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics())
        );
        layoutParams.setMarginEnd((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        mainGroupIcon.setLayoutParams(
                layoutParams
        );
        // 4dp padding shrinks the folder image inside its 32dp box.
        mainGroupIcon.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics())
        );
        Drawable drawable = getResources().getDrawable(R.drawable.ic_directory);
        drawable.setTint(getResources().getColor(R.color.text_grey));
        mainGroupIcon.setImageDrawable(
                drawable
        );
        return mainGroupIcon;
    }

    private View createNameTv() {
        nameTv = new TextView(getContext());
        nameTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        nameTv.setTextColor(getResources().getColor(R.color.text_grey));
        nameTv.setMaxLines(1);
        nameTv.setEllipsize(TextUtils.TruncateAt.END);
        return nameTv;
    }

    public TelvitiaEmployeeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TelvitiaEmployeeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void bind(TelvitiaEmployeeOption m, OnValueSelectedFromOtherViewCallback callback, String searchString, int level, SimpleListAdapterNew<TelvitiaEmployeeOption> parentAdapter) {
        // level also drives start indentation below: at density 1.5, 16dp is 24px and 40dp is
        // 60px, so level 2 gets 24 + 60 × 2 = 144px.
        this.level = level;
        this.callback = callback;
        this.searchString = searchString;
        // Groups toggle expansion on tap and leaves report a selection. The listener sits on
        // mainView, so taps on nested children are handled by their own rows.
        mainView.setOnClickListener(m.isGroup() ?
                v -> handleGroupClick(m, parentAdapter) :
                v -> handleItemClick(m));
        // Start padding grows with the nesting level of the tree
        mainView.setPadding(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()) +
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()) * level,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics())
        );
        // Only children that are TelvitiaEmployeeOption are shown; other TreeObject types are
        // dropped silently.
        if (m.isGroup()) {
            // A new list on each bind, built from the model's children in their given order.
            List<TelvitiaEmployeeOption> children = new ArrayList<>();
            for (TreeObject tree : m.getChildren()) {
                if (tree instanceof TelvitiaEmployeeOption) {
                    children.add((TelvitiaEmployeeOption) tree);
                }
            }
            // Refills this row's own adapter; the data is set even while the group is collapsed,
            // which only hides the list.
            adapter.setupData(children);
        } else {
            // An empty list clears children that a reused row may still hold from an earlier
            // group.
            adapter.setupData(new ArrayList<>());
            // Only leaves load an avatar; groups hide it below.
            avatarView.showAvatar(m.getAvatar(), false);
        }
        avatarView.setVisibility(m.isGroup() ? GONE : VISIBLE);
        mainGroupIcon.setVisibility(m.isGroup() ? VISIBLE : GONE);
        // Visibility follows the model's expanded flag, which handleGroupClick flips before asking
        // for this rebind.
        childrenRv.setVisibility(m.isExpanded() ? VISIBLE : GONE);
        nameTv.setText(m.getName());
    }

    /**
     * Sends a map with "name" and "value" keys, where the value is the guid, to the callback
     * stored by the last bind.
     */
    private void handleItemClick(TelvitiaEmployeeOption m) {
        callback.onValueSelected(new ValueFromOtherView(
                new HashMap<String, Object>() {
                    {
                        put("name", m.getName());
                        put("value", m.getGuid());
                    }
                }
        ));
    }

    private void handleGroupClick(TelvitiaEmployeeOption m, SimpleListAdapterNew<TelvitiaEmployeeOption> parentAdapter) {
        m.setExpanded(!m.isExpanded());
        // indexOf finds the row by equals in the parent adapter's data; the resulting rebind
        // applies the new expanded state through bind.
        parentAdapter.notifyItemChanged(parentAdapter.getData().indexOf(m));
    }
}
