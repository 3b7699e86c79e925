/*
 * Builds a new bottom sheet on each call, with a RecyclerView listing each entry's title. Tapping
 * a row dismisses the sheet, then passes that entry to onPick; the cancel view only dismisses.
 */
package com.npx.txhasg.ui.dialog

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jz.lextpzs.R
import com.jz.lextpzs.databinding.LxtpBottomsheetDialogBinding
import com.jz.lextpzs.network.lxtp.data.LxtpBottomSelectedEntity

/** A bottom sheet listing choices; picking one dismisses it and hands the choice to onPick. */
object LxtpBottomSelectedDialog {

    fun show(activity: Activity, list: List<LxtpBottomSelectedEntity>, onPick: (LxtpBottomSelectedEntity) -> Unit) {
        val dialog = BottomSheetDialog(activity)
        val binding = LxtpBottomsheetDialogBinding.inflate(activity.layoutInflater, null, false)
        val adapter = object : BaseQuickAdapter<LxtpBottomSelectedEntity, BaseViewHolder>(R.layout.lxtp_bottomsheet_item) {
            override fun convert(holder: BaseViewHolder, item: LxtpBottomSelectedEntity) {
                holder.setText(R.id.tv_title, item.title)
            }
        }
        adapter.setList(list)
        // position indexes the list given to setList. dismiss is called before onPick, so the
        // sheet is already closing when the callback runs.
        adapter.setOnItemClickListener { _, _, position ->
            dialog.dismiss()
            onPick(adapter.getItem(position))
        }
        binding.rvSelected.layoutManager = LinearLayoutManager(activity)
        binding.rvSelected.adapter = adapter
        binding.tvCancle.setOnClickListener { dialog.dismiss() }
        // The binding was inflated with no parent, so its root becomes the sheet's whole content.
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
