/*
 * Zero-argument function that always returns the default value, possibly null, it was given.
 */
package com.github.alrabex.jetpack.preferences

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `PreferencesBindingsKt$bindPreference$1`(@JvmField val `$default`: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? = `$default`
}
