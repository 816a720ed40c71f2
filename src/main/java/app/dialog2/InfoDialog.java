/*
 * Carries a host activity and a ResultListener that MessageHandler calls with values parsed from a
 * server reply. It also has a static helper that saves today's date under a per-user preference
 * key. The nested ImageDialog shows an image at 80% of screen width with a close button. Tapping
 * the image opens linkUrl in WebActivity.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.net3.UserManager;
import app.text.KeyStringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.SafeImageView;

import com.highlive.live.R;

import java.util.Calendar;

public class InfoDialog {

    public FragmentActivity activity;
    public ResultListener listener;

    public InfoDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Saves today's formatted date under a key made of a decoded prefix plus the current user id.
     * MessageHandler builds the same key and skips its type-7 path when the stored value equals
     * today. Calling this therefore suppresses that path for the rest of the day for this user.
     */
    public static void recordDaily() {
        String today = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.instance.getUserId();
        prefs.putString(
                ChatHelper.newBuilder(prefs)
                        .append(KeyStringDecoder.decode("", ""))
                        .append(uid)
                        .toString(),
                today);
    }

    /**
     * Each method matches one reply code in MessageHandler: onUrl for 3, onTitleAndUrl for 7 and
     * onDetails for 8.
     */
    public interface ResultListener {
        void onUrl(String url);

        void onTitleAndUrl(String title, String url);

        void onDetails(String name, String imgUrl, String url, String referer, String errorUrl);
    }

    public static class ImageDialog extends SafeDialog {

        public String imageUrl = "";
        public String linkUrl = "";
        public View progressView = null;
        public SafeImageView imageView = null;

        public int imageSize = 0;

        public ImageDialog(Context context, String imageUrl, String linkUrl) {
            super(context, R.style.wwdd);
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
            // On a 1080-pixel-wide screen this gives 864; integer math truncates any fraction.
            imageSize = DisplayUtils.getScreenWidth() * 80 / 100;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.vvzz);

            View btnClose = findViewById(R.id.aakkyy);
            btnClose.setOnClickListener(new DismissClickListener(this));

            progressView = findViewById(R.id.progress);

            imageView = (SafeImageView) findViewById(R.id.ccttpp);
            imageView.setOnClickListener(new OpenLinkClickListener(this));

            // ImageLoadListener hides the progress view and resizes the image once this load
            // finishes.
            imageView.loadImageFromString(imageUrl, R.drawable.vvii, new ImageLoadListener(this), false);

            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            // -2 is WRAP_CONTENT, so the window takes the size of its content instead of filling
            // the screen.
            lp.width = -2;
            lp.height = -2;
            window.setAttributes(lp);

            // Sets a square minimum of imageSize on both sides. For static bitmaps,
            // ImageLoadListener later replaces the height with the aspect-scaled value.
            int size = imageSize;
            if (imageView != null) {
                imageView.setMinimumHeight(size);
                imageView.setMinimumWidth(size);
            }
            setCancelable(true);
        }
    }
}
