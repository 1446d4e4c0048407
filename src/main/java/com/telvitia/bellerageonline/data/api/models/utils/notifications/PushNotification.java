/*
 * Gson-mapped model of one push message, with helpers for its type and its age. The string push
 * type becomes a NotificationType through the static types map, and getIndex turns that enum into
 * a fixed number. init overlays the display fields from a PushInfo, and isEnable checks the push
 * date against a 24-hour window. Most setters return this so calls can chain; setPeriod and
 * setVersion return nothing.
 */
package com.telvitia.bellerageonline.data.api.models.utils.notifications;

import com.telvitia.bellerageonline.utils.DateUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PushNotification {

    /**
     * Window used by isEnable: 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long URGENCY_DELAY_MS = 86_400_000L; // 24 hours
    @SerializedName("push_type")
    private String pushType = "";
    @SerializedName("version")
    private Integer version;
    @SerializedName("push_message_id")
    private String notificationGuid;
    @SerializedName("notification_id")
    private String notificationId;
    @SerializedName("push_message_date")
    private String date;
    @SerializedName("target_user_id")
    private String userGuid;
    @SerializedName("request_id")
    private String requestGuid;
    @SerializedName("message_id")
    private String messageGuid;
    @SerializedName("project_id")
    private String projectGuid;
    /**
     * title, message and period have no SerializedName, so Gson reads them under their field
     * names.
     */
    private String title;
    private String message;
    private String period;
    /**
     * Public mutable lookup from push_type strings to NotificationType. A string that is not
     * listed makes get return null, not NONE.
     */
    public static final Map<String, NotificationType> types = new HashMap<>();

    static {
        types.put("", NotificationType.NONE);
        types.put("new_message", NotificationType.NEW_MESSAGE);
        types.put("new_request", NotificationType.NEW_REQUEST);
        types.put("request_closed", NotificationType.REQUEST_CLOSED);
        types.put("invited_to_request", NotificationType.INVITED_TO_REQUEST);
        types.put("task_assigned", NotificationType.TASK_ASSIGNED);
        types.put("task_completed", NotificationType.TASK_COMPLETED);
        types.put("docs_for_signing", NotificationType.DOCS_FOR_SIGNING);
        types.put("task_notification", NotificationType.TASK_NOTIFICATION);
        types.put("bad_req_rating", NotificationType.BAD_REQ_RATING);
        types.put("events_report", NotificationType.EVENTS_REPORT);
        types.put("bp_total", NotificationType.BP_TOTAL);
        types.put("bp_report", NotificationType.BP_REPORT);
    }

    /**
     * Gives each type a fixed number that does not follow the enum's declared order. TASK_ASSIGNED
     * is ordinal 6 but index 5, and BAD_REQ_RATING is ordinal 5 but index 9, so reordering the
     * enum leaves these numbers unchanged. NONE maps to 0, and a null type throws
     * NullPointerException at the switch.
     */
    public static int getIndex(NotificationType type) {
        switch (type) {
            case NEW_MESSAGE:
                return 1;
            case NEW_REQUEST:
                return 2;
            case REQUEST_CLOSED:
                return 3;
            case INVITED_TO_REQUEST:
                return 4;
            case TASK_ASSIGNED:
                return 5;
            case TASK_COMPLETED:
                return 6;
            case DOCS_FOR_SIGNING:
                return 7;
            case TASK_NOTIFICATION:
                return 8;
            case BAD_REQ_RATING:
                return 9;
            case EVENTS_REPORT:
                return 10;
            case BP_TOTAL:
                return 11;
            case BP_REPORT:
                return 12;
            case NONE:
            default:
                return 0;
        }
    }

    public String getNotificationGuid() {
        return notificationGuid;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public PushNotification setNotificationGuid(String notificationGuid) {
        this.notificationGuid = notificationGuid;
        return this;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getDate() {
        return date;
    }

    public PushNotification setDate(String date) {
        this.date = date;
        return this;
    }

    public String getPushType() {
        return pushType;
    }

    public PushNotification setPushType(String pushType) {
        this.pushType = pushType;
        return this;
    }

    public String getUserGuid() {
        return userGuid;
    }

    public PushNotification setUserGuid(String userGuid) {
        this.userGuid = userGuid;
        return this;
    }

    public String getMessageGuid() {
        return messageGuid;
    }

    public PushNotification setMessageGuid(String messageGuid) {
        this.messageGuid = messageGuid;
        return this;
    }

    public String getRequestGuid() {
        return requestGuid;
    }

    /**
     * Private and ignores null, so init cannot erase a request id read from JSON when the PushInfo
     * has none.
     */
    private PushNotification setRequestGuid(String requestGuid) {
        if (requestGuid != null)
            this.requestGuid = requestGuid;
        return this;
    }

    public String getProjectGuid() {
        return projectGuid;
    }

    /**
     * Same null guard as setRequestGuid, so an existing project id survives a PushInfo without
     * one.
     */
    private PushNotification setProjectGuid(String projectGuid) {
        if (projectGuid != null)
            this.projectGuid = projectGuid;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public PushNotification setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PushNotification setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * True while the push is under 24 hours old, measured as now minus the parsed date. Example: a
     * push 23 hours old gives 82,800,000 ms, which is below 86,400,000, so true; at 25 hours the
     * gap is 90,000,000, so false. A date in the future gives a negative gap and also returns
     * true.
     */
    public boolean isEnable() {
        long curTimeMs = new Date().getTime();
        long messageTimeMs = DateUtils.convertStringDateToLong(date, "T");
        return curTimeMs - messageTimeMs < URGENCY_DELAY_MS;
    }

    /**
     * Title, message and period are overwritten even when the PushInfo holds null. Project and
     * request ids change only when the PushInfo has them, and urgent is not copied. pushInfo must
     * be non-null.
     */
    public void init(PushInfo pushInfo) {
        setTitle(pushInfo.getTitle());
        setMessage(pushInfo.getMessage());
        setProjectGuid(pushInfo.getProjectGuid());
        setRequestGuid(pushInfo.getRequestGuid());
        setPeriod(pushInfo.getPeriod());
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

    /**
     * Declaration order differs from getIndex numbering. A new value needs its own entries in both
     * getIndex and types.
     */
    public enum NotificationType {
        NONE, NEW_MESSAGE, NEW_REQUEST, REQUEST_CLOSED, INVITED_TO_REQUEST,
        BAD_REQ_RATING, TASK_ASSIGNED, TASK_COMPLETED, TASK_NOTIFICATION,
        DOCS_FOR_SIGNING, EVENTS_REPORT, BP_REPORT, BP_TOTAL
    }
}
