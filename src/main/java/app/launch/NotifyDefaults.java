package app.launch;

import util.strings.StringDecoder;

/**
 * The default notification channel's id (hidden, as the project's other notification keys);
 * AlarmNotifier reads it beside the channel of its own type (NotifyConfig).
 */
public class NotifyDefaults {
    public static final String channelId = StringDecoder.decode("", "");
}
