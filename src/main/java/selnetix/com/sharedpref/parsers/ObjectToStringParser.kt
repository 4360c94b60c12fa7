/*
 * Contract for turning any object, including a null one, into a string.
 */
package selnetix.com.sharedpref.parsers

interface ObjectToStringParser {

    fun <T> parseToString(obj: T): String

}
