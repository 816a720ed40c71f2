package app.dialog.presenter;

import app.boost.ConnectionManager;
import app.util8.DisplayUtils;
import util.strings.StringDecoder;

/**
 * The PK's web pages: their address ({@link #shadowTitle}, {@link #buildUrl}) and the bottom dialog that shows one
 * ({@link #openH5Dialog}).
 */
public final class H5Helper {
    /** The PK pages' base address. */
    public static final String shadowTitle = StringDecoder.decode("", "");

    private H5Helper() {
    }

    /** The PK page of the two hosts (selfId, opponentId) as hostId sees it in the given role (1: inviter, 2: invited). */
    public static String buildUrl(String selfId, String opponentId, String hostId, int role, int page) {
        return new StringBuilder().append(shadowTitle)
                .append(StringDecoder.decode("", "")).append(selfId)
                .append(StringDecoder.decode("", "")).append(opponentId)
                .append(StringDecoder.decode("", "")).append(hostId)
                .append(StringDecoder.decode("", "")).append(role)
                .append(StringDecoder.decode("", "")).append(page)
                .toString();
    }

    /** A bottom dialog that shows the page at url; the listener hears the dialog's connection events. */
    public static ConnectionManager openH5Dialog(String url, ConnectionManager.ConnectionListener listener) {
        ConnectionManager.H5Param.Builder builder = new ConnectionManager.H5Param.Builder();
        builder.url = url;
        builder.canceledOnTouchOutside = false;
        builder.transparentBackground = true;
        builder.height = DisplayUtils.dpToPx(450.0f);
        builder.gravity = ConnectionManager.H5Param.Gravity.BOTTOM;
        return ConnectionManager.newInstance(new ConnectionManager.H5Param(builder), listener);
    }
}
