/*
 * Pairs a resource id with a display name and a type string.
 */
package com.evraria.module_main.entity

data class UnitDTO(
    val resId:Int,
    val name:String,
    val type:String
)
