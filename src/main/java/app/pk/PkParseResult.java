package app.pk;

import java.util.List;
import java.util.Map;

/**
 * The PK channel settings StatsReporter.parseResult reads from the channels data: the default countdown and reject
 * countdown, the channels of the user's region (else the default list), the region code, the alert text (the region's,
 * else the default one) and the region's support texts by key.
 */
public class PkParseResult {
    public final int defaultCountdown;
    public final int defaultRejectCountdown;
    public final List<PkChannelInfo> channels;
    public final String localCode;
    public final String englishAlert;
    public final Map<String, String> supportText;

    public PkParseResult(int defaultCountdown, int defaultRejectCountdown, List<PkChannelInfo> channels, String localCode,
                         String englishAlert, Map<String, String> supportText) {
        this.defaultCountdown = defaultCountdown;
        this.defaultRejectCountdown = defaultRejectCountdown;
        this.channels = channels;
        this.localCode = localCode;
        this.englishAlert = englishAlert;
        this.supportText = supportText;
    }
}
