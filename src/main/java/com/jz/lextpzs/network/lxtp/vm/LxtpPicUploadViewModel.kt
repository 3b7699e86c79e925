/*
 * Requests picture-upload URLs from the server for a file extension and directory name. A reply is
 * published through LiveData, and an error is shown as a toast. Callers observe uploadResult and
 * then call uploadPic, and each success replaces the previous value.
 */
package com.jz.lextpzs.network.lxtp.vm

import android.view.Gravity
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.jz.lextpzs.network.ApiClient
import com.jz.lextpzs.network.lxtp.data.LxtpPicUploadEntity
import com.jz.lextpzs.network.api
import com.jz.lextpzs.network.onFailure
import com.jz.lextpzs.network.onSuccess
import com.jz.lextpzs.network.requestApi
import com.base.ui.utils.CMBaseActivity

class LxtpPicUploadViewModel : ViewModel() {
    val uploadResult = MutableLiveData<LxtpPicUploadEntity>()


    /**
     * 上传图片
     */
    fun uploadPic(fileExt: String, dirName: String) {
        // The request body sends the two inputs under the keys file_ext and dir_name.
        val params = mapOf(
            "file_ext" to fileExt,
            "dir_name" to dirName
        )
        requestApi<LxtpPicUploadEntity> {
            api { ApiClient.INSTANCE.apiService.uploadVideo(params) }
            onSuccess {
                // A null body is dropped without notice, so observers see no change.
                if (it != null) {
                    uploadResult.value = it
                }
            }
            onFailure {
                // The error text is shown over CMBaseActivity.instance(), and the toast is raised
                // 300 pixels above the bottom.
                val toast = Toast.makeText(
                    CMBaseActivity.instance(),
                    it.msg,
                    Toast.LENGTH_SHORT
                )
                toast.setGravity(Gravity.BOTTOM, 0, 300)
                toast.show()
            }
        }

    }
}
