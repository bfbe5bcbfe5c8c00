/*
 * Wraps PictureSelector in extension functions that open an image, video or audio picker, open the
 * camera, or query media without any UI, and hand the resulting list to a caller's lambda. Each
 * Fragment overload calls its Context overload on the hosting activity through requireActivity,
 * which throws if the fragment is not attached. Each Context overload builds one PictureSelector
 * chain, and the gallery chains also set Glide loading and the style from getOneStyle. Picker and
 * camera results go to resultBlock through selectCallBack, and query results go through
 * dataSourceCallBack.
 */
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
 * Forwards to Context.selectPicture on the hosting activity, so PictureSelector is created from
 * the activity and not from the fragment.
 */
fun Fragment.selectPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    PermissionGroup.STORAGE_IMAGE
    with(requireActivity()) {
        selectPicture(resultBlock, maxSelectNum, minSelectNum)
    }
}

/**
 * Sets ImageFileCropEngine for cropping, and maxSelectNum and minSelectNum bound how many images
 * may be picked, one of each by default.
 */
fun Context.selectPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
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
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.selectNoCropPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectNoCropPicture(resultBlock, maxSelectNum, minSelectNum)
    }
}

/**
 * Same image picker as selectPicture but with no crop engine set, so picked images come back as
 * they were chosen.
 */
fun Context.selectNoCropPicture(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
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
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.selectVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectVideo(resultBlock, maxSelectNum, minSelectNum)
    }
}

/**
 * Uses the video-specific limits setMaxVideoSelectNum and setMinVideoSelectNum, unlike the image
 * and audio pickers, which set the general limits.
 */
fun Context.selectVideo(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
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
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.selectAudio(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
    with(requireActivity()) {
        selectAudio(resultBlock, maxSelectNum, minSelectNum)
    }
}

/**
 * Same chain as the image picker, but isDisplayCamera(false) hides the capture entry, so audio can
 * only be chosen from existing files.
 */
fun Context.selectAudio(
    resultBlock: (ArrayList<LocalMedia>) -> Unit,
    maxSelectNum: Int = 1,
    minSelectNum: Int = 1
) {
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
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.openCameraImage(resultBlock: (ArrayList<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        openCameraImage(resultBlock)
    }
}

/**
 * Opens the camera directly instead of a gallery, with ImageFileCropEngine set so the photo can be
 * cropped before resultBlock gets it.
 */
fun Context.openCameraImage(resultBlock: (ArrayList<LocalMedia>) -> Unit) {
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
        .setCropEngine(ImageFileCropEngine())
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.openCameraVideo(resultBlock: (ArrayList<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        openCameraVideo(resultBlock)
    }
}

/**
 * Unlike openCameraImage, sets no crop engine and no style, and the recorded clip reaches
 * resultBlock through selectCallBack.
 */
fun Context.openCameraVideo(resultBlock: (ArrayList<LocalMedia>) -> Unit) {
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofVideo())
        .forResult(selectCallBack(resultBlock))
}

fun Fragment.pictureDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        pictureDataSource(resultBlock)
    }
}

fun Context.pictureDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    // Queries the device's image media without showing any picker UI. The full result list goes to
    // resultBlock.
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofImage())
        .obtainMediaData(dataSourceCallBack(resultBlock))
}

fun Fragment.videoDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        videoDataSource(resultBlock)
    }
}

/**
 * Same no-UI query as pictureDataSource, limited to video media.
 */
fun Context.videoDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofVideo())
        .obtainMediaData(dataSourceCallBack(resultBlock))
}

fun Fragment.audioDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    with(requireActivity()) {
        audioDataSource(resultBlock)
    }
}

/**
 * Audio version of the pictureDataSource and videoDataSource queries.
 */
fun Context.audioDataSource(resultBlock: (List<LocalMedia>) -> Unit) {
    PictureSelector.create(this)
        .dataSource(SelectMimeType.ofAudio())
        .obtainMediaData(dataSourceCallBack(resultBlock))
}

/**
 * onResult hands the picked list to resultBlock unchanged. Cancelling the picker does nothing, so
 * resultBlock runs only when a selection is confirmed.
 */
private fun selectCallBack(resultBlock: (ArrayList<LocalMedia>) -> Unit): OnResultCallbackListener<LocalMedia> {
    // Each call builds a new anonymous listener, so picker sessions share no state.
    return object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>) {
            resultBlock(result)
        }

        override fun onCancel() {

        }
    }
}

/**
 * The queried list is passed on as is. A null result throws NullPointerException at the !! and
 * resultBlock is not called.
 */
private fun dataSourceCallBack(resultBlock: (List<LocalMedia>) -> Unit): OnQueryDataSourceListener<LocalMedia> {
    return object : OnQueryDataSourceListener<LocalMedia> {
        override fun onComplete(result: MutableList<LocalMedia>?) {
            resultBlock(result!!)
        }
    }
}
