/*
 * Sends the two unit requests through a Retrofit service and adapts their outcomes to
 * BaseCallBackListener callbacks. Each public method calls callback.onLoad before subscribing. It
 * then forwards a response as success only when its code equals 200 and turns any other code into
 * an error with a fixed message. Observer errors pass through with their own message.
 */
package com.evraria.module_main.jisuan

import com.evraria.lib_base.listener.BaseCallBackListener
import com.evraria.lib_network.discory.DefaultObserver
import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.module_main.entity.TxBaseEntity
import com.evraria.module_main.entity.UnitConversion
import com.evraria.module_main.entity.UnitTypeMy

object UnitConversionRetrofitUtils {


    /**
     * Builds a new Retrofit client and service on every call; nothing is cached between requests.
     */
    private fun getUnitService() = RetrofitUtils.getRetrofitAndroid("https://apis.tianapi.com")
        .build().create(UnitConversionService::class.java)

    fun unitTypeMy(type: String, callback: BaseCallBackListener<TxBaseEntity<UnitTypeMy>>) {
        callback.onLoad()
        getUnitService().getUnitType(type)
            .subscribe(object : DefaultObserver<TxBaseEntity<UnitTypeMy>>() {
                override fun onSuccess(response: TxBaseEntity<UnitTypeMy>) {
                    // A delivered response is not enough: for example, one carrying code 500
                    // reaches callback.onError with the fixed text and never onSuccess.
                    if (response.code == 200) {
                        callback.onSuccess(response)
                    } else {
                        callback.onError("请求错误!")
                    }
                }

                override fun onError(message: String) {
                    callback.onError(message)
                }
            })
    }


    fun unitConversion(num: String, from: String, to: String, type: String, callback: BaseCallBackListener<TxBaseEntity<UnitConversion>>) {
        callback.onLoad()
        // Follows the same flow as unitTypeMy: onLoad first, then the subscription with the same
        // check for code 200.
        getUnitService().getUnitConversion(num, from, to, type)
            .subscribe(object : DefaultObserver<TxBaseEntity<UnitConversion>>() {
                override fun onSuccess(response: TxBaseEntity<UnitConversion>) {
                    if (response.code == 200) {
                        callback.onSuccess(response)
                    } else {
                        callback.onError("请求错误!")
                    }
                }

                override fun onError(message: String) {
                    callback.onError(message)
                }
            })
    }

    private fun getSuccess(code: Int): Boolean {
        return code == 0
    }
}
