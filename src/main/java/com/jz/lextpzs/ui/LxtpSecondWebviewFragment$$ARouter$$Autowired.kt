/*
 * Runs when ARouter injects a LxtpSecondWebviewFragment: it copies the "url" string from the
 * fragment's arguments into its url field, and it also looks up the SerializationService through
 * ARouter.
 */
package com.jz.lextpzs.ui

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `LxtpSecondWebviewFragment$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as LxtpSecondWebviewFragment
        substitute.url = substitute.arguments!!.getString("url")
    }
}
