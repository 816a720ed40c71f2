package cover;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The cover notice of the home page's promo answer (PromoCallback hands its five texts to PromoLoader.Listener.onCover):
 * the first text is its title, the others, where given, its lines. One button closes it.
 */
public class CoverDialog extends AlertDialog {

    public CoverDialog(Context context, String s1, String s2, String s3, String s4, String s5) {
        super(context);
        if (!TextUtils.isEmpty(s1)) {
            setTitle(s1);
        }
        StringBuilder message = new StringBuilder();
        for (String line : new String[]{s2, s3, s4, s5}) {
            if (!TextUtils.isEmpty(line)) {
                if (message.length() > 0) {
                    message.append('\n');
                }
                message.append(line);
            }
        }
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
