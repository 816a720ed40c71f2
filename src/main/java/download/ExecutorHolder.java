/*
 * Holds the single pool that DownloadTask creates lazily, with hours as its keep-alive unit.
 */
package download;

import executor.MonitoredExecutor;

import java.util.concurrent.TimeUnit;

public class ExecutorHolder {

	public MonitoredExecutor executor;
	public static final TimeUnit keepAliveUnit = TimeUnit.HOURS;
}
