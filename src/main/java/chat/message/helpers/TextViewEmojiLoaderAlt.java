/*
 * Inserts a loaded bitmap into a TextView as a centered image span over the first space of its
 * first double space, using the same steps as TextViewEmojiLoader. Nothing changes on a failed
 * load or when the text has no double space. The controller argument is ignored.
 */
package chat.message.helpers;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import app.AppRuntime;
import app.chat6.StateHolder;
import app.net6.CenteredImageSpan;

import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

public class TextViewEmojiLoaderAlt implements ImageUtils.ImageLoadListener {
    public final TextView textView;

    public TextViewEmojiLoaderAlt(ChatMessageListController controller, TextView textView1) {
        textView = textView1;
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(AppRuntime.application.getApplicationContext(), bitmap, 1);
        // The text is searched at load time, so if it was replaced while loading, the new text is
        // the one changed.
        int index = textView.getText().toString().indexOf("  ");
        if (index != -1) {
            SpannableStringBuilder spannable = new SpannableStringBuilder(textView.getText());
            // The span covers one character, e.g. index 5 spans 5 to 6.
            spannable.setSpan(centeredImageSpan, index, index + 1, 17);
            textView.setText(spannable);
        }

    }
}
