/*
 * ConfigProvider implementation that holds a nested DefaultCallback whose body declares nothing.
 */
package app.util2;

import app.report.Callback;
import app.web.ConfigProvider;

public class ReportCallbacks implements ConfigProvider {

    public static class DefaultCallback implements Callback {

    }


}
