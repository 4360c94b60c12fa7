/*
 * Contract for rebuilding an object of the given class from a string.
 */
package selnetix.com.sharedpref.parsers

interface StringToObjectParser {

    fun <T> parseToObject(data: String, clazz: Class<T>): T

}
