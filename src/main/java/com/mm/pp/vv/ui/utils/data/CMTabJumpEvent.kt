package com.mm.pp.vv.ui.utils.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Requests to switch the main screen to a tab position, posted on LiveEventBus under [KEY].
 */
object CMTabJumpEvent {
    const val KEY = "event_tab_jump"

    @JvmStatic
    fun observe(owner: LifecycleOwner, callback: Observer<Int>) {
        LiveEventBus.get(KEY, Int::class.javaObjectType).observe(owner, callback)
    }
}
