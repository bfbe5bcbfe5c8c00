package com.evraria.module_permission

import android.Manifest

object PermissionGroup {

    /**
     * What reading and saving pictures asks for.
     */
    val STORAGE_IMAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
