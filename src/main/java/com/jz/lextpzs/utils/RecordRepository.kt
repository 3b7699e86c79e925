package com.jz.lextpzs.utils

import com.base.ui.utils.PreferenceUtils
import com.google.gson.Gson
import com.jz.lextpzs.data.LxtpRecordEntity

/** The cast records, kept as JSON in the app's preferences so they outlive a restart. */
object RecordRepository {
    private const val KEY_RECORDS = "cast_records"
    private val gson = Gson()

    fun getRecords(): List<LxtpRecordEntity> {
        val json = PreferenceUtils.getInstance().getString(KEY_RECORDS, "")
        if (json.isEmpty()) return emptyList()
        return gson.fromJson(json, Array<LxtpRecordEntity>::class.java).toList()
    }

    fun insert(record: LxtpRecordEntity) {
        PreferenceUtils.getInstance().putString(KEY_RECORDS, gson.toJson(getRecords() + record))
    }
}
