/*
 * Declares the Retrofit endpoint for real-time gold prices, with the response wrapped in
 * TxBaseEntity<GoldPrices>.
 */
package com.evraria.module_main.api

import com.evraria.lib_network.discory.AndroidObservable
import com.evraria.module_main.entity.GoldPrices
import com.evraria.module_main.entity.TxBaseEntity
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Both query parameters have defaults, so a call to getGoldPrice() with no arguments requests the
 * fixed comma-separated kinds list.
 */
interface ApiService {

    companion object {
        /**
         * Sent as the key query parameter whenever a caller omits key.
         */
        private const val T_API_KEY = "YOUR_TIANAPI_KEY"

    }

    /**
     * 获取实时金价
     */
    @GET("gold/index")
    fun getGoldPrice(
        @Query("kinds") kinds: String = "au9999,auTplusD,agTplusD,au9995,au100g,auTplusN1,auTplusN2,sgiAu9999,ag9999,pt9995",
        @Query("key") key: String = T_API_KEY
    ): AndroidObservable<TxBaseEntity<GoldPrices>>

}
