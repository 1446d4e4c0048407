/*
 * Contract for toolbars that are configured once from settings and later refreshed with updated
 * settings.
 */
package com.telvitia.bellerageonline.utils.views.toolbar;

import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

public interface IToolbar {

    void init(ToolbarSettings toolbarSettings);

    void refresh(ToolbarSettings toolbarSettings);

    void setVisibility(int visibility);

}
