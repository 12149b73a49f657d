/*
 * Checks the app's Room database through its two DAOs under Robolectric: liked episodes, keyed by
 * drama and episode, and chased dramas, which can be looked up by id lists, updated, deleted and
 * read back after the database is reopened. Before each test, BaseApp.context is set to the
 * Robolectric Application and the static instance is cleared by reflection. Every DAO call then
 * runs through io on a worker thread rather than on the test thread.
 */
package com.jk.shortplay

import com.bytedance.sdk.dp.DPDrama
import com.jk.shortplay.bean.LikeDramaBean
import com.jk.shortplay.bean.MyChasDramaBean
import com.jk.shortplay.db.AppDataBase
import com.rallalio.baselib.base.BaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    @Before
    fun setUp() {
        // Set before any DAO is asked for, because the tests call getInstance with no context
        // argument.
        BaseApp.context = RuntimeEnvironment.getApplication()
        // Clearing the instance makes the first getInstance of each test build a new one on this
        // test's Application.
        resetInstance()
    }

    /** The singleton outlives a test's Application here; a new process starts without one. */
    private fun resetInstance() {
        // If the field in AppDataBase is renamed, getDeclaredField throws NoSuchFieldException and
        // every test fails at setup.
        AppDataBase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Room refuses queries on the main thread, as the screens' Dispatchers.IO calls avoid. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        // join waits at most 10 s. If the block is still running after that, result stays null and
        // the !! below throws NullPointerException instead of reporting the block's own outcome.
        thread { result = runCatching(block) }.join(10_000)
        // getOrThrow rethrows any exception from the block on the test thread, so a DAO failure
        // fails the test with its own error.
        return result!!.getOrThrow()
    }

    /**
     * Only id and index vary between calls; every other field is set to a fixed value so reads can
     * be compared after storage.
     */
    private fun drama(id: Long, index: Int) = DPDrama().apply {
        this.id = id; title = "剧$id"; coverImage = "/covers/$id.png"; status = 1; total = 30
        this.index = index; type = "战神"; desc = "简介"; scriptName = "剧本"; scriptAuthor = "作者"
    }

    @Test
    fun likes_perDramaAndEpisode_insertFindDelete() {
        val dao = AppDataBase.getInstance().likeDramaDao()
        io {
            dao.insert(LikeDramaBean().apply { id = 7; data = drama(7, 3); num = 3 })
            // a second episode of the same drama is a row of its own
            dao.insert(LikeDramaBean().apply { id = 7; data = drama(7, 5); num = 5 })
            // Drama 8 has the same episode as drama 7's second row, so the lookup below must match
            // on both id and episode.
            dao.insert(LikeDramaBean().apply { id = 8; data = drama(8, 5); num = 5 })
        }
        val liked = io { dao.findByIdAndIndex(7, 5) }!!
        assertEquals(7L, liked.id)
        assertEquals(5, liked.num)
        assertEquals("剧7", liked.data!!.title)
        // scriptAuthor is read back through data, so the nested drama is stored with the row.
        assertEquals("作者", liked.data!!.scriptAuthor)
        assertNull(io { dao.findByIdAndIndex(7, 4) })
        // Three rows: two for drama 7 (episodes 3 and 5) and one for drama 8.
        assertEquals(3, io { dao.getAll() }.size)

        // Deleting the fetched row removes only the (7, 5) pair; the other two rows must still be
        // found.
        io { dao.delete(liked) }
        assertNull(io { dao.findByIdAndIndex(7, 5) })
        assertNotNull(io { dao.findByIdAndIndex(7, 3) })
        assertNotNull(io { dao.findByIdAndIndex(8, 5) })
    }

    @Test
    fun chase_findByIds_updateEpisode_delete_andReopen() {
        val dao = AppDataBase.getInstance().myChasDramaDao()
        io {
            dao.insert(MyChasDramaBean().apply { id = 7; data = drama(7, 1) })
            dao.insert(MyChasDramaBean().apply { id = 8; data = drama(8, 2) })
        }
        // findByIds returns only the ids that exist: 9 was never inserted, so [7, 9] gives [7].
        assertEquals(listOf(7L), io { dao.findByIds(listOf(7L, 9L)) })

        val chased = io { dao.findById(7) }!!
        // The episode lives inside the stored drama object, so update has to write the changed
        // nested object back; the read below must give 6, not 1.
        chased.data!!.index = 6
        io { dao.update(chased) }
        assertEquals(6, io { dao.findById(7) }!!.data!!.index)
        assertEquals(2, io { dao.getAll() }.size)

        io { dao.delete(chased) }
        assertNull(io { dao.findById(7) })

        // the file opens again with the same schema (Room checks it on open)
        resetInstance()
        // After reopening, [7, 8] gives [8], so the earlier deletion of drama 7 reached the file.
        assertEquals(listOf(8L), io { AppDataBase.getInstance().myChasDramaDao().findByIds(listOf(7L, 8L)) })
    }
}
