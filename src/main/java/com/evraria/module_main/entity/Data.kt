/*
 * Holds two shared top-level instances: a MainUnitViewModel, and an ApiService built by Retrofit
 * on the tianapi base URL.
 */
package com.evraria.module_main.entity

import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.module_main.api.ApiService
import com.evraria.module_main.jisuan.MainUnitViewModel

val unitViewModel = MainUnitViewModel()

val service: ApiService = RetrofitUtils.getRetrofitBuilder("https://apis.tianapi.com")
    .build()
    .create(ApiService::class.java)
