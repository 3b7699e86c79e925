package com.android.model

import androidx.annotation.Keep
import java.io.Serializable

/** One entry of the information collection list: its title and the details collected under it. */
@Keep
data class CMInformationCollectionModel(
    val title: String = "",
    var detailList: ArrayList<String> = ArrayList(),
    val noDataStr: String = "",
    val checkLogin: Boolean = false
) : Serializable
