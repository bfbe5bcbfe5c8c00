/*
 * Robolectric tests that open the price detail, article and video screens from a plain host
 * activity, then check what each screen shows and what it starts. Each screen is built from the
 * intent its start helper left on the starting context's shadow, so extras arrive as they would in
 * the app. Network data comes from the stub server. Responses arrive on other threads, so
 * waitUntil pumps the main looper until a callback has run. Loading is read from DialogX's running
 * dialogs.
 */
package com.evraria

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.evraria.module_main.activity.PriceDetailActivity
import com.evraria.module_main.entity.GoldPriceEntity
import com.evraria.module_main.entity.service
import com.evraria.module_video.R
import com.evraria.module_video.entity.allVideoList
import com.evraria.module_video.entity.getAllVideoList
import com.evraria.module_video.entity.getRandomNumber
import com.evraria.module_video.entity.getRandomVideos
import com.evraria.module_video.utils.JumpVideoActivityUtils
import com.kongzue.dialogx.dialogs.WaitDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.yh.function.activity.ArticleActivity
import com.yh.function.utils.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh host. The host is the
     * lifecycle owner for await and the context whose started activities are read.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * orEmpty lets a null dialog list count as no loading.
     */
    private fun loading() = BaseDialog.getRunningDialogList().orEmpty().any { it is WaitDialog }

    private fun openedVideo(intent: Intent) = intent.data.toString().substringAfterLast("/video/")

    @Test
    fun detailShowsTheQuoteAndAGridOfVideosThatOpenOnTap() {
        TestApi.url
        var entity: GoldPriceEntity? = null
        service.getGoldPrice(kinds = "au9999").await(host) { entity = it.result.list[0] }
        // The callback runs only once the looper is idled, so the entity is still null until this
        // wait ends.
        waitUntil { entity != null }
        PriceDetailActivity.start(host, entity!!)
        // The detail screen is built from the very intent that start left on the host, so the
        // entity reaches it as an extra.
        val detail = Robolectric.buildActivity(PriceDetailActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        detail.binding.run {
            // These values are in the same order as the views listed below. Each is compared by
            // toString, so a price of 481.3 must show as "481.3".
            val quote = entity!!.run { listOf(code, updatetime, openprice, closeprice, latestprice, lowprice, highprice) }
            assertEquals(quote.map { it.toString() },
                listOf(tvName, tvTime, tvPriceStart, tvPriceEnd, tvPriceLatest, tvPriceLow, tvPriceHigh).map { it.text.toString() })
            assertEquals(2, (rvList.layoutManager as GridLayoutManager).spanCount)
            assertEquals(16, rvList.adapter!!.itemCount)
            val item = rvList.findViewHolderForAdapterPosition(0)!!.itemView
            fun text(id: Int) = item.findViewById<TextView>(id).text.toString()
            // The first item is matched back to its video by title, so the test does not rely on
            // which video is placed first.
            val video = allVideoList.first { it.title == text(R.id.tv_title) }
            // The count is recomputed from the vid. This holds because the catalogue test shows
            // repeat calls for one vid give the same value.
            assertEquals(video.vid.getRandomNumber().toString(), text(R.id.tv_num))
            assertEquals(video.number, text(R.id.tv_num2))
            item.performClick()
            // The click starts from the detail screen, so its shadow, not the host's, holds the
            // intent.
            assertEquals(video.vid, openedVideo(shadowOf(detail).nextStartedActivity))
        }
    }

    @Test
    fun screensStartedWithoutTheirExtraClose() {
        // An empty intent lacks the extras the start helpers add, and both screens are expected to
        // finish during setup.
        assertTrue(Robolectric.buildActivity(PriceDetailActivity::class.java, Intent()).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(ArticleActivity::class.java, Intent()).setup().get().isFinishing)
    }

    @Test
    fun articleLoadsWithAWaitDialogAndHidesThePageElementsWhenDone() {
        ArticleActivity.start(host, "https://example.com/article")
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val web = article.binding.wvWebview
        val page = shadowOf(web)
        assertTrue(web.settings.javaScriptEnabled)
        assertEquals("https://example.com/article", page.lastLoadedUrl)
        assertTrue(loading())

        // Following another link hides the view, and the last loaded url stays on the article.
        page.webViewClient.shouldOverrideUrlLoading(web, "https://example.com/elsewhere")
        assertEquals(View.INVISIBLE, web.visibility)
        assertEquals("https://example.com/article", page.lastLoadedUrl)

        page.webViewClient.onPageFinished(web, "https://example.com/article")
        listOf("js_article_bottom_bar", "content_bottom_area", "meta_content").forEach {
            assertTrue(page.lastEvaluatedJavascript.contains("getElementById('$it').style.display='none'"))
        }
        // Robolectric's web view runs no script, so its result callback is called by hand. That
        // shows the view again and should close the wait dialog.
        page.lastEvaluatedJavascriptCallback.onReceiveValue(null)
        assertEquals(View.VISIBLE, web.visibility)
        waitUntil { !loading() }

        page.webChromeClient.onReceivedTitle(web, "金价周报")
        assertEquals("金价周报", article.title)
    }

    @Test
    fun catalogueComesFromTheAssetAndCountsHoldAllDay() {
        assertEquals(16, allVideoList.size)
        assertEquals(allVideoList, getAllVideoList())
        val five = getRandomVideos(5)
        assertEquals(5, five.toSet().size)
        assertTrue(allVideoList.containsAll(five))
        assertEquals(3, allVideoList.getRandomVideos(3).size)
        val count = "BV1Au4y1K701".getRandomNumber()
        // With default bounds the count falls within 50 to 500. Asking again for the same vid
        // gives the same value.
        assertTrue(count in 50..500)
        assertEquals(count, "BV1Au4y1K701".getRandomNumber())
        // With start and end both 7, the only result allowed is 7, which shows both bounds are
        // inclusive.
        assertEquals(7, "BV1Au4y1K701".getRandomNumber(start = 7, end = 7))
    }

    @Test
    fun aVideoOpensFromAContextAFragmentAndTheContextExtension() {
        JumpVideoActivityUtils.jumpBiliVideo(host, "BV1")
        assertEquals("BV1", openedVideo(shadowOf(host).nextStartedActivity))

        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it has the host to start from, and its
        // intent lands on the host's shadow.
        host.supportFragmentManager.beginTransaction().add(fragment, "page").commitNow()
        JumpVideoActivityUtils.jumpBiliVideo(fragment, "BV2")
        assertEquals("BV2", openedVideo(shadowOf(host).nextStartedActivity))

        val app = RuntimeEnvironment.getApplication()
        JumpVideoActivityUtils.run { app.jumpBiliVideo("BV3") }
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.bilibili.com/video/BV3", intent.data.toString())
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity, such as the application.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }
}
