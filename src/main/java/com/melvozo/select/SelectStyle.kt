/*
 * Builds the picture selector's look from three sub-styles: main list and selection, the title bar
 * and the bottom nav bar. Colors are resolved and dp sizes converted through the given context.
 * The finished PictureSelectorStyle is returned from a single call.
 */
package com.melvozo.select

import android.content.Context

import androidx.core.content.ContextCompat

import com.luck.picture.lib.style.BottomNavBarStyle
import com.luck.picture.lib.style.PictureSelectorStyle
import com.luck.picture.lib.style.SelectMainStyle
import com.luck.picture.lib.style.TitleBarStyle
import com.luck.picture.lib.utils.DensityUtil

/**
 * Every call creates fresh style objects, so a caller can change the returned style without
 * affecting other callers. The context is used only to resolve colors and convert dp to pixels.
 */
fun getOneStyle(context: Context): PictureSelectorStyle {
    val selectorStyle = PictureSelectorStyle()
    val selectMainStyle = SelectMainStyle()
    selectMainStyle.isSelectNumberStyle = true // 是否使用选中序号样式
    selectMainStyle.isPreviewSelectNumberStyle = false // 预览界面图片选中后不显示数字仅对号
    selectMainStyle.isPreviewDisplaySelectGallery = true // 预览界面是否显示已选图片列表
    selectMainStyle.selectBackground = R.drawable.ps_default_num_selector // 图片列表选中样式
    selectMainStyle.previewSelectBackground =
        R.drawable.ps_preview_checkbox_selector // 预览界面选中样式
    selectMainStyle.selectNormalBackgroundResources = R.drawable.ps_select_complete_normal_bg // 图片列表完成按钮背景样式
    selectMainStyle.selectNormalTextColor =
        ContextCompat.getColor(context, R.color.ps_color_53575e) // 图片列表完成按钮文本颜色
    selectMainStyle.setSelectNormalText(R.string.ps_send)
    selectMainStyle.adapterPreviewGalleryBackgroundResource =
        R.drawable.ps_preview_gallery_bg // 预览界面底部列表背景样式
    // dip2px scales by screen density, so on a density of 3.0 the 52dp item size becomes about 156
    // px.
    selectMainStyle.adapterPreviewGalleryItemSize =
        DensityUtil.dip2px(context, 52f) // 预览界面底部列表选中图片大小
    selectMainStyle.setPreviewSelectText(R.string.ps_select)
    selectMainStyle.previewSelectTextSize = 14
    selectMainStyle.previewSelectTextColor =
        ContextCompat.getColor(context, R.color.ps_color_white)
    selectMainStyle.previewSelectMarginRight = DensityUtil.dip2px(context, 6f)
    selectMainStyle.selectBackgroundResources =
        R.drawable.ps_select_complete_bg // 图片列表完成按钮背景样式
    selectMainStyle.setSelectText(R.string.ps_send_num)
    selectMainStyle.selectTextColor = ContextCompat.getColor(context, R.color.ps_color_white) // 图片列表完成按钮文本颜色
    selectMainStyle.mainListBackgroundColor =
        ContextCompat.getColor(context, R.color.ps_color_black) // 图片列表背景色
    selectMainStyle.isCompleteSelectRelativeTop = true
    selectMainStyle.isPreviewSelectRelativeBottom = true
    selectMainStyle.isAdapterItemIncludeEdge = false

    // 头部TitleBar 风格
    val titleBarStyle = TitleBarStyle()
    titleBarStyle.isHideCancelButton = true // 是否隐藏取消按钮
    titleBarStyle.isAlbumTitleRelativeLeft = true // 相册标题是否居左显示
    titleBarStyle.titleAlbumBackgroundResource = R.drawable.ps_album_bg // 相册父容器背景色
    titleBarStyle.titleDrawableRightResource = R.drawable.ps_ic_grey_arrow // 相册标题右箭头
    titleBarStyle.previewTitleLeftBackResource = R.drawable.ps_ic_normal_back // 预览界面返回箭头

    // 底部NavBar 风格
    val bottomNavBarStyle = BottomNavBarStyle()
    bottomNavBarStyle.bottomPreviewNarBarBackgroundColor =
        ContextCompat.getColor(context, R.color.ps_color_half_grey) // 底部背景色
    bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview) // 预览按钮文字
    bottomNavBarStyle.bottomPreviewNormalTextColor =
        ContextCompat.getColor(context, R.color.ps_color_9b) // 预览按钮文字颜色
    bottomNavBarStyle.bottomPreviewNormalTextSize = 16 // 预览按钮文字大小
    bottomNavBarStyle.isCompleteCountTips = false // 对话框底部已选数量提示文案样式
    bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num) // 预览已选数字
    bottomNavBarStyle.bottomPreviewSelectTextColor =
        ContextCompat.getColor(context, R.color.ps_color_white) // 预览已选数字文字颜色

    // All three sub-styles must be attached here before returning; a sub-style built above but not
    // assigned has no effect.
    selectorStyle.titleBarStyle = titleBarStyle
    selectorStyle.bottomBarStyle = bottomNavBarStyle
    selectorStyle.selectMainStyle = selectMainStyle
    return selectorStyle
}
