package com.evraria.stubs

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.math.MathContext
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Stand-in for the remote API that the gold price and unit services call, which can't be reached
 * here: an HTTP server on 127.0.0.1 that works out gold/index, convertunits/unitquery and
 * convertunits/index from the request. The app calls it when the system property
 * RetrofitUtils.BASE_URL_PROPERTY is set to url.
 */
class ApiStubServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }
                .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
            val body = when (exchange.requestURI.path) {
                "/gold/index" -> goldPrices(query["kinds"].orEmpty())
                "/convertunits/unitquery" -> units(query["type"].orEmpty())
                "/convertunits/index" -> convert(query)
                else -> mapOf("code" to 404, "msg" to "not found")
            }
            val bytes = Gson().toJson(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun success(result: Any) = mapOf("code" to 200, "msg" to "success", "result" to result)

    private fun failure(msg: String) = mapOf("code" to 250, "msg" to msg)

    /** One quote a kind, around the metal's price (yuan a gram, silver a kilogram). */
    private fun goldPrices(kinds: String): Map<String, Any> {
        val list = kinds.split(",").map { kind ->
            val base = when {
                kind.startsWith("au") || kind.startsWith("sgiAu") -> 480.0
                kind.startsWith("ag") -> 5800.0
                kind.startsWith("pt") -> 220.0
                else -> return failure("kinds参数错误")
            }
            val latest = base + Math.floorMod(kind.hashCode(), 100) / 10.0
            val close = latest - 1.5
            mapOf(
                "code" to kind, "latestprice" to latest, "openprice" to latest - 1.0, "closeprice" to close,
                "highprice" to latest + 2.0, "lowprice" to latest - 2.0, "buyprice" to latest - 0.2,
                "sellprice" to latest + 0.2, "rafvalue" to latest - close, "raf" to (latest - close) / close * 100,
                "status" to "1", "updatetime" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            )
        }
        return success(mapOf("list" to list))
    }

    private fun units(type: String): Map<String, Any> {
        val units = UNITS[type] ?: return failure("type参数错误")
        return success(mapOf("list" to units.map { (code, unit) -> mapOf("code" to code, "name" to unit.name, "unit" to unit.unit) }))
    }

    private fun convert(query: Map<String, String>): Map<String, Any> {
        val type = query["type"].orEmpty()
        val units = UNITS[type] ?: return failure("type参数错误")
        val from = units[query["from"]] ?: return failure("from参数错误")
        val to = units[query["to"]] ?: return failure("to参数错误")
        val num = query["num"]?.toBigDecimalOrNull() ?: return failure("num参数错误")
        val value = (num * from.factor).divide(to.factor, MathContext.DECIMAL64).stripTrailingZeros().toPlainString()
        return success(mapOf("value" to value, "unit" to to.unit, "type" to type, "tip" to "${num.toPlainString()}${from.unit}=$value${to.unit}"))
    }

    private class Measure(val name: String, val unit: String, factor: String) {
        val factor = BigDecimal(factor)
    }

    private companion object {
        /** Each type's units by code, with their size in the type's first unit. */
        val UNITS = mapOf(
            "length" to mapOf(
                "m" to Measure("meter", "米", "1"), "km" to Measure("kilometer", "千米", "1000"),
                "cm" to Measure("centimeter", "厘米", "0.01"), "mm" to Measure("millimeter", "毫米", "0.001"),
                "ft" to Measure("foot", "英尺", "0.3048"), "in" to Measure("inch", "英寸", "0.0254")
            ),
            "weight" to mapOf(
                "kg" to Measure("kilogram", "千克", "1"), "g" to Measure("gram", "克", "0.001"),
                "t" to Measure("tonne", "吨", "1000"), "lb" to Measure("pound", "磅", "0.45359237")
            )
        )
    }
}
