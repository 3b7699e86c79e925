/*
 * Passes each request on, then, unless the request opts out by header, reads the whole response
 * body as text and, when it is a JSON object with error_code 400, cuts it down to just error_code
 * and error_message. The body is always rebuilt, since reading it uses it up.
 */
package com.jz.lextpzs.network;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public final class LoginCheckInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String json;
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Only the exact header value "true" skips; a missing header compares as unequal.
        boolean skipCheckLogin = Intrinsics.areEqual(request.header("skipCheckLogin"), "true");
        Response proceed = chain.proceed(request);
        if (skipCheckLogin) {
            Intrinsics.checkNotNullExpressionValue(proceed, "chain.proceed(request)");
            return proceed;
        }
        ResponseBody body = proceed.body();
        if (body == null) {
            json = null;
        } else {
            // string() uses up the body, so a new one must be built below.
            json = body.string();
        }
        // A 400 error body is reduced to its error code and message
        try {
            JSONObject obj = new JSONObject(json);
            // optInt gives 0 for a missing key, so only an explicit 400 is rewritten.
            int errorCode = obj.optInt("error_code");
            String errorMsg = obj.optString("error_message");
            if (errorCode == 400) {
                // A LinkedHashMap keeps error_code first in the output JSON.
                Map paramsMap = new LinkedHashMap();
                paramsMap.put("error_code", Integer.valueOf(errorCode));
                Intrinsics.checkNotNullExpressionValue(errorMsg, "errorMessage");
                paramsMap.put("error_message", errorMsg);
                json = new Gson().toJson(paramsMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Text that failed to parse is passed through unchanged.
        ResponseBody newBody = ResponseBody.create(body != null ? body.contentType() : null, json);
        Response.Builder newBuilder = proceed.newBuilder();
        newBuilder.body(newBody);
        Response response = newBuilder.build();
        Intrinsics.checkNotNullExpressionValue(response, "newResponse");
        return response;
    }
}
