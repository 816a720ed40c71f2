/*
 * Non-cancelable dialog showing a circular progress bar, a title and a close icon. The dialog is
 * the close icon's click listener. Tapping the icon does anything only when cancelListener is set;
 * then it goes through that listener's outer object to cancel the running download task and tear
 * down the outer progress dialog. Views are looked up in onCreate, so progressBar and titleView
 * stay null until the dialog is first shown.
 */
package app.dialog14;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;
import download.DownloadTask;
import live.ProgressCancelListener;
import media.MediaDownloader;
import app.ui.dialog.SafeDialog;
import app.widget5.BitmapSafeImageView;
import app.widget5.CircularProgressView;

public class DownloadProgressDialog extends SafeDialog implements View.OnClickListener {
    public DownloadProgressDialog(@NonNull Context context) {
        super(context);
        // Back key and outside touches do not close it, so a user close goes through the close
        // icon handled in onClick.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // With no cancel listener set, the click does nothing at all, not even dismiss.
        CancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            ProgressCancelListener listener = (ProgressCancelListener) cancelListener;
            MediaDownloader downloader = listener.outer.downloader;
            if (downloader != null) {
                DownloadTask task = downloader.task;
                // Cancelling and then clearing downloader.task means a second cancel finds no task
                // and skips this step.
                if (task != null) {
                    task.cancel();
                    downloader.task = null;
                }
            }
            // The outer bar is reset before dismissal, then the outer reference is dropped so the
            // outer object needs a new dialog next time.
            listener.outer.progressDialog.progressBar.setProgress(0);
            listener.outer.progressDialog.dismiss();
            listener.outer.progressDialog = null;
            // Also resets this instance's own bar; if this is the same dialog the outer object
            // held, it repeats the reset above.
            this.progressBar.setProgress(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vvtt);
        Window window = getWindow();
        if (window != null) {
            // Gravity 17 is Gravity.CENTER; width -1 (MATCH_PARENT) and height -2 (WRAP_CONTENT)
            // make the dialog span the screen width and fit its content vertically.
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(17);
            window.setBackgroundDrawableResource(R.drawable.ffaaii);
            lp.x = 0;
            lp.y = 0;
            lp.width = -1;
            lp.height = -2;
            window.setAttributes(lp);
        }

        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.ggyyee);
        this.progressBar = (CircularProgressView) findViewById(R.id.kkbbnn);
        titleView = (LMTextView) findViewById(R.id.iieexx);
        BitmapSafeImageView closeView = (BitmapSafeImageView) findViewById(R.id.ddjjdd);
        closeView.setOnClickListener(this);
        VcallUtils.setTextFromId(R.string.hhooee, titleView);
    }

    public CancelListener cancelListener;
    public CircularProgressView progressBar;
    public LMTextView titleView;

    /**
     * Marker type only: onClick casts any instance to ProgressCancelListener, so any object
     * assigned to cancelListener must be of that class.
     */
    public interface CancelListener {
    }
}
