/*
 * Declares what a chat screen offers its callers. This covers reading the typed message, scrolling
 * and highlighting list items, selection notifications, the urgent and business-process completion
 * dialogs, previews, and forwarding a message. It also gives access to the adapter, the
 * additional-views controller and the toolbar settings.
 */
package com.telvitia.bellerageonline.screens.chat_new;

import android.text.Editable;

import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBody;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.screens.IBaseActivityNew;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.ChatAdditionalViewsController;
import com.telvitia.bellerageonline.screens.chat_new.settings.ChatActivityToolbarSettings;
import com.telvitia.bellerageonline.utils.adapters.CustomItemsAdapter;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;
import com.telvitia.bellerageonline.utils.tact_generator.ITactGenerator;

public interface IChatView extends IBaseActivityNew{
    Editable getMessage();
    void showErrorToast();
    void onMessageSent();
    void scrollRecyclerToBottom();
    /**
     * The position is a boxed Integer, so a caller can pass null. Each implementation decides how
     * to handle that.
     */
    void scrollRecyclerToPosition(Integer position);
    void notifyItemsAdded(int positionStart, int itemCount);
    void notifySelectionStart();
    void notifySelectionFinish();
    void setAdditionalViewsController(ChatAdditionalViewsController controller);
    /**
     * The caller supplies the timing source and the scheduler, so highlighting is driven by the
     * passed objects instead of ones the view creates.
     */
    void highlightRecyclerItem(Integer position, ITactGenerator tactGenerator, ISchedulerProvider schedulerProvider);
    void onMentionAuthor(String author);
    void showSetUrgentDialog();
    void showCompleteBpDialog(ChatInfoBody model);
    void showPreview(PreviewInfo previewInfo);
    boolean validateMessageForBp();
    void pickedOnSendForward(MessageItem message);
    /**
     * The count arrives as a plain int named length, matching however many messages the caller
     * reports as selected.
     */
    void notifySelectionCountChanged(int length);
    CustomItemsAdapter getAdapter();
    ChatAdditionalViewsController getChatAdditionalViewsController();
    ChatActivityToolbarSettings getToolbarSettings();
    void refreshToolbar();
}
