/*
 * Identity transform: values pass unchanged both when stored and when read back.
 */
package selnetix.com.sharedpref.texttransform

class PlainTextTransformStrategy: TextTransformStrategy {

    override fun transformOnPut(value: String): String {
        return value
    }

    override fun transformOnGet(value: String): String {
        return value
    }

}
