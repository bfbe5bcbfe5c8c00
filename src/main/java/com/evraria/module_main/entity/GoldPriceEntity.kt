/*
 * One priced item from the gold price list, Serializable so it can be put into an Intent or Bundle
 * extra.
 */
package com.evraria.module_main.entity

import java.io.Serializable

data class GoldPriceEntity(
    val buyprice: Double,
    val closeprice: Double,
    val code: String,
    val highprice: Double,
    val latestprice: Double,
    val lowprice: Double,
    val openprice: Double,
    val raf: Double,
    val rafvalue: Double,
    val sellprice: Double,
    val status: String,
    val updatetime: String
): Serializable
