package app.web;

/**
 * The app-wide provider the application sets as AppRuntime.reporter (app.util2.ReportCallbacks);
 * {@link Options} is what a web view hands its request interceptor with each request.
 */
public interface ConfigProvider {

    /** The settings a web view hands its request interceptor. */
    interface Options {
    }
}
