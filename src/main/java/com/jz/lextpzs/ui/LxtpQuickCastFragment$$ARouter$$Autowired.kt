/*
 * Copies the "pageType", "location" and "playName" values from LxtpQuickCastFragment's arguments
 * bundle into its matching fields when ARouter injects it.
 */
package com.jz.lextpzs.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LxtpQuickCastFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LxtpQuickCastFragment
        // The non-null assertion throws if the fragment was created without an arguments bundle.
        substitute.pageType = substitute.arguments!!.getInt("pageType")
        substitute.location = substitute.arguments!!.getString("location")
        substitute.playName = substitute.arguments!!.getString("playName")
    }
}
