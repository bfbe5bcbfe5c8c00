/*
 * Wraps a list of unit entries together with an integer return code.
 */
package com.evraria.module_main.entity

data class UnitType(
    val result: List<UnitTypeResult>,
    val ret_code: Int
)
