/*
 * Picks the camera preview size for a requested width and height, and writes it into the given
 * camera parameters. chooseSize first looks for an exact match among the sizes the parameters
 * report as supported. It hands the choice to DefaultSizes.getDefaultSize when there is no match,
 * or when the caller asks for the default outright. The chosen size is both set on the parameters
 * and returned, so callers should read the actual dimensions from the return value rather than
 * from their request.
 */
package camera;

import android.hardware.Camera;

import com.lanvitor.rtc.internal.src.Logging;

import app.lang.KeyCombiner;

import java.util.HashMap;
import java.util.List;

/**
 * chooser for preview surface size.
 */
public class PreviewSizeChooser {

    /**
     * Being static, this holds one value shared by every caller in the process, and it starts at
     * -1.
     */
    public static int selectedIndex = -1;

    static {
        new HashMap<>(2);
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
        KeyCombiner.combine("", "");
    }

    /**
     * Returns the preview size to use and applies it through params.setPreviewSize. A zero width
     * or height, or default_only set to true, skips the search and goes straight to the default
     * size. Otherwise the request must match a supported size exactly in both dimensions, or it
     * falls back to the default as well.
     */
    public static Camera.Size chooseSize(Camera.Parameters params, int vExpectedWidth, int vExpectedHeight, boolean default_only) {
        Camera.Size select = null;
        // Logs the requested dimensions before any choice is made, so the log shows the request
        // even when a fallback path is taken.
        Logging.d(DefaultSizes.TAG, KeyCombiner.combine("", "") + vExpectedWidth + KeyCombiner.combine("", "") + vExpectedHeight);
        // Both dimensions must be non-zero to search: a request of 1280x0 is treated like no
        // request and takes the else branch, as does any request made with default_only true.
        if (vExpectedWidth != 0 && vExpectedHeight != 0 && !default_only) {
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            // Walks the list in the order the parameters return it and stops at the first entry
            // equal in both width and height. For a list of 1920x1080, 1280x720, 640x480 and a
            // request of 1280x720, the loop passes index 0, matches at index 1 and breaks. The
            // match is orientation-sensitive, so a request of 720x1280 does not match 1280x720.
            for (int i = 0; i < sizes.size(); i++) {
                // Null entries are skipped rather than dereferenced, so later entries in the list
                // can still match.
                if (sizes.get(i) == null)
                    continue;
                if (vExpectedWidth == sizes.get(i).width && vExpectedHeight == sizes.get(i).height) {
                    select = sizes.get(i);
                    break;
                }
            }
            // Reached when no entry matched, for example a request of 1000x700 against the list
            // above, so the requested dimensions are passed on for DefaultSizes to pick a size.
            if (select == null) {
                select = DefaultSizes.getDefaultSize(params, vExpectedWidth, vExpectedHeight);
            }
        } else {
            select = DefaultSizes.getDefaultSize(params, vExpectedWidth, vExpectedHeight);
        }
        // Setting the size here changes only this Parameters object; the camera uses it once the
        // caller passes params to Camera.setParameters.
        params.setPreviewSize(select.width, select.height);
        return select;
    }
}
