/*
 * Describes one unit by code, name and unit string; the view model publishes lists and pairs of
 * these.
 */
package com.evraria.module_main.entity

data class UnitTypeResult(
    val code: String,
    val name: String,
    val unit: String)
