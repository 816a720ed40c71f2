/*
 * Sends two kinds of stats event, a status code and a set of resource metrics. Each goes on a
 * fresh StatsReporter that is enabled, filled with fields keyed by KeyCombiner.combine, tagged
 * with the user id and sent. Calls share no state.
 */
package analytics.events

import analytics.StatsReporter
import app.lang.KeyCombiner
import app.net3.UserManager

class Events {
    companion object EventSender {
        init {
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        fun reportStatus(eventCode: Int) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                // setEnabled(true) is called on each new reporter before any field is put.
                setEnabled(true)

                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                // eventCode is the only caller-supplied field here; the five pairs above are
                // fixed. An eventCode of 7 goes out as "7".
                put(KeyCombiner.combine("", ""), "" + eventCode)

                // A missing user id is sent as an empty string.
                put(KeyCombiner.combine("", ""), UserManager.instance.userId ?: "")
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))

                send()
            }
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
            KeyCombiner.combine("", "")
        }

        /**
         * The parameters are non-null Int, so each field is plain digits and never "null".
         */
        fun reportMetrics(memory: Int, cpu: Int, video: Int, audio: Int, eventCode: Int) {
            StatsReporter(KeyCombiner.combine("", "")).run {
                setEnabled(true)

                put(KeyCombiner.combine("", ""), "" + memory)
                put(KeyCombiner.combine("", ""), "" + cpu)
                put(KeyCombiner.combine("", ""), "" + video)
                put(KeyCombiner.combine("", ""), "" + audio)
                put(KeyCombiner.combine("", ""), KeyCombiner.combine("", ""))
                put(KeyCombiner.combine("", ""), "" + eventCode)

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
