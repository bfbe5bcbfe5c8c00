/*
 * Pairs a unit string with its name, with no code field.
 */
package com.evraria.module_main.entity

data class UnitTypeMyEntity(
    val unit: String,
    val name: String
)
