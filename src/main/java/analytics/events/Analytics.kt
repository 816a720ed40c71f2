/*
 * Sends stats events through StatsReporter. Each method creates a new reporter, adds its arguments
 * as text fields, then the current user id, and calls send. Keys, reporter names and fixed values
 * all come from KeyCombiner.combine at call time. No state is kept between calls, and each event
 * reads UserManager.instance.userId when it is built. Java callers reach the methods through
 * Analytics.instance, Kotlin callers through the companion.
 */
package analytics.events

import analytics.StatsReporter
import app.lang.KeyCombiner
import app.net3.UserManager

class Analytics {
    /**
     * The outer class declares nothing; every event method and the instance field live on this
     * named companion.
     */
    companion object AnalyticsEvents {
        init {
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        /** The events under the name the Java callers use (Analytics.instance.logError(...)). */
        @JvmField
        val instance: AnalyticsEvents = this

        /** A click on a reward stage: the value reached, the stage's position, the activity, the stage's title, the kind. */
        fun reportClick(
                value: Long?,
                position: Int?,
                activityId: String?,
                title: String?,
                type: Int?
        ) {
            // A new reporter is made for each call, so fields from one event never carry into
            // another.
            StatsReporter(KeyCombiner.combine("", "")).run {
                // String concatenation turns each argument into text, null included: a value of
                // 1500 gives "1500", a null value gives "null", and the field is still sent.
                put(KeyCombiner.combine("", ""), "" + value)
                put(KeyCombiner.combine("", ""), "" + position)
                put(KeyCombiner.combine("", ""), "" + activityId)
                put(KeyCombiner.combine("", ""), "" + title)
                put(KeyCombiner.combine("", ""), "" + type)

                // Unlike the arguments, a missing user id becomes an empty string rather than
                // "null".
                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")

                // send comes last, after every field has been put on this reporter.
                send()
            }
        }

        /** A reward stage shown in its state (the callers give 1, 2 or 3), with the value reached and the stage. */
        fun reportStatus(
                status: Int?,
                value: Long?,
                position: Int?,
                activityId: String?,
                title: String?
        ) {
            // Same shape as reportClick, with status as the first field; a status of 2 is sent as
            // "2".
            StatsReporter(KeyCombiner.combine("", "")).run {
                put(KeyCombiner.combine("", ""), "" + status)
                put(KeyCombiner.combine("", ""), "" + value)
                put(KeyCombiner.combine("", ""), "" + position)
                put(KeyCombiner.combine("", ""), "" + activityId)
                put(KeyCombiner.combine("", ""), "" + title)

                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")

                send()
            }
        }

        /**
         * Playback event: the five arguments, two fixed key/value pairs, the user id and one more
         * fixed pair, in that order, go on one reporter before send.
         */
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

                // These pairs take nothing from the arguments, so they are the same on every
                // playback event.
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

        /**
         * Seek event: a fixed pair first, then episode, source, media kind and key, the seek time,
         * another fixed pair, the user id and a last fixed pair.
         */
        fun logSeek(
                episodeId: Long?,
                sourceId: Int?,
                mediaKind: String?,
                mediaKey: String?,
                timeSeconds: Int?
        ) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                // This pair comes first and is the same on every seek.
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
                // timeSeconds is nullable, so a seek with no time still sends the field, as
                // "null".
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

        /**
         * Error event with the same arguments as logSeek; it differs only in placing a fixed pair
         * before timeSeconds rather than after it.
         */
        fun logError(
                episodeId: Long?,
                sourceId: Int?,
                mediaKind: String?,
                mediaKey: String?,
                timeSeconds: Int?
        ) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                // The error event opens with a fixed pair, as logSeek does.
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
