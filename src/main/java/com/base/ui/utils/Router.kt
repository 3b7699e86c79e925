package com.base.ui.utils

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.routes.`ARouter$$Group$$main`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_flavors`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_king`
import com.alibaba.android.arouter.routes.`ARouter$$Group$$module_mine`
import java.io.Serializable

/**
 * Navigates by route path over the generated ARouter route groups: fragment routes are shown in
 * the activity's content view on the back stack, activity routes are started.
 */
class Router(private val activity: FragmentActivity) {

    /** Splits the query of "/a/b?x=1&y=2" into a map; an entry without a query gives an empty map. */
    fun buildParams(entry: String): MutableMap<String, Any?> {
        val params = mutableMapOf<String, Any?>()
        val query = entry.substringAfter('?', "")
        if (query.isEmpty()) return params
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            params[pair.substringBefore('=')] = pair.substringAfter('=', "")
        }
        return params
    }

    /** Creates the fragment of a fragment route with params as its arguments, injected; null for other routes. */
    fun createFragment(path: String, params: Map<String, Any?>?): Fragment? {
        val meta = routes[path]
        if (meta == null || meta.type != RouteType.FRAGMENT) {
            LogUtils.log("no fragment route: $path")
            return null
        }
        return instantiate(meta, toBundle(params))
    }

    @JvmOverloads
    fun navigate(path: String, params: Map<String, Any?>? = null) {
        val meta = routes[path]
        if (meta == null) {
            LogUtils.log("no route: $path")
            return
        }
        val extras = toBundle(params)
        if (meta.type == RouteType.ACTIVITY) {
            activity.startActivity(Intent(activity, meta.destination).putExtras(extras))
            return
        }
        val fragment = instantiate(meta, extras)
        val manager = activity.supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.findFragmentById(android.R.id.content)?.let { transaction.hide(it) }
        transaction.add(android.R.id.content, fragment, path)
            .addToBackStack(path)
            .commitAllowingStateLoss()
    }

    /** Leaves the shown fragment route, or the activity when none is on the back stack. */
    fun back() {
        val manager = activity.supportFragmentManager
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
        } else {
            activity.finish()
        }
    }

    /** The route's fragment with [arguments], its @Autowired fields injected. */
    private fun instantiate(meta: RouteMeta, arguments: Bundle): Fragment {
        val fragment = meta.destination.getDeclaredConstructor().newInstance() as Fragment
        fragment.arguments = arguments
        inject(fragment)
        return fragment
    }

    private fun inject(fragment: Fragment) {
        val injector = try {
            Class.forName(fragment.javaClass.name + "\$\$ARouter\$\$Autowired")
        } catch (e: ClassNotFoundException) {
            return
        }
        (injector.getDeclaredConstructor().newInstance() as ISyringe).inject(fragment)
    }

    private fun toBundle(params: Map<String, Any?>?): Bundle {
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (value) {
                null -> bundle.putString(key, null)
                is Int -> bundle.putInt(key, value)
                is String -> bundle.putString(key, value)
                is Serializable -> bundle.putSerializable(key, value)
            }
        }
        return bundle
    }

    companion object {
        private val routes: Map<String, RouteMeta> by lazy {
            HashMap<String, RouteMeta>().also { atlas ->
                `ARouter$$Group$$main`().loadInto(atlas)
                `ARouter$$Group$$module_flavors`().loadInto(atlas)
                `ARouter$$Group$$module_mine`().loadInto(atlas)
                `ARouter$$Group$$module_king`().loadInto(atlas)
            }
        }
    }
}
