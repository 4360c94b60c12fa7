/*
 * Serializes any object to a JSON string with a new default Gson on each call.
 */
package selnetix.com.sharedpref.parsers

import com.google.gson.Gson

class GsonObjectToStringParser: ObjectToStringParser {

    override fun <T> parseToString(obj: T): String {
        return Gson().toJson(obj)
    }

}
