/*
 * Each entry carries its own list of ResultType, so entries can nest to any depth.
 */
package com.evraria.module_main.entity

data class ResultType(
    val result: List<ResultType>,
    val type: String,
    val name: String
)
