package com.evraria.module_video.entity

/**
 * One entry of video.json. All fields are kept as strings, including timestamp and number.
 */
data class VideoEntity(
    val title: String,//标题
    val cover: String,//封面
    val vid: String,//视频id
    val intro: String,//简介
    val timestamp: String,//时间
    val author: String,//作者
    val number: String = "1"//作品排序
)
