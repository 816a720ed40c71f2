package app.ui.home

import android.content.Context
import android.content.SharedPreferences
import app.AppRuntime
import util.strings.StringDecoder

abstract class SharedPrefsHolder(name: String) {

    init {
        StringDecoder.decode("", "")
    }

    val preferences: SharedPreferences by lazy(SharedPrefsInitializer(name))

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
        val LOCK = Any()
    }
}
