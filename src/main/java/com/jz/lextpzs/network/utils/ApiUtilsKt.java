/*
 * Holds consume, which accepts any value, including null, and ignores it.
 */
package com.jz.lextpzs.network.utils;

public final class ApiUtilsKt {
    public static final void consume(Object value) {
    }
}
