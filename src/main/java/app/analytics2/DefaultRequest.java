/*
 * Configures a stats reporter with a decoded name, location reporting off and summary reporting
 * on, ready to use once constructed.
 */
package app.analytics2;

import analytics.StatsReporter;
import util.strings.StringDecoder;

final public class DefaultRequest extends StatsReporter {
	public static final int DEFAULT_INDEX = 0;

	public DefaultRequest() {
		super(StringDecoder.decode("", ""));
		setLocationEnabled(false);
		setSummaryEnabled(true);
	}
}
