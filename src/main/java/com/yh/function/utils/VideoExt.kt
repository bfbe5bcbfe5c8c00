/*
 * Builds a RecyclerView adapter over VideoEntity rows from a VideoConfig that the caller's block
 * fills in, then hands the config and items to bindAdapter. The items are num entries taken from
 * the config's dataList by getRandomVideos. Each bound row fills only the image and text views its
 * layout actually contains. A click runs the config's onClickListener, or else opens the video
 * through JumpVideoActivityUtils.
 */
package com.yh.function.utils

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.allen.library.CircleImageView
import com.google.android.material.imageview.ShapeableImageView
import com.evraria.lib_base.model.BindViewAdapterConfig
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.utils.glide
import com.evraria.module_video.R
import com.evraria.module_video.entity.VideoEntity
import com.evraria.module_video.entity.getRandomNumber
import com.evraria.module_video.entity.getRandomVideos
import com.evraria.module_video.utils.JumpVideoActivityUtils

inline fun <reified VB : ViewBinding> RecyclerView.bindVideoAdapter(
    owner: Fragment, num: Int = 4, crossinline block: VideoConfig.() -> Unit = {},
) = VideoConfig().apply(block).run videoConfig@{
    //随机视频
    val randomVideos = dataList.getRandomVideos(num)
    //这是属性配置
    val config = BindViewAdapterConfig<VideoEntity, VB>()
    // When layoutManager is null, the config's own value is left untouched.
    layoutManager?.let { config.layoutManager = it }
    config.onBindView { binding, vl, _, _ ->
        binding.root.run {
            setOnClickListener {
                // With no onClickListener set, the safe call yields null, so the elvis falls
                // through to jumpBiliVideo with this item's vid.
                this@videoConfig.onClickListener?.invoke(vl)
                    ?: JumpVideoActivityUtils.jumpBiliVideo(
                        owner, vl.vid
                    )
            }
            // Every lookup is null-safe, so one binder serves item layouts that hold only some of
            // these ids, and absent views are simply skipped.
            findViewById<ShapeableImageView>(R.id.siv_image)?.let {
                it.glide(vl.cover)
            }
            findViewById<CircleImageView>(R.id.civ_image)?.let {
                it.glide(vl.cover)
            }
            findViewById<TextView>(R.id.tv_title)?.text = vl.title
            findViewById<TextView>(R.id.tv_author)?.text = vl.author
            findViewById<TextView>(R.id.tv_message)?.text = vl.intro
            findViewById<TextView>(R.id.tv_time)?.text = vl.timestamp
            findViewById<TextView>(R.id.tv_num)?.text = vl.vid.getRandomNumber().toString()
            findViewById<TextView>(R.id.tv_num2)?.text = vl.number
            findViewById<TextView>(R.id.tv_read)?.text = "昨日${vl.vid.getRandomNumber()}人观看"
        }
    }
    //适配器
    this@bindVideoAdapter.bindAdapter(owner, config, randomVideos)
}
