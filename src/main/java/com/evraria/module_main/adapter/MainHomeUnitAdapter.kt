/*
 * Binds each UnitTypeResult to an inflated ItemMainUnitBinding row and reports row taps through
 * the base adapter's item click listener.
 */
package com.evraria.module_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.evraria.lib_base.model.BaseRvAdapter
import com.evraria.module_main.databinding.ItemMainUnitBinding
import com.evraria.module_main.entity.UnitTypeResult

class MainHomeUnitAdapter : BaseRvAdapter<UnitTypeResult, ItemMainUnitBinding>() {
    override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): ItemMainUnitBinding {
        return ItemMainUnitBinding.inflate(from, parent, false)
    }

    override fun bindView(binding: ItemMainUnitBinding, entity: UnitTypeResult, position: Int) {
        binding.tvCn.text = entity.unit
        binding.tvEn.text = entity.name

        // The listener keeps this bind's position and entity and passes them, with the tapped
        // view, to mItemClickListener.
        binding.root.setOnClickListener {
            mItemClickListener.itemClick(it, position, entity)
        }

    }
}
