/*
 * Holds a money amount as a String, used as the result of ExchangeDataInter.
 */
package com.evraria.module_main.entity

data class Result(
    val money: String
)
