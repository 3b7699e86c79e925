package com.jz.lextpzs.network.utils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @description 后端返回值模型
 */
@Keep
public final class LxtpApiResponse<T> {
    private final T data;
    @SerializedName("error_code")
    private final Integer errorCode;
    @SerializedName("error_message")
    private final String errorMessage;

    public LxtpApiResponse() {
        // Mask 7 sets all three default bits, so errorMessage, errorCode and data all stay null.
        this(null, null, null, 7, null);
    }

    public LxtpApiResponse(String errorMessage, Integer errorCode, T data) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.data = data;
    }

    /**
     * Each set bit in mask replaces one argument with null: 1 for errorMessage, 2 for errorCode, 4
     * for data. The cast to T is unchecked, so a wrong type only fails where data is read.
     */
    public LxtpApiResponse(String errorMessage, Integer errorCode, Object data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : errorMessage, (mask & 2) != 0 ? null : errorCode, (T) ((mask & 4) != 0 ? null : data));
    }

    public final T getData() {
        return this.data;
    }

    public final Integer getErrorCode() {
        return this.errorCode;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }
}
