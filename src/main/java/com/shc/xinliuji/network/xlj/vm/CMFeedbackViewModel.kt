/*
 * ViewModel that turns two API calls into LiveData updates. Each method runs requestApi with an
 * api block and success and failure handlers, and each handler writes its own LiveData field.
 * Observers therefore watch submitSuccess and submitError for a submission, and feedbackRecordList
 * and apiError for the record list.
 */
package com.shc.xinliuji.network.xlj.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.android.network.user.model.CMFeedbackRecordListModel
import com.jz.lextpzs.network.ApiClient
import com.jz.lextpzs.network.api
import com.jz.lextpzs.network.onFailure
import com.jz.lextpzs.network.onSuccess
import com.jz.lextpzs.network.requestApi
import com.jz.lextpzs.network.utils.LxtpApiException

/** Sends feedback and loads the feedback records. */
class CMFeedbackViewModel : ViewModel() {
    val submitSuccess = MutableLiveData<Any?>()
    val submitError = MutableLiveData<LxtpApiException>()
    val feedbackRecordList = MutableLiveData<CMFeedbackRecordListModel>()
    val apiError = MutableLiveData<LxtpApiException>()

    /**
     * A failed submit goes to submitError, not apiError, so it can be told apart from a failed
     * record load.
     */
    fun submit(params: Map<String, Any>, hasToken: Boolean) {
        requestApi<Any?> {
            api { ApiClient.INSTANCE.apiService.submitFeedback(params) }
            onSuccess { submitSuccess.value = it }
            onFailure { submitError.value = it }
        }
    }

    fun loadFeedbackRecords() {
        requestApi<CMFeedbackRecordListModel> {
            api { ApiClient.INSTANCE.apiService.getFeedbackRecords() }
            onSuccess { feedbackRecordList.value = it }
            onFailure { apiError.value = it }
        }
    }
}
