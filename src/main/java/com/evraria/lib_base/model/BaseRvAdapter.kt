package com.evraria.lib_base.model

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.evraria.lib_base.listener.OnItemClickListener

/**
 * Subclasses give the binding and the bind step; the rows are the list last given to refreshData.
 */
abstract class BaseRvAdapter<T, VB : ViewBinding> : RecyclerView.Adapter<BaseRvAdapter.ViewHolder<VB>>() {

    class ViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * Owned by the adapter: refreshData copies the elements in, so later changes to the caller's
     * list do not show.
     */
    private val dataList = arrayListOf<T>()

    /**
     * The row the screen marks as chosen, -1 for none; handed to each bind.
     */
    var selectPosition = -1

    /**
     * Never set here; a click handler that reads it before a screen assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mItemClickListener: OnItemClickListener<T>

    protected abstract fun getViewBinding(viewType: Int, from: LayoutInflater, parent: ViewGroup): VB

    protected abstract fun bindView(binding: VB, entity: T, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<VB> {
        return ViewHolder(getViewBinding(viewType, LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: ViewHolder<VB>, position: Int) {
        bindView(holder.binding, dataList[position], position)
    }

    override fun getItemCount(): Int = dataList.size

    @SuppressLint("NotifyDataSetChanged")
    fun refreshData(list: List<T>) {
        // Clearing and then adding keeps the same list instance; an empty list leaves no rows.
        dataList.clear()
        dataList.addAll(list)
        // Every row is rebound, since the new list need not match the old one at any position.
        notifyDataSetChanged()
    }
}
