/*
 * Robolectric tests for the list, banner, tab and pager helpers. Each test builds views on a fresh
 * activity and idles the main looper so they lay out, then reads rows back by id and taps them.
 * Taps that open a video are checked through the next activity the host started.
 */
package com.evraria

import android.content.ContextWrapper
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.evraria.lib_base.listener.OnItemClickListener
import com.evraria.lib_base.model.BaseViewModel
import com.evraria.module_main.adapter.MainHomeUnitAdapter
import com.evraria.module_main.databinding.ItemMainUnitBinding
import com.evraria.module_main.entity.UnitTypeResult
import com.evraria.module_video.R
import com.evraria.module_video.databinding.ItemBannerBinding
import com.evraria.module_video.databinding.ItemVideoElement4Binding
import com.evraria.module_video.entity.VideoEntity
import com.evraria.module_video.entity.allVideoList
import com.google.android.material.tabs.TabLayout
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.yh.function.utils.addTabs
import com.yh.function.utils.bindAdapter
import com.yh.function.utils.bindFragments
import com.yh.function.utils.bindTab
import com.yh.function.utils.bindVideoAdapter
import com.yh.function.utils.createBannerAdapter
import com.yh.function.utils.createFragment
import com.yh.function.utils.requireActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own activity, already resumed by
     * setup.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Shows the view as the whole content and runs pending main-thread work, so layout is done
     * before rows are looked up.
     */
    private fun <V : View> show(view: V): V {
        host.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    /**
     * Added with no container and committed at once, so it is attached by the time it is handed to
     * a helper as owner.
     */
    private fun page(): Fragment = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, null).commitNow() }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Reading the next started activity also removes it, and null means none was started;
     * jumpBiliVideo's URI ends in the vid, which the last segment returns.
     */
    private fun openedVideo() = shadowOf(host).nextStartedActivity?.data?.lastPathSegment

    @Test
    fun unitRowsShowUnitAndNameAndReportClicks() {
        val adapter = MainHomeUnitAdapter()
        var clicked: Pair<Int, UnitTypeResult>? = null
        adapter.mItemClickListener = OnItemClickListener { _, position, entity -> clicked = position to entity }
        val units = listOf(UnitTypeResult("m", "meter", "米"), UnitTypeResult("km", "kilometer", "千米"))
        val list = show(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); this.adapter = adapter })
        adapter.refreshData(units)
        shadowOf(Looper.getMainLooper()).idle()
        // Row 1 is the km unit: its third constructor value goes to tv_cn and its second to tv_en.
        val row = list.row(1)
        assertEquals(listOf("千米", "kilometer"), listOf(row.text(R.id.tv_cn), row.text(R.id.tv_en)))
        row.performClick()
        assertEquals(1 to units[1], clicked)
        // refreshData replaces the rows: two rows, then one, leaves a count of 1, not 3.
        adapter.refreshData(units.take(1))
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun bannersBindTheirItemsAndTheVideoBannerOpensTheTappedVideo() {
        val banner = show(Banner<VideoEntity, BannerAdapter<VideoEntity, *>>(host))
        val bound = mutableListOf<VideoEntity>()
        // Given three videos and a block that records what it binds; the returned adapter must be
        // the banner's own, counting 3 real items.
        val adapter = banner.bindAdapter<VideoEntity, ItemBannerBinding> {
            dataList = allVideoList.take(3)
            onBindAdapter { _, item, _ -> bound += item }
        }
        assertSame(adapter, banner.adapter)
        assertTrue(banner.indicator is CircleIndicator)
        assertEquals(3, adapter.realCount)
        // Pages bind after layout, so the check first waits for one bound item, then checks that
        // all bound items came from the three given.
        waitUntil { bound.isNotEmpty() }
        assertTrue(allVideoList.take(3).containsAll(bound))

        val videos = createBannerAdapter(host)
        assertEquals(5, videos.realCount)
        // The 5-video adapter's holder is made and bound by hand, with no Banner around it.
        val holder = videos.onCreateViewHolder(FrameLayout(host), 0)
        videos.onBindViewHolder(holder, 1)
        holder.itemView.performClick()
        // Tapping the page bound at position 1 must open the video at real position 1.
        assertEquals(videos.getRealData(1).vid, openedVideo())
    }

    @Test
    fun videoListsFillTheItemIdsAndTapToTheListenerOrTheVideo() {
        val list = show(RecyclerView(host))
        var clicked: VideoEntity? = null
        // A count of 3 over five videos must give 3 rows, on a linear list when no layout manager
        // is set.
        list.bindVideoAdapter<ItemVideoElement4Binding>(page(), 3) {
            dataList = allVideoList.take(5)
            onClickListener = { clicked = it }
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, list.adapter!!.itemCount)
        assertTrue(list.layoutManager is LinearLayoutManager)
        val row = list.row(0)
        // Rows are matched to videos by title, not by order; tv_num2 must show that video's
        // number.
        val video = allVideoList.take(5).first { it.title == row.text(R.id.tv_title) }
        assertEquals(video.number, row.text(R.id.tv_num2))
        // With a listener set, a tap goes only to it, and no activity starts.
        row.performClick()
        assertEquals(video, clicked)
        assertNull(openedVideo())

        // Rebinding with no list, count or listener gives 4 rows on the given grid, and a tap then
        // opens the tapped video.
        list.bindVideoAdapter<ItemVideoElement4Binding>(page()) { layoutManager = GridLayoutManager(host, 2) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(list.layoutManager is GridLayoutManager)
        val tapped = list.row(1)
        tapped.performClick()
        assertEquals(allVideoList.first { it.title == tapped.text(R.id.tv_title) }.vid, openedVideo())
    }

    @Test
    fun aPageFromALambdaGetsItsBindingOwnerAndActivity() {
        var seen: List<Any>? = null
        // Once the fragment sits in the content view, the lambda must get its view, the fragment
        // itself, and the host as both context and activity.
        val fragment = createFragment<ItemMainUnitBinding, BaseViewModel> { binding, owner, context, activity ->
            seen = listOf(binding.root, owner, context, activity)
        }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertEquals(listOf(fragment.view!!, fragment, host, host), seen)
    }

    @Test
    fun tabsAndPagesFollowEachOther() {
        val tabs = TabLayout(host)
        // Names come as varargs or as a list and are appended in order.
        tabs.addTabs("黄金", "白银")
        tabs.addTabs(listOf("铂金"))
        assertEquals(listOf("黄金", "白银", "铂金"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val pager = ViewPager2(host)
        show(FrameLayout(host).apply { addView(tabs); addView(pager) })
        // Selecting tab 2 moves the pager to page 2, and setting page 1 selects tab 1.
        pager.bindTab(tabs, listOf(Fragment(), Fragment(), Fragment()))
        tabs.getTabAt(2)!!.select()
        assertEquals(2, pager.currentItem)
        pager.currentItem = 1
        assertEquals(1, tabs.selectedTabPosition)

        // Each call replaces the adapter: two pages, then one.
        pager.bindFragments(Fragment(), Fragment())
        assertEquals(2, pager.adapter!!.itemCount)
        pager.bindFragments(listOf(Fragment()))
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun pagesOfAPagerInAFragmentGoWithThatFragment() {
        // A pager inside a fragment: its page must be added while the holder is, and be gone once
        // the holder is removed.
        val holder = PagerFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, holder).commitNow()
        val page = Fragment()
        (holder.view as ViewPager2).bindTab(TabLayout(host), listOf(page))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isAdded)
        host.supportFragmentManager.beginTransaction().remove(holder).commitNow()
        assertFalse(page.isAdded)
    }

    @Test
    fun aViewFindsTheActivityBehindItsContextOrThrows() {
        // Two ContextWrapper layers must unwrap to the host; an application context has no
        // activity and must throw IllegalStateException.
        assertSame(host, View(ContextWrapper(ContextWrapper(host))).requireActivity)
        val error = runCatching { View(RuntimeEnvironment.getApplication()).requireActivity }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
    }
}

class PagerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = ViewPager2(inflater.context)
}
