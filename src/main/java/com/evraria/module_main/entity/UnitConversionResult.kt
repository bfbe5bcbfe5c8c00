/*
 * Holds one conversion answer as a number, its text, category and unit.
 */
package com.evraria.module_main.entity

data class UnitConversionResult(
    val result: Double,
    val result_str: String,
    val type: String,
    val unit: String
)
