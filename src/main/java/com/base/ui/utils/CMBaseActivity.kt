package com.base.ui.utils

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

/**
 * Base activity: owns the Router its fragments navigate with and records the current activity.
 */
open class CMBaseActivity : AppCompatActivity() {

    val router = Router(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        current = WeakReference(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        current = WeakReference(this)
    }

    /** Shows a fragment route as this activity's first screen, outside the back stack. */
    protected fun showRoute(path: String, params: Map<String, Any?>?) {
        val fragment = router.createFragment(path, params) ?: return
        supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        if (current?.get() === this) {
            current = null
        }
        super.onDestroy()
    }

    companion object {
        private var current: WeakReference<Activity>? = null

        @JvmStatic
        fun instance(): Activity? = current?.get()
    }
}
