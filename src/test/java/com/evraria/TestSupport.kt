package com.evraria

import android.os.Looper
import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.stubs.ApiStubServer
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until condition holds, for work that other threads hand back to it. */
fun waitUntil(condition: () -> Boolean) {
    // Ten seconds at most, then the check fails with "timed out".
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // The sleep gives other threads time to post their results.
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The stand-in API server, started once and set as the app's host before any service is made. */
object TestApi {
    /**
     * lazy, so the server starts once per JVM and the property is set on first access.
     */
    val url: String by lazy {
        ApiStubServer().url.also { System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, it) }
    }
}
