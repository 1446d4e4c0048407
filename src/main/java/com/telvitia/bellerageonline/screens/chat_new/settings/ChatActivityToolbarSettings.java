/*
 * Chat toolbar settings that route title, back and share clicks to the activity and turn the
 * loading flag on when built. Share builds a link from a fixed section id and the presenter's
 * request GUID and offers it through the system chooser, or shows an "Error" toast when there is
 * no GUID yet.
 */
package com.telvitia.bellerageonline.screens.chat_new.settings;

import android.content.Intent;
import android.widget.Toast;

import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.screens.chat_new.ChatPresenter;
import com.telvitia.bellerageonline.utils.views.toolbar.settings.ChatToolbarSettings;

public class ChatActivityToolbarSettings extends ChatToolbarSettings {

    /**
     * Fixed path segment placed before the request GUID in every shared link.
     */
    public static final String REQUEST_SECTION_ID = "782b1bdc-915d-11e6-813d-00155dd1e209";

    ChatActivityToolbarSettings(final ChatActivity view) {
        setTitleContainerListener(v -> view.onToggleOpenClick());
        setBackIBListener(v -> view.onBackPressed());
        setShareIBListener(v -> onShareButtonClick(view));
        setLoading(true);
    }

    private void onShareButtonClick(ChatActivity view) {
        // The cast relies on the activity's presenter being a ChatPresenter, which is the type the
        // settings factory creates.
        String reqGuid = ((ChatPresenter)view.getPresenter()).getRequestGuid();
        if (reqGuid != null) {
            String reqLink
                    = "https://portal.example/web/chat/" + REQUEST_SECTION_ID + "/" + reqGuid;
            Intent shareReqLinkInt = new Intent();
            shareReqLinkInt.setAction(Intent.ACTION_SEND);
            shareReqLinkInt.putExtra(Intent.EXTRA_TEXT, reqLink);
            shareReqLinkInt.setType("text/plain");

            // A null chooser title leaves the platform's default title; the user picks any app
            // that accepts text/plain.
            view.startActivity(Intent.createChooser(shareReqLinkInt, null));
        } else {
            Toast.makeText(view, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
