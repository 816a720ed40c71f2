/*
 * Returns SIM info for the app context. LogManager.sink must be set, or the !! throws.
 */
package app.metrics

import app.bootstrap.SimInfoProvider

internal object LogStoreFactory : () -> Any? {
    override fun invoke(): Any? =
        SimInfoProvider.INSTANCE.getSimInfo(
            LogManager.getContext()!!
        )

}
