/*
 * Server reply holding a presigned URL and a relative URL, serializable and kept from shrinking.
 */
package com.jz.lextpzs.network.lxtp.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LxtpPicUploadEntity(
    val presigned_url: String,
    val relative_url: String
) : Serializable {

}
