package app.event.bus.core

import java.util.Collections
import java.util.WeakHashMap

/**
 * Keeps the registered subscribers, weakly, so a registered screen can still be collected.
 */
class EventDispatcher private constructor() {
    private val subscribers: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @Synchronized
    fun register(obj: Any) {
        subscribers.add(obj)
    }

    @Synchronized
    fun unregister(obj: Any) {
        subscribers.remove(obj)
    }

    companion object {
        private val dispatcher = EventDispatcher()

        @JvmStatic
        fun instance(): EventDispatcher = dispatcher
    }
}
