/*
 * Carries an API business error as a throwable with an optional integer code, message and payload,
 * each read back through its getter.
 */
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

    /**
     * Mask 7 sets bits 1, 2 and 4, so code, msg and data all start as null.
     */
    public LxtpApiException() {
        this(null, null, null, 7, null);
    }

    /**
     * Throwable's no-argument constructor runs implicitly, so getMessage returns null and the text
     * lives only in msg. Because the class extends Throwable rather than Exception, a catch of
     * Exception does not catch it.
     */
    public LxtpApiException(Integer code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    /**
     * Each set bit in mask replaces one argument with null: 1 for code, 2 for msg, 4 for data.
     */
    public LxtpApiException(Integer code, String msg, Object data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : code, (mask & 2) != 0 ? null : msg, (mask & 4) != 0 ? null : data);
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
