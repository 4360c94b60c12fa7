/*
 * Declares a key-value store for typed values: writes for each primitive and for String, typed
 * reads that take a default or fall back to a zero-like one, reads and writes of whole objects,
 * key removal and a presence check.
 */
package selnetix.com.sharedpref.adapter

import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser

/**
 * The store behind a DataProvider. Each getter without a default reads through the one with a
 * default, passing 0, 0L, 0f, 0.0, false or "".
 */
interface StorageAdapter {

    fun put(key: String, value: Int)
    fun put(key: String, value: Long)
    fun put(key: String, value: Float)
    fun put(key: String, value: Double)
    fun put(key: String, value: Boolean)
    fun put(key: String, value: String)
    fun put(key: String, value: Any)
    /**
     * An object write can take a parser that chooses how this one object is turned into stored
     * text.
     */
    fun put(key: String, value: Any, parser: ObjectToStringParser)

    fun getInt(key: String): Int = getInt(key, 0)
    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String): Long = getLong(key, 0L)
    fun getLong(key: String, defaultValue: Long): Long

    fun getFloat(key: String): Float = getFloat(key, 0f)
    fun getFloat(key: String, defaultValue: Float): Float

    fun getDouble(key: String): Double = getDouble(key, 0.0)
    fun getDouble(key: String, defaultValue: Double): Double

    fun getBoolean(key: String): Boolean = getBoolean(key, false)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getString(key: String): String = getString(key, "")
    fun getString(key: String, defaultValue: String): String

    /**
     * The object getters have no default overload, so a result of null is how they report an
     * unreadable or missing value.
     */
    fun <T> get(key: String, typeClass: Class<T>): T?
    fun <T> get(key: String, typeClass: Class<T>, parser: StringToObjectParser): T?

    fun remove(key: String)
    fun contains(key: String): Boolean

}
