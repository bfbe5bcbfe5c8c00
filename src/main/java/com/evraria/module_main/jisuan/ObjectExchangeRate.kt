/*
 * Holds a base address and a key string as plain constants.
 */
package com.evraria.module_main.jisuan

object ObjectExchangeRate {

    val BASE_INTERFACE = "https://apis.tianapi.com/"
    val INTERFACE_KEY = "YOUR_EXCHANGE_API_KEY"

}
