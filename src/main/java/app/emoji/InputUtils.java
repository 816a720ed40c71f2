/*
 * Decides whether the IME may show its fullscreen extract view for a given EditText.
 */
package app.emoji;

import android.content.Context;
import android.content.res.Configuration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.annotation.NonNull;

public class InputUtils {
    /**
     * Returns true only when the screen is landscape and the field's IME options lack
     * IME_FLAG_NO_EXTRACT_UI; portrait, or a field with that flag set, gives false.
     */
    public static boolean isFullscreenInputBlocked(@NonNull Context context, EditText editText) {
        boolean haveExtractAction = (editText.getImeOptions() & EditorInfo.IME_FLAG_NO_EXTRACT_UI) == 0;
        boolean isLandscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        boolean allow = isLandscape && haveExtractAction;
        return allow;
    }
}
