package com.evraria.stubs

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import com.luck.picture.lib.config.Crop

/**
 * Stand-in for a crop screen (uCrop is not served): takes the centred square of the picture at src,
 * writes it to dest as JPEG and answers as a crop screen does, with the output Uri and its size.
 */
object CropScreen {

    fun crop(context: Context, src: Uri, dest: Uri): Intent {
        val picture = context.contentResolver.openInputStream(src).use { BitmapFactory.decodeStream(it) }
        val side = minOf(picture.width, picture.height)
        val square = Bitmap.createBitmap(picture, (picture.width - side) / 2, (picture.height - side) / 2, side, side)
        context.contentResolver.openOutputStream(dest)!!.use { square.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return Intent().putExtra(MediaStore.EXTRA_OUTPUT, dest)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, side)
            .putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, side)
    }
}
