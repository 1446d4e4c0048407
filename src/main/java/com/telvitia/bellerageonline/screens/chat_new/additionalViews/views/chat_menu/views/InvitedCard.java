/*
 * Shows the chat's invited people as chips without remove actions, plus an add action that reports
 * invitees_param. refresh copies a changed invitee list and marks it undrawn. onShow builds the
 * chips, either at once when the given visibility is VISIBLE or later when the menu opens. The
 * isDrawed flag stops the chips being rebuilt on every show.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.InvitedPerson;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.chips.person.PersonChip;
import com.telvitia.bellerageonline.utils.views.selectors.chip.group.invited.InvitedPersonSelectorView;

import java.util.ArrayList;
import java.util.List;

public class InvitedCard extends CardView {

    /**
     * False whenever currentPersonList holds entries not yet turned into chips.
     */
    private boolean isDrawed = false;

    private List<InvitedPerson> currentPersonList;
    InvitedPersonSelectorView invitedPersonSelectorView;

    public InvitedCard(Context context) {
        super(context);
        inflate(getContext(), R.layout.chat_menu_invited_card, this);
    }

    public InvitedCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.chat_menu_invited_card, this);
    }

    public InvitedCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.chat_menu_invited_card, this);
    }

    public void init(IAdditionalViewsCallback callback) {
        invitedPersonSelectorView = findViewById(R.id.chip_group_view);
        invitedPersonSelectorView.setOnAddPersonClickListener(() -> {
            callback.onAction("chat_menu_view", "invitees_param", null);
        });
    }

    public void refresh(ChatInfo chatInfo, int visibility) {
        List<InvitedPerson> chatInfoInvited = chatInfo.getInvited();
        // A null invitee list leaves the previous state alone, and an equal list is skipped so
        // unchanged data doesn't rebuild the chips.
        if (chatInfoInvited != null &&
                (currentPersonList == null || !currentPersonList.equals(chatInfoInvited))) {
            // Copies the entries into a new list, so later changes to the ChatInfo list don't
            // alter what the next comparison sees.
            this.currentPersonList = new ArrayList<>();
            currentPersonList.addAll(chatInfoInvited);

            isDrawed = false;
            if (visibility == View.VISIBLE) {
                onShow();
            }
        }
    }

    public void onDestroy() {
        currentPersonList = null;
    }

    public void onShow() {
        if (!isDrawed) {
            List<PersonChip> personChips = new ArrayList<>();
            for (InvitedPerson invitedPerson : currentPersonList) {
                PersonChip personChip = new PersonChip(getContext());
                personChip.setPerson(invitedPerson);
                // Each chip gets a null remove listener; this card offers only the add action.
                personChip.setOnRemoveListener(null);
                personChips.add(personChip);
            }
            // setChips is posted to the selector's message queue, so the chips appear after the
            // current UI work, while isDrawed is set right away.
            invitedPersonSelectorView.post(() -> {
                invitedPersonSelectorView.setChips(personChips);
            });

            isDrawed = true;
        }
    }

}
