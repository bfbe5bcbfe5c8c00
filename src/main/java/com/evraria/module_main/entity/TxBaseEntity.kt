/*
 * Generic response envelope of code and msg, with the payload typed by T, such as GoldPrices.
 */
package com.evraria.module_main.entity

data class TxBaseEntity<T>(
    val code: Int,
    val msg: String,
    val result: T
)
