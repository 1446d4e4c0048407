/*
 * Fetches and caches each chat message's attachment list for one attachments panel, and queues a
 * zip download of the current message's files. Both load methods first record the message GUID,
 * then answer from the per-message cache or call loadFromNetwork. The network success handler
 * stores the list and calls the same load method again, so the view is always filled from the
 * cache. The section id comes from the first successful response and is kept. onDestroy nulls the
 * shared state, after which later load calls do nothing.
 */
package com.telvitia.bellerageonline.screens.chat_new.additionalViews.views.message_attachments;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.CookieManager;
import android.widget.Toast;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachment;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachmentResponse;
import com.telvitia.bellerageonline.di.components.IAppComponent;
import com.telvitia.bellerageonline.utils.network.ISchedulerProvider;

import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class ChatMessageAttachmentsPresenter {

    private IChatMessageAttachmentsView view;

    /**
     * Keyed by message GUID. An entry stays until onDestroy and is never refreshed, so each
     * message is fetched at most once per successful response.
     */
    private Map<String, List<MessageAttachment>> listMap = new HashMap<>();
    /**
     * Only the first successful response sets this; later responses never replace it.
     */
    private String sectionId = null;
    /**
     * Last GUID passed to either load method, set before its list arrives; downloadZip and the
     * view's payloads read it.
     */
    private String currentMessageGuid;

    private IAppComponent appComponent;

    private ISchedulerProvider schedulerProvider;

    public ChatMessageAttachmentsPresenter(IAppComponent appComponent, ISchedulerProvider schedulerProvider, IChatMessageAttachmentsView view){
        this.view = view;
        this.appComponent = appComponent;
        this.schedulerProvider = schedulerProvider;
    }


    public void onDestroy() {
        view = null;
        listMap = null;
        sectionId = null;
        appComponent = null;
        schedulerProvider = null;
    }

    public void loadAttachmentsForMessage(String messageGuid) {
        this.currentMessageGuid = messageGuid;
        if(listMap != null && view != null) {
            // After a network success the key exists, so the call made from onSuccess takes this
            // branch and cannot loop.
            if(listMap.containsKey(messageGuid)) {
                view.fillAttachments(listMap.get(messageGuid));
            } else {
                loadFromNetwork(messageGuid, false);
            }
        }
    }

    public void loadOneAttachmentForMessage(String messageGuid) {
        this.currentMessageGuid = messageGuid;
        // Unlike loadAttachmentsForMessage, this path does not check view for null.
        if(listMap != null) {
            if(listMap.containsKey(messageGuid)) {
                List<MessageAttachment> list= listMap.get(messageGuid);
                view.showOneAttachment(list);
            } else {
                loadFromNetwork(messageGuid, true);
            }
        }
    }

    /**
     * The flag picks which public load method onSuccess calls again. The request runs on the IO
     * scheduler and reports on the main thread, where the view may be touched.
     */
    private void loadFromNetwork(final String messageGuid, final boolean loadOneAttachment) {
        if(appComponent != null && view != null) {
            view.startLoading();
            appComponent.getApi().showAttachments(messageGuid).subscribeOn(schedulerProvider.io()).observeOn(schedulerProvider.mainThread()).subscribe(new DisposableSingleObserver<MessageAttachmentResponse>() {
                @Override
                public void onSuccess(MessageAttachmentResponse messageAttachmentResponse) {
                    if(sectionId == null) {
                        sectionId = messageAttachmentResponse.getSectionId();
                    }

                    // listMap is null if onDestroy ran while the request was in flight.
                    if(listMap != null) {
                        listMap.put(messageGuid, messageAttachmentResponse.getFiles());
                    }

                    // This call reads the list just cached; if onDestroy has nulled listMap, it
                    // does nothing.
                    if(loadOneAttachment) {
                        loadOneAttachmentForMessage(messageGuid);
                    } else {
                        loadAttachmentsForMessage(messageGuid);
                    }
                    if(view != null) {
                        view.stopLoading();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Nothing is cached on error, so the next load call for this GUID tries the
                    // network again.
                    if(view != null) {
                        view.stopLoading();
                    }
                }
            });
        }
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getMessageGuid() {
        return currentMessageGuid;
    }

    public void downloadZip(Context context) {
        String filePath = "";
        if(currentMessageGuid != null) {
            // For a GUID "abc" the URL is HOST_NEW followed by "download_file/abc", saved below as
            // archive_abc.zip.
            filePath = com.telvitia.bellerageonline.BuildConfig.HOST_NEW + "download_file/" + currentMessageGuid;

            DownloadManager downloadmanager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // The app's session cookies are copied into the WebView's store, and those it holds for
            // this URL are forwarded, so the download request carries the app's session.
            for (HttpCookie c : appComponent.getCookieManager().getCookieStore().getCookies()) {
                CookieManager.getInstance().setCookie(c.getDomain(), c.getName() + "=" + c.getValue());
            }
            String cookie = CookieManager.getInstance().getCookie(filePath);
            Uri uri = Uri.parse(filePath);

            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            // Each message's download gets its own target name in the public Downloads folder.
            File file = new File(directory, "archive_" + currentMessageGuid + ".zip");

            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.addRequestHeader("Cookie", cookie);
            request.setDestinationUri(Uri.fromFile(file));
            // The system notification is shown while downloading and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            downloadmanager.enqueue(request);
        }else {
            // Reached when neither load method has run yet, so there is no message to download.
            Toast.makeText(context, R.string.error_smth_went_wrong_1, Toast.LENGTH_SHORT).show();
        }
    }
}
