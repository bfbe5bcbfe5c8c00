package com.melvozo.select

import android.app.Activity
import android.net.Uri
import androidx.fragment.app.Fragment
import com.evraria.stubs.CropScreen
import com.luck.picture.lib.engine.CropFileEngine

/**
 * PictureSelector's crop step: the picture at srcUri is cropped into destinationUri, and the result
 * goes back to the selector's fragment under requestCode, where it reads it with Crop.getOutput.
 */
class ImageFileCropEngine : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>,
        requestCode: Int
    ) {
        // The Intent from CropScreen.crop goes straight to the fragment with RESULT_OK, whatever
        // it holds; the deprecated call is silenced.
        @Suppress("DEPRECATION")
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, CropScreen.crop(fragment.requireContext(), srcUri, destinationUri))
    }
}
