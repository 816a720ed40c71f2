/*
 * Fills StatsReporter parameter sets with profile values and calls prepare on the reporter as the
 * last step of each method. submitProfile puts the user id, height, weight, two fixed zeros, bust
 * and waistline. submitSettings fills a RequestParams builder and a StatsReporter, each with
 * gender, a fixed 10, the user id and several blank strings.
 */
package app.net.requests2;

import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.net3.UserManager;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;

public class ProfileRequests {

    static {
        StringDecoder.decode("", "");
    }

    /**
     * The four measurements are written unchanged with no range check, so zero or negative values
     * pass straight through.
     */
    public static void submitProfile(int height, int weight, int bust, int waistline) {
        StringDecoder.decode("", "");

        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.setLocationEnabled(false);
        reporter.setSummaryEnabled(true);

        String key = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        // A missing user id is stored as an empty string rather than null, so this parameter is
        // always present.
        reporter.putString(key, userId == null ? "" : userId);
        key = StringDecoder.decode("", "");
        // Numbers go straight into params, while text values go through putString.
        reporter.params.put(key, height);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, weight);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, 0);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, 0);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, bust);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, waistline);
        // prepare comes after every parameter, so any new field must be added above this call.
        reporter.prepare();
    }

    /**
     * gender is written unchanged into both parameter sets, and nothing checks its range.
     */
    public static void submitSettings(int gender) {

        // Declared as ParamsBuilder but created as RequestParams, it takes text through putString
        // and numbers through params.put, like the reporter.
        ParamsBuilder paramBuilder = new RequestParams(StringDecoder.decode("", ""));

        String key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        paramBuilder.params.put(key, gender);
        key = StringDecoder.decode("", "");
        paramBuilder.params.put(key, 10);
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        String userId = UserManager.instance.getUserId();
        paramBuilder.putString(key, userId == null ? "" : userId);
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        paramBuilder.putString(key, "");
        key = StringDecoder.decode("", "");
        // The builder ends with a fixed value of 1, which has no counterpart in the reporter
        // below.
        paramBuilder.params.put(key, 1);

        // The reporter also gets gender, the fixed 10 and the user id, with all its other fields
        // set to blank strings.
        StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
        reporter.setSummaryEnabled(true);
        reporter.setLocationEnabled(false);

        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.params.put(key, gender);
        key = StringDecoder.decode("", "");
        reporter.params.put(key, 10);
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        // The user id is read again rather than reused, and a null id again becomes an empty
        // string.
        userId = UserManager.instance.getUserId();
        reporter.putString(key, userId == null ? "" : userId);
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        key = StringDecoder.decode("", "");
        reporter.putString(key, "");
        // prepare is called only after all reporter fields are set.
        reporter.prepare();
    }
}
