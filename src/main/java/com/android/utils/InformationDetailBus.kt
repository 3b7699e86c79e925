/*
 * Lets lifecycle owners observe a private LiveData of information entries. Each observer receives
 * values only while its owner is at least started.
 */
package com.android.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.model.CMInformationCollectionModel

/** Carries updated information entries to the screens listing them. */
object InformationDetailBus {
    private val updates = MutableLiveData<CMInformationCollectionModel>()

    @JvmStatic
    fun observe(owner: LifecycleOwner, observer: Observer<CMInformationCollectionModel>) {
        // LiveData removes this observer by itself once the owner is destroyed.
        updates.observe(owner, observer)
    }
}
