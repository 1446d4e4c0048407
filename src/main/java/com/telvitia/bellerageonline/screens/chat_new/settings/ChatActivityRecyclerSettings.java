/*
 * Chat-screen recycler settings that add nothing to RecyclerSettings: the constructor ignores the
 * activity, and getAdapter returns the superclass's adapter.
 */
package com.telvitia.bellerageonline.screens.chat_new.settings;

import androidx.recyclerview.widget.RecyclerView;

import com.telvitia.bellerageonline.screens.chat_new.ChatActivity;
import com.telvitia.bellerageonline.utils.views.recycler.new_recycler.RecyclerSettings;

public class ChatActivityRecyclerSettings extends RecyclerSettings {

    ChatActivityRecyclerSettings(ChatActivity view) {
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return super.getAdapter();
    }
}
