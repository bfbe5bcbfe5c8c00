/*
 * A response envelope of code and msg whose result is a Result holding money text.
 */
package com.evraria.module_main.entity

data class ExchangeDataInter(
    val code: Int,
    val msg: String,
    val result: Result
)
