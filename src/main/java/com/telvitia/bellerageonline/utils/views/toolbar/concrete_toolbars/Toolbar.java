/*
 * Abstract app bar that subclasses complete by inflating a layout in initView and assigning the
 * shared back button, title and optional end-menu container. The constructors call initView, so
 * these views exist before init or refresh run. init sets the back button's visibility and
 * listener, the title and the end buttons, while refresh updates only the title and buttons.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.toolbar.IToolbar;
import com.telvitia.bellerageonline.utils.views.toolbar.buttons.ToolbarEndButton;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import javax.annotation.Nullable;

public abstract class Toolbar extends AppBarLayout implements IToolbar {

    View backIB;

    TextView titleTV;

    /**
     * Null when the subclass layout has no end menu; drawButtons then does nothing.
     */
    @Nullable
    LinearLayout endToolbarMenuLL;

    public Toolbar(Context context) {
        super(context);
        // Calls the subclass hook from the constructor. Any subclass field set there must have no
        // initialiser, or the initialiser would overwrite it afterwards.
        initView();
    }

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public void init(@Nullable ToolbarSettings toolbarSettings) {
        // Null settings leave the inflated layout unchanged.
        if (toolbarSettings != null) {
            // The back button is shown only when a listener is given.
            backIB.setVisibility(toolbarSettings.getBackIBListener() == null ? GONE : VISIBLE);
            backIB.setOnClickListener(toolbarSettings.getBackIBListener());
            updateTitle(toolbarSettings.getTitle());
            drawButtons(toolbarSettings.getButtons());
        }
    }

    public void drawButtons(List<ToolbarEndButton> toolbarEndButtons) {
        if (toolbarEndButtons != null && endToolbarMenuLL != null) {
            // Removes previously drawn buttons, so each call replaces the buttons instead of
            // appending to them.
            endToolbarMenuLL.removeAllViews();
            endToolbarMenuLL.setVisibility(View.VISIBLE);
            for (ToolbarEndButton toolbarEndButton : toolbarEndButtons) {
                View customFrame = LayoutInflater.from(getContext())
                        .inflate(R.layout.item_appbar_action_menu_end, endToolbarMenuLL, false);
                int badgeCount = toolbarEndButton.getBadgeCount();
                ImageView icon = customFrame.findViewById(R.id.icon);
                View badge = customFrame.findViewById(R.id.badge);
                // For example, a count of 3 shows "3" on a visible badge, while 0 or a negative
                // count hides the badge.
                if (badgeCount > 0) {
                    ((TextView) badge.findViewById(R.id.badge_tv)).setText(String.valueOf(toolbarEndButton.getBadgeCount()));
                }
                customFrame.setOnClickListener(toolbarEndButton.getOnClickListener());
                badge.setVisibility(badgeCount > 0 ? VISIBLE : GONE);
                icon.setImageResource(toolbarEndButton.getIcon());
                endToolbarMenuLL.addView(customFrame);
            }
        } else if (endToolbarMenuLL != null) {
            // A null list hides the whole container; an empty list leaves it visible but with no
            // buttons.
            endToolbarMenuLL.setVisibility(View.GONE);
        }
    }

    @Override
    public void refresh(ToolbarSettings toolbarSettings) {
        // Unlike init, this keeps the back button's state and requires non-null settings.
        updateTitle(toolbarSettings.getTitle());
        drawButtons(toolbarSettings.getButtons());
    }

    private void updateTitle(String s) {
        // Skips setText when the title is unchanged; a null title compares unequal and clears the
        // text.
        if (!titleTV.getText().toString().equals(s)) {
            titleTV.setText(s);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Hook that must inflate the layout and assign backIB and titleTV, which init needs to be
     * non-null.
     */
    abstract void initView();
}
