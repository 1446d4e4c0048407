/*
 * Renders one notification-history row. Items with a guid get a card holding the project name, the
 * request subject, an optional date header and a nested list of notification events; items without
 * a guid only get a click handler. The constructor picks the binding. The adapter must call
 * customBind with the previous item so the header and top margin can be chosen. An inner callback
 * builds each event row, mapping its type to text, icon, tint and time, and every click goes back
 * through the stored listener.
 */
package com.telvitia.bellerageonline.screens.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationItem;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryRequest;
import com.telvitia.bellerageonline.data.db.IDatabase;
import com.telvitia.bellerageonline.databinding.ItemNotificationHistoryRequestBinding;
import com.telvitia.bellerageonline.databinding.ItemPushReportOpenAllHistoryBinding;
import com.telvitia.bellerageonline.utils.DimensionsUtils;
import com.telvitia.bellerageonline.utils.adapters.ISimpleListAdapterCallback;
import com.telvitia.bellerageonline.utils.adapters.SimpleListAdapter;
import com.telvitia.bellerageonline.utils.views.recycler.IRecyclerItemClickListener;
import com.telvitia.bellerageonline.utils.views.recycler.RecyclerViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NotificationsHistoryRequestViewHolder extends RecyclerViewHolder<NotificationsHistoryRequest> {
    /**
     * Holds whichever generated binding matched the item view. Only the guid branch of customBind
     * reads it, and that branch casts it to the request binding.
     */
    private ViewBinding viewBinding;
    private final IRecyclerItemClickListener<NotificationsHistoryRequest> callback;

    /**
     * Tries the request layout's binding first, because generated bind throws when a required
     * child view is missing; the catch then binds the open-all layout instead. A holder built on
     * that layout must only receive items whose guid is null, because the guid branch casts to the
     * request binding.
     */
    public NotificationsHistoryRequestViewHolder(Context context, View itemView, IRecyclerItemClickListener<NotificationsHistoryRequest> itemClickListener) {
        super(context, itemView, itemClickListener);
        callback = itemClickListener;
        try {
            viewBinding = ItemNotificationHistoryRequestBinding.bind(itemView);
        } catch (Exception e) {
            viewBinding = ItemPushReportOpenAllHistoryBinding.bind(itemView);
        }
    }

    /**
     * Passes a database to the base class as well, and binds only the request layout, with no
     * fallback.
     */
    public NotificationsHistoryRequestViewHolder(Context context, View itemView, IDatabase database, IRecyclerItemClickListener<NotificationsHistoryRequest> callback) {
        super(context, itemView, database, callback);
        this.callback = callback;

        viewBinding = ItemNotificationHistoryRequestBinding.bind(itemView);
    }

    /**
     * Left empty so rows are filled only through customBind, which needs the previous item and the
     * push-report flag that this signature does not carry.
     */
    @Override
    public void bind(NotificationsHistoryRequest item, String filter) {
        // empty. we use custom bind
    }

    /**
     * Fills the row from historyItem, using previousHistoryItem (null for the first row) to decide
     * the date header and margin. A non-null guid marks a project item; otherwise only the
     * custom-view click is wired.
     */
    public void customBind(NotificationsHistoryRequest previousHistoryItem,
                    NotificationsHistoryRequest historyItem,
                    boolean isPushReport) {
        boolean isProject = historyItem.getGuid() != null;

        if (isProject) {
            String projectName = historyItem.getProject();
            String requestSubject = historyItem.getSubject();
            String content_date = historyItem.getDate();
            String previousContentData = previousHistoryItem != null ? previousHistoryItem.getDate() : null;
            List<NotificationItem> notificationList = historyItem.getNotifications();

            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryProjectTv.setText(projectName);
            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryRequestTv.setText(requestSubject);

            // Only a row with no predecessor and no date counts as first; it gets the new-events
            // label instead of a date.
            boolean itemIsFirst = previousHistoryItem == null && content_date == null;
            // A header is needed when this row has a date and the previous row had none or a
            // different one. The raw strings are compared with equals: dates A then A gives false,
            // A then B gives true, and a first row with a date gives true. In push-report mode the
            // header is never shown.
            boolean needShowDate = (previousContentData == null && content_date != null)
                    || (previousContentData != null && content_date != null && !previousContentData.equals(content_date));
            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryDateTv.setVisibility(
                    (needShowDate || itemIsFirst) && !isPushReport ? View.VISIBLE : View.GONE
            );


            FrameLayout.LayoutParams cardLayoutParams =
                    (FrameLayout.LayoutParams) ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryCard.getLayoutParams();
            // Top margin: a push report uses 8dp for the first row and 4dp otherwise. Elsewhere
            // 16dp leaves room above a header or the first row, and 4dp is used otherwise. The
            // float is truncated to int when assigned.
            final float margin = isPushReport ?
                    DimensionsUtils.convertDpToPx(itemView.getContext(),
                            itemIsFirst ? 8f : 4f) :
                    (needShowDate || itemIsFirst) ?
                            DimensionsUtils.convertDpToPx(itemView.getContext(), 16f) :
                            DimensionsUtils.convertDpToPx(itemView.getContext(), 4f);
            cardLayoutParams.topMargin = (int) margin;
            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryCard.setLayoutParams(cardLayoutParams);
            // Header text and background are set only here or in the date branch; a row needing
            // neither keeps its old text, but the visibility above hides it.
            if (itemIsFirst) {
                ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryDateTv.setText(context.getString(R.string.new_events));
                ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryDateTv.setBackgroundResource(R.drawable.bg_history_date_new);
            }
            if (needShowDate) {
                // Parses the yyyyMMddHHmmss timestamp and reformats it in place as dd.MM.yyyy. On
                // a parse failure the stack trace is printed and the header text is not updated.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("ru"));
                try {
                    Date date = simpleDateFormat.parse(content_date);
                    simpleDateFormat.applyPattern("dd.MM.yyyy");
                    content_date = simpleDateFormat.format(date);
                    ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryDateTv.setText(content_date);
                    ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryDateTv.setBackgroundResource(R.drawable.bg_history_date);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Builds each event row of the nested list. It captures historyItem, so messages can
            // use the request subject and clicks can report the parent request.
            ISimpleListAdapterCallback<NotificationItem> adapterCallback = new ISimpleListAdapterCallback<NotificationItem>() {
                @Override
                public void initListItemView(View view, NotificationItem item, int position) {
                    String type = item.getType();
                    String date = item.getDate();
                    NotificationItem.NOTIFICATION_TYPE notificationType;
                    try {
                        // Matches the type string to the enum after upper-casing it. An unknown
                        // name throws IllegalArgumentException and a null type throws
                        // NullPointerException from toUpperCase; both leave the type null.
                        notificationType = NotificationItem.NOTIFICATION_TYPE.valueOf(type.toUpperCase());
                    } catch (IllegalArgumentException | NullPointerException e) {
                        notificationType = null;
                    }
                    TextView notificationMessage = view.findViewById(R.id.item_notification_message_tv);
                    ImageView notificationIcon = view.findViewById(R.id.item_notification_icon_iv);
                    TextView notificationDate = view.findViewById(R.id.item_notification_date_tv);
                    // An unrecognised type blanks the message, icon and time and skips the rest of
                    // the row setup.
                    if (notificationType == null) {
                        notificationMessage.setText("");
                        notificationIcon.setImageDrawable(null);
                        notificationDate.setText("");
                        return;
                    }

                    notificationMessage.setText(getSpannableMessage(notificationType, item, historyItem, view.getContext()));
                    notificationIcon.setImageResource(getTypeIconId(notificationType));
                    Drawable notificationIconDrawable = notificationIcon.getDrawable();
                    // Tints the drawable just loaded into the icon with the colour chosen for this
                    // type.
                    DrawableCompat.setTint(notificationIconDrawable, ContextCompat.getColor(view.getContext(), getColorForIcon(notificationType)));

                    try {
                        // The time is shown as HH:mm, parsed from the same yyyyMMddHHmmss format.
                        // A null date makes parse throw NullPointerException, which is caught
                        // along with parse errors and blanks the time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", new Locale("ru"));

                        Date dateObj = simpleDateFormat.parse(date);
                        simpleDateFormat.applyPattern("HH:mm");
                        notificationDate.setText(simpleDateFormat.format(dateObj));
                    } catch (ParseException | NullPointerException e) {
                        e.printStackTrace();
                        notificationDate.setText("");
                    }
                }

                @Override
                public void onClickListItemView(NotificationItem item, int position, SimpleListAdapter<NotificationItem> adapter) {
                    // Reports the tapped event together with its parent request.
                    callback.onChildClick(historyItem, item);
                }

            };

            // A new adapter and layout manager are attached on every customBind, so the nested
            // list always shows this item's notifications.
            SimpleListAdapter<NotificationItem> eventsAdapter =
                    new SimpleListAdapter<>(itemView.getContext(), R.layout.item_notification, notificationList, adapterCallback);
            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryRequestRv.setLayoutManager(new LinearLayoutManager((itemView.getContext())));
            ((ItemNotificationHistoryRequestBinding) viewBinding).itemHistoryRequestRv.setAdapter(eventsAdapter);

            // A tap elsewhere on the row reports the whole request.
            itemView.setOnClickListener(view -> callback.onItemClick(historyItem));
        } else {
            // Items without a guid route taps to the custom view handler.
            itemView.setOnClickListener(view -> callback.onCustomViewClick());
        }
    }

    /**
     * Green for new requests, messages, completed tasks and closed requests; red for invitations,
     * assignments, bad ratings and task notifications. Any other value yields 0.
     */
    private int getColorForIcon(NotificationItem.NOTIFICATION_TYPE notificationType) {
        switch (notificationType) {
            case NEW_REQUEST:
            case NEW_MESSAGE:
            case TASK_COMPLETED:
            case REQUEST_CLOSED:
                return R.color.green;
            case INVITED_TO_REQUEST:
            case TASK_ASSIGNED:
            case BAD_REQ_RATING:
            case TASK_NOTIFICATION:
                return R.color.red;
            default:
                return 0;
        }
    }

    /**
     * New requests and new messages share one icon, as do completed tasks and closed requests;
     * each other listed type has its own. Any other value yields 0.
     */
    private int getTypeIconId(NotificationItem.NOTIFICATION_TYPE notificationType) {
        switch (notificationType) {
            case NEW_REQUEST:
            case NEW_MESSAGE:
                return R.drawable.ic_notification_new_message;
            case TASK_COMPLETED:
            case REQUEST_CLOSED:
                return R.drawable.ic_notification_complete;
            case INVITED_TO_REQUEST:
                return R.drawable.ic_notification_invited;
            case TASK_ASSIGNED:
                return R.drawable.ic_task2;
            case BAD_REQ_RATING:
                return R.drawable.ic_notification_bad_rating;
            case TASK_NOTIFICATION:
                return R.drawable.ic_notification_task_notification;
            default:
                return 0;
        }
    }

    /**
     * Builds the event text and applies a medium sans-serif span. Invitation, assignment and
     * task-notification texts are fixed strings and the span covers all of them. The other texts
     * start with the user name, and only that prefix is spanned. Example: NEW_REQUEST with a
     * five-character user name gives the name, a colon, a space and the subject, and the span
     * covers characters 0 to 5.
     */
    private Spannable getSpannableMessage(NotificationItem.NOTIFICATION_TYPE notificationType,
                                          NotificationItem notification,
                                          NotificationsHistoryRequest requestForNotification,
                                          Context context) {
        String message = notification.getMessage();
        String userName = notification.getUserName();
        String reqSubject = requestForNotification.getSubject();
        String resultMessage = "";

        boolean fullMessageAsBold = true;

        switch (notificationType) {
            case REQUEST_CLOSED:
                fullMessageAsBold = false;
                resultMessage = userName + " " + context.getString(R.string.message_completed_request);
                break;
            case INVITED_TO_REQUEST:
                resultMessage = context.getString(R.string.message_invited_to_request);
                break;
            case TASK_COMPLETED:
                fullMessageAsBold = false;
                resultMessage = userName + " " + context.getString(R.string.message_task_completed);
                break;
            case TASK_ASSIGNED:
                resultMessage = context.getString(R.string.message_task_assigned);
                break;
            case TASK_NOTIFICATION:
                resultMessage = context.getString(R.string.message_task_notification);
                break;
            case NEW_REQUEST:
                fullMessageAsBold = false;
                resultMessage = userName + ": " + reqSubject;
                break;
            case NEW_MESSAGE:
                fullMessageAsBold = false;
                // A null or empty message is replaced by the attachments string after the user
                // name.
                resultMessage = (message != null && !"".equals(message))
                        ? userName + ": " + message
                        : userName + ": " + context.getString(R.string.message_with_attachments);
                break;
            case BAD_REQ_RATING:
                fullMessageAsBold = false;
                resultMessage = userName + " " + context.getString(R.string.message_bad_rating);
                break;
            default:
                fullMessageAsBold = false;
                break;
        }
        Spannable spannable = new SpannableString(resultMessage);
        // SPAN_EXCLUSIVE_INCLUSIVE makes the span grow over text inserted at its end, but not at
        // its start.
        spannable.setSpan(new TypefaceSpan("sans-serif-medium"),
                0, fullMessageAsBold ? resultMessage.length() : userName.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannable;
    }
}
