/*
 * Holds one shared string constant, built once at class load.
 */
package image.crop;

import app.codec.TextHelper;

public class CropConstants {
    public static final String KEY = TextHelper.combine("", "");
}
