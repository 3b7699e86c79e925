/*
 * Retrofit service with three endpoints whose JSON replies arrive wrapped in LxtpApiResponse: a
 * video upload and a feedback submit that post a map as the JSON body, and a feedback list fetch.
 */
package com.jz.lextpzs.network;

import com.android.network.user.model.CMFeedbackRecordListModel;
import com.jz.lextpzs.network.lxtp.data.LxtpPicUploadEntity;
import com.jz.lextpzs.network.utils.LxtpApiResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface PicUploadApi {
    /**
     * The trailing Continuation makes this a Kotlin suspend function; the result comes back
     * through it, and the Object return value carries the suspend marker.
     */
    @POST("/video/tool/upload")
    Object uploadVideo(@Body Map<String, Object> map, Continuation<LxtpApiResponse<LxtpPicUploadEntity>> continuation);

    @POST("/feedback/submit")
    Object submitFeedback(@Body Map<String, Object> map, Continuation<LxtpApiResponse<Object>> continuation);

    @GET("/feedback/list")
    Object getFeedbackRecords(Continuation<LxtpApiResponse<CMFeedbackRecordListModel>> continuation);
}
