/*
 * The result payload of the gold price call, holding the list of GoldPriceEntity items.
 */
package com.evraria.module_main.entity

data class GoldPrices(
    val list: List<GoldPriceEntity>
)
