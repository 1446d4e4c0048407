/*
 * Declares suspend Retrofit calls against several path prefixes: file and attachment download,
 * requisite options, tags, tasks, calendar widget, users, notification settings, projects, EDI
 * user settings and section filter presets. Every call returns Response, so HTTP errors arrive as
 * values rather than exceptions, and body() can be null. Notification settings are read by the GET
 * calls and written back by the PATCH calls in the same map shapes. The four section-filter calls
 * share one set of scope parameters.
 */
package com.telvitia.bellerageonline.data.api

import com.telvitia.bellerageonline.data.api.models.chat.MessageAttachmentResponse
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.DefaultDictionaryModel
import com.telvitia.bellerageonline.data.api.models.kotlin_models.common.User
import com.telvitia.bellerageonline.data.api.models.kotlin_models.notificationSettings.ProjectNotificationSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.PresetSettings
import com.telvitia.bellerageonline.data.api.models.kotlin_models.section_filters.SectionFiltersResponse
import com.telvitia.bellerageonline.data.api.models.newrequest.RequestTag
import com.telvitia.bellerageonline.data.api.models.tasks.TasksContent
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetBody
import com.telvitia.bellerageonline.data.api.models.tasks.calendar.CalendarWidgetState
import com.telvitia.bellerageonline.data.api.models.utils.common.ProjectUserSettings
import com.telvitia.bellerageonline.data.api.models.utils.common.RequisiteTypeDataListResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ISuspendApiBO {
    @GET("MobileCommon/download_file/{objectGuid}")
    suspend fun downloadFile(@Path("objectGuid") objectGuid: String): Response<ResponseBody>

    @GET("MobileCommon/show_attachments/{objectId}")
    suspend fun showAttachments(@Path("objectId") objectId: String): Response<MessageAttachmentResponse>

    @GET("ReactWeb/input_data/{projectId}/{requisite}")
    suspend fun getRequisiteOptions(
        @Path("projectId") projectId: String,
        @Path("requisite") requisite: String
    ): Response<RequisiteTypeDataListResponse>

    @GET("ReactWeb/tags/show")
    suspend fun getTags(): Response<List<RequestTag>>

    @POST("ReactWeb/dashboard/tasks")
    suspend fun loadTasks(@Body body: HashMap<String, Any?>): Response<TasksContent>

    /**
     * Month comes first in the path, then year, each written as its decimal Int.
     */
    @POST("ReactWeb/calendar_widget/{month}/{year}")
    suspend fun loadCalendarData(
        @Path("month") month: Int,
        @Path("year") year: Int,
        @Body body: CalendarWidgetBody
    ): Response<CalendarWidgetState>

    /**
     * Retrofit omits null query values, so the default call sends only the fixed isClient=false.
     */
    @GET("api/web/v2/users?isClient=false")
    suspend fun getContacts(
        @Query("isClient") isClient: Boolean? = null
    ): Response<List<User>>

    @GET("api/web/v2/users/{userGuid}")
    suspend fun getContact(
        @Path("userGuid") userGuid: String
    ): Response<User>

    @GET("api/v2/notifications/settings")
    suspend fun getNotificationSettings(): Response<Map<String, ProjectNotificationSettings>>

    /**
     * dictionaryName becomes a single URL-encoded path segment.
     */
    @GET("api/v2/notifications/{dictionaryName}")
    suspend fun getNotificationsDictionary(
        @Path("dictionaryName") dictionaryName: String
    ): Response<List<DefaultDictionaryModel>>

    @GET("api/v2/notifications/channels/periods")
    suspend fun getNotificationChannelsPeriods(): Response<Map<String, List<DefaultDictionaryModel>>>

    /**
     * Nested map of string values; patchDetailSettings takes and returns the same shape, so a
     * fetched map can be edited and sent back.
     */
    @GET("api/v2/notifications/settings/projects/{projectID}")
    suspend fun getProjectNotificationSettings(
        @Path("projectID") projectId: String
    ): Response<Map<String, Map<String, String>>>

    @GET("api/v2/projects")
    suspend fun getProjects(): Response<List<DefaultDictionaryModel>>

    /**
     * Body has the same keys and values as getNotificationSettings returns.
     */
    @PATCH("api/v2/notifications/settings")
    suspend fun patchNotificationSettings(
        @Body body: Map<String, ProjectNotificationSettings>
    ): Response<Map<String, ProjectNotificationSettings>>

    @PATCH("api/v2/notifications/settings/projects/{projectID}")
    suspend fun patchDetailSettings(
        @Path("projectID") projectId: String,
        @Body body: Map<String, Map<String, String>>
    ): Response<Map<String, Map<String, String>>>

    @GET("api/edi/v1/projects/{projectGuid}/user-settings")
    suspend fun loadUserCertificate(
        @Path("projectGuid") projectGuid: String
    ): Response<ProjectUserSettings>

    /**
     * sectionId plus the nullable dashboard, projectId and tabId define the filter scope; null
     * values are left out of the URL. Create, delete and default must be called with the same
     * scope to act on these presets.
     */
    @GET("ReactWeb/section_filters/{sectionId}/show")
    suspend fun getSectionFilters(
        @Path("sectionId") sectionId: String,
        @Query("dashboard") dashboard: Boolean?,
        @Query("projectId") projectId: String?,
        @Query("tabId") tabId: String?
    ): Response<SectionFiltersResponse>

    /**
     * Response<Void>: only the status code tells success.
     */
    @POST("ReactWeb/section_filters/{sectionId}/create")
    suspend fun createPreset(
        @Path("sectionId") sectionId: String,
        @Query("dashboard") dashboard: Boolean?,
        @Query("projectId") projectId: String?,
        @Query("tabId") tabId: String?,
        @Body body: PresetSettings
    ): Response<Void>

    /**
     * Deletion is a POST whose map body identifies the preset.
     */
    @POST("ReactWeb/section_filters/{sectionId}/delete")
    suspend fun deletePreset(
        @Path("sectionId") sectionId: String,
        @Query("dashboard") dashboard: Boolean?,
        @Query("projectId") projectId: String?,
        @Query("tabId") tabId: String?,
        @Body body: Map<String, String>
    ): Response<Void>

    /**
     * Same scope and map body shape as deletePreset.
     */
    @POST("ReactWeb/section_filters/{sectionId}/default")
    suspend fun markPresetAsDefault(
        @Path("sectionId") sectionId: String,
        @Query("dashboard") dashboard: Boolean?,
        @Query("projectId") projectId: String?,
        @Query("tabId") tabId: String?,
        @Body body: Map<String, String>
    ): Response<Void>
}
