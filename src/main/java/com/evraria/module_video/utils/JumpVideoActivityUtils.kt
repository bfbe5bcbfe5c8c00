/*
 * Opens the web page of the video with the given vid through ACTION_VIEW, from a context or from a
 * fragment's context.
 */
package com.evraria.module_video.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment

/**
 * Opens a video by its vid on its page, in whatever app views it.
 */
object JumpVideoActivityUtils {

    fun jumpBiliVideo(context: Context, vid: String) {
        context.jumpBiliVideo(vid)
    }

    fun jumpBiliVideo(fragment: Fragment, vid: String) {
        fragment.requireContext().jumpBiliVideo(vid)
    }

    /**
     * Named apart on the JVM, where it would clash with jumpBiliVideo(Context, String).
     */
    @JvmName("jumpBiliVideoFrom")
    fun Context.jumpBiliVideo(vid: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.bilibili.com/video/$vid"))
        // A context that is not an activity can only start an activity in a new task.
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
