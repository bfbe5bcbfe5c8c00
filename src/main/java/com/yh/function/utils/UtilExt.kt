/*
 * Provides a lifecycle-bound subscription that hands only successful responses to a callback. It
 * also copies an input stream into a new image entry in the shared MediaStore gallery.
 */
package com.yh.function.utils

import android.content.ContentResolver
import android.content.ContentValues
import android.provider.MediaStore
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.LogUtils
import com.evraria.lib_network.discory.AndroidObservable
import com.evraria.lib_network.discory.DefaultObserver
import java.io.InputStream

/**
 * 扩展函数，为AndroidObservable<T>添加了await函数，简化异步操作的处理
 */
fun <T : Any> AndroidObservable<T>.await(owner: LifecycleOwner, onSuccess: (response: T) -> Unit) {
    // The subscription is tied to owner through with(owner) before subscribing.
    this.with(owner).subscribe(object : DefaultObserver<T>() {
        override fun onSuccess(response: T) {
            onSuccess(response)
        }

        // Errors are only logged and never reach the caller, so onSuccess is the sole outcome
        // callers see.
        override fun onError(message: String) {
            // 发生错误时的日志记录
            LogUtils.eTag("ApiService.request", message)
        }
    })
}


/**
 * The MIME subtype is the text after the last dot, e.g. "photo.png" gives image/png; a name
 * without a dot gives image/ followed by the whole name.
 */
fun copyImageToGallery(inputStream: InputStream, contentResolver: ContentResolver, fileName: String) {
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        put(MediaStore.Images.Media.MIME_TYPE, "image/${fileName.split(".").last()}")
    }

    // 在图库中插入新图片并获取其Uri
    val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

    // 开始复制
    uri?.also { imageUri ->
        contentResolver.openOutputStream(imageUri)?.use { outputStream ->
            // 使用use确保输入流被正确关闭
            inputStream.use { fis ->
                fis.copyTo(outputStream)
            }
        }
    }
}
