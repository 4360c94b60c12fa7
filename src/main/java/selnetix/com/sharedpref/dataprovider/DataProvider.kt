/*
 * Declares the contract for a typed key-value store: a put and get pair for each primitive and
 * String, getters with and without a default, object storage routed through string parsers,
 * removal and a presence check.
 */
package selnetix.com.sharedpref.dataprovider

import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser

interface DataProvider {

    fun put(key: String, value: Int)
    fun put(key: String, value: Long)
    fun put(key: String, value: Float)
    fun put(key: String, value: Double)
    fun put(key: String, value: Boolean)
    fun put(key: String, value: String)
    fun put(key: String, value: Any)
    /**
     * Pairs with the parser-taking get: an object written with one ObjectToStringParser needs a
     * StringToObjectParser that reads the same format back.
     */
    fun put(key: String, value: Any, parser: ObjectToStringParser)

    fun getInt(key: String): Int
    fun getInt(key: String, defaultValue: Int): Int

    fun getLong(key: String): Long
    fun getLong(key: String, defaultValue: Long): Long

    fun getFloat(key: String): Float
    fun getFloat(key: String, defaultValue: Float): Float

    fun getDouble(key: String): Double
    fun getDouble(key: String, defaultValue: Double): Double

    fun getBoolean(key: String): Boolean
    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun getString(key: String): String
    fun getString(key: String, defaultValue: String): String

    fun <T> get(key: String, typeClass: Class<T>): T?
    fun <T> get(key: String, typeClass: Class<T>, parser: StringToObjectParser): T?

    fun remove(key: String)
    fun contains(key: String): Boolean

}
