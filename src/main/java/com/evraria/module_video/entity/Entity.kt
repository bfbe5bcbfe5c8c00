/*
 * Reads the video.json asset and parses it with Gson into a shared mutable list of VideoEntity.
 */
package com.evraria.module_video.entity

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ResourceUtils

val allVideoList: MutableList<VideoEntity> = GsonUtils.fromJson<MutableList<VideoEntity>>(
    ResourceUtils.readAssets2String("video.json"),
    GsonUtils.getListType(VideoEntity::class.java)
)
