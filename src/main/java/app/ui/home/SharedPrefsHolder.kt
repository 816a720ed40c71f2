/*
 * Base class for a set of settings stored in one private SharedPreferences file named by the
 * subclass. Subclasses declare properties through bind(key, default), and each such property reads
 * and writes its own key. The file is opened on first access, and every read and write holds the
 * one LOCK shared by all instances.
 */
package app.ui.home

import android.content.Context
import android.content.SharedPreferences
import app.AppRuntime
import util.strings.StringDecoder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class SharedPrefsHolder(name: String) {

    init {
        StringDecoder.decode("", "")
    }

    /**
     * The file is opened on first use through SharedPrefsInitializer, not when the object is
     * constructed.
     */
    val preferences: SharedPreferences by lazy(SharedPrefsInitializer(name))

    /** A property stored in [preferences] under [key], reading [default] while it is unset. */
    protected fun <T> bind(key: String, default: T): ReadWriteProperty<Any, T> = PrefProperty(key, default)

    private inner class PrefProperty<T>(private val key: String, private val default: T) :
            ReadWriteProperty<Any, T> {
        @Suppress("UNCHECKED_CAST")
        override fun getValue(thisRef: Any, property: KProperty<*>): T = synchronized(LOCK) {
            val prefs = preferences
            if (!prefs.contains(key)) default else when (default) {
                is Boolean -> prefs.getBoolean(key, default)
                is Int -> prefs.getInt(key, default)
                is Long -> prefs.getLong(key, default)
                is Float -> prefs.getFloat(key, default)
                else -> prefs.getString(key, default as String?)
            } as T
        }

        // The put method is picked from value's runtime type. A null value goes to putString(key,
        // null), which removes the key, so the next read returns default.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) = synchronized(LOCK) {
            val editor = preferences.edit()
            when (value) {
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value as String?)
            }
            // apply updates the in-memory values at once and writes to disk in the background.
            editor.apply()
        }
    }

    private class SharedPrefsInitializer(private val name: String) :
            Function0<SharedPreferences> {
        override fun invoke(): SharedPreferences {
            return AppRuntime.application.getSharedPreferences(
                    name,
                    Context.MODE_PRIVATE
            )
        }
    }

    companion object {
        /**
         * It is a companion member, so one lock serializes access across every subclass and every
         * preferences file.
         */
        val LOCK = Any()
    }
}
