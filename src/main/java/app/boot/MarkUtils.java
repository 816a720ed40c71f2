package app.boot;

import android.content.res.Resources;

import app.beam.util.BeamTextureHelper;

public class MarkUtils {
    // The mark must be a single bit; it is then tested against the configured mask.
    public static boolean isMarkSet(int mark) {
        if ((mark - 1 & mark) != 0) {
            throw new Resources.NotFoundException("markConfig 必须为2的指数次幂");
        }
        return (BeamTextureHelper.maxRetries & mark) == mark;
    }
}
