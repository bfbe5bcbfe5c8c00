/*
 * Holds the item list and per-item bind callback for a banner adapter; call onBindAdapter before
 * any item binds, since bindView is lateinit.
 */
package com.yh.function.utils

import androidx.viewbinding.ViewBinding

/**
 * 轮播图适配器配置类，使用视图绑定（ViewBinding）简化配置过程
 */
class BannerAdapterConfig<T, VB : ViewBinding> {

    lateinit var bindView: (binding: VB, itemData: T, position: Int) -> Unit

    var dataList: List<T> = emptyList()

    /**
     * 绑定回调函数给配置类
     */
    fun onBindAdapter(bindView: (binding: VB, itemData: T, position: Int) -> Unit) {
        this.bindView = bindView
    }
}
