/*
 * Chat-screen toolbar that adds a share button, a clickable title block, a loading indicator, a
 * subtitle and an open/closed arrow to the base toolbar. The base constructor calls initView,
 * which inflates the chat layout and hands the back button and title to the base class before init
 * or refresh use them. Both init and refresh cast their argument, so they expect
 * ChatToolbarSettings.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.concrete_toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.databinding.ToolbarChatBinding;
import com.telvitia.bellerageonline.utils.views.toolbar.IToolbar;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ChatToolbarSettings;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public class ChatToolbar extends Toolbar implements IToolbar {

    private ToolbarChatBinding viewBinding;

    public ChatToolbar(Context context) {
        super(context);
    }

    public ChatToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(ToolbarSettings toolbarSettings) {
        super.init(toolbarSettings);
        // Passing plain ToolbarSettings makes this cast throw ClassCastException.
        ChatToolbarSettings chatToolbarSettings = (ChatToolbarSettings) toolbarSettings;
        viewBinding.shareIb.setOnClickListener(chatToolbarSettings.getShareIBListener());
        viewBinding.titleContainer.setOnClickListener(chatToolbarSettings.getTitleContainerListener());
        // While loading, the title block becomes INVISIBLE rather than GONE, so it keeps its space
        // and the bar does not shift.
        viewBinding.toolbarLoader.setVisibility(chatToolbarSettings.isLoading() ? View.VISIBLE : View.GONE);
        viewBinding.titleContainer.setVisibility(chatToolbarSettings.isLoading() ? View.INVISIBLE : View.VISIBLE);
        titleTV.setSelected(true);
        updateSubtitle(chatToolbarSettings.getSubtitle());
    }

    @Override
    public void refresh(ToolbarSettings toolbarSettings) {
        super.refresh(toolbarSettings);
        ChatToolbarSettings chatToolbarSettings = (ChatToolbarSettings) toolbarSettings;
        // Only refresh updates the arrow; init leaves it as the layout draws it.
        viewBinding.arrowIv.setImageResource(chatToolbarSettings.isOpened() ? R.drawable.ic_angle_up : R.drawable.ic_angle_down);
        viewBinding.toolbarLoader.setVisibility(chatToolbarSettings.isLoading() ? View.VISIBLE : View.GONE);
        viewBinding.titleContainer.setVisibility(chatToolbarSettings.isLoading() ? View.INVISIBLE : View.VISIBLE);
        updateSubtitle(chatToolbarSettings.getSubtitle());
    }

    private void updateSubtitle(String s) {
        // The text is set only when it changes. A null subtitle compares unequal to the current
        // text and clears it.
        if (!viewBinding.subtitleTv.getText().toString().equals(s)) {
            viewBinding.subtitleTv.setText(s);
        }
    }

    @Override
    public void initView() {
        // Runs inside the super constructor, before this class's field initialisers. viewBinding
        // has no initialiser, so the value assigned here survives.
        viewBinding = ToolbarChatBinding.inflate(LayoutInflater.from(getContext()), this);
        // endToolbarMenuLL stays null, so the base drawButtons skips end buttons for this toolbar.
        backIB = viewBinding.backIb;
        titleTV = viewBinding.titleTv;
    }
}
