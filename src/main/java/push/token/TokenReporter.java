/*
 * Runnable that passes a value to the owning TokenManager's message handler cache when both key
 * and value are non-null. If either is missing it sends report code 25 built from the context,
 * value and key. An exception from that work is caught, reported with code 22 and logged with its
 * message, so it does not escape run.
 */
package push.token;

import app.logging.FileLogger;
import app.settings3.ReportUtil;
import util.strings.StringDecoder;

public class TokenReporter implements Runnable {
    public TokenReporter(TokenManager tk, String k, String v) {
        owner = tk;
        key = k;
        value = v;

    }
    public final TokenManager owner;
    public final String key, value;
    @Override
    public void run() {
        try {
            FileLogger.logMessage(StringDecoder.decode("",""),
                    StringDecoder.decode("","")+ key);
            // A null key also takes the report path, even when value is present.
            if (value !=null && key !=null) {
                owner.cache.handleMessage(value);
            } else { //update token cache error!
                ReportUtil.sendReport(25, StringDecoder.decode("","")
                        + owner.context + StringDecoder.decode("","")
                        + value + StringDecoder.decode("","")+
                        key,key);
            }
        } catch (Exception e) {
            // The report carries key as its last argument, which may be null here.
            ReportUtil.sendReport(22, StringDecoder.decode("","")
                    ,key);
            FileLogger.logMessage(StringDecoder.decode("","")
                    ,e.getMessage());
        }
    }
}
