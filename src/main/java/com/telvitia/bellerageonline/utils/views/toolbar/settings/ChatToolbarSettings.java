/*
 * Settings for ChatToolbar that add a subtitle, share and title-block listeners, and loading and
 * opened flags. These setters return this typed as ChatToolbarSettings, while inherited setters
 * return ToolbarSettings, so a chain should call these first.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.settings;

import android.view.View;

public class ChatToolbarSettings extends ToolbarSettings {

    private String subtitle;
    private View.OnClickListener shareIBListener;
    private View.OnClickListener titleContainerListener;
    private boolean isLoading = false;
    /**
     * Decides the arrow direction in ChatToolbar.refresh.
     */
    private boolean isOpened = false;

    public ChatToolbarSettings setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Protected, so only this package or subclasses can set it. Otherwise the share button
     * receives a null listener.
     */
    protected ChatToolbarSettings setShareIBListener(View.OnClickListener shareIBListener) {
        this.shareIBListener = shareIBListener;
        return this;
    }

    public ChatToolbarSettings setTitleContainerListener(View.OnClickListener titleContainerListener) {
        this.titleContainerListener = titleContainerListener;
        return this;
    }

    public ChatToolbarSettings setLoading(boolean loading) {
        isLoading = loading;
        return this;
    }

    public ChatToolbarSettings setOpened(boolean opened) {
        isOpened = opened;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public View.OnClickListener getShareIBListener() {
        return shareIBListener;
    }

    public View.OnClickListener getTitleContainerListener() {
        return titleContainerListener;
    }

    public boolean isLoading() {
        return isLoading;
    }
    public boolean isOpened() {
        return isOpened;
    }

}
