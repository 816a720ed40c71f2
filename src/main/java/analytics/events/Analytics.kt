package analytics.events

import analytics.StatsReporter
import app.lang.KeyCombiner
import app.net3.UserManager

class Analytics {
    companion object AnalyticsEvents {
        init {
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        fun logPlayback(
                mode: Int?,
                episodeId: Long?,
                sourceId: Int?,
                mediaKind: String?,
                mediaKey: String?
        ) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                put(
                        KeyCombiner.combine("", ""),
                        "" + mode
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + episodeId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + sourceId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKind
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKey
                )

                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                send()
            }
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        fun logSeek(
                episodeId: Long?,
                sourceId: Int?,
                mediaKind: String?,
                mediaKey: String?,
                timeSeconds: Int?
        ) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                put(
                        KeyCombiner.combine("", ""),
                        "" + episodeId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + sourceId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKind
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKey
                )
                put(KeyCombiner.combine("", ""), "" + timeSeconds)

                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                send()
            }
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        fun logError(
                episodeId: Long?,
                sourceId: Int?,
                mediaKind: String?,
                mediaKey: String?,
                timeSeconds: Int?
        ) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                put(
                        KeyCombiner.combine("", ""),
                        "" + episodeId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + sourceId
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKind
                )
                put(
                        KeyCombiner.combine("", ""),
                        "" + mediaKey
                )

                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), "" + timeSeconds)

                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                send()
            }
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }
    }
}
