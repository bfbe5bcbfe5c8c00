/*
 * Robolectric tests of the gold price service and unitViewModel, run against the stub server.
 * setUp points the app at that server and sets up a fresh activity as lifecycle owner. It also
 * clears unitViewModel's result values, which outlive a single test. Results come back on the main
 * looper through waitUntil, and failures are read from the latest toast's text.
 */
package com.evraria.module_main

import androidx.appcompat.app.AppCompatActivity
import com.evraria.TestApi
import com.evraria.lib_network.discory.RetrofitUtils
import com.evraria.module_main.entity.GoldPrices
import com.evraria.module_main.entity.TxBaseEntity
import com.evraria.module_main.entity.UnitTypeResult
import com.evraria.module_main.entity.service
import com.evraria.module_main.entity.unitViewModel
import com.evraria.waitUntil
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.yh.function.utils.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    /**
     * The controller is only built here and set up in setUp, so a test can still drive it through
     * pause, stop and destroy.
     */
    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @Before
    fun setUp() {
        TestApi.url
        controller.setup()
        // A value left by an earlier test would satisfy the waits below at once.
        unitViewModel.unitTypeResult.value = null
        unitViewModel.unitConversionResult.value = null
    }

    private fun loading() = BaseDialog.getRunningDialogList().orEmpty().any { it is WaitDialog }

    @Test
    fun goldPricesComeForTheKindsAsked() {
        var prices: TxBaseEntity<GoldPrices>? = null
        service.getGoldPrice(kinds = "au9999,ag9999").await(controller.get()) { prices = it }
        waitUntil { prices != null }
        assertEquals(200, prices!!.code)
        // The list keeps the order in which the kinds were asked.
        assertEquals(listOf("au9999", "ag9999"), prices!!.result.list.map { it.code })
    }

    @Test
    fun nothingIsDeliveredOnceTheOwnerIsDestroyed() {
        var prices: TxBaseEntity<GoldPrices>? = null
        service.getGoldPrice().await(controller.get()) { prices = it }
        // The owner is destroyed before the main looper has run the response, so await is expected
        // to drop it.
        controller.pause().stop().destroy()
        Thread.sleep(500)
        waitUntil { true }
        assertNull(prices)
    }

    @Test
    fun unitTypePostsTheUnitsWhileLoadingShows() {
        unitViewModel.unitType("length")
        // The wait dialog shows as soon as the call is made, before any response.
        assertTrue(loading())
        waitUntil { unitViewModel.unitTypeResult.value != null }
        assertEquals("米", unitViewModel.unitTypeResult.value!!.first { it.code == "m" }.unit)
        waitUntil { !loading() }
    }

    @Test
    fun unitTypeToastsOnABadBodyAndOnAnUnreachableServer() {
        // The stub answers an unknown type with code 250 and no result. The same toast is expected
        // here as for an unreachable server.
        unitViewModel.unitType("colour")
        waitUntil { ShadowToast.getTextOfLatestToast() == "请求错误" }
        // Binding port 0 and closing the socket gives a port that was just free, so a connection
        // there is expected to be refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, "http://127.0.0.1:$closedPort")
        try {
            ShadowToast.reset()
            unitViewModel.unitType("length")
            waitUntil { ShadowToast.getTextOfLatestToast() == "请求错误" }
        } finally {
            // The address is restored in finally, so later tests reach the stub even if the wait
            // times out.
            System.setProperty(RetrofitUtils.BASE_URL_PROPERTY, TestApi.url)
        }
        assertNull(unitViewModel.unitTypeResult.value)
    }

    @Test
    fun unitConversionPostsTheValueOrToastsTheMessage() {
        unitViewModel.unitConversion("1.5", "km", "m", "length")
        waitUntil { unitViewModel.unitConversionResult.value != null }
        // In the stub, 1.5 km is 1.5 × 1000 / 1 metres. It is sent as the plain string 1500 once
        // trailing zeros are stripped.
        assertEquals("1500", unitViewModel.unitConversionResult.value)
        unitViewModel.unitConversion("abc", "km", "m", "length")
        // The stub rejects abc as num, and this toast has a "!" that unitType's toast lacks.
        waitUntil { ShadowToast.getTextOfLatestToast() == "请求错误!" }
    }

    @Test
    fun transitionsPostThePairPicked() {
        val metre = UnitTypeResult("m", "meter", "米")
        val foot = UnitTypeResult("ft", "foot", "英尺")
        unitViewModel.unitTransition(metre, foot)
        unitViewModel.moneyTransition(foot, metre)
        waitUntil { unitViewModel.unitFromToTo.value != null && unitViewModel.moneyFromToTo.value != null }
        assertEquals(metre to foot, unitViewModel.unitFromToTo.value)
        assertEquals(foot to metre, unitViewModel.moneyFromToTo.value)
    }
}
