package app.core2

/** Watches a network fetch: its [Timing] holds when the fetch started, which NetworkErrorRecord measures the failure's time from. */
class FetchMonitor {
    class Timing(@JvmField var startMs: Long = System.currentTimeMillis())
}
