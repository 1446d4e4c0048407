/*
 * Fluent settings read by Toolbar.init and refresh: a title, a back-button listener and an
 * end-button list. A null back listener hides the back button on init, and a null button list
 * hides the end menu.
 */
package com.telvitia.bellerageonline.utils.views.toolbar.settings;

import android.view.View;

import com.telvitia.bellerageonline.utils.views.toolbar.buttons.ToolbarEndButton;

import java.util.List;

public class ToolbarSettings {

    private String title;

    private View.OnClickListener backIBListener;

    /**
     * Protected, so subclasses can read or fill the list directly.
     */
    protected List<ToolbarEndButton> buttons;


    public ToolbarSettings setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolbarSettings setBackIBListener(View.OnClickListener backIBListener) {
        this.backIBListener = backIBListener;
        return this;
    }

    public ToolbarSettings setButtons(List<ToolbarEndButton> buttons) {
        this.buttons = buttons;
        return this;
    }

    public List<ToolbarEndButton> getButtons() {
        return buttons;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getBackIBListener() {
        return backIBListener;
    }
}
