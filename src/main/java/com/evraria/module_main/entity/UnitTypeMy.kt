/*
 * Holds the unit list carried in the result of a unit-type query response.
 */
package com.evraria.module_main.entity

data class UnitTypeMy(
    val list: List<UnitTypeResult>,
)
