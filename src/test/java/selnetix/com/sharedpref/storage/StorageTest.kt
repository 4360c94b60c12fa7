/*
 * Tests Storage against real SharedPreferences files under Robolectric. Each test builds a
 * SharedPreferenceAdapter for a named file and drives Storage through it. It then opens the same
 * file directly to check the raw stored text. The pipe parsers and ReverseStrategy each leave a
 * distinct mark in that text, which shows which parser or transform handled a value. The names
 * "first" and "second" are used by more than one test, so each test relies on starting from empty
 * preferences.
 */
package selnetix.com.sharedpref.storage

import abbas.com.sharedpref.data_provider.DataProviderImpl
import android.content.Context
import android.content.SharedPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import selnetix.com.sharedpref.adapter.SharedPreferenceAdapter
import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser
import selnetix.com.sharedpref.texttransform.TextTransformStrategy

@RunWith(RobolectricTestRunner::class)
class StorageTest {

    /**
     * A data class, so assertEquals compares by fields; without a parser it is stored as
     * {"x":1,"name":"a"}.
     */
    data class Point(val x: Int, val name: String)

    /** Reverses text both ways, so the file holds something other than what was put. */
    private class ReverseStrategy : TextTransformStrategy {
        override fun transformOnPut(value: String): String = value.reversed()
        override fun transformOnGet(value: String): String = value.reversed()
    }

    /**
     * Writes Point(2, "b") as "2|b", which differs from the default JSON form; the cast means only
     * Point values are accepted.
     */
    private val pipeWriter = object : ObjectToStringParser {
        override fun <T> parseToString(obj: T): String = (obj as Point).let { "${it.x}|${it.name}" }
    }

    /**
     * Inverse of pipeWriter: "2|b" splits into "2" and "b", giving Point(2, "b"), and clazz.cast
     * requires the requested class to be Point.
     */
    private val pipeReader = object : StringToObjectParser {
        override fun <T> parseToObject(data: String, clazz: Class<T>): T =
            data.split("|").let { clazz.cast(Point(it[0].toInt(), it[1])) }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun adapter(fileName: String, strategy: TextTransformStrategy? = null): SharedPreferenceAdapter {
        val builder = SharedPreferenceAdapter.Builder(context).fileName(fileName)
        // The strategy is set only when one is given, so the other tests keep the builder's
        // default.
        strategy?.let { builder.setTextTransformStrategy(it) }
        return builder.build()
    }

    /**
     * Opens the file by name without going through Storage, so the raw stored value can be
     * checked.
     */
    private fun prefs(fileName: String): SharedPreferences =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    @Test
    fun valuesLandInTheBuildersFile() {
        val first = Storage(adapter("first"))
        // Building a second adapter must not redirect writes made through the first.
        Storage(adapter("second"))
        first.put("k", 7)
        assertEquals(7, prefs("first").getInt("k", 0))
        assertFalse(prefs("second").contains("k"))
    }

    @Test
    fun primitivesRoundTripAndMissingKeysGiveDefaults() {
        val storage = Storage(adapter("prims"))
        storage.put("i", 42)
        // 1L shl 40 is 1099511627776, which is beyond Int range, so a long truncated to an int
        // would fail this check.
        storage.put("l", 1L shl 40)
        storage.put("f", 2.5f)
        storage.put("b", true)
        assertEquals(42, storage.getInt("i"))
        assertEquals(1L shl 40, storage.getLong("l"))
        assertEquals(2.5f, storage.getFloat("f"), 0f)
        assertTrue(storage.getBoolean("b"))

        assertEquals(3, storage.getInt("none", 3))
        assertEquals(4L, storage.getLong("none", 4L))
        assertEquals(5f, storage.getFloat("none", 5f), 0f)
        assertTrue(storage.getBoolean("none", true))
        assertEquals(0, storage.getInt("none"))
        assertEquals(0L, storage.getLong("none"))
        assertEquals(0f, storage.getFloat("none"), 0f)
        assertFalse(storage.getBoolean("none"))
    }

    @Test
    fun doublesAreStoredAsTextAndUnreadableOnesGiveTheDefault() {
        val storage = Storage(adapter("doubles"))
        storage.put("d", 1.5)
        // Doubles are kept as their text form "1.5" rather than as a native preference type.
        assertEquals("1.5", prefs("doubles").getString("d", null))
        assertEquals(1.5, storage.getDouble("d"), 0.0)

        // Non-numeric text and an int are planted under keys that getDouble will then be asked to
        // read.
        prefs("doubles").edit().putString("text", "not a number").commit()
        storage.put("int", 3)
        assertEquals(9.5, storage.getDouble("none", 9.5), 0.0)
        assertEquals(0.0, storage.getDouble("none"), 0.0)
        // Both unreadable text and a value of the wrong type fall back to the given default.
        assertEquals(9.5, storage.getDouble("text", 9.5), 0.0)
        assertEquals(9.5, storage.getDouble("int", 9.5), 0.0)
    }

    @Test
    fun stringsPassThroughTheTransformStrategyButDoublesDoNot() {
        val storage = Storage(adapter("plain"))
        storage.put("s", "hello")
        assertEquals("hello", storage.getString("s"))

        val transformed = Storage(adapter("reversed", ReverseStrategy()))
        transformed.put("s", "hello")
        transformed.put("p", Point(1, "a"))
        transformed.put("d", 1.5)
        val file = prefs("reversed")
        // The string and the object's JSON are both stored reversed, but the double's "1.5" is
        // not.
        assertEquals("olleh", file.getString("s", null))
        assertEquals("""{"x":1,"name":"a"}""".reversed(), file.getString("p", null))
        assertEquals("1.5", file.getString("d", null))
        assertEquals("hello", transformed.getString("s"))
        assertEquals(Point(1, "a"), transformed.get("p", Point::class.java))
        assertEquals(1.5, transformed.getDouble("d"), 0.0)
        // The default comes back as given; if it passed through the strategy it would read "cba".
        assertEquals("abc", transformed.getString("none", "abc"))
    }

    @Test
    fun objectsRoundTripAndAGivenParserServesOneCall() {
        val storage = Storage(adapter("objects"))
        storage.put("pipe", Point(2, "b"), pipeWriter)
        // Written without a parser right after a parser call, so JSON here shows the parser served
        // only that one put.
        storage.put("after", Point(3, "c"))

        val file = prefs("objects")
        assertEquals("2|b", file.getString("pipe", null))
        assertEquals("""{"x":3,"name":"c"}""", file.getString("after", null))
        assertEquals(Point(2, "b"), storage.get("pipe", Point::class.java, pipeReader))
        assertEquals(Point(3, "c"), storage.get("after", Point::class.java))
        assertNull(storage.get("none", Point::class.java))
    }

    @Test
    fun removeDropsAKey() {
        val storage = Storage(adapter("remove"))
        storage.put("i", 1)
        assertTrue(storage.contains("i"))

        storage.remove("i")
        assertFalse(storage.contains("i"))
        assertEquals(5, storage.getInt("i", 5))
    }

    @Test
    fun aNewDataProviderTakesLaterCalls() {
        val storage = Storage(adapter("first"))
        storage.put("k", 1)
        // Only calls made after the switch go to "second": "first" keeps k = 1 and never receives
        // "s".
        storage.setDataProvider(DataProviderImpl(adapter("second")))
        storage.put("k", 2)
        storage.put("s", "new")

        assertEquals(2, storage.getInt("k"))
        assertEquals("new", storage.getString("s"))
        assertEquals(2, prefs("second").getInt("k", 0))
        assertEquals(1, prefs("first").getInt("k", 0))
        assertFalse(prefs("first").contains("s"))
    }
}
