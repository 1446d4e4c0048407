/*
 * Declares Retrofit calls for the Edo service: reading requisite fields and upload form data,
 * grouping documents into packages, and driving cancellation actions. Package edits send a JSON
 * list of document ids as the body, using PATCH to add or remove ids and DELETE on the package
 * path itself. Each cancellation action is a pair of POSTs to one path ending in 1 or 2, both
 * sending EdocActionQuery and returning only a status.
 */
package com.telvitia.bellerageonline.data.api;

import com.telvitia.bellerageonline.data.api.models.main.edocs.EdocActionQuery;
import com.telvitia.bellerageonline.data.api.models.utils.common.TelvitiaField;
import com.telvitia.bellerageonline.screens.wizard.steps.nedo_steps.counterparty_type_step.CounterpartyTypeViewModel;

import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface IApiEdo {

    @GET("upload/type-requisites")
    Single<List<TelvitiaField>> getTypeRequisites(@Query("typeId") String typeId);

    @POST("confirm_cancellation/{projectId}/1")
    Single<Response<Void>> confirmCancellation(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);

    @POST("confirm_cancellation/{projectId}/2")
    Single<Response<Void>> confirmCancellationConfirmation(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);

    /**
     * The id list is serialized as the body. An empty list still sends a request, and nothing here
     * removes duplicate ids.
     */
    @PATCH("packages/{packageId}/add")
    Single<ResponseBody> addEdocsToPackage(@Path("packageId") String packageId,
                                           @Body List<String> ids);

    @PATCH("packages/{packageId}/remove")
    Single<ResponseBody> deleteEdocsFromPackage(@Path("packageId") String packageId,
                                                @Body List<String> ids);

    @POST("packages/create")
    Single<ResponseBody> createEdoPackage(@Body List<String> edocIds);

    /**
     * The DELETE carries no body; its raw reply must be closed by the subscriber.
     */
    @DELETE("packages/{packageId}")
    Single<ResponseBody> decompressPackage(@Path("packageId") String packageId);

    /**
     * Here the project id travels as a query parameter rather than in the path, and Retrofit omits
     * it when the value is null.
     */
    @GET("upload/form-data")
    Single<CounterpartyTypeViewModel.CounterpartyTypeFormData> getUploadData(@Query("projectId") String currentProjectId);

    @POST("request_cancellation/{projectId}/1")
    Single<Response<Void>> startCancellation(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);

    @POST("request_cancellation/{projectId}/2")
    Single<Response<Void>> confirmStartCancellation(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);

    @POST("refuse_cancellation/{projectId}/1")
    Single<Response<Void>> rejectCancellation(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);

    @POST("refuse_cancellation/{projectId}/2")
    Single<Response<Void>> confirmCancellationRejecting(@Path("projectId") String projectId,
                                               @Body EdocActionQuery body);


}
