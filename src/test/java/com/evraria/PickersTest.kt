/*
 * Robolectric tests for the media pickers, the camera starts and saving to the gallery. setUp
 * routes the media store to MediaStoreProvider, grants permissions, registers an activity for the
 * camera actions and saves one picture. Each picker is opened through open, which clears
 * PictureSelector's repeat-start guard and returns the started intent. pickFirst then launches
 * that intent by hand, ticks one item and confirms.
 */
package com.evraria

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.evraria.stubs.MediaStoreProvider
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.utils.DoubleUtils
import com.melvozo.select.GlideEngine
import com.melvozo.select.ImageFileCropEngine
import com.melvozo.select.R
import com.melvozo.select.audioDataSource
import com.melvozo.select.openCameraImage
import com.melvozo.select.openCameraVideo
import com.melvozo.select.pictureDataSource
import com.melvozo.select.selectAudio
import com.melvozo.select.selectNoCropPicture
import com.melvozo.select.selectPicture
import com.melvozo.select.selectVideo
import com.melvozo.select.videoDataSource
import com.yh.function.utils.copyImageToGallery
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Random
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class PickersTest {

    private val resolver = RuntimeEnvironment.getApplication().contentResolver
    private lateinit var host: AppCompatActivity
    private lateinit var page: Fragment

    @Before
    fun setUp() {
        // Every insert, query and stream on MediaStore URIs in these tests goes to this provider.
        Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
        // Grants the media read and camera permissions before any picker opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.CAMERA
        )
        // a camera app, whose part the tests play
        listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE).forEach {
            // Both capture actions resolve to this one activity.
            shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(it), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Capture" }
            })
        }
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Tests open pickers from this fragment or from host.
        page = Fragment().also { host.supportFragmentManager.beginTransaction().add(it, null).commitNow() }
        // Each test starts with one image, gold.png, in the gallery.
        copyImageToGallery(png().inputStream(), resolver, "gold.png")
    }

    /** A 40x20 picture of noise, over the 1 KB under which PictureSelector skips a file. */
    private fun png() = ByteArrayOutputStream().also {
        // Seeded with 1, so every call gives the same bytes, which the read-back test relies on.
        val image = BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB)
        val noise = Random(1)
        for (x in 0 until 40) for (y in 0 until 20) image.setRGB(x, y, noise.nextInt())
        ImageIO.write(image, "png", it)
    }.toByteArray()

    /**
     * Adds a row of the given name and type with a duration of 3000, then writes 2048 zero bytes
     * to it, over the 1 KB floor.
     */
    private fun addMedia(name: String, mimeType: String) {
        val uri = resolver.insert(MediaStore.Files.getContentUri("external"), ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.DURATION, 3000)
        })!!
        resolver.openOutputStream(uri)!!.use { it.write(ByteArray(2048)) }
    }

    /** PictureSelector ignores a start within 600 ms of the last, by a clock that each test starts anew. */
    private fun open(picker: () -> Unit): Intent {
        // setLong on null sets the static field; the clock then moves 1 s, past 600 ms.
        DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        picker()
        shadowOf(Looper.getMainLooper()).idle()
        // The intent the host started, for the test to check or launch.
        return shadowOf(host).nextStartedActivity
    }

    private fun pickFirst(intent: Intent) {
        // Robolectric records a start but does not run it, so the picker is built from the intent
        // by hand.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recycler)
        // Waits for a second row, ticks the item at position 1 and confirms.
        waitUntil { (list.adapter?.itemCount ?: 0) > 1 }
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnCheck).performClick()
        picker.findViewById<View>(R.id.ps_complete_select).performClick()
    }

    @Test
    fun aSavedImageKeepsItsNameAndTypeAndReadsBack() {
        // The image from setUp must keep its name and its image/png type, and its id appended to
        // the images URI must read back a fresh png() byte for byte.
        resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf("_id", "_display_name", "mime_type"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(listOf("gold.png", "image/png"), listOf(it.getString(1), it.getString(2)))
            val uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, it.getString(0))
            assertArrayEquals(png(), resolver.openInputStream(uri)!!.use { input -> input.readBytes() })
        }
    }

    @Test
    fun mediaQueriesHandOverTheMediaOfTheirKind() {
        addMedia("clip.mp4", "video/mp4")
        addMedia("song.mp3", "audio/mpeg")
        val found = mutableMapOf<String, List<LocalMedia>>()
        // Asked from an activity and from a fragment alike; single() shows that each kind gets
        // exactly its own one file.
        host.pictureDataSource { found["image"] = it }
        page.videoDataSource { found["video"] = it }
        host.audioDataSource { found["audio"] = it }
        waitUntil { found.size == 3 }
        assertEquals(mapOf("image" to "gold.png", "video" to "clip.mp4", "audio" to "song.mp3"),
            found.mapValues { it.value.single().fileName })
    }

    @Test
    fun aPickedPictureIsCroppedToASquareBeforeItReachesTheBlock() {
        var picked: ArrayList<LocalMedia>? = null
        // The 40x20 picture comes back cut to a square of the shorter side, 20 by 20, and its cut
        // file decodes 20 wide.
        pickFirst(open { page.selectPicture({ picked = it }) })
        waitUntil { picked != null }
        val media = picked!!.single()
        assertEquals("gold.png", media.fileName)
        assertTrue(media.isCut)
        assertEquals(20 to 20, media.cropImageWidth to media.cropImageHeight)
        assertEquals(20, android.graphics.BitmapFactory.decodeFile(media.cutPath).width)
    }

    @Test
    fun theUncroppedPickerHandsOverTheChoiceAndACancelCallsNothing() {
        var picked: ArrayList<LocalMedia>? = null
        pickFirst(open { host.selectNoCropPicture({ picked = it }) })
        waitUntil { picked != null }
        // Without the crop step, the picture arrives uncut.
        assertFalse(picked!!.single().isCut)

        picked = null
        // A second picker, left by its back button, must finish without calling the block.
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, open { host.selectNoCropPicture({ picked = it }) }).setup().get()
        picker.findViewById<View>(R.id.ps_iv_left_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(picker.isFinishing)
        assertNull(picked)
    }

    @Test
    fun eachPickerOpensWithItsKindEnginesAndLimits() {
        // The config is shared and holds the last picker's settings, so it is read again after
        // each open.
        fun config() = SelectorProviders.getInstance().selectorConfig
        // selectVideo's third argument, 2, becomes the minimum; images load through Glide, and no
        // crop engine is set.
        assertEquals(PictureSelectorSupporterActivity::class.java.name, open { page.selectVideo({}, 3, 2) }.component!!.className)
        config().run {
            assertEquals(listOf(SelectMimeType.ofVideo(), 2), listOf(chooseMode, minVideoSelectNum))
            assertTrue(imageEngine is GlideEngine && cropFileEngine == null)
            assertTrue(selectorStyle.selectMainStyle.isSelectNumberStyle)
        }
        open { page.selectAudio({}, 4) }
        // selectAudio's 4 becomes the maximum, with the camera entry off.
        config().run { assertEquals(listOf(SelectMimeType.ofAudio(), 4, false), listOf(chooseMode, maxSelectNum, isDisplayCamera)) }
        // Video capture starts directly, camera-only and with no crop engine.
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, open { page.openCameraVideo {} }.action)
        config().run { assertEquals(listOf(SelectMimeType.ofVideo(), true, null), listOf(chooseMode, isOnlyCamera, cropFileEngine)) }
    }

    @Test
    fun aCameraPictureIsCroppedBeforeItReachesTheBlock() {
        var taken: ArrayList<LocalMedia>? = null
        val capture = open { page.openCameraImage { taken = it } }
        assertTrue(SelectorProviders.getInstance().selectorConfig.cropFileEngine is ImageFileCropEngine)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        // Playing the camera: a picture goes to the output URI the picker asked for, then
        // RESULT_OK comes back, and what reaches the block must be cut.
        resolver.openOutputStream(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(png()) }
        shadowOf(host).receiveResult(capture, Activity.RESULT_OK, Intent())
        waitUntil { taken != null }
        assertTrue(taken!!.single().isCut)
    }
}
