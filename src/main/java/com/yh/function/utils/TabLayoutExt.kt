package com.yh.function.utils

import com.google.android.material.tabs.TabLayout

/**
 * Adds one tab per string, in the given order; both overloads behave alike, and empty input adds
 * nothing.
 */
fun TabLayout.addTabs(vararg strList : String){
    strList.forEach {
        addTab(this.newTab().setText(it))
    }
}

fun TabLayout.addTabs(strList : List<String>){
    strList.forEach {
        addTab(this.newTab().setText(it))
    }
}
