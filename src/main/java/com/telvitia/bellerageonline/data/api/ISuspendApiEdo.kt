/*
 * Declares suspend Retrofit calls to request a confirmation code for a project and to upload a
 * document in two steps. Both upload calls hit the same endpoint; the caller-supplied step query
 * and the body type tell them apart.
 */
package com.telvitia.bellerageonline.data.api

import com.telvitia.bellerageonline.data.api.models.main.edocs.PostUploadDocumentBodyStep1
import com.telvitia.bellerageonline.data.api.models.main.edocs.PostUploadDocumentBodyStep2
import com.telvitia.bellerageonline.data.api.models.main.edocs.UploadDocumentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ISuspendApiEdo {
    @GET("send_confirmation_code/{projectId}")
    suspend fun requestForConfirmationCode(
        @Path("projectId") projectId: String
    ): Response<Void>

    @POST("upload/document")
    suspend fun postUploadDocumentStep1(
        @Query("projectId") projectId: String,
        @Query("step") step: Int,
        @Body body: PostUploadDocumentBodyStep1
    ): Response<UploadDocumentResponse>

    /**
     * Unlike step 1, this returns no parsed body; only the status code reports the outcome.
     */
    @POST("upload/document")
    suspend fun postUploadDocumentStep2(
        @Query("projectId") projectId: String,
        @Query("step") step: Int,
        @Body body: PostUploadDocumentBodyStep2
    ): Response<Void>
}
