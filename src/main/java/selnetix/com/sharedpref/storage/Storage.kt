/*
 * Storage forwards every write, read, removal and presence check, with its arguments unchanged, to
 * a single swappable DataProvider. The provider starts as a DataProviderImpl built from the
 * adapter passed to the constructor. It can be replaced at any time, and each call goes to
 * whichever provider is current when the call is made.
 */
package selnetix.com.sharedpref.storage

import abbas.com.sharedpref.data_provider.DataProviderImpl
import selnetix.com.sharedpref.adapter.StorageAdapter
import selnetix.com.sharedpref.dataprovider.DataProvider
import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser

class Storage(storageAdapter: StorageAdapter) {

    /**
     * The constructor adapter is used only here and is not kept as a field, so no other member can
     * reach it later.
     */
    private var dataProvider: DataProvider = DataProviderImpl(storageAdapter)

    /**
     * After a swap, all later calls go to the new provider. The old provider is no longer
     * referenced, so this class cannot switch back to it on its own.
     */
    fun setDataProvider(dataProvider: DataProvider) { this.dataProvider = dataProvider }

    fun put(key: String, value: Int) { dataProvider.put(key, value) }
    fun put(key: String, value: Long) { dataProvider.put(key, value) }
    fun put(key: String, value: Float) { dataProvider.put(key, value) }
    fun put(key: String, value: Double) { dataProvider.put(key, value) }
    fun put(key: String, value: Boolean) { dataProvider.put(key, value) }
    fun put(key: String, value: String) { dataProvider.put(key, value) }
    /**
     * Kotlin picks an overload by static type. A value declared as Any therefore lands here even
     * if it holds an Int or a String, and it goes to the provider's Any overload rather than a
     * typed one.
     */
    fun put(key: String, value: Any) { dataProvider.put(key, value) }
    fun put(key: String, value: Any, parser: ObjectToStringParser) { dataProvider.put(key, value, parser) }

    fun getInt(key: String): Int { return dataProvider.getInt(key) }
    fun getInt(key: String, defaultValue: Int): Int { return dataProvider.getInt(key, defaultValue) }

    fun getLong(key: String): Long { return dataProvider.getLong(key) }
    fun getLong(key: String, defaultValue: Long): Long { return dataProvider.getLong(key, defaultValue) }

    fun getFloat(key: String): Float { return dataProvider.getFloat(key) }
    fun getFloat(key: String, defaultValue: Float): Float { return dataProvider.getFloat(key, defaultValue) }

    fun getDouble(key: String): Double { return dataProvider.getDouble(key) }
    fun getDouble(key: String, defaultValue: Double): Double { return dataProvider.getDouble(key, defaultValue) }

    fun getBoolean(key: String): Boolean { return dataProvider.getBoolean(key) }
    fun getBoolean(key: String, defaultValue: Boolean): Boolean { return dataProvider.getBoolean(key, defaultValue) }

    fun getString(key: String): String { return dataProvider.getString(key) }
    fun getString(key: String, defaultValue: String): String { return dataProvider.getString(key, defaultValue) }

    fun <T> get(key: String, typeClass: Class<T>): T? { return dataProvider.get(key, typeClass) }

    fun <T> get(key: String, typeClass: Class<T>, parser: StringToObjectParser): T? { return dataProvider.get(key, typeClass, parser) }

    fun remove(key: String) { dataProvider.remove(key) }
    fun contains(key: String): Boolean { return dataProvider.contains(key) }


}
