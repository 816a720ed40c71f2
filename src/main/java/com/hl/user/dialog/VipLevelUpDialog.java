/*
 * Shows a VIP level-up card. It has top and level images, a hint, a title, coloured divider lines
 * and a three-column grid of privileges. onCreate binds these from the VipUpdateContent given to
 * the constructor. When that content is present it also starts a long-running rotation and a
 * one-shot bounce-scale animation, and it registers for string events that refresh the grid.
 * onDestroy unregisters and cancels both animators. Pressing close dismisses the dialog and may
 * open the user's VIP page in a web activity.
 */
package com.hl.user.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model2.ShareItem;

import app.net3.RoomInfo;
import app.net6.AppConfig;

import app.util6.StringCodec;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vip.VipUpdateContent;
import vip.LineView;

import app.vcall.ninebeam.VcallUtils;

import app.util2.LocaleHelper;

import java.util.List;

import app.widget5.SafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.ServerImageView;
import app.widget5.BitmapSafeImageView;

import app.dialog10.RotationUpdateListener;
import app.dialog10.ScaleUpdateListener;
import app.dialog10.EmptyAnimatorListener;

import app.stats3.ReportUtils;

import events.EventDispatcher;

import app.launch.WebActivity;

import app.util8.DisplayUtils;

public class VipLevelUpDialog extends LMDialogProxy implements View.OnClickListener {

    public View badgeView;
    public LoadingImageView privilegeIcon;
    public ServerImageView levelImage;
    public ServerImageView topImage;
    public RecyclerView privilegeList;
    public PrivilegeAdapter adapter;
    public TextView hintView;
    public Context hostContext;
    public LineView topLineView;
    public LineView bottomLineView;
    public LMTextView levelTitleView;
    public VipUpdateContent cardInfo;
    public ValueAnimator rotateAnimator;
    public ValueAnimator scaleAnimator;

    /**
     * The context is kept separately in hostContext so onClick can start the web activity. A null
     * arg is allowed and onCreate handles it.
     */
    public VipLevelUpDialog(@NonNull Context context, VipUpdateContent arg) {
        super(context);
        hostContext = context;
        cardInfo = arg;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(context);
        builder.tag = StringCodec.decode("", "");

        builder.setContentLayout(R.layout.rroo, -1, -2);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0f;
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void onCreate() {

        BitmapSafeImageView closeImage = (BitmapSafeImageView) findView(R.id.eekkff);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) closeImage.getLayoutParams();
        // Gravity START and END follow the view's layout direction. When that direction matches
        // isRtlLayout, both branches put the button on the physical right.
        if (LocaleHelper.isRtlLayout()) {
            params.gravity = Gravity.START;
        } else {
            params.gravity = Gravity.END;
        }
        closeImage.setLayoutParams(params);

        closeImage.setOnClickListener(this);
        privilegeIcon = (LoadingImageView) findView(R.id.eekkbb);
        badgeView = findView(R.id.eejjaa);
        levelImage = (ServerImageView) findView(R.id.eejjff);
        hintView = (TextView) findView(R.id.eekkaa);
        privilegeList = (RecyclerView) findView(R.id.eekkcc);
        topImage = (ServerImageView) findView(R.id.eejjgg);
        topLineView = (LineView) findView(R.id.jjyypp);
        bottomLineView = (LineView) findView(R.id.jjzzbb);
        levelTitleView = (LMTextView) findView(R.id.iiggee);
        // A span count of 3 lays the privileges out three per row; seven privileges make rows of
        // 3, 3 and 1.
        int spanCount = 3;

        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
        privilegeList.setLayoutManager(layoutManager);
        PrivilegeSpacingDecoration decoration = new PrivilegeSpacingDecoration();
        privilegeList.addItemDecoration(decoration);

        // Without content the images get an empty URL, and the level image gets the placeholder
        // drawable; no animation starts later.
        if (cardInfo == null) {
            topImage.loadImageWithOptions("", 0, null, false);
            levelImage.loadImageWithOptions("", R.drawable.ccssee, null, false);
        } else {
            topImage.loadImage(cardInfo.vCradTopUrl, 0);
            // The hint and the title replace the layout text only when non-empty. The title is
            // trimmed, so surrounding spaces do not shift it.
            if (!TextUtils.isEmpty(cardInfo.vCardPrivilegelHint)) {
                hintView.setText(cardInfo.vCardPrivilegelHint);
            }

            if (!TextUtils.isEmpty(cardInfo.vCardLevelTitle))
                levelTitleView.setAppText(cardInfo.vCardLevelTitle.trim());

            levelImage.loadImage(cardInfo.vCardLevelUrl, R.drawable.ccssee);
            List<ShareItem> showPrivileges = cardInfo.currentPrivileges;
            // A null privilege list leaves the grid with no adapter, so the refresh in
            // onEventMainThread does nothing.
            if (showPrivileges != null) {
                adapter = new PrivilegeAdapter(showPrivileges);
                privilegeList.setAdapter(adapter);
            }

            topLineView.setLineColor(cardInfo.vCardColorLine);
            bottomLineView.setLineColor(cardInfo.vCardColorLine);
        }
        if (cardInfo != null) {
            if (privilegeIcon != null) {
                // Any earlier rotation animator is cancelled and stripped of listeners first, so
                // calling onCreate again cannot leave two animators running.
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                    rotateAnimator.removeAllUpdateListeners();
                    rotateAnimator = null;
                }
                // The animator goes from 0 to 360 every 5000 ms, which is 72 degrees per second.
                // One run plus 5000 repeats with RESTART lasts 5001 × 5 s ≈ 6.9 hours, unless
                // onDestroy cancels it sooner.
                rotateAnimator = ValueAnimator.ofInt(0, 360);
                rotateAnimator.setDuration(5000);
                rotateAnimator.setRepeatCount(5000);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART); //循环模式
                com.android.billingclient.api.c_2.w(rotateAnimator);
                // Each frame's value is passed to RotationUpdateListener, which holds this dialog.
                rotateAnimator.addUpdateListener(new RotationUpdateListener(this));
                rotateAnimator.start();
            }
            if (badgeView != null) {
                if (scaleAnimator != null) {
                    scaleAnimator.cancel();
                    scaleAnimator.removeAllUpdateListeners();
                    scaleAnimator = null;
                }
                // The scale keyframes sit at fractions 0, .25, .5, .75 and 1.
                // AccelerateInterpolator maps time t to t², so the rise from 0 to 1.3 takes 250 ms
                // of the 500 ms. The later steps finish at about 354, 433 and 500 ms.
                scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.3f, 0.8f, 1.2f, 1f);
                scaleAnimator.setDuration(500);
                scaleAnimator.setInterpolator(new AccelerateInterpolator());
                scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
                scaleAnimator.addListener(new EmptyAnimatorListener(this));
                // With the 500 ms delay the badge animation ends about one second after start.
                scaleAnimator.setStartDelay(500);  // 延时执行
                scaleAnimator.start();
            }
        }

        // Registering here must be matched by the unregister in onDestroy, or the dispatcher keeps
        // a reference to this dialog.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // The dialog unregisters first and then cancels the animators and removes their listeners,
        // so no late frame or event reaches views that are being torn down.
        EventDispatcher.getDefault().unregister(this);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator.removeAllUpdateListeners();
            scaleAnimator = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close image is handled; clicks from other views are ignored.
        if (view.getId() == R.id.eekkff) {
            dismiss();
            // getUser() must return a cached user here, because isOpenRoom is called on it without
            // a null check.
            RoomInfo cachedUser = AppConfig.AppStore.getUser();
            if (cachedUser.isOpenRoom()) {
                if (cachedUser.vipLevelInfo != null && !TextUtils.isEmpty(cachedUser.vipLevelInfo.signature)) {
                    // A fixed suffix code is appended to the VIP signature URL before it is opened
                    // with headers from hostContext.
                    String url = ReportUtils.appendSuffix(cachedUser.vipLevelInfo.signature, 2005);
                    WebActivity.startWithHeader(hostContext, url, true);
                }
            }
        }
    }

    /**
     * Receives string events once registered. Only the decoded message triggers a refresh, and
     * only when an adapter exists.
     */
    public void onEventMainThread(String msg) {
        if (StringCodec.decode("", "").equals(msg)) {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    public static class PrivilegeSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Offsets apply only when the adapter has items. Each cell gets 4 dp left and right
            // and 7 dp top and bottom, so neighbouring cells are 8 dp apart across and 14 dp apart
            // down.
            if (parent != null && view != null && parent.getAdapter() != null) {
                if (parent.getAdapter().getItemCount() > 0) {
                    int value = DisplayUtils.dpToPx(4);
                    int valueVertical = DisplayUtils.dpToPx(7);
                    outRect.right = value;
                    outRect.left = value;
                    outRect.bottom = valueVertical;
                    outRect.top = valueVertical;
                }
            }
        }
    }

    public static class PrivilegeAdapter extends RecyclerView.Adapter {

        public List<ShareItem> privileges;

        public PrivilegeAdapter(List<ShareItem> arg) {
            privileges = arg;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items, so the grid draws nothing instead of throwing.
            return privileges == null ? 0 : privileges.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The position is checked against the item count before the list is read, and holders
            // of any other type are skipped.
            if (holder instanceof PrivilegeViewHolder && getItemCount() > position) {
                ShareItem item = privileges.get(position);
                ((PrivilegeViewHolder) holder).setData((item));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The item view is inflated without attaching it to the parent, because RecyclerView
            // attaches the views itself.
            View view = VcallUtils.inflateLayout(parent, R.layout.bbiiaa, parent, false);
            return new PrivilegeViewHolder(view);
        }


        public static class PrivilegeViewHolder extends RecyclerView.ViewHolder {

            public SafeImageView iconView;
            public LoadingImageView lockIcon;
            public LMTextView nameView;

            public PrivilegeViewHolder(View itemView) {
                super(itemView);
                iconView = (SafeImageView) itemView.findViewById(R.id.ggwwpp);
                lockIcon = (LoadingImageView) itemView.findViewById(R.id.ggwwrr);
                nameView = (LMTextView) itemView.findViewById(R.id.ggwwss);
            }

            public void setData(ShareItem item) {
                if (item != null) {
                    // The item's name is used as the icon source with a placeholder drawable, and
                    // its url as the label text.
                    iconView.loadImage(item.name, R.drawable.ccssee);
                    nameView.setAppText(item.url);
                    // The lock icon shows only when level is 0. Otherwise it is GONE, so it takes
                    // no space in the cell.
                    lockIcon.setVisibility(item.level == 0 ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

}
