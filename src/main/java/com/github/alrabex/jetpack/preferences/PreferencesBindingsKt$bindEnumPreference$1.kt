/*
 * Zero-argument function that returns the enum default it was built with, on every call.
 */
package com.github.alrabex.jetpack.preferences

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class `PreferencesBindingsKt$bindEnumPreference$1`(@JvmField val `$default`: Enum<*>) : Lambda<Enum<*>>(0), Function0<Enum<*>> {
    override fun invoke(): Enum<*> = `$default`
}
