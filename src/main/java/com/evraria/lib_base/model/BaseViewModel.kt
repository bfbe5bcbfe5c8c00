package com.evraria.lib_base.model

import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.WaitDialog

/**
 * Loading and toasts go to whichever screen is up, so a view model made without a screen still
 * shows them.
 */
open class BaseViewModel : ViewModel() {

    fun showLoading() {
        WaitDialog.show("正在加载...")
    }

    fun hideLoading() {
        WaitDialog.dismiss()
    }

    fun toastShort(msg: String) {
        // Uses the top activity when one exists, else the application context that Utils.init set
        // up.
        Toast.makeText(ActivityUtils.getTopActivity() ?: Utils.getApp(), msg, Toast.LENGTH_SHORT).show()
    }
}
