/*
 * Builds banner adapters from a configuration block and can attach one to a Banner. The generic
 * path runs the block on a fresh BannerAdapterConfig. It then wraps the resulting dataList and
 * bindView in an anonymous BaseBannerAdapter that inflates VB by reflection, and bindAdapter also
 * installs it with a circle indicator. The Context overload follows the same pattern for
 * ItemBannerBinding with five random videos, but inflates the binding directly. In both paths the
 * list is read once, when the adapter is constructed.
 */
package com.yh.function.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.utils.glide
import com.evraria.module_video.databinding.ItemBannerBinding
import com.evraria.module_video.entity.VideoEntity
import com.evraria.module_video.entity.getRandomVideos
import com.evraria.module_video.utils.JumpVideoActivityUtils
import com.yh.function.adapter.BaseBannerAdapter
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

/**
 * 绑定适配器的扩展函数，用于在Banner中设置BannerAdapter并绑定视图
 */
inline fun <T, reified VB : ViewBinding> Banner<T, BannerAdapter<T, *>>.bindAdapter(config: BannerAdapterConfig<T, VB>.() -> Unit): BaseBannerAdapter<T, VB> {
    // The configuration block runs inside this call, so dataList must be assigned within the block
    // to reach the adapter.
    val adapter = createBannerAdapter(config)
    setAdapter(adapter)
    setIndicator(CircleIndicator(context))
    return adapter
}


/**
 * 创建BannerAdapter的函数
 *
 */
inline fun <T, reified VB : ViewBinding> createBannerAdapter(config: BannerAdapterConfig<T, VB>.() -> Unit): BaseBannerAdapter<T, VB> {
    // 创建一个BannerAdapterConfig实例，用于适配器的配置
    val adapterConfig = BannerAdapterConfig<T, VB>()
    // 应用配置块，将其内容应用于adapterConfig对象
    adapterConfig.config()
    // 根据配置创建一个BaseBannerAdapter实例
    return object : BaseBannerAdapter<T, VB>(adapterConfig.dataList) {
        // Reflection needs VB to declare a static inflate(LayoutInflater, ViewGroup, boolean),
        // which generated ViewBinding classes have. The reified VB is why these functions are
        // inline.
        override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB {
            // 通过反射调用VB的静态inflate方法创建视图绑定
            return VB::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, from, parent, false) as VB
        }

        // If the block never called onBindAdapter, reading adapterConfig.bindView here throws
        // UninitializedPropertyAccessException.
        override fun bindView(binding: VB, itemData: T, position: Int) {
            // 调用adapterConfig中的bindView函数，传入绑定、项目数据和位置
            adapterConfig.bindView(binding, itemData, position)
        }
    }
}


/**
 * When context is null, items still bind and show their cover, but clicks do nothing.
 */
fun createBannerAdapter(context: Context?): BaseBannerAdapter<VideoEntity, ItemBannerBinding> {

    val adapterConfig = BannerAdapterConfig<VideoEntity, ItemBannerBinding>().apply {
        // The list is fixed at five random videos when the adapter is built and is not refreshed
        // afterwards.
        dataList = getRandomVideos(5)

        onBindAdapter { binding, itemData, position ->
            binding.root.apply {
                // The listener is set on every bind, replacing the old one, so a reused view opens
                // the video of its current item.
                setOnClickListener {
                    context?.run {
                        JumpVideoActivityUtils.run {
                            jumpBiliVideo(itemData.vid)
                        }
                    }
                }
                // The cover is passed to glide on the root view on each bind.
                glide(itemData.cover)
            }
        }

    }

    return object : BaseBannerAdapter<VideoEntity, ItemBannerBinding>(adapterConfig.dataList) {

        /**
         * The binding type is concrete here, so it is inflated directly without reflection.
         */
        override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): ItemBannerBinding {
            return ItemBannerBinding.inflate(from, parent, false)
        }

        override fun bindView(binding: ItemBannerBinding, itemData: VideoEntity, position: Int) {
            adapterConfig.bindView(binding, itemData, position)
        }
    }
}
