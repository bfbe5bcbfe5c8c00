package com.evraria.lib_base.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Sets the layout manager and an adapter whose rows inflate VB through its static inflate and are
 * bound by block; the adapter starts empty.
 */
inline fun <T, reified VB : ViewBinding, LM : RecyclerView.LayoutManager> RecyclerView.bindAdapter(
    layoutManager: LM,
    crossinline block: VB.(data: T, position: Int, selectPosition: Int) -> Unit
): BaseRvAdapter<T, VB> {
    this.layoutManager = layoutManager
    return object : BaseRvAdapter<T, VB>() {
        override fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB {
            // Looks up VB's static inflate(LayoutInflater, ViewGroup, boolean) by reflection, and
            // Boolean::class.java is the primitive boolean that this signature needs. A binding
            // class without it throws NoSuchMethodException. False leaves the row unattached for
            // RecyclerView to add.
            return VB::class.java
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, from, parent, false) as VB
        }

        override fun bindView(binding: VB, entity: T, position: Int) {
            // selectPosition is read at each bind, so a change shows only once the row is rebound.
            binding.block(entity, position, selectPosition)
        }
    }.also { adapter = it }
}

/**
 * The config's layout manager, or a vertical list in the owner's context, with the rows of list.
 */
inline fun <T, reified VB : ViewBinding> RecyclerView.bindAdapter(
    owner: Fragment,
    config: BindViewAdapterConfig<T, VB>,
    list: List<T>
): BaseRvAdapter<T, VB> {
    return bindAdapter<T, VB, RecyclerView.LayoutManager>(
        config.layoutManager ?: LinearLayoutManager(owner.requireContext()), config.bindView
    ).apply { refreshData(list) }
}
