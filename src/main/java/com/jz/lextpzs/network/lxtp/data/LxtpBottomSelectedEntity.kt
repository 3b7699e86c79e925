/*
 * Serializable id-and-title pair; @Keep stops code shrinking from renaming its fields.
 */
package com.jz.lextpzs.network.lxtp.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class LxtpBottomSelectedEntity(
    val selectedId: Int,
    val title: String,
) : Serializable
