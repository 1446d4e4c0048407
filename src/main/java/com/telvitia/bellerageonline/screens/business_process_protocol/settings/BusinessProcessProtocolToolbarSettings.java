/*
 * Builds the protocol screen's toolbar. The back control calls the activity's onBackPressed and
 * the title comes from the bp_history string. A download end button with the download icon sends
 * its clicks to the activity's onDownloadButtonClick.
 */
package com.telvitia.bellerageonline.screens.business_process_protocol.settings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.screens.business_process_protocol.BusinessProcessProtocolActivity;
import com.telvitia.bellerageonline.utils.views.toolbar.buttons.ToolbarEndButton;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ToolbarSettings;

class BusinessProcessProtocolToolbarSettings extends ToolbarSettings {

    private final ToolbarEndButton downloadButton;

    BusinessProcessProtocolToolbarSettings(BusinessProcessProtocolActivity view) {
        downloadButton = new ToolbarEndButton()
                .setIcon(R.drawable.ic_download)
                .setOnClickListener(v -> view.onDownloadButtonClick());

        setBackIBListener(v -> view.onBackPressed());
        // The title is read through the activity's resources, so it uses the locale in force when
        // this is built.
        setTitle(view.getResources().getString(R.string.bp_history));
    }
}
