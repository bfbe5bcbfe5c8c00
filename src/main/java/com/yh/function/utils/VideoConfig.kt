package com.yh.function.utils

import androidx.recyclerview.widget.RecyclerView
import com.evraria.module_video.entity.VideoEntity
import com.evraria.module_video.entity.getAllVideoList

/**
 * 视频列表配置类
 */
class VideoConfig {
    // 用于RecyclerView的布局管理器属性
    var layoutManager: RecyclerView.LayoutManager? = null

    // 视频数据列表属性，默认为所有视频数据
    var dataList: List<VideoEntity> = getAllVideoList()

    // 点击监听器，当用户点击视频时触发
    var onClickListener: ((VideoEntity) -> Unit)? = null
}
