package report;

/**
 * Where {@link ErrorReporter} hands the dialog component's configuration errors (level and message).
 */
public interface ConfigErrorSink {
}
