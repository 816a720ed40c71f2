/*
 * Sets up a StatsReporter with location off and summary on, plus SIM info fetched only on first
 * lazyHelper access.
 */
package app.analytics2

import analytics.StatsReporter
import app.AppRuntime
import app.bootstrap.SimInfoProvider
import util.strings.StringDecoder

class Badge : StatsReporter(StringDecoder.decode("", "")) {
    @JvmField
    val lazyHelper = lazy {
        SimInfoProvider.INSTANCE.getSimInfo(AppRuntime.application)
    }

    init {
        this.setLocationEnabled(false)
        this.setSummaryEnabled(true)
    }

}
