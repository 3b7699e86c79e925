package com.jz.lextpzs.network.utils;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * @description 自定义业务异常类
 */
@Keep
public final class LxtpApiException extends Throwable {
    private final Integer code;
    private final Object data;
    private final String msg;

    public LxtpApiException() {
        // Mask 7 sets all three default bits, so code, msg and data all stay null.
        this(null, null, null, 7, null);
    }

    public LxtpApiException(Integer code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Each set bit in i replaces one argument with null: 1 for code, 2 for msg, 4 for data.
     */
    public LxtpApiException(Integer num, String str, Object obj, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : str, (i & 4) != 0 ? null : obj);
    }

    public final Integer getCode() {
        return this.code;
    }

    public final Object getData() {
        return this.data;
    }

    public final String getMsg() {
        return this.msg;
    }
}
