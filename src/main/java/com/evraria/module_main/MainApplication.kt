package com.evraria.module_main

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.DialogX

/**
 * Sets up what the screens use: utilcode's app context and top activity, and DialogX's dialogs.
 */
class MainApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Must run before any screen, since toasts and WaitDialog rely on it.
        Utils.init(this)
        DialogX.init(this)
    }
}
