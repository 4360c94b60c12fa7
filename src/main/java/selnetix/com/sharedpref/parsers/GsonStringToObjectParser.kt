/*
 * Reads JSON into the given class with a new default Gson on each call.
 */
package selnetix.com.sharedpref.parsers

import com.google.gson.Gson

class GsonStringToObjectParser: StringToObjectParser {

    override fun <T> parseToObject(data: String, clazz: Class<T>): T {
        return Gson().fromJson(data, clazz)
    }

}
