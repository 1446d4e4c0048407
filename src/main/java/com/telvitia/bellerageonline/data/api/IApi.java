/*
 * Declares the Retrofit contract for the main backend. Each method maps one HTTP call to a
 * relative path, which is resolved against the base URL of the Retrofit instance that builds the
 * proxy. Each returns an RxJava Single that makes the call when subscribed and emits one parsed
 * result or an error. @Path values fill the braces in the path, @Query and @QueryMap append
 * parameters, and @Body objects go through the configured converter. Several paths are shared by
 * more than one method, so one endpoint can be read into different models depending on the method
 * a caller picks. No state is kept here, and any ordering between calls is left to callers.
 */
package com.telvitia.bellerageonline.data.api;

import com.telvitia.bellerageonline.data.api.models.business_process.BpAssignToListResponse;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessAction;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessActionBody;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessFieldsBody;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessRoleUser;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessStep;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentBody;
import com.telvitia.bellerageonline.data.api.models.business_process.BusinessProcessesContentResponse;
import com.telvitia.bellerageonline.data.api.models.business_process.UsersByRoleBody;
import com.telvitia.bellerageonline.data.api.models.chat.AddMessageWithGuidResponse;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfo;
import com.telvitia.bellerageonline.data.api.models.chat.ChatInfoBody;
import com.telvitia.bellerageonline.data.api.models.chat.ChatTask;
import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo;
import com.telvitia.bellerageonline.data.api.models.chat.CreateMessageBody;
import com.telvitia.bellerageonline.data.api.models.chat.InviteesAddModel;
import com.telvitia.bellerageonline.data.api.models.chat.InviteesResponse;
import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachmentResponse;
import com.telvitia.bellerageonline.data.api.models.chat.MessageItem;
import com.telvitia.bellerageonline.data.api.models.login.UserInfo;
import com.telvitia.bellerageonline.data.api.models.main.Device;
import com.telvitia.bellerageonline.data.api.models.main.MainInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewInfo;
import com.telvitia.bellerageonline.data.api.models.main.PreviewQuery;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentAttachments;
import com.telvitia.bellerageonline.data.api.models.main.documents.DocumentsContent;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocActionQuery;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocContent;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocProgress;
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocQuery;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportsContent;
import com.telvitia.bellerageonline.data.api.models.main.reports.ReportsQuery;
import com.telvitia.bellerageonline.data.api.models.main.requests.CreatedRequestResponse;
import com.telvitia.bellerageonline.data.api.models.main.requests.RequestsContent;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfo;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateRequestInfoCopy;
import com.telvitia.bellerageonline.data.api.models.newrequest.CreateUploadFileBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDaysBody;
import com.telvitia.bellerageonline.data.api.models.newrequest.schedule.settings.MonthDaysResponse;
import com.telvitia.bellerageonline.data.api.models.notifications_history.BPReportResponse;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryBody;
import com.telvitia.bellerageonline.data.api.models.notifications_history.NotificationsHistoryResponse;
import com.telvitia.bellerageonline.data.api.models.release.ReleaseFeaturesResponse;
import com.telvitia.bellerageonline.data.api.models.settings.ChangeLanguageResponse;
import com.telvitia.bellerageonline.data.api.models.settings.LanguageSettings;
import com.telvitia.bellerageonline.data.api.models.settings.setup_notifications.SetupNotificationsChannel;
import com.telvitia.bellerageonline.data.api.models.tags.PostTagsBody;
import com.telvitia.bellerageonline.data.api.models.tasks.TasksContent;
import com.telvitia.bellerageonline.data.api.models.tasks.TasksQuery;
import com.telvitia.bellerageonline.data.api.models.tasks.assign.AssignTaskBody;
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetBody;
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetState;
import com.telvitia.bellerageonline.data.api.models.tasks.history.TaskHistoryItem;
import com.telvitia.bellerageonline.data.api.models.utils.common.Avatar;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField;
import com.telvitia.bellerageonline.data.api.models.utils.common.FilterField;
import com.telvitia.bellerageonline.data.api.models.utils.common.PreloadFileBody;
import com.telvitia.bellerageonline.data.api.models.utils.common.RequisiteTypeDataListResponse;
import com.telvitia.bellerageonline.data.api.models.utils.notifications.PushInfo;
import com.telvitia.bellerageonline.data.api.models.utils.notifications.PushNotification;
import com.telvitia.bellerageonline.data.api.models.utils.section_settings.SectionFilters;
import com.telvitia.bellerageonline.data.api.models.utils.section_settings.SectionFiltersBody;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The return type decides how errors surface. A plain model type makes a non-2xx reply fail the
 * Single with an HttpException. Response<...> emits even on an error status, so the caller must
 * check isSuccessful(). ResponseBody hands over the raw stream, which the subscriber has to close.
 */
public interface IApi {

    @GET("main")
    Single<MainInfo> getMainInfo();

    @GET("user_info")
    Single<UserInfo> getUserInfo();

    @GET("user_access")
    Single<HashMap<String, List<String>>> getUserAccess();

    @POST("push_info")
    Single<PushInfo> getPushInfo(@Body PushNotification body);

    /**
     * The dataId=info query is written into the relative path itself. The reply stays an untyped
     * map, so callers must cast its values.
     */
    @GET("helpdesk?dataId=info")
    Single<Map<String, Object>> getHelpdeskInfo();

    /**
     * Reads settings as a raw HashMap with no type arguments, so entries come back as whatever the
     * converter builds for untyped JSON. The same settings/0 path is written by the two POST
     * methods below.
     */
    @GET("settings/0")
    Single<HashMap> getNotificationSettings();

    /**
     * Response<Void> discards the reply body, so only the status code tells the caller whether the
     * channel change was accepted.
     */
    @POST("settings/0")
    Single<Response<Void>> changeNotificationSettings(@Body HashMap<String, SetupNotificationsChannel> channels);

    /**
     * Posts to the same settings/0 path as the call above but with a language body and a typed
     * reply, so one endpoint receives two different body shapes.
     */
    @POST("settings/0")
    Single<ChangeLanguageResponse> changeLanguage(@Body LanguageSettings body);

    /**
     * Reading and marking notifications take the same body type; reading returns a history model,
     * while mark_as_read reports only a status.
     */
    @POST("notifications/show")
    Single<NotificationsHistoryResponse> getNotifications(@Body NotificationsHistoryBody body);

    @POST("notifications/mark_as_read")
    Single<Response<Void>> readNotifications(@Body NotificationsHistoryBody body);

    /**
     * requestGuid fills the path segment, which Retrofit URL-encodes and rejects if null. The
     * free-form map is serialized as the body, and the reply is an untyped Object inside Response,
     * so the status must be checked before use.
     */
    @POST("business_process/create/{requestGuid}")
    Single<Response<Object>> createBusinessProcess(@Path("requestGuid") String requestGuid,
                                                   @Body Map<String, Object> data);

    /**
     * get_fields, get_content and handle_action use a fixed 0 segment and carry their parameters
     * in the body, while check_action and get_protocol put the identifier in the path.
     */
    @POST("business_process/get_fields/0")
    Single<List<FilterField>> getBusinessProcessFields(@Body BusinessProcessFieldsBody body);

    @POST("business_process/get_content/0")
    Single<BusinessProcessesContentResponse> getBusinessProcessesContent(@Body BusinessProcessesContentBody body);

    @GET("business_process/check_action/{requestGuid}")
    Single<List<BusinessProcessAction>> getBusinessProcessActions(@Path("requestGuid") String requestGuid);

    @GET("business_process/get_protocol/{requestId}")
    Single<List<BusinessProcessStep>> getProtocol(@Path("requestId") String requestId);

    /**
     * Returns the raw ResponseBody, so the subscriber parses it and must close it to release the
     * connection.
     */
    @POST("business_process/handle_action/0")
    Single<ResponseBody> handleBusinessProcessAction(@Body BusinessProcessActionBody body);

    @GET("create_request/{projectId}")
    Single<CreateRequestInfo> getCreateRequestInfo(@Path("projectId") String projectId);

    @GET("updated_invitees/{currentProjectId}")
    Single<CreateRequestInfo> getUpdatedPersonsToInvite(@Path("currentProjectId") String projectId);

    /**
     * The literal undefined segment is part of the path. The task to copy travels only as the
     * taskToCopy query parameter, and the reply uses a separate copy model.
     */
    @GET("create_request/undefined")
    Single<CreateRequestInfoCopy> getCopyTaskData(@Query("taskToCopy") String taskId);

    /**
     * The three schedule calls share the recurring_task/.../{scheduleGuid}/0 shape. Show reads
     * into CreateRequestInfo, delete is issued as a GET, and edit posts the same upload body type
     * that createRequest uses.
     */
    @GET("recurring_task/show/{scheduleGuid}/0")
    Single<CreateRequestInfo> getScheduleData(@Path("scheduleGuid") String scheduleGuid);

    @GET("recurring_task/delete/{scheduleGuid}/0")
    Single<ResponseBody> deleteSchedule(@Path("scheduleGuid") String scheduleGuid);

    @POST("recurring_task/edit/{scheduleGuid}/0")
    Single<ResponseBody> saveSchedule(@Path("scheduleGuid") String scheduleGuid,
                                      @Body CreateUploadFileBody body);

    /**
     * Overloaded with the method below. This one puts the project id in the path and sends a
     * CreateUploadFileBody; the other posts a free-form map to create_request/0. Both parse
     * CreatedRequestResponse.
     */
    @POST("create_request/{projectId}")
    Single<CreatedRequestResponse> createRequest(@Path("projectId") String projectId,
                                                 @Body CreateUploadFileBody body);

    @POST("create_request/0")
    Single<CreatedRequestResponse> createRequest(@Body Map<String, Object> body);

    /**
     * windowId and fileHash together address a file. uploadFile writes it and deleteFile removes
     * it, each returning a body-less Response, so only the status matters.
     */
    @GET("delete_file/{windowId}/{fileHash}")
    Single<Response<Void>> deleteFile(@Path("windowId") String windowId,
                                      @Path("fileHash") String fileHash);

    /**
     * The static header sends the raw bytes of the RequestBody as application/octet-stream to the
     * path built from the window id and hash.
     */
    @POST("upload_file/{windowId}/{fileHash}")
    @Headers("Content-Type:application/octet-stream")
    Single<Response<Void>> uploadFile(@Path("windowId") String windowId,
                                      @Path("fileHash") String fileHash,
                                      @Body RequestBody file);

    @POST("preload_file")
    Single<Response<Void>> preloadFile(@Body PreloadFileBody body);

    /**
     * Returned as a raw ResponseBody so a large file can be streamed; the caller reads and then
     * closes it.
     */
    @GET("download_file/{objectGuid}")
    Single<ResponseBody> downloadFile(@Path("objectGuid") String objectGuid);

    /**
     * POST and GET share add_invitees/{requestId}: this POST sends invitees, and the GET below
     * lists them.
     */
    @POST("add_invitees/{requestId}")
    Single<ResponseBody> addInvitees(@Path("requestId") String requestId,
                                     @Body InviteesAddModel body);


    @GET("add_invitees/{requestId}")
    Single<InviteesResponse> getInviteesList(@Path("requestId") String requestId);

    @GET("tags/show")
    Single<List<RequestTag>> getTags();

    /**
     * action is a path segment chosen by the caller, so this one method serves every action string
     * passed to it under tags/, always with a PostTagsBody.
     */
    @POST("tags/{action}")
    Single<Response<Object>> postTags(@Path("action") String action,
                                      @Body PostTagsBody body);

    /**
     * main_content/{projectId}/{sectionId} backs four methods here (documents, edocs, reports and
     * requests). Each parses the reply into its own model, so the section id a caller passes must
     * match the model it expects back.
     */
    @POST("main_content/{projectId}/{sectionId}")
    Single<DocumentsContent> getDocumentsContent(@Path("projectId") String projectId,
                                                 @Path("sectionId") String sectionId,
                                                 @Body Map<String, Object> body);

    @POST("working_days")
    Single<MonthDaysResponse> getMonthDays(@Body MonthDaysBody body);

    @GET("show_attachments/{documentId}")
    Single<DocumentAttachments> getDocumentAttachments(@Path("documentId") String documentId);

    @POST("scheduler")
    Single<TasksContent> getSchedulerContent(@Body TasksQuery body);

    @POST("main_content/{projectId}/{sectionId}")
    Single<EdocContent> getEdocContent(@Path("projectId") String projectId,
                                       @Path("sectionId") String sectionId,
                                       @Body EdocQuery body);

    @POST("main_content/{projectId}/{sectionId}")
    Single<ReportsContent> getReportsContent(@Path("projectId") String projectId,
                                             @Path("sectionId") String sectionId,
                                             @Body ReportsQuery body);

    /**
     * Wrapped in Response so the caller can read the status and headers. bp_version is appended as
     * a query parameter, and Retrofit omits it when the value is null.
     */
    @GET("chat_info/{requestId}")
    Single<Response<ChatInfo>> getChatInfo(@Path("requestId") String requestId,
                                           @Query("bp_version") String bpVersion);

    /**
     * Same chat_info path as the GET above; posting a ChatInfoBody returns a raw body to parse and
     * close.
     */
    @POST("chat_info/{requestId}")
    Single<ResponseBody> chatInfo(@Path("requestId") String requestId,
                                  @Body ChatInfoBody body);

    @POST("main_content/{projectId}/{sectionId}")
    Single<RequestsContent> getRequestsContent(@Path("projectId") String projectId,
                                               @Path("sectionId") String sectionId,
                                               @Body Map<String, Object> body);

    @GET("section_filters/{jsId}/show")
    Single<SectionFilters> getSectionFilters(@Path("jsId") String jsId);

    /**
     * Shares the section_filters/{jsId} prefix with the show call above; the caller's action
     * string picks the operation, and the same body type is sent for all actions.
     */
    @POST("section_filters/{jsId}/{action}")
    Single<ResponseBody> sectionFilters(@Path("jsId") String jsId,
                                        @Path("action") String action,
                                        @Body SectionFiltersBody body);

    @GET("input_data/{currentProject}/{type}")
    Single<RequisiteTypeDataListResponse> getRequisiteInputData(@Path("currentProject") String currentProject,
                                                                @Path("type") String type);

    /**
     * Parses into the same MainInfo model as getMainInfo but for the project addressed by guid.
     */
    @GET("main_project/{guid}")
    Single<MainInfo> getMainProject(@Path("guid") String guid);

    /**
     * messageNumber is an int written into the path as decimal text; for example, 20 gives
     * chat_messages/{requestId}/20.
     */
    @GET("chat_messages/{requestId}/{messageNumber}")
    Single<List<MessageItem>> getChatMessagesSingle(@Path("requestId") String requestId,
                                                    @Path("messageNumber") int messageNumber);

    /**
     * signEdocs and confirmSignEdocs post the same body type to to_sign/{currentProject} and
     * differ only in the last segment, 1 or 2. Each returns only a status.
     */
    @POST("to_sign/{currentProject}/1")
    Single<Response<Void>> signEdocs(@Path("currentProject") String currentProject,
                                     @Body EdocActionQuery query);

    @POST("to_sign/{currentProject}/2")
    Single<Response<Void>> confirmSignEdocs(@Path("currentProject") String currentProject,
                                            @Body EdocActionQuery query);

    /**
     * The action string and request id both go into the path, so one method covers every action
     * value the caller supplies.
     */
    @GET("message/{action}/{requestId}")
    Single<ResponseBody> toggleReadMessage(@Path("action") String action,
                                           @Path("requestId") String requestId);

    /**
     * Shares the show_attachments path with getDocumentAttachments but parses the reply as a
     * message attachment model.
     */
    @GET("show_attachments/{objectId}")
    Single<MessageAttachmentResponse> showAttachments(@Path("objectId") String objectId);

    @GET("business_process/get_bp_report/{notificationId}")
    Single<BPReportResponse> getBPReport(@Path("notificationId") String notificationId);

    @POST("file_preview/{sectionId}")
    Single<PreviewInfo> filePreview(@Path("sectionId") String sectionId,
                                    @Body PreviewQuery body);

    @GET("edo/progress/{transactionId}")
    Single<EdocProgress> checkEdoProgress(@Path("transactionId") String transactionId);

    @GET("user_contact/{guid}")
    Single<ContactInfo> getContactInfo(@Path("guid") String guid);

    @POST("device_token")
    Single<Response<Void>> registerDeviceToken(@Body Device device);

    /**
     * Both add_message methods hit the same path with the same body. They differ only in how the
     * reply is parsed: a list of messages, or a model carrying a guid.
     */
    @POST("add_message/{requestId}/{messageNumber}")
    Single<List<MessageItem>> addMessage(@Path("requestId") String requestId,
                                         @Path("messageNumber") int messageNumber,
                                         @Body CreateMessageBody body);

    @POST("add_message/{requestId}/{messageNumber}")
    Single<AddMessageWithGuidResponse> addMessageWithGuid(@Path("requestId") String requestId,
                                                          @Path("messageNumber") int messageNumber,
                                                          @Body CreateMessageBody body);

    @GET
    Single<ResponseBody> getReportByUrl(@Url String url);

    @POST("tasks")
    Single<TasksContent> getTasksContent(@Body TasksQuery query);

    /**
     * The Android segment is fixed, and only the version string varies in the path.
     */
    @GET("updates/Android/{currentVersion}")
    Single<ReleaseFeaturesResponse> getUpdates(@Path("currentVersion") String currentVersion);

    @GET("task_history/{requestId}")
    Single<List<TaskHistoryItem>> getTaskHistory(@Path("requestId") String requestId);

    @GET("follow_request/{requestId}")
    Single<ResponseBody> followRequest(@Path("requestId") String requestId);

    @POST("assign_to_request/{requestId}")
    Single<ChatTask> assignToRequest(@Path("requestId") String requestId, @Body AssignTaskBody query);

    /**
     * Shares business_process/edit/{taskGuid} with the GET below: the GET reads the assignee list,
     * and this POST sends a string-to-string map.
     */
    @POST("business_process/edit/{taskGuid}")
    Single<ResponseBody> assignBp(@Path("taskGuid") String taskGuid, @Body Map<String, String> map);

    @GET("business_process/edit/{taskGuid}")
    Single<BpAssignToListResponse> getBpAssignToList(@Path("taskGuid") String taskGuid);

    @GET("business_process/get_requisites_fields/{bpType}")
    Single<List<TelvitiaField>> getBPRequisites(@Path("bpType") String bpType, @QueryMap Map<String, Object> fields);

    @POST("business_process/get_users_by_role/{requestId}")
    Single<List<BusinessProcessRoleUser>> getUsersByRole(@Path("requestId") String requestId, @Body UsersByRoleBody query);

    /**
     * month and year are Integers placed in the path as decimal text; for example, month 3 gives
     * calendar_widget/3/{year}. A null for either makes Retrofit throw before anything is sent.
     */
    @POST("calendar_widget/{month}/{year}")
    Single<CalendarWidgetState> getCalendarWidgetState(@Path("month") Integer month, @Path("year") Integer year, @Body CalendarWidgetBody query);

    /**
     * The reply is read as a map from string keys to integers, one entry per key the server
     * returns for the project.
     */
    @GET("business_process/is_available/{projectId}")
    Single<HashMap<String, Integer>> getAvailableBusinessProcesses(@Path("projectId") String projectId);

    @GET("update_avatar/{windowId}")
    Single<Avatar> updateAvatar(@Path("windowId") String windowId);

    @GET("form_fields/{fieldId}")
    Single<Object> getFields(@Path("fieldId") String fieldId, @QueryMap Map<String, Object> fields);

    /**
     * Same two-step shape as signing: rejectEdocs and confirmRejectEdocs post to
     * rejection/{currentProject} with last segment 1 or 2 and return only a status.
     */
    @POST("rejection/{currentProject}/1")
    Single<Response<Void>> rejectEdocs(@Path("currentProject") String currentProject, @Body EdocActionQuery body);

    @POST("rejection/{currentProject}/2")
    Single<Response<Void>> confirmRejectEdocs(@Path("currentProject") String currentProject, @Body EdocActionQuery body);
}
