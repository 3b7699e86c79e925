package com.android.utils

import androidx.lifecycle.MutableLiveData

/** Asks for the login page; the value is the login page's type. */
object JumpLoginEvent {
    val event = MutableLiveData<Int>()

    @JvmStatic
    fun postValue(type: Int) {
        event.postValue(type)
    }
}
