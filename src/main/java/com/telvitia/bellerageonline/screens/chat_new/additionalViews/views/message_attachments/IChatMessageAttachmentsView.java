/*
 * Contract for the attachments panel. The host calls init first, then the show methods,
 * onBackPressed and finally onDestroy. The presenter switches loading state and delivers either a
 * full list, or a list whose first item is opened directly.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments;

import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.screens.chat_new.additionalViews.IAdditionalViewsCallback;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import java.util.List;

public interface IChatMessageAttachmentsView {
    void init(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IAdditionalViewsCallback callback);
    void onDestroy();

    void onShowAttachments(String messageGuid);
    void onShowOneAttachment(String messageGuid);
    void fillAttachments (List<MessageAttachment> list);

    void startLoading();
    void stopLoading();

    void showOneAttachment(List<MessageAttachment> list);

    boolean onBackPressed();
}
