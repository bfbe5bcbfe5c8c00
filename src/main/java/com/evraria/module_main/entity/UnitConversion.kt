/*
 * Holds one conversion entry as four text fields: value, unit, type and tip.
 */
package com.evraria.module_main.entity

data class UnitConversion(
    val value: String,
    val unit: String,
    val type: String,
    val tip: String
)
