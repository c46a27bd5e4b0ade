/*
 * Declares the Retrofit endpoints of the server API: login and password reset, profile, paged
 * lists and single records of assigned location events, the actions taken on one event, location
 * search, event creation, push-token registration and conversations. Methods returning Call are
 * run by the caller with execute or enqueue. The per-event methods return LiveData of
 * ServerResponse, which Retrofit can build only when a call adapter for that type is registered on
 * the Retrofit instance. Each path is relative and resolves against that instance's base URL.
 */
package com.norvira.security.api;

import android.arch.lifecycle.LiveData;

import com.norvira.security.api.response.ApiResponse;
import com.norvira.security.api.response.AssignedLocationEventResponse;
import com.norvira.security.api.response.AssignedLocationEventsResponse;
import com.norvira.security.api.response.ConversationMessagesResponse;
import com.norvira.security.api.response.ConversationReplyResponse;
import com.norvira.security.api.response.ConversationsResponse;
import com.norvira.security.api.response.CreateLocationEventResponse;
import com.norvira.security.api.response.ForgotPasswordAuthResponse;
import com.norvira.security.api.response.LocationEventTypesResponse;
import com.norvira.security.api.response.LocationZonesResponse;
import com.norvira.security.api.response.LoginResponse;
import com.norvira.security.api.response.ProfileResponse;
import com.norvira.security.api.response.SearchLocationsResponse;
import com.norvira.security.api.utils.ServerResponse;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface Service {

    /**
     * Sends email and password as form fields. The reply has the same LoginResponse type that the
     * token refresh returns.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<LoginResponse> login(
            @Field("email") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("auth/forgotpassword")
    Call<ForgotPasswordAuthResponse> forgotPassword(
            @Field("email") String email
    );

    @GET("profile")
    Call<ProfileResponse> profile();

    /**
     * Page and limit go into the query string. For example, page 2 and limit 20 request
     * assigned-location-events?page=2&limit=20. The pending and completed variants below take the
     * same parameters and differ only in path.
     */
    @GET("assigned-location-events")
    Call<AssignedLocationEventsResponse> assignedLocationEvents(
            @Query("page") long page,
            @Query("limit") long limit
    );

    @GET("assigned-location-events/pending")
    Call<AssignedLocationEventsResponse> assignedLocationEventsPending(
            @Query("page") long page,
            @Query("limit") long limit
    );

    @GET("assigned-location-events/completed")
    Call<AssignedLocationEventsResponse> assignedLocationEventsCompleted(
            @Query("page") long page,
            @Query("limit") long limit
    );

    /**
     * The id is placed into the path, so id 42 requests assigned-location-events/42. The result is
     * delivered through LiveData rather than a Call.
     */
    @GET("assigned-location-events/{id}")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEvent(
            @Path("id") long id
    );

    /**
     * Lat, lng and accuracy are boxed, and Retrofit leaves any null one out of the form body. The
     * request can therefore be sent without a location fix.
     */
    @FormUrlEncoded
    @POST("assigned-location-events/{id}/mark-acknowledged")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventMarkAcknowledged(
            @Path("id") long id,
            @Field("lat") Double lat,
            @Field("lng") Double lng,
            @Field("location_accuracy") Float locationAccuracy
    );
    
    /**
     * This has the same fields and null handling as the acknowledge call, with a different action
     * path.
     */
    @FormUrlEncoded
    @POST("assigned-location-events/{id}/mark-arrived")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventMarkArrived(
            @Path("id") long id,
            @Field("lat") Double lat,
            @Field("lng") Double lng,
            @Field("location_accuracy") Float locationAccuracy
    );

    /**
     * Result is sent as a single form field. Update-result below posts the same field to its own
     * path.
     */
    @FormUrlEncoded
    @POST("assigned-location-events/{id}/mark-completed")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventMarkCompleted(
            @Path("id") long id,
            @Field("result") String result
    );

    @FormUrlEncoded
    @POST("assigned-location-events/{id}/update-notes")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventUpdateNotes(
            @Path("id") long id,
            @Field("notes") String notes
    );

    @FormUrlEncoded
    @POST("assigned-location-events/{id}/update-result")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventUpdateResult(
            @Path("id") long id,
            @Field("result") String result
    );

    /**
     * The state id is a primitive long, so it is always present in the body.
     */
    @FormUrlEncoded
    @POST("assigned-location-events/{id}/update-state")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventUpdateState(
            @Path("id") long id,
            @Field("location_event_state_id") long locationEventStateId
    );

    @Multipart
    @POST("assigned-location-events/{id}/photos/add")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventAddPhoto(
            @Path("id") long id,
            @Part List<MultipartBody.Part> files
    );

    /**
     * Both ids travel in the path, so this POST carries no form fields.
     */
    @POST("assigned-location-events/{id}/photos/{mediaId}/delete")
    LiveData<ServerResponse<AssignedLocationEventResponse>> assignedLocationEventDeletePhoto(
            @Path("id") long id,
            @Path("mediaId") long mediaId
    );

    /**
     * Search is a form POST with a single query field, not a GET.
     */
    @FormUrlEncoded
    @POST("locations/search")
    Call<SearchLocationsResponse> searchLocations(
            @Field("query") String query
    );

    @GET("location-event-types")
    Call<LocationEventTypesResponse> locationEventTypes();

    @GET("locations/{locationId}/zones")
    Call<LocationZonesResponse> locationZones(
            @Path("locationId") long locationId
    );

    /**
     * A null locationZoneId drops the location_zone_id field from the body entirely.
     */
    @FormUrlEncoded
    @POST("location-events/create")
    Call<CreateLocationEventResponse> createLocationEvent(
            @Field("location_event_type_id") long locationEventTypeId,
            @Field("location_id") long locationId,
            @Field("location_zone_id") Long locationZoneId // optional
    );

    /**
     * Registers the push token and gets back only the generic ApiResponse.
     */
    @FormUrlEncoded
    @POST("fcm/iid")
    Call<ApiResponse> updateFCMIID(
            @Field("token") String token
    );

    /**
     * Only the page number is sent, so the page size is left to the server.
     */
    @GET("conversations")
    Call<ConversationsResponse> conversations(
            @Query("page") long page
    );

    /**
     * A null cursor leaves the cursor parameter out of the URL. Its String type matches the cursor
     * fields of CursorPaginatedData.
     */
    @GET("conversations/{conversationId}/messages")
    Call<ConversationMessagesResponse> conversationMessages(
            @Path("conversationId") String conversationId,
            @Query("cursor") String cursor // optional
    );

    @FormUrlEncoded
    @POST("conversations/{conversationId}/reply")
    Call<ConversationReplyResponse> conversationReply(
            @Path("conversationId") String conversationId,
            @Field("content") String content
    );

    @FormUrlEncoded
    @POST("conversations/{conversationId}/mark-read")
    Call<ApiResponse> conversationMarkRead(
            @Path("conversationId") String conversationId,
            @Field("null") String _null // placeholder, form-encoded requests need at least one field
    );

}
