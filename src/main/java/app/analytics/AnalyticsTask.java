/*
 * Runnable that sends the session report with source value 3.
 */
package app.analytics;

public class AnalyticsTask implements Runnable
{
    @Override
    public void run()
    {
        AnalyticsReporter.reportSession((byte)3);
    }
}
