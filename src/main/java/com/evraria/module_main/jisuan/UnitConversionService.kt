/*
 * Declares the two Retrofit POST endpoints for unit data, sending every argument as a URL query
 * parameter rather than a body. Both default key to the companion constant, so callers that omit
 * it send that value.
 */
package com.evraria.module_main.jisuan

import com.evraria.lib_network.discory.AndroidObservable
import com.evraria.module_main.entity.TxBaseEntity
import com.evraria.module_main.entity.UnitConversion
import com.evraria.module_main.entity.UnitTypeMy
import retrofit2.http.POST
import retrofit2.http.Query

interface UnitConversionService {

    companion object {
        private const val T_API_KEY = "YOUR_UNIT_API_KEY"
    }

    /**
     * The leading slash makes Retrofit resolve the path against the host root, not append it to a
     * base path.
     */
    @POST("/convertunits/index")
    fun getUnitConversion(
        @Query("num") num: String,
        @Query("from") from: String,
        @Query("to") to: String,
        @Query("type") type: String,
        @Query("key") key: String = T_API_KEY,
    ): AndroidObservable<TxBaseEntity<UnitConversion>>

    @POST("/convertunits/unitquery")
    fun getUnitType(
        @Query("type") type: String,
        @Query("key") key: String = T_API_KEY,
    ): AndroidObservable<TxBaseEntity<UnitTypeMy>>

}
