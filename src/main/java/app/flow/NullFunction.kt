/*
 * Supplies a shared zero-argument function that always returns null.
 */
package app.flow

object  NullFunction: Function0<Any?> {
    override fun invoke(): Any? = null
}
