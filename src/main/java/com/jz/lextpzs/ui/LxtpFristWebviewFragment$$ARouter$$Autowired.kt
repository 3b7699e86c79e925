/*
 * Injects a LxtpFristWebviewFragment's url from its arguments bundle when ARouter calls inject on
 * this ISyringe.
 */
package com.jz.lextpzs.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LxtpFristWebviewFragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val target = `object` as LxtpFristWebviewFragment
        // A missing "url" key sets url to null, replacing the field's default, and null arguments
        // make the !! throw.
        target.url = target.arguments!!.getString("url")
    }
}
