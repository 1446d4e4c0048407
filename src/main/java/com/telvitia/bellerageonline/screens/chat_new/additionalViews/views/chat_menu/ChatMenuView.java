/*
 * Hosts the chat side menu: a frame whose layout holds the business-process, request-type,
 * invited, status, project, on-side and task cards. It passes init, refresh and onDestroy on to
 * each card, and client mode skips init and refresh of the on-side and task cards. The menu can be
 * toggled open only after refresh has run once. Opening it lets the invited card draw the chips it
 * put off while hidden.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.chat_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.databinding.ChatMenuBinding;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;

public class ChatMenuView extends FrameLayout {

    private boolean isInitialized = false;
    /**
     * Field initializers run after super(), so getContext() is already set here, and every
     * constructor gets the same binding inflated into this frame.
     */
    private final ChatMenuBinding viewBinding = ChatMenuBinding
            .inflate(LayoutInflater.from(getContext()), this);

    public ChatMenuView(Context context) {
        super(context);
    }

    public ChatMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(IAdditionalViewsCallback callback, boolean isClient) {
        viewBinding.requestTypeCardView.init(callback, isClient);

        viewBinding.bpCardsView.init(callback);

        viewBinding.invitedCardView.init(callback);

        viewBinding.statusCardView.init(callback, isClient);

        viewBinding.projectCardView.init();

        if (!isClient) {
            viewBinding.onSideCardView.init(callback);
            viewBinding.taskCardView.init(callback);
        }
    }

    public void syncBpViews(boolean hasBpActions, boolean isAvailable) {
        viewBinding.bpCardsView.syncBpViews(hasBpActions, isAvailable);
    }

    public void refresh(ChatInfo chatInfo, boolean isClient) {
        // invited
        viewBinding.invitedCardView.refresh(chatInfo, getVisibility());
        // request type
        viewBinding.requestTypeCardView.refresh(chatInfo, isClient);
        // project
        viewBinding.projectCardView.refresh(chatInfo);
        // status
        viewBinding.statusCardView.refresh(chatInfo);

        if (!isClient) {
            // on side
            viewBinding.onSideCardView.refresh(chatInfo);
            // task
            viewBinding.taskCardView.refresh(chatInfo);
        }

        // Marks that card data has arrived; toggleVisibility does nothing until refresh has run at
        // least once.
        if (!isInitialized) {
            isInitialized = true;
        }
    }

    public void toggleVisibility() {
        if (isInitialized) {
            if (getVisibility() == GONE) {
                setVisibility(VISIBLE);
                viewBinding.invitedCardView.onShow();
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void onAssignBpSuccess() {
        viewBinding.taskCardView.onAssignBpSuccess();
    }

    public void onDestroy() {
        viewBinding.bpCardsView.onDestroy();

        viewBinding.requestTypeCardView.onDestroy();

        viewBinding.projectCardView.onDestroy();

        viewBinding.invitedCardView.onDestroy();

        viewBinding.statusCardView.onDestroy();

        viewBinding.onSideCardView.onDestroy();

        viewBinding.taskCardView.onDestroy();
    }

    /**
     * Returns true when the back press was used up by hiding an open menu, and false so the caller
     * handles it when the menu is already hidden.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        } else {
            return false;
        }
    }

}
