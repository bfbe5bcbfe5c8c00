/*
 * Shows one gold price record passed in through the launching intent, above a two-column grid of
 * random videos. start stores the entity in the intent extras under KEY_ENTITY, and initView reads
 * it back, fills the price fields and loads sixteen videos into the lazily built adapter.
 */
package com.evraria.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.lib_base.model.BaseViewModelActivity
import com.evraria.lib_base.model.bindAdapter
import com.evraria.lib_base.utils.glide
import com.evraria.module_main.databinding.ActivityGoldDetailBinding
import com.evraria.module_main.entity.GoldPriceEntity
import com.evraria.module_video.databinding.ItemVideoElement4Binding
import com.evraria.module_video.entity.VideoEntity
import com.evraria.module_video.entity.getRandomNumber
import com.evraria.module_video.entity.getRandomVideos
import com.evraria.module_video.utils.JumpVideoActivityUtils

/**
 *
 * Describe:价格详情
 *
 */
class PriceDetailActivity : BaseViewModelActivity<ActivityGoldDetailBinding, BaseViewModel>() {

    /**
     * Set in initView before any read; if the extra is missing, initView returns before touching
     * it.
     */
    private lateinit var entity: GoldPriceEntity

    private val adapter: BaseRvAdapter<VideoEntity, ItemVideoElement4Binding> by lazy {
        // Built on first access in initView, binding rvList to a two-column grid.
        binding.rvList.bindAdapter<VideoEntity, ItemVideoElement4Binding, GridLayoutManager>(GridLayoutManager(this, 2)) { data, position, selectPosition ->
            tvTitle.text = data.title
            sivImage.glide(data.cover)
            // The count comes from calling getRandomNumber on the vid, not from a stored field.
            tvNum.text = data.vid.getRandomNumber().toString()
            tvNum2.text = data.number
            root.setOnClickListener {
                JumpVideoActivityUtils.jumpBiliVideo(this@PriceDetailActivity, data.vid)
            }
        }.apply {
            // Starts empty, so the grid is bound before the real videos arrive.
            refreshData(arrayListOf())
        }
    }

    override fun createViewBinding(): ActivityGoldDetailBinding {
        return ActivityGoldDetailBinding.inflate(layoutInflater)
    }

    override fun createViewModel(): BaseViewModel {
        return BaseViewModel()
    }

    override fun initView() {
        // The run block yields Unit, not null, so the elvis branch runs only when the extra is
        // absent.
        getSerializable<GoldPriceEntity>(KEY_ENTITY)?.run {
            entity = this
        } ?: run {
            finish()
            // Returning keeps the binding code below from reading an uninitialized entity.
            return
        }
        binding.run {
            tvName.text = entity.code
            tvTime.text = entity.updatetime
            tvPriceStart.text = entity.openprice.toString()
            tvPriceEnd.text = entity.closeprice.toString()
            tvPriceLatest.text = entity.latestprice.toString()
            tvPriceLow.text = entity.lowprice.toString()
            tvPriceHigh.text = entity.highprice.toString()
        }
        adapter.refreshData(getRandomVideos(16))
    }

    companion object {
        private const val KEY_ENTITY = "ENTITY"

        @JvmStatic
        fun start(context: Context?, entity: GoldPriceEntity) {
            // putExtra returns the same Intent, so run passes it to startActivity; a null context
            // starts nothing.
            context?.startActivity(Intent(context, PriceDetailActivity::class.java).run {
                putExtra(KEY_ENTITY, entity)
            })
        }
    }

}
