/*
 * Empty sink type that implements LogManager.LogSink and adds no members.
 */
package app.metrics;

public class MetricsSink implements LogManager.LogSink {
}
