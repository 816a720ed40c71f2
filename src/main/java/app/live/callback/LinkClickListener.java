/*
 * Click handler that shares the current text of a spannable builder from the photo-capture
 * fragment's activity, through ErrorReporter.shareOnUiThread.
 */
package app.live.callback;

import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.live.ui3.PhotoCaptureFragment;

import app.net.json.SessionHolder;

import app.util2.DialogLauncher;

import app.net6.ErrorReporter;

import java.util.Objects;

public class LinkClickListener implements View.OnClickListener {
    public final PhotoCaptureFragment fragment;
    public final SpannableStringBuilder text;

    public LinkClickListener(PhotoCaptureFragment photoCaptureFragment, SpannableStringBuilder spannableStringBuilder) {
        this.fragment = photoCaptureFragment;
        this.text = spannableStringBuilder;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity fragmentActivity = fragment.getActivity();
        // Nothing happens while the fragment is detached and getActivity() returns null.
        if (fragmentActivity != null) {
            DialogLauncher m = ((DialogLauncher) SessionHolder.getInstance().session);
            // The text is read at click time, so edits made to the builder after construction are
            // included.
            String shareText = this.text.toString();
            // Throws if the session in SessionHolder is null, before any share starts. The cast
            // also throws if the session is not a DialogLauncher.
            Objects.requireNonNull(m);
            ErrorReporter.shareOnUiThread(fragmentActivity, 2, shareText);
        }
    }
}
