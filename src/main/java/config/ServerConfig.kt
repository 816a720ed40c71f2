package config

import app.bootstrap.UrlUtils

/**
 * The server the app's requests go to: the API host, as the app's URL settings resolve it.
 */
class ServerConfig private constructor() {

    val host: String
        get() = UrlUtils.getApiHost()

    companion object {
        private val instance = ServerConfig()

        @JvmStatic
        val apiHost: String
            get() = UrlUtils.getApiHost()

        @JvmStatic
        fun getInstance(): ServerConfig = instance
    }
}
