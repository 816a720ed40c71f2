/*
 * LogSink implementation with a static instance slot that stays null until some code assigns it.
 */
package app.util2;

import app.AppRuntime;

public class ReportHolder implements AppRuntime.LogSink {
    public static ReportHolder instance;
}
