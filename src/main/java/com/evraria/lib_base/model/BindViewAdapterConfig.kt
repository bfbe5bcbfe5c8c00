package com.evraria.lib_base.model

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * What RecyclerView.bindAdapter needs: a layout manager (a vertical list when none is set) and the
 * bind step.
 */
class BindViewAdapterConfig<T, VB : ViewBinding> {

    var layoutManager: RecyclerView.LayoutManager? = null

    /**
     * Must be set, usually through onBindView, before bindAdapter reads it; otherwise reading it
     * throws.
     */
    lateinit var bindView: (binding: VB, data: T, position: Int, selectPosition: Int) -> Unit

    fun onBindView(bindView: (binding: VB, data: T, position: Int, selectPosition: Int) -> Unit) {
        this.bindView = bindView
    }
}
