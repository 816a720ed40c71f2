/*
 * Small view helpers. One picks one of three background drawables by comparing a state string with
 * two decoded constants. A nested parser turns strings into int or long, giving 0 for empty or
 * malformed input. A no-op TextWatcher lets callers override only the callbacks they need.
 */
package app.util2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.highlive.live.R;

import util.strings.StringDecoder;

public final class BackgroundUtils {

  public static void setBackgroundForState(View view, String state) {
    // A null view or state leaves the background unchanged.
    if (view == null || state == null) return;

    if (state.equals(StringDecoder.decode("", ""))) {
      view.setBackgroundResource(R.drawable.bbmmll);
    } else if (state.equals(StringDecoder.decode("", ""))) {
      view.setBackgroundResource(R.drawable.bbmmkk);
    } else {
      // Any state matching neither constant falls back to this third drawable.
      view.setBackgroundResource(R.drawable.bbmmjj);
    }
  }

  // 解析工具类，空串或解析失败时返回 0
  public static final class Parsers {
    /**
     * For example, "42" gives 42, while "4x" or "3000000000" gives 0, the last because it
     * overflows int.
     */
    public static int parseIntOrZero(String value) {
      if (TextUtils.isEmpty(value)) {
        return 0;
      }
      try {
        return Integer.parseInt(value);
      } catch (NumberFormatException e) {
        return 0;
      }
    }

    /**
     * The same rules as parseIntOrZero, with long's range; null and "" give 0.
     */
    public static long parseLongOrZero(String value) {
      if (TextUtils.isEmpty(value)) {
        return 0;
      }
      try {
        return Long.parseLong(value);
      } catch (NumberFormatException e) {
        return 0;
      }
    }
  }

  public static class SimpleTextWatcher implements TextWatcher {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {}
  }
}
