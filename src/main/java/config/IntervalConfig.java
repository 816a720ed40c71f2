package config;

import app.core.AppStatus;

/**
 * The interval provider (AppStatus.intervalProvider) as the time-out report reads it: the interval, in seconds,
 * that the report carries.
 */
public interface IntervalConfig extends AppStatus.IntervalProvider {

    long getInterval();
}
