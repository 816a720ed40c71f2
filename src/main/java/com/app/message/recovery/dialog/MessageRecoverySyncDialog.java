/*
 * Shows a non-cancelable progress dialog for a message recovery step. Callers set progress, type,
 * syncInfo and iconBitmap, and updateProgressUi turns them into the bar position, the detail and
 * progress texts and the visibility of the done button. onRestoreState binds the views, points the
 * alias fields at them, applies the icon and runs updateProgressUi once. updateProgressUi
 * therefore needs onRestoreState to have run first.
 */
package com.app.message.recovery.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.message.recovery.MessageRecoveryType;
import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.dialog6.DialogClickHandler;

import app.cache.CacheManager;
import app.cache.CacheMeta;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import live.widget.GradientProgressBar;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageRecoverySyncDialog extends LMDialogFragmentProxy {
    public static final int INITIAL_PROGRESS = 0;

    public ImageView iconView;
    public LMTextView progressText;
    public LMTextView detailText;
    public GradientProgressBar progressBar;
    public LMTextView doneView;
    // The names MessageSyncActivity uses for the same views: the message line and the done button that turns into the retry action
    public LMTextView messageText;
    public LMTextView actionText;
    public View actionButton;
    // Compared with null by MessageSyncActivity before it posts a refresh of the sync info
    public Runnable updateTask;

    /**
     * Fraction of the work done; updateProgressUi treats exactly 1 as finished and otherwise shows
     * it as a whole percentage.
     */
    public float progress;
    public MessageRecoveryType type;
    public SyncListener listener;

    /**
     * volatile, so a value set from another thread is seen when updateProgressUi reads it; null
     * leaves out the time lines.
     */
    public volatile CacheMeta syncInfo;
    public CacheManager dataHelper = new CacheManager();

    /**
     * Applied in onRestoreState only when set before it runs.
     */
    public Bitmap iconBitmap;

    static {
        StringDecoder.decode("", "");
    }

    public final void updateProgressUi() {
        progressBar.setProgress(progress);

        // Exact float comparison: 0.999 still takes the in-progress branch and keeps the done
        // button hidden.
        if (progress == 1) {
            doneView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            sb.append(ResourceHelper.getInstance().getString(R.string.eettzz)).append("\n").append(ResourceHelper.getInstance().getString(R.string.eeuuaa));
            detailText.setAppText(sb.toString());
            progressText.setAppText(R.string.eettyy);
        } else {
            doneView.setVisibility(View.GONE);
            StringBuffer sb = new StringBuffer();
            sb.append(ResourceHelper.getInstance().getString(R.string.eettzz)).append("\n").append(ResourceHelper.getInstance().getString(R.string.eeuuaa));
            detailText.setAppText(sb.toString());

            StringBuffer nsb = new StringBuffer();
            if (syncInfo != null) {
                // Both fields are treated as seconds and scaled to milliseconds for Date; the
                // expiry time is printed first, then the last access time, joined by a decoded
                // separator.
                long laAcTime = syncInfo.lastAccess * 1000L;
                long enTime = syncInfo.expiresAt * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode("", ""));
                String timeStr = sdf.format(new Date(enTime)) + StringDecoder.decode("", "") + sdf.format(new Date(laAcTime));
                nsb.append(ResourceHelper.getInstance().getString(R.string.eeuubb));
                nsb.append("\n");
                nsb.append(timeStr);
                nsb.append("\n");
            }


            // Any type other than these two, including null, gets the default label.
            if (type == MessageRecoveryType.SYNC_MESSAGE_TO_CACHE) {
                nsb.append(ResourceHelper.getInstance().getString(R.string.eeuuff));
            } else if (type == MessageRecoveryType.WRITE_MESSAGE_TO_DATABASE) {
                nsb.append(ResourceHelper.getInstance().getString(R.string.eeuugg));
            } else {
                nsb.append(ResourceHelper.getInstance().getString(R.string.eeuuee));
            }
            // The cast truncates, so 0.456 shows as 45 and 0.999 as 99.
            nsb.append(" " + (int)(progress * 100) + StringDecoder.decode("", ""));
            progressText.setAppText(nsb.toString());
        }
    }


    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.xxzz);
        builder.style = 7;
        // Back presses and outside touches do not close the dialog.
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {

        iconView = (ImageView) findViewById(R.id.ddiiee);
        detailText = (LMTextView) findViewById(R.id.iiaaii);
        progressText = (LMTextView) findViewById(R.id.aappzz);
        progressBar = (GradientProgressBar) findViewById(R.id.ggllqq);
        doneView = (LMTextView) findViewById(R.id.bbddcc);
        // The aliases are the same view objects, so text set through messageText or actionText
        // changes detailText and doneView.
        messageText = detailText;
        actionText = doneView;
        actionButton = doneView;

        if (iconBitmap != null) {
            iconView.setImageBitmap(iconBitmap);
        }

        updateProgressUi();

        // The done click goes to a DialogClickHandler holding this dialog and the selector 9.
        doneView.setOnClickListener(new DialogClickHandler(this, 9));
    }

    public interface SyncListener {
    }

}
