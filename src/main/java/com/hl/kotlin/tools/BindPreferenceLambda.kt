/*
 * Function object that returns the value given at construction on every call.
 */
package com.hl.kotlin.tools

class BindPreferenceLambda(private val defaultValue: Any?) : () -> Any? {
    override fun invoke(): Any? = defaultValue
}
