package com.mm.pp.vv.ui.utils.data

/**
 * Tabs that may not be opened; none unless added to [locked].
 */
object TabSettings {
    val locked: MutableSet<Int> = mutableSetOf()

    fun isLocked(id: Int): Boolean = id in locked
}
