package app.env;

import util.strings.StringDecoder;

/**
 * The environment's label; the group member list reads it as it binds a group.
 */
public class EnvInfo {
    public static final String label = StringDecoder.decode("", "");
}
