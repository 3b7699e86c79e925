/*
 * Base fragment that turns Android lifecycle and visibility signals into a small set of
 * overridable hooks. Visibility reaches the hooks by three paths: setUserVisibleHint for
 * pager-style fragments, onViewCreated when the fragment is already visible, and onHiddenChanged
 * for show/hide transactions. resetState runs in onCreate and onDestroyView, so onFirstShow fires
 * once for each view lifetime. The loaded flag records that a visible callback went out, so the
 * matching invisible one is sent only once. The fragment is also registered with the event
 * dispatcher from onCreate to onDestroy, pads the app bar below the status bar, and throttles
 * clicks.
 */
package com.base.ui.utils

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.event.bus.core.EventDispatcher

abstract class CMBaseFragment : Fragment() {
    private var loaded = false
    private var cachedView: View? = null
    private var lastClickTime = 0L
    private var firstLoad = false
    private var useCachedView = false

    protected lateinit var router: Router

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun needsStatusBarPadding() = true

    fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        message?.let {
            Toast.makeText(activity, it, duration).show()
        }
    }

    fun showToastRes(resId: Int) {
        showToast(resources.getString(resId))
    }

    /**
     * Returns false for any call within 3000 ms of the last accepted one. Only accepted calls
     * update lastClickTime, so rejected taps don't extend the window: accepted at t=0, rejected at
     * 2999, accepted at 3000.
     */
    protected fun isClickAllowed(): Boolean {
        if (System.currentTimeMillis() - lastClickTime < 3000) {
            return false
        }
        lastClickTime = System.currentTimeMillis()
        return true
    }

    open fun onFirstShow() {}

    open fun onVisible() {}

    open fun onShown() {}

    open fun onRefresh() {}

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    protected open fun onInvisible() {
        hideKeyboard()
    }

    /**
     * Uses the application context from AppHolder, so the lookup doesn't need the fragment to be
     * attached.
     */
    protected open fun hideKeyboard() {
        ContextCompat.getSystemService(
            AppHolder.instance.appContext(),
            InputMethodManager::class.java
        )?.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    open fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            onVisible()
        } else {
            onInvisible()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (needsStatusBarPadding()) {
            // Finds the app bar by its resource name at runtime, so subclass layouts need no
            // shared id. If no such id exists, getIdentifier returns 0, the lookup finds no view
            // and no padding is applied.
            val appBarId = resources.getIdentifier("app_bar", "id", context?.packageName)
            val appBar = view?.findViewById<View>(appBarId)
            if (appBar != null) {
                val statusBarHeight = StatusBarHelper.statusBarHeight()
                if (statusBarHeight > 0) {
                    // Replaces the top padding instead of adding to it, so running this again
                    // doesn't stack the offset.
                    appBar.setPadding(
                        appBar.paddingLeft,
                        statusBarHeight,
                        appBar.paddingRight,
                        appBar.paddingBottom
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 宿主为 CMBaseActivity 时沿用其 router
        val activityRouter = (context as? CMBaseActivity)?.router
        // If the host is not a CMBaseActivity, router stays uninitialized and reading it throws.
        if (activityRouter != null) {
            router = activityRouter
        }
        EventDispatcher.instance().register(this)

        resetState()
    }

    override fun onDestroy() {
        EventDispatcher.instance().unregister(this)
        super.onDestroy()
    }

    // Lazy-load callbacks driven by visibility changes
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Before the view exists the hint is only recorded, and onViewCreated delivers the
        // callbacks later.
        if (cachedView == null) {
            return
        }
        if (firstLoad && isVisibleToUser) {
            onFirstShow()
            firstLoad = false
        }
        if (isVisibleToUser) {
            onVisibilityChanged(true)
            loaded = true
        } else if (loaded) {
            loaded = false
            onVisibilityChanged(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (cachedView == null) {
            cachedView = view
            if (userVisibleHint) {
                if (firstLoad) {
                    onFirstShow()
                    firstLoad = false
                }
                onVisibilityChanged(true)
                loaded = true
            }
        }

        // cachedView is cleared in onDestroyView and set just above, so here it is the incoming
        // view.
        super.onViewCreated(if (useCachedView) cachedView ?: view else view, savedInstanceState)
    }

    override fun onDestroyView() {
        // reset flags so a recreated view goes through first-load handling again
        hideKeyboard()
        super.onDestroyView()
        // Runs after super so the next onViewCreated treats its view as new and fires onFirstShow
        // again.
        resetState()
        clearViewCache()
    }

    private fun resetState() {
        firstLoad = true
        loaded = false
        cachedView = null
        useCachedView = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This show/hide path leaves loaded and firstLoad untouched, and only this path calls
        // onShown.
        if (hidden) {
            onInvisible()
        } else {
            onVisible()
            onShown()
        }
    }


    /**
     * 清除视图缓存
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    companion object {
        // This is a single flag shared by every instance, and @Volatile makes each write visible
        // to all threads.
        @Volatile
        private var consumeNextBack: Boolean = false

        fun getConsumeNextBack(): Boolean = consumeNextBack

        fun setConsumeNextBack(value: Boolean) {
            consumeNextBack = value
        }

    }
}
