package com.evraria.lib_network.discory

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitUtils {

    /**
     * JVM system property that, when set, replaces the host every builder is given (such as the
     * stand-in API server on this machine).
     */
    const val BASE_URL_PROPERTY = "api.base.url"

    /**
     * Gson bodies; services may return AndroidObservable.
     */
    fun getRetrofitBuilder(url: String): Retrofit.Builder = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL_PROPERTY) ?: url)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(AndroidObservable.Factory())

    /**
     * Same builder as getRetrofitBuilder, so the property still overrides url. Retrofit rejects a
     * base URL whose path does not end in a slash.
     */
    fun getRetrofitAndroid(url: String): Retrofit.Builder = getRetrofitBuilder(url)
}
