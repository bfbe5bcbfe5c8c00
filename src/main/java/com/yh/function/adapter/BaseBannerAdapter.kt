/*
 * Base adapter for the banner library that binds items through ViewBinding. onCreateHolder wraps
 * the subclass's getViewBinding result in a holder. onBindView hands that binding, the item and
 * its position to bindView. Subclasses implement only those two methods.
 */
package com.yh.function.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.youth.banner.adapter.BannerAdapter

abstract class BaseBannerAdapter<T, VB : ViewBinding>(
    list: List<T> = emptyList()
) : BannerAdapter<T, BaseBannerAdapter<T, VB>.ViewHolder<VB>>(list) {

    /**
     * As an inner class, each holder type is tied to its adapter's type parameters.
     */
    inner class ViewHolder<VB : ViewBinding>(
        val binding: VB
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBannerAdapter<T, VB>.ViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(getViewBinding(viewType, inflater, parent))
    }

    override fun onBindView(
        holder: BaseBannerAdapter<T, VB>.ViewHolder<VB>,
        data: T,
        position: Int,
        size: Int
    ) {
        // The size argument is dropped, so bindView cannot see the item count.
        bindView(holder.binding, data, position)
    }

    protected abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    protected abstract fun bindView(binding: VB, itemData: T, position: Int)

}
