/*
 * Implements DataProvider by handing every call, with its arguments unchanged, to the
 * StorageAdapter it was given. It adds no caching, checks or conversion of its own. Storage
 * format, missing-key defaults and any text transformation are therefore decided entirely by that
 * adapter. Swapping the adapter changes behaviour without touching callers.
 */
package abbas.com.sharedpref.data_provider

import selnetix.com.sharedpref.adapter.StorageAdapter
import selnetix.com.sharedpref.dataprovider.DataProvider
import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser

/**
 * The adapter is fixed at construction, so all reads and writes on this instance go to the same
 * storage.
 */
class DataProviderImpl(private val adapter: StorageAdapter) : DataProvider {

    override fun put(key: String, value: Int) {
        adapter.put(key, value)
    }

    override fun put(key: String, value: Long) {
        adapter.put(key, value)
    }

    override fun put(key: String, value: Float) {
        adapter.put(key, value)
    }

    override fun put(key: String, value: Double) {
        adapter.put(key, value)
    }

    override fun put(key: String, value: Boolean) {
        adapter.put(key, value)
    }

    override fun put(key: String, value: String) {
        adapter.put(key, value)
    }

    /**
     * A value whose static type matches none of the primitive or String overloads lands here, and
     * the adapter chooses how to turn it into something storable.
     */
    override fun put(key: String, value: Any) {
        adapter.put(key, value)
    }

    /**
     * Works like the Any overload, but the caller supplies the parser, so one call can override
     * the adapter's default serialisation.
     */
    override fun put(key: String, value: Any, parser: ObjectToStringParser) {
        adapter.put(key, value, parser)
    }

    /**
     * The one-argument getters leave the result for a missing key entirely to the adapter.
     */
    override fun getInt(key: String): Int {
        return adapter.getInt(key)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return adapter.getInt(key, defaultValue)
    }

    override fun getLong(key: String): Long {
        return adapter.getLong(key)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return adapter.getLong(key, defaultValue)
    }

    override fun getFloat(key: String): Float {
        return adapter.getFloat(key)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return adapter.getFloat(key, defaultValue)
    }

    override fun getDouble(key: String): Double {
        return adapter.getDouble(key)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return adapter.getDouble(key, defaultValue)
    }

    override fun getBoolean(key: String): Boolean {
        return adapter.getBoolean(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return adapter.getBoolean(key, defaultValue)
    }

    override fun getString(key: String): String {
        return adapter.getString(key)
    }

    override fun getString(key: String, defaultValue: String): String {
        return adapter.getString(key, defaultValue)
    }

    override fun <T> get(key: String, typeClass: Class<T>): T? {
        return adapter.get(key, typeClass)
    }

    /**
     * The adapter decodes with whatever parser is passed, so it needs to understand the format
     * produced by the parser used when the value was written.
     */
    override fun <T> get(key: String, typeClass: Class<T>, parser: StringToObjectParser): T? {
        return adapter.get(key, typeClass, parser)
    }

    override fun remove(key: String) {
        adapter.remove(key)
    }

    override fun contains(key: String): Boolean {
        return adapter.contains(key)
    }
}
