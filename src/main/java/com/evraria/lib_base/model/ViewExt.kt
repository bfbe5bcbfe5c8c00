/*
 * Make a view visible, or hide it while keeping its space.
 */
package com.evraria.lib_base.model

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
