package com.melvozo.select

import android.content.Context
import androidx.fragment.app.Fragment
import com.evraria.module_permission.PermissionGroup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataSourceListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * Fragment overloads forward to the Context versions through the hosting activity. requireActivity
 * throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.selectPicture(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    PermissionGroup.STORAGE_IMAGE
    with(requireActivity()) {
        selectPicture(deniedBlock, maxSelectNum, minSelectNum)
    }
}

fun Context.selectPicture(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Opens the image gallery with cropping. The user must pick between minSelectNum and
    // maxSelectNum images before the result is delivered.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setCropEngine(ImageFileCropEngine())
        .setMaxSelectNum(maxSelectNum)
        .setSelectorUIStyle(
            getOneStyle(
                this
            )
        )
        .setMinSelectNum(minSelectNum)
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.selectNoCropPicture(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectNoCropPicture(deniedBlock, maxSelectNum, minSelectNum)
    }
}

fun Context.selectNoCropPicture(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Same as selectPicture but without a crop engine, so images come back uncropped.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofImage())
        .setImageEngine(GlideEngine.createGlideEngine())
        .setSelectorUIStyle(
            getOneStyle(
                this
            )
        )
        .setMaxSelectNum(maxSelectNum)
        .setMinSelectNum(minSelectNum)
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.selectVideo(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectVideo(deniedBlock, maxSelectNum, minSelectNum)
    }
}

fun Context.selectVideo(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Uses the video-specific count setters, unlike the image and audio pickers, which use the
    // general ones.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofVideo())
        .setSelectorUIStyle(
            getOneStyle(
                this
            )
        )
        .setImageEngine(GlideEngine.createGlideEngine())
        .setMaxVideoSelectNum(maxSelectNum)
        .setMinVideoSelectNum(minSelectNum)
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.selectAudio(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectAudio(deniedBlock, maxSelectNum, minSelectNum)
    }
}

fun Context.selectAudio(
    deniedBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    // Audio gallery with the camera entry hidden. Counts use the general select limits.
    PictureSelector.create(this)
        .openGallery(SelectMimeType.ofAudio())
        .setSelectorUIStyle(
            getOneStyle(
                this
            )
        )
        .setImageEngine(GlideEngine.createGlideEngine())
        .isDisplayCamera(false)
        .setMaxSelectNum(maxSelectNum)
        .setMinSelectNum(minSelectNum)
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.openCameraImage(deniedBlock: (ArrayList<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        openCameraImage(deniedBlock)
    }
}

fun Context.openCameraImage(deniedBlock: (ArrayList<LocalMedia>) -> Unit) {
    // Takes a photo with the camera and runs it through the crop engine before returning it.
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
        .setCropEngine(ImageFileCropEngine())
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.openCameraVideo(deniedBlock: (ArrayList<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        openCameraVideo(deniedBlock)
    }
}

fun Context.openCameraVideo(deniedBlock: (ArrayList<LocalMedia>) -> Unit) {
    // Records a video with the camera. No crop engine is set, so the capture is returned as
    // recorded.
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofVideo())
        .forResult(selectCallBack(deniedBlock))
}

fun Fragment.pictureDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        pictureDataSource(deniedBlock)
    }
}

fun Context.pictureDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    // Queries the device's image media without showing any picker UI. The full result list goes to
    // deniedBlock.
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofImage())
        .obtainMediaData(dataSourceCallBack(deniedBlock))
}

fun Fragment.videoDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        videoDataSource(deniedBlock)
    }
}

fun Context.videoDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    // Same query as pictureDataSource, limited to video media.
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofVideo())
        .obtainMediaData(dataSourceCallBack(deniedBlock))
}

fun Fragment.audioDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        audioDataSource(deniedBlock)
    }
}

fun Context.audioDataSource(deniedBlock: (List<LocalMedia>) -> Unit) {
    // Same query as pictureDataSource, limited to audio media.
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofAudio())
        .obtainMediaData(dataSourceCallBack(deniedBlock))
}

/**
 * onResult hands the picked list to deniedBlock unchanged. Cancelling the picker does nothing, so
 * deniedBlock runs only when a selection is confirmed.
 */
private fun selectCallBack(deniedBlock: (ArrayList<LocalMedia>) -> Unit): OnResultCallbackListener<LocalMedia> {
    return object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            deniedBlock(result)
        }

        override fun onCancel() {

        }
    }
}

/**
 * The queried list is passed on as is. A null result throws NullPointerException at the !! and
 * deniedBlock is not called.
 */
private fun dataSourceCallBack(deniedBlock: (List<LocalMedia>) -> Unit): OnQueryDataSourceListener<LocalMedia> {
    return object : OnQueryDataSourceListener<LocalMedia> {
        override fun onComplete(result: MutableList<LocalMedia>?) {
            deniedBlock(result!!)
        }
    }
}
