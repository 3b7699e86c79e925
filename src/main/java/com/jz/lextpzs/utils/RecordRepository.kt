package com.jz.lextpzs.utils

import android.content.Context
import android.content.SharedPreferences
import com.base.ui.utils.AppHolder
import com.google.gson.Gson
import com.jz.lextpzs.data.LxtpRecordEntity

/** The cast records, kept as JSON in the app's preferences so they outlive a restart. */
object RecordRepository {
    private const val KEY_RECORDS = "cast_records"
    private val gson = Gson()

    private val prefs: SharedPreferences
        get() = AppHolder.instance.appContext().getSharedPreferences("lxtp_records", Context.MODE_PRIVATE)

    fun getRecords(): List<LxtpRecordEntity> {
        val json = prefs.getString(KEY_RECORDS, null) ?: return emptyList()
        return gson.fromJson(json, Array<LxtpRecordEntity>::class.java).toList()
    }

    fun insert(record: LxtpRecordEntity) {
        prefs.edit().putString(KEY_RECORDS, gson.toJson(getRecords() + record)).apply()
    }
}
