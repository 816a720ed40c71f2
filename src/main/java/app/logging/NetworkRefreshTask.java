/*
 * Runnable that performs one NetworkMonitor.refreshNetworkState call on whatever thread runs it.
 */
package app.logging;

public class NetworkRefreshTask
        implements Runnable
{
    public void run()
    {
        NetworkMonitor.refreshNetworkState();
    }
}
