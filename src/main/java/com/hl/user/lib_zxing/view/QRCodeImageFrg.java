/*
 * Shows the current user's card on a QR page. It inflates an outer layout and a content layout,
 * fills the content from UserManager's current RoomInfo, and lets three views copy the invite code
 * or the share link to the clipboard. onCreateView must run before onViewCreated, because the
 * latter adds contentView7 into a container inside rootView and reads the roomInfo captured
 * earlier. A badge is drawn offscreen by measuring and laying out an inflated view by hand, and
 * its drawing cache is then shown as a bitmap in qrCodeView. Finally, a ServerInfoRequest is sent
 * with a CallbackDispatcher on this fragment.
 */
package com.hl.user.lib_zxing.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.AppRuntime;
import app.bridge2.FollowConstants;
import app.dispatch.ChatHelper;
import app.download2.CallbackDispatcher;
import app.lang.KeyCombiner;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.request5.ServerInfoRequest;
import app.share.InviteInfo;
import app.social2.ClipboardUtils;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import widget.IconView;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class QRCodeImageFrg extends BaseFra implements View.OnClickListener {
    /**
     * Returned from onCreateView; the container that receives contentView7 is looked up inside it.
     */
    public View rootView = null;
    /**
     * Inflated with the application context and no parent, then attached to container in
     * onViewCreated.
     */
    public View contentView7 = null;
    public FrameLayout container = null;

    public LabelImageView avatarView;
    public LMTextView tvNickname;
    public LMTextView tvSignature;
    public LMTextView tvSubtitle;
    public LMTextView tvLeftStat;
    public LMTextView tvRightStat;
    public IconView logoView;
    public TextView copyIdView;
    public View copyContainer;
    public LMTextView tvHint;
    public ProgressBar progressBar;
    public IconView qrCodeView;
    public IconView levelBadgeView;

    /**
     * If already set when the view is built, it replaces the progress bar in logoView.
     */
    public Bitmap cachedBitmap;

    // 使用本地数据初始化用户界面。
    public RoomInfo roomInfo;

    /**
     * Assigned once, to 0, in the static initializer.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        KeyCombiner.combine("", "");
    }

    @Nullable
    public InviteInfo qrInfo;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // ddnnss and ddddbb both copy the invite code; ddddqq copies the share link.
            case R.id.ddnnss:
            case R.id.ddddbb:
                if (qrInfo != null && !TextUtils.isEmpty(qrInfo.inviteCode)) {
                    try {
                        // If the clipboard call throws, the failure toast is shown instead of the
                        // success toast.
                        ClipboardUtils.copyText(qrInfo.inviteCode,AppRuntime.application);
                        ToastCompat.showResToast(AppRuntime.application, R.string.iiddtt, Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.iiddss, Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ddddqq:
                if (qrInfo != null && !TextUtils.isEmpty(qrInfo.shareLink)) {
                    try {
                        ClipboardUtils.copyText(qrInfo.shareLink,AppRuntime.application);
                        ToastCompat.showResToast(AppRuntime.application, R.string.iiddvv, Toast.LENGTH_SHORT);
                    } catch (Exception e) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.iiddss, Toast.LENGTH_SHORT);
                        e.printStackTrace();
                    }
                }
                break;
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        KeyCombiner.combine("", "");
        // With a null parent, the layout params declared on the XML root are not applied to
        // rootView.
        rootView = inflater.inflate(R.layout.bbssii, null);
        contentView7 = View.inflate(AppRuntime.application.getApplicationContext(), R.layout.bbssjj, null);
        // A snapshot of the current user. onViewCreated dereferences it without a null check, so a
        // user must be present.
        roomInfo = UserManager.INSTANCE.getUser();
        return rootView;
    }



    @Override
    public void onResume() {
        super.onResume();
        this.dismissLoading();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        KeyCombiner.combine("", "");
        container = rootView.findViewById(R.id.ggmmuu);
        // -1 is MATCH_PARENT for both sides, so the content fills the container.
        ViewGroup.LayoutParams containerLP = new ViewGroup.LayoutParams(-1, -1);
        container.addView(contentView7, containerLP);
        avatarView = contentView7.findViewById(R.id.jjmmzz);
        tvNickname = contentView7.findViewById(R.id.jjnnqq);
        qrCodeView = contentView7.findViewById(R.id.ccaaxx);
        levelBadgeView = contentView7.findViewById(R.id.jjnnll);
        tvSignature = contentView7.findViewById(R.id.jjnnhh);
        tvSubtitle = contentView7.findViewById(R.id.jjnnpp);
        tvLeftStat = contentView7.findViewById(R.id.jjnncc);
        tvRightStat = contentView7.findViewById(R.id.jjnnbb);
        logoView = contentView7.findViewById(R.id.jjnnxx);
        progressBar = contentView7.findViewById(R.id.ggmmss);

        copyIdView = contentView7.findViewById(R.id.ddddbb);
        copyContainer = contentView7.findViewById(R.id.ddddqq);
        tvHint = contentView7.findViewById(R.id.ddddss);
        // All three click targets share onClick, which dispatches by view id.
        copyContainer.setOnClickListener(this);
        copyIdView.setOnClickListener(this);
        contentView7.findViewById(R.id.ddnnss).setOnClickListener(this);

        avatarView.setImageResource(R.drawable.eejjyy);
        tvNickname.setAppText(roomInfo.nickname);
        // 设置徽章图的尺寸
        int uiWidth = DisplayUtils.dpToPx(43.0F);
        int uiHeight = DisplayUtils.dpToPx(16.0F);

        // Existing layout params are reused so parent-specific settings survive; only the width
        // and height are overwritten.
        ViewGroup.LayoutParams watermarkLP = qrCodeView.getLayoutParams();
        if (watermarkLP == null) {
            watermarkLP = new ViewGroup.LayoutParams(uiWidth, uiHeight);
        }
        watermarkLP.width = uiWidth;
        watermarkLP.height = uiHeight;
        qrCodeView.setLayoutParams(watermarkLP);

        final AppCompatImageView badgeImageView = qrCodeView;
        String gender = roomInfo.gender;
        String shopName = roomInfo.shopName;
        String osVersion = ErrorReporter.osVersion;
        // This view is never attached to a window. It is measured and laid out by hand so its
        // drawing cache has content to capture.
        View proView = View.inflate(AppRuntime.application.getApplicationContext(), R.layout.aagguu, null);
        IconView iconView = (IconView) proView.findViewById(R.id.ccaazz);
        LMTextView bgTv = (LMTextView) proView.findViewById(R.id.ffwwvv);
        app.util2.BackgroundUtils.setBackgroundForState(proView.findViewById(R.id.ccaayy), gender);
        int proRes = RoomInfo.getLevelIcon(gender, 3);
        // getLevelIcon returning -1 selects the text-only layout; any other value is used as the
        // icon resource.
        if (proRes == -1) {
            int board = 0;
            // 没有等级图标时只显示文本
            board = (uiWidth / 2);
            // Example: if dpToPx gives 129 and 48, then board = 64, height = 41, width = 64, left
            // = 11 and top = 3. The text box is then (11,3)-(53,44), 42 by 41 pixels.
            proView.measure(board, uiHeight);
            proView.layout(0, 0, board, uiHeight);
            int height = uiHeight * 6 / 7;
            int width = uiWidth / 2;
            int left = (width - height) / 2;
            int top = (uiHeight - height) / 2;
            int right = width - left;
            int bottom = top + height;
            iconView.setVisibility(View.GONE);
            bgTv.measure(right - left, bottom - top);
            bgTv.layout(left, top, right, bottom);
            // The text size is four fifths of the box height, for example 41*4/5 = 32, then
            // converted with spToPxWithContext.
            bgTv.setTextSize(DisplayUtils.spToPxWithContext(AppRuntime.application, height * 4 / 5));
            bgTv.setText(shopName);
        } else {
            // 有等级图标时显示图标和文本
            proView.measure(uiWidth, uiHeight);
            proView.layout(0, 0, uiWidth, uiHeight);
            int height = uiHeight * 6 / 7;
            int width = uiWidth / 2;
            int left = (width - height) / 2;
            int top = (uiHeight - height) / 2;
            iconView.measure(left + height - left, top + height - top);
            iconView.layout(left, top, left + height, top + height);
            bgTv.measure(uiWidth - left - (width + left), top + height - top);
            bgTv.layout(width + left, top, uiWidth - left, top + height);
            iconView.setImageResource(proRes);
            bgTv.setTextSize(DisplayUtils.spToPxWithContext(AppRuntime.application, height * 4 / 5));
            bgTv.setText(shopName);
        }
        // Renders the hand-laid-out view into a cached bitmap, which then becomes qrCodeView's
        // image.
        proView.buildDrawingCache();
        badgeImageView.setImageBitmap(proView.getDrawingCache());


        FollowConstants.setLevelIcon(levelBadgeView, (int) roomInfo.onlineCount);
        ChatHelper.appendStringAndSetText(new StringBuilder().append(KeyCombiner.combine("", "")), roomInfo.shopUrl, tvSignature);

        // If allowEnter is set, or both times are empty, the fixed string is shown. If only
        // endTime is set, it is shown alone. Otherwise a string is built from endTime and then
        // startTime. Both times must be non-null because isEmpty is called on them.
        if (roomInfo.allowEnter) {
            tvSubtitle.setAppText(R.string.ffaacc);
        } else {
            if (roomInfo.startTime.isEmpty() && roomInfo.endTime.isEmpty()) {
                tvSubtitle.setAppText(R.string.ffaacc);
            } else if (roomInfo.startTime.isEmpty() && !roomInfo.endTime.isEmpty()){
                tvSubtitle.setAppText(roomInfo.endTime);
            } else {
                StringBuilder sb = new StringBuilder();
                app.vcall.ninebeam.VcallUtils.appendStringPair(sb, roomInfo.endTime, "", "");
                ChatHelper.appendStringAndSetText(sb, roomInfo.startTime, tvSubtitle);
            }
        }
        // Both counts are shown through formatValue instead of as raw numbers.
        tvLeftStat.setAppText(FollowConstants.formatValue(roomInfo.attackCount));
        tvRightStat.setAppText(FollowConstants.formatValue(roomInfo.winCount));

        avatarView.loadWithCallback(roomInfo.nickname, R.drawable.eejjyy, null);
        // 如果位图已经存在，直接展示
        if (cachedBitmap != null && progressBar.getVisibility() == View.VISIBLE) {
            logoView.setImageBitmap(cachedBitmap);
            progressBar.setVisibility(View.GONE);
        }
        // 请求服务器信息
        HttpManager.getInstance().execute(new ServerInfoRequest(new CallbackDispatcher(this, 7)));
    }


}
