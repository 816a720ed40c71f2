/*
 * Modal dialog that plays a muted, looping preview of a shared video over its cover image. It
 * shows two formatted text lines and lets the user agree, refuse or close. createDialog builds a
 * fixed-size, non-cancelable window and registers this class for content and clicks;
 * onContentCreated binds the views once the layout exists. Agree and refuse send a ChannelRequest
 * of type 1 or 2, and its result passes through ReportCallback and ReportResultTask, which marks
 * the draft and closes the dialog. The video holder is released and cleared on the close button,
 * on dismiss and on cancel.
 */
package app.legion.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.kewlplayer.KewlPlayerVideoHolder;
import com.hl.letter.message.rong.MessageJsonUtil;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.net6.CenteredImageSpan;
import app.request2.ChannelRequest;
import app.stats3.ReportUtils;
import app.util2.Analytics;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.ServerImageView;

import keys.KeyJoiner;

import player.CoverVideoCallback;

/**
 * 举报视频Dialog
 */
public class ReportVideoDialog extends LMDialogProxy implements BaseDialog.ContentListener, View.OnClickListener {
    public Context context;


    // 视频容器
    public FrameLayout videoContainer;
    public KewlPlayerVideoHolder videoHolder;
    public ServerImageView coverView;
    public TextView titleView;
    public TextView timeView;
    public TextView agreeView, refuseView;
    public LabelImageView closeView;

    public MessageJsonUtil.DraftInfo info;
    public ReportListener listener;

    public ReportVideoDialog(Context context, MessageJsonUtil.DraftInfo info, ReportListener listener) {
        super(context);
        this.context = context;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = KeyJoiner.join("", "");
        // Fixed size of 303 × 450 dp, converted to pixels for the builder.
        builder.setLayout(R.layout.bbjjmm, DisplayUtils.dpToPx(303.0f), DisplayUtils.dpToPx(450.0f));
        builder.gravity = Gravity.CENTER;
        // Back presses and outside taps do not close the dialog. The shown ways out are the close
        // button and a successful report.
        builder.setCancelable(false);
        builder.contentListener = this;
        // The dismiss and cancel paths both detach the callbacks before releasing the holder, then
        // null the field. That null makes any later release attempt skip.
        builder.dismissListener = new BaseDialog.DismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                if (videoHolder != null) {
                    videoHolder.setLoadingCallback(null);
                    videoHolder.setCallback(null);
                    videoHolder.release();
                    videoHolder = null;
                }
            }
        };
        builder.cancelCallback = new BaseDialog.DismissCallback() {
            @Override
            public void onCancel(BaseDialog baseDialog) {
                if (videoHolder != null) {
                    videoHolder.setLoadingCallback(null);
                    videoHolder.setCallback(null);
                    videoHolder.release();
                    videoHolder = null;
                }
            }
        };
        return builder.build();

    }

    @Override
    public void onContentCreated(BaseDialog dialog, View contentView) {
        videoContainer = contentView.findViewById(R.id.ccffxx);
        coverView = contentView.findViewById(R.id.ccggaa);
        titleView = contentView.findViewById(R.id.aaaann);
        timeView = contentView.findViewById(R.id.aaaapp);
        agreeView = contentView.findViewById(R.id.aaaakk);
        refuseView = contentView.findViewById(R.id.aaaaqq);
        closeView = contentView.findViewById(R.id.aaaamm);
        agreeView.setOnClickListener(this);
        refuseView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        // A null draft closes the dialog at once; the click listeners are already set, but nothing
        // else is bound.
        if (info == null) {
            dismiss();
            return;
        }
        // After ReportResultTask sets height or duration to 1, a reopened draft shows both buttons
        // dimmed to 40% and not clickable. setClickable(false) has to follow setOnClickListener,
        // because setting a listener makes the view clickable again.
        if (info.height == 1 || info.duration == 1) {
            agreeView.setClickable(false);
            refuseView.setClickable(false);
            refuseView.setAlpha(0.4f);
            agreeView.setAlpha(0.4f);
        }
        FrameLayout container = this.videoContainer;
        ServerImageView cover = this.coverView;
        // The cover image URL is read from format and the video URL from extra.
        String coverUrl = info.format;
        String videoUrl = info.extra;
        // 初始化并配置视频播放器
        if (videoHolder == null) {
            // Created only when absent, so binding content again reuses the existing holder.
            videoHolder = new KewlPlayerVideoHolder(AppRuntime.getContext(), null, true, true);
        }

        if (cover != null) {
            cover.loadImage(coverUrl, -1, null, false);
        }

        // With an empty video URL no path is set and only the cover shows; volume, parent and
        // callbacks are still applied.
        if (!TextUtils.isEmpty(videoUrl)) {
            videoHolder.setVideoPath(videoUrl);
            videoHolder.setLooping(true);
        }
        videoHolder.setVolume(0.0f, 0.0f);
        videoHolder.setParentView(container);
        videoHolder.setLoadingCallback(ReportUtils.INSTANCE);
        videoHolder.setCallback(new CoverVideoCallback(this, cover));
        String appName = ReportUtils.getAppLabel(context);
        timeView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddmmyy, info.coverUrl, appName));
        // The leading space gives the icon a character to cover. The image span covers only that
        // first character, while the color spans the whole target. For example, width 12 gives "
        // 12": the icon replaces the space and "12" is drawn in the orange color.
        String target = " " + info.width;
        titleView.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddmmxx, info.subtitle, target));
        if (titleView != null && !TextUtils.isEmpty(target) && !TextUtils.isEmpty(titleView.getText())) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(titleView.getText());
            int start = ssb.toString().indexOf(target);
            int end = start + target.length();
            // 在目标文字前放置图标，并给目标文字着色
            Bitmap bitmapSquare = LMBitmapHelper.decodeResource(R.drawable.aassbb);
            CenteredImageSpan icon = new CenteredImageSpan(AppRuntime.appContext, bitmapSquare, 0);
            int color = 0xFFFFB000;
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            ssb.setSpan(icon, start, start + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.setText(ssb);
        }

    }

    @Override
    public void onClick(View view) {
        // Close releases the player itself before dismissing, so a dismiss listener that runs
        // afterward finds the field null and skips.
        if (view.getId() == R.id.aaaamm) {
            if (videoHolder != null) {
                videoHolder.setLoadingCallback(null);
                videoHolder.setCallback(null);
                videoHolder.release();
                videoHolder = null;
            }
            dismiss();
        } else if (view.getId() == R.id.aaaakk) {
            // Agree sends report type 1 and refuse sends type 2, each followed by its own
            // analytics event id.
            submitReport(1, info);
            Analytics.reportEvent(2022009);
        } else if (view.getId() == R.id.aaaaqq) {
            submitReport(2, info);
            Analytics.reportEvent(2022010);
        }

    }

    /**
     * Returns without sending when the draft is null. Otherwise the request carries the draft's
     * description and title, the type and a ReportCallback tied to this dialog, so a result that
     * arrives after the dialog stops showing is dropped.
     */
    public final void submitReport(int reportType, MessageJsonUtil.DraftInfo draftInfo) {
        if (draftInfo == null) {
            return;
        }
        ChannelRequest request = new ChannelRequest(draftInfo.description, draftInfo.title, reportType, new ReportCallback(this, reportType, draftInfo));
        HttpManager.getInstance().send(request);
    }


    /**
     * Empty marker type; ReportResultTask casts its instance to the chat adapter's callback to
     * reach the adapter.
     */
    public interface ReportListener {
    }


}
