package com.mm.pp.vv.ui.utils.data

/**
 * The last tab shown and the last locked tab asked for.
 */
object TabStore {
    var lastShown: Int = -1
        private set
    var requestedLocked: Int = -1
        private set

    @JvmStatic
    fun save(id: Int) {
        requestedLocked = id
    }

    @JvmStatic
    fun remember(position: Int) {
        lastShown = position
    }
}
