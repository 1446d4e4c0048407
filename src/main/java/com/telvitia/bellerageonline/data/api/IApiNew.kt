/*
 * Declares RxJava Retrofit calls for managing the user's contact emails and phones, fetching
 * e-document content, downloading files, loading request assignment and the clients-creator form.
 * Each call returns a cold Single, so nothing is sent until it is subscribed. Most bodies are
 * untyped HashMaps whose keys are chosen by callers.
 */
package com.telvitia.bellerageonline.data.api

import com.telvitia.bellerageonline.data.api.models.chat.ContactInfo
import com.telvitia.bellerageonline.data.api.models.kotlin_models.responses.AssignToRequestResponse
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocContent
import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocQuery
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface IApiNew {
	@PUT("users/contacts/emails")
	fun updateEmail(@Body emailUpdate: HashMap<String, Any?>): Single<HashMap<String, String>>

	@HTTP(path = "users/contacts/emails", method = "DELETE", hasBody = true)
	fun deleteEmail(@Body emailDelete: HashMap<String, String>): Single<Response<Void>>

	@POST("users/contacts/emails")
	fun addEmail(@Body email: HashMap<String, Any?>): Single<HashMap<String, String>>

	@PUT("users/contacts/phones")
	fun updatePhone(@Body value: HashMap<String, String>): Single<HashMap<String, String>>

	@GET("users/contacts")
	fun getContactInfo(): Single<ContactInfo>

	/**
	 * Same path as the no-argument overload, which sends no user_id query.
	 */
	@GET("users/contacts")
	fun getContactInfo(@Query("user_id") userId: String): Single<ContactInfo>

	/**
	 * With Response<Void>, any HTTP status completes the Single; only network failures error, so
	 * callers must check isSuccessful.
	 */
	@POST("users/contacts/emails/confirmation")
	fun confirmWithEmailCode(@Body confirm: HashMap<String, Any?>): Single<Response<Void>>

	@POST("users/contacts/phones/confirmation")
	fun confirmWithPhoneCode(@Body confirm: HashMap<String, Any?>): Single<Response<Void>>

	/**
	 * A POST even though it reads content: the query travels in the body.
	 */
	@POST("main_content/{projectId}/{sectionId}")
	fun getEdocContent(
		@Path("projectId") projectId: String,
		@Path("sectionId") sectionId: String,
		@Body query: EdocQuery
	): Single<EdocContent>

	@GET("download_file/{objectGuid}")
	fun downloadFile(@Path("objectGuid") objectGuid: String): Single<ResponseBody>

	@GET("assign_to_request/{requestGuid}")
	fun getAssignToRequest(@Path("requestGuid") requestGuid: String): Single<AssignToRequestResponse>

	/**
	 * Untyped result; callers must cast it themselves.
	 */
	@GET("form_fields/clients_creator")
	fun getClientsCreator(@Query("projectId") projectId: String): Single<Any>

}
