/*
 * Sends a file as an HTTP PUT body through the shared ApiClient OkHttp client without blocking,
 * then posts the outcome to the main looper through mainHandler.
 */
package com.jz.lextpzs.utils

import android.os.Handler
import android.os.Looper
import com.jz.lextpzs.network.ApiClient
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException

/** PUTs a file to a presigned URL; the callbacks run on the main thread. */
object FileUploader {
    private val mainHandler = Handler(Looper.getMainLooper())

    fun upload(file: File, url: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        val request = Request.Builder().url(url).put(file.asRequestBody()).build()
        ApiClient.INSTANCE.okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                mainHandler.post { onFailure() }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response on OkHttp's callback thread before posting. A non-2xx
                // status goes to onFailure, the same as a network IOException.
                val success = response.use { it.isSuccessful }
                mainHandler.post { if (success) onSuccess() else onFailure() }
            }
        })
    }
}
