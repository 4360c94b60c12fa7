/*
 * Pairs a string change applied on write with one applied on read.
 */
package selnetix.com.sharedpref.texttransform

interface TextTransformStrategy {

    fun transformOnPut(value: String): String
    fun transformOnGet(value: String): String

}
