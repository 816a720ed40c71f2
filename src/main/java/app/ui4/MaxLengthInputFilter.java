/*
 * An input filter for a ChatInputView that limits text to 500 characters: when existing plus
 * incoming length reaches 500, it shows a toast and shortens the incoming text.
 */
package app.ui4;

import android.text.InputFilter;
import android.text.Spanned;

import com.highlive.live.R;

import app.chat.input.ChatInputView;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class MaxLengthInputFilter implements InputFilter {
   public final ChatInputView owner;

   public MaxLengthInputFilter(ChatInputView owner) {
      this.owner = owner;
   }

   @Override
   public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
      if (dest != null) {
         int sourceLength = source.length();
         // Counts the whole existing text plus the whole insertion, whatever range is replaced:
         // with 480 existing and 30 incoming, total is 510 and 20 characters are kept.
         int total = dest.length() + sourceLength;
         StringDecoder.log("", "");
         StringDecoder.log("", "");
         source.toString();
         StringDecoder.log("", "");
         dest.toString();
         // Exactly 500 also triggers: with 490 existing and 10 incoming, all 10 are kept, but the
         // toast still shows.
         if (total >= 500) {
            ToastCompat.showToast(this.owner.context, ResourceHelper.getInstance().getFormattedString(R.string.aappll, 500), 0);
            source = source.toString().substring(0, 500 - dest.length());
         }
      }

      // Returning the shortened text replaces the insertion, per InputFilter.
      return source;
   }
}
