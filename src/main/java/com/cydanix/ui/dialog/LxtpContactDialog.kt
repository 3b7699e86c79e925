/*
 * A dialog that shows a fixed contact string. Tapping the string copies it to the clipboard and
 * shows a toast, and the close icon dismisses the dialog. The view is inflated through view
 * binding in onCreateView, and listeners are attached in onViewCreated. In onStart, once the
 * dialog window exists, the window is sized to the full screen width. The companion show adds the
 * dialog and commits at once, allowing state loss.
 */
package com.cydanix.ui.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.jz.lextpzs.databinding.LxtpContactDialogBinding

class LxtpContactDialog : DialogFragment() {
    private lateinit var binding: LxtpContactDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the dialog's window attaches the root view itself.
        binding = LxtpContactDialogBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
    }

    private fun initListener() {
        // The same string is displayed and copied, so the two always match.
        val contact = "service@mail.example"
        binding.tvContact.text = contact
        binding.tvContact.setOnClickListener {
            copyToClipboard(contact)
        }
        binding.ivClose.setOnClickListener {
            // Allowing state loss avoids an exception when this runs after the activity has saved
            // its state.
            dismissAllowingStateLoss()
        }
    }

    private fun copyToClipboard(text: String) {
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "email" is only the clip's label; the copied text is just the contact string.
        val clipData = ClipData.newPlainText("email", text)
        clipboardManager.setPrimaryClip(clipData)
        Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show()
    }

    override fun onStart() {
        super.onStart()
        // 获取屏幕宽度
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        // 设置 Dialog 宽度
        dialog?.window?.apply {
            // Set after super.onStart so these attributes override the dialog's default window
            // size.
            val layoutParams = attributes
            layoutParams.width = screenWidth
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度根据内容包裹
            layoutParams.gravity = Gravity.CENTER // 居中显示
            attributes = layoutParams
            // 设置透明背景
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog?.setCancelable(true) // 可取消
        dialog?.setCanceledOnTouchOutside(true) // 允许点击外部关闭
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun show(activity: FragmentActivity){
            activity.supportFragmentManager.beginTransaction().apply {
                // commitNow runs the transaction synchronously. The class simple name is the tag,
                // so findFragmentByTag can locate the dialog.
                add(LxtpContactDialog(),LxtpContactDialog::class.java.simpleName)
            }.commitNowAllowingStateLoss()
        }
    }


    private var viewCache: MutableMap<Int, View> = mutableMapOf()


    /**
     * 清除视图缓存
     */
    open fun clearViewCache() {
        // Called from onDestroyView so the map is emptied whenever the view is torn down.
        viewCache.clear()
    }
}
