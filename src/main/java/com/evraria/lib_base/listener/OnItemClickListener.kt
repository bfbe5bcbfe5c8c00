/*
 * Listener a list row calls with its view, position and item.
 */
package com.evraria.lib_base.listener

import android.view.View

fun interface OnItemClickListener<T> {
    fun itemClick(view: View, position: Int, entity: T)
}
