/*
 * Stores primitives, strings and arbitrary objects in an Android SharedPreferences file opened
 * with a Builder's file name and mode. Every write goes through a single Editor created at
 * construction and is followed by apply(), while reads go straight to the SharedPreferences
 * instance. Strings pass through a TextTransformStrategy on the way in and on the way out. Objects
 * are turned into text by a parser and then handed to put. Doubles are kept as plain strings
 * outside the transform.
 */
package selnetix.com.sharedpref.adapter

import android.content.Context
import android.content.SharedPreferences
import selnetix.com.sharedpref.parsers.GsonObjectToStringParser
import selnetix.com.sharedpref.parsers.GsonStringToObjectParser
import selnetix.com.sharedpref.parsers.ObjectToStringParser
import selnetix.com.sharedpref.parsers.StringToObjectParser
import selnetix.com.sharedpref.texttransform.PlainTextTransformStrategy
import selnetix.com.sharedpref.texttransform.TextTransformStrategy

class SharedPreferenceAdapter private constructor(builder: Builder) : StorageAdapter {
    private val prefs: SharedPreferences
    /**
     * Created once and shared by every write. Each put or remove stages a change and calls
     * apply(), which updates memory at once and writes to disk in the background.
     */
    private val editor: SharedPreferences.Editor

    init {
        prefs = builder.context.getSharedPreferences(
            builder.fileName, builder.mode
        )
        editor = prefs.edit()
        editor.apply()
    }

    /**
     * Builder values are copied into these properties at construction, so reassigning Builder
     * properties after build() does not reach an adapter that already exists.
     */
    private val transformStrategy: TextTransformStrategy = builder.transformStrategy

    private val stringToObjectParser: StringToObjectParser = builder.stringToObjectParser
    private val objectToStringParser: ObjectToStringParser = builder.objectToStringParser

    override fun put(key: String, value: Int) {
        editor.putInt(key, value)
        editor.apply()
    }

    override fun put(key: String, value: Long) {
        editor.putLong(key, value)
        editor.apply()
    }

    override fun put(key: String, value: Float) {
        editor.putFloat(key, value)
        editor.apply()
    }

    // SharedPreferences has no double type, so doubles are kept as strings
    override fun put(key: String, value: Double) {
        // This text bypasses transformOnPut, which is why getDouble reads it without
        // transformOnGet. The two methods must change together.
        editor.putString(key, value.toString())
        editor.apply()
    }

    override fun put(key: String, value: Boolean) {
        editor.putBoolean(key, value)
        editor.apply()
    }

    override fun put(key: String, value: String) {
        editor.putString(key, transformStrategy.transformOnPut(value))
        editor.apply()
    }

    override fun put(key: String, value: Any) {
        put(key, value, objectToStringParser)
    }

    /**
     * The parser's output is handed back to put, so the object ends up stored as text under the
     * key.
     */
    override fun put(key: String, value: Any, parser: ObjectToStringParser) {
        put(key, parser.parseToString(value))

    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return prefs.getFloat(key, defaultValue)
    }

    override fun getDouble(key: String, defaultValue: Double): Double {
        return try {
            // A missing key yields defaultValue.toString(), which parses back to the default. For
            // example, a stored "2.5" returns 2.5. Non-numeric text, or a key holding a non-string
            // type, throws and falls back to defaultValue.
            prefs.getString(key, defaultValue.toString())!!.toDouble()
        } catch (ex: Exception) {
            defaultValue
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun getString(key: String, defaultValue: String): String {
        // Only stored text passes through transformOnGet; a missing key returns defaultValue as is.
        return prefs.getString(key, null)?.let { transformStrategy.transformOnGet(it) } ?: defaultValue
    }

    override fun <T> get(key: String, typeClass: Class<T>): T? {
        return get(key, typeClass, stringToObjectParser)
    }

    /**
     * Decodes whatever getString(key) returns with the given parser. That parser must understand
     * the format produced by the parser that wrote the value.
     */
    override fun <T> get(key: String, typeClass: Class<T>, parser: StringToObjectParser): T? {
        return parser.parseToObject(getString(key), typeClass)
    }

    override fun remove(key: String) {
        editor.remove(key)
        editor.apply()
    }

    /**
     * Returns true for a key of any stored type, including doubles saved as strings.
     */
    override fun contains(key: String): Boolean {
        return prefs.contains(key)
    }

    class Builder(val context: Context) {
        /**
         * fileName and mode have private setters, so they change only through the fluent methods.
         * The strategy and parsers can also be assigned directly.
         */
        var fileName: String = "sp_mint"
            private set
        var mode: Int = Context.MODE_PRIVATE
            private set
        var transformStrategy: TextTransformStrategy = PlainTextTransformStrategy()
        var stringToObjectParser: StringToObjectParser
        var objectToStringParser: ObjectToStringParser

        /**
         * The defaults are Gson-based parsers. Replace both together so that writes and reads
         * agree on one format.
         */
        init {
            stringToObjectParser = GsonStringToObjectParser()
            objectToStringParser = GsonObjectToStringParser()
        }

        /**
         * Each setter returns the same Builder, so calls can be chained before build().
         */
        fun fileName(fileName: String): Builder {
            this.fileName = fileName
            return this
        }

        fun mode(mode: Int): Builder {
            this.mode = mode
            return this
        }

        fun stringToObjectParser(stringToObjectParser: StringToObjectParser): Builder {
            this.stringToObjectParser = stringToObjectParser
            return this
        }

        fun objectToStringParser(objectToStringParser: ObjectToStringParser): Builder {
            this.objectToStringParser = objectToStringParser
            return this
        }

        fun setTextTransformStrategy(strategy: TextTransformStrategy): Builder {
            transformStrategy = strategy
            return this
        }

        fun build(): SharedPreferenceAdapter {
            return SharedPreferenceAdapter(this)
        }

    }
}
