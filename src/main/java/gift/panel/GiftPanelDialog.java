/*
 * Hosts the gift panel: a two-page ViewPager2 holding a gift-sheet page and a rank page, plus a
 * preview area showing the selected gift's image, optional avatars and custom text. createDialog
 * builds the non-cancelable, undimmed dialog from the panel layout. onCreate2 binds the views,
 * creates both pages through GiftBaseFragment.newInstance and gives them sendListener and
 * giftSelectListener, so sendListener must be set before onCreate2 runs. Selections from the pages
 * flow back through giftSelectListener, which redraws the preview. onStart detaches the adapter
 * and clears sendListener after updating the room, using the back-key flag that the key listener
 * records.
 */
package gift.panel;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.net3.UserManager;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.gift_v2.bean.CustomGiftSelectBean;

import app.vcall.ninebeam.VcallUtils;

import app.util2.Analytics;

import app.live.room.LiveSdkCallback;

import java.util.ArrayList;
import java.util.List;

import app.web.CacheWebView;

import app.widget5.LabelImageView;
import app.widget5.SafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.StoragePaths;

import app.dispatch.ChatHelper;

import renvatia.ConfirmDismissClickListener;
import renvatia.CloseDialogClickListener;
import renvatia.ClearPanelTouchListener;
import renvatia.ShowWebViewClickListener;
import renvatia.NextPageClickListener;
import renvatia.ClosePanelTouchListener;
import renvatia.PrevPageClickListener;
import renvatia.AnimatedImageListener;
import renvatia.TabPageChangeCallback;

import util.strings.StringDecoder;

import analytics.StatsReporter;

public class GiftPanelDialog extends LMDialogProxy {
    public ViewPager2 viewPager;
    public TextView leftTab;
    public TextView rightTab;
    public LoadingImageView closeButton;
    public ViewGroup headPhotoContainer;
    public LabelImageView myHeadView;
    public LabelImageView anchorHeadView;
    public TextView descriptionText;
    public SafeImageView coverImage;
    public SafeImageView anchorImage;
    public LoadingImageView backButton;


    public OnGiftClickListener sendListener;

    public final SendGiftTargetInfo targetInfo;

    public final String roomId;
    public final Context hostContext;
    public String sourceTag;

    public GiftBaseFragment rankFragment;
    public GiftBaseFragment listFragment;

    /**
     * 0 marks the left tab and 1 the right. updateTabStyle treats any value other than 1 as the
     * left tab.
     */
    public int selectedTab = 0;

    /**
     * Gates the gift image in onGiftSelected: anchorImage is replaced with the newly selected
     * image only while this is false.
     */
    public boolean defaultTargetSet = false;

    /**
     * Compared case-insensitively with each new selection's effect image URL, so reselecting the
     * same image does not reload it.
     */
    public String selectedGiftId = "";
    /**
     * Set by the key listener on a first, non-repeated back-key event, and read in onStart.
     */
    public boolean keyBackPressed = false;
    /**
     * Incremented before validation, so it counts every callback, null and invalid selections
     * included.
     */
    public int selectionCount = 0;

    public OnGiftSelectListener giftSelectListener = new OnGiftSelectListener() {
        public void onGiftSelected(CustomGiftSelectBean giftSelectBean) {
            selectionCount++;
            if (giftSelectBean == null || !giftSelectBean.isValid()) {
                return;
            }
            // Example: if the stored URL is A and A is selected again, nothing reloads. Selecting
            // B stores B and, while defaultTargetSet is false, loads B into anchorImage.
            if (!selectedGiftId.equalsIgnoreCase(giftSelectBean.giftInfo.effect.imageUrl)) {
                selectedGiftId = giftSelectBean.giftInfo.effect.imageUrl;
                if (!defaultTargetSet) {
                    anchorImage.loadImage(selectedGiftId, -1);
                }
            }
            // The whole avatar and text block is hidden only when there is neither a head photo
            // nor custom text. Custom text alone keeps the block visible with both avatars hidden.
            if ((giftSelectBean.headPhoto == CustomGiftSelectBean.HeadPhotoEnum.NONE_HEAD) && TextUtils.isEmpty(giftSelectBean.customText)) {
                headPhotoContainer.setVisibility(View.GONE);
                return;
            }
            headPhotoContainer.setVisibility(View.VISIBLE);


            // The branches compare head keys rather than enum identity. SINGLE_ANCHOR_HEAD shows
            // the target's avatarUrl and SINGLE_MY_HEAD the current user's note value, both in
            // myHeadView. DOUBLE_HEAD puts the user in myHeadView and the target in
            // anchorHeadView.
            if (giftSelectBean.headPhoto.getHeadKey() == CustomGiftSelectBean.HeadPhotoEnum.NONE_HEAD.getHeadKey()) {
                myHeadView.setVisibility(View.GONE);
                anchorHeadView.setVisibility(View.GONE);
            } else if (giftSelectBean.headPhoto.getHeadKey() == CustomGiftSelectBean.HeadPhotoEnum.SINGLE_ANCHOR_HEAD.getHeadKey()) {
                myHeadView.setVisibility(View.VISIBLE);
                anchorHeadView.setVisibility(View.GONE);
                myHeadView.loadWithCallback(targetInfo.avatarUrl, R.drawable.ic_default_avatar, null);
            } else if (giftSelectBean.headPhoto.getHeadKey() == CustomGiftSelectBean.HeadPhotoEnum.SINGLE_MY_HEAD.getHeadKey()) {
                myHeadView.setVisibility(View.VISIBLE);
                anchorHeadView.setVisibility(View.GONE);
                myHeadView.loadWithCallback(UserManager.instance.getUser().note, R.drawable.ic_default_avatar, null);
            } else if (giftSelectBean.headPhoto.getHeadKey() == CustomGiftSelectBean.HeadPhotoEnum.DOUBLE_HEAD.getHeadKey()) {
                myHeadView.setVisibility(View.VISIBLE);
                anchorHeadView.setVisibility(View.VISIBLE);
                myHeadView.loadWithCallback(UserManager.instance.getUser().note, R.drawable.ic_default_avatar, null);
                anchorHeadView.loadWithCallback(targetInfo.avatarUrl, R.drawable.ic_default_avatar, null);
            }

            if (TextUtils.isEmpty(giftSelectBean.customText)) {
                descriptionText.setVisibility(View.GONE);
            } else {
                descriptionText.setVisibility(View.VISIBLE);
                descriptionText.setText(giftSelectBean.customText);
            }

        }
    };

    public GiftPagerAdapter pagerAdapter;

    /**
     * Fills a StatsReporter record for one gift send and calls prepare(). The type is 2 when the
     * selection carries custom text and 1 otherwise. A null sender type, gift id or effect id is
     * recorded as an empty string, while the count, type and head key go in as ints. The bean, its
     * headPhoto and giftInfo.effect must be non-null, or a NullPointerException is thrown.
     */
    public static void sendGift(int giftRealCount, String senddertype, CustomGiftSelectBean customGiftSelectBean) {
        int giftTypeid;

        if (!TextUtils.isEmpty(customGiftSelectBean.customText))
            giftTypeid = 2;
        else
            giftTypeid = 1;

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        StatsReporter statsReporter = StatsReporter.ofName(StringDecoder.decode("", ""));
        statsReporter.setImmediate(false);
        statsReporter.setSummaryEnabled(true);
        statsReporter.values.put(StringDecoder.decode("", ""), giftRealCount);
        statsReporter.putString(StringDecoder.decode("", ""), senddertype == null ? "" : senddertype);
        statsReporter.putString(StringDecoder.decode("", ""), customGiftSelectBean.giftId == null ?
                "" : customGiftSelectBean.giftId);
        statsReporter.values.put(StringDecoder.decode("", ""), giftTypeid);
        statsReporter.values.put(StringDecoder.decode("", ""), customGiftSelectBean.headPhoto.getHeadKey());
        statsReporter.putString(StringDecoder.decode("", ""), customGiftSelectBean.giftInfo.effect.effectId == null ?
                "" : customGiftSelectBean.giftInfo.effect.effectId);
        statsReporter.prepare();
    }

    /**
     * Only stores the launch data; no views exist until onCreate2. The fragment argument becomes
     * the owner of the pager's pages.
     */
    public GiftPanelDialog(@NonNull Context context, String roomId,
                           SendGiftTargetInfo target, String sourceTag, Fragment fragment) {
        super(context);
        this.roomId = roomId;
        this.hostContext = context;
        this.sourceTag = sourceTag;
        this.targetInfo = target;
        hostFragment = fragment;
    }

    /**
     * Passed to GiftPagerAdapter, so the page fragments are managed by this fragment's child
     * FragmentManager and follow its lifecycle.
     */
    public Fragment hostFragment;

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setContentLayout(R.layout.dialog_custom_gift_panel);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // Cancelable is switched off, and a dimAmount of 0 leaves the screen behind the panel
        // undimmed.
        params.setCancelable(false);
        params.dimAmount = 0.0f;
        return params.build();
    }

    @Override
    public void onCreate2() {
        viewPager = findViewById2(R.id.view_pager);
        leftTab = findViewById2(R.id.tab_left);
        rightTab = findViewById2(R.id.tab_right);
        closeButton = findViewById2(R.id.iv_close);
        headPhotoContainer = findViewById2(R.id.layout_head_photo);
        myHeadView = findViewById2(R.id.iv_head_primary);
        anchorHeadView = findViewById2(R.id.iv_head_secondary);
        VcallUtils.setColor("", "", myHeadView, 1);
        anchorHeadView.setLabelOffsets(1, Color.parseColor(StringDecoder.decode("", "")));
        descriptionText = findViewById2(R.id.tv_description);
        findViewById2(R.id.btn_dismiss).setOnClickListener(new CloseDialogClickListener(GiftPanelDialog.this));
        ViewGroup dragTarget = findViewById2(R.id.layout_drag);
        dragTarget.setOnTouchListener(new ClearPanelTouchListener(GiftPanelDialog.this));

        closeButton.setOnClickListener(new ShowWebViewClickListener(GiftPanelDialog.this));
        // Swiping is disabled, so the pager changes page only when code sets it, for example
        // through the listeners attached to the tabs.
        viewPager.setUserInputEnabled(false);
        // Runs before any page is set, so the tabs start styled for selectedTab 0, with the left
        // tab selected.
        updateTabStyle();

        // Type 0 yields the sheet page and 1 the rank page. The list below puts the sheet at
        // position 0 and the rank page at position 1.
        listFragment = GiftBaseFragment.newInstance(roomId, targetInfo, sourceTag, 0);
        rankFragment = GiftBaseFragment.newInstance(roomId, targetInfo, sourceTag, 1);
        // The chained assignment gives both pages the same listeners. sendListener's current
        // reference is copied here, so setting it after onCreate2 does not reach the pages.
        listFragment.giftClickListener = rankFragment.giftClickListener = sendListener;
        listFragment.giftSelectListener = rankFragment.giftSelectListener = giftSelectListener;

        List<GiftBaseFragment> fragments = new ArrayList<>();
        fragments.add(listFragment);
        fragments.add(rankFragment);

        pagerAdapter = new GiftPagerAdapter(hostFragment);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new TabPageChangeCallback(GiftPanelDialog.this));



        // The list is filled after setAdapter, so this notifyDataSetChanged is what makes the
        // pager create the two pages.
        pagerAdapter.items.clear();
        pagerAdapter.items.addAll(fragments);
        pagerAdapter.notifyDataSetChanged();

        rightTab.setOnClickListener(new NextPageClickListener(GiftPanelDialog.this));

        leftTab.setOnClickListener(new PrevPageClickListener(GiftPanelDialog.this));


        coverImage = findViewById2(R.id.iv_cover);
        anchorImage = findViewById2(R.id.iv_anchor_image);
        backButton = findViewById2(R.id.iv_back);

        findViewById2(R.id.btn_confirm).setOnClickListener(new ConfirmDismissClickListener(GiftPanelDialog.this));
        anchorImage.setOnTouchListener(new ClosePanelTouchListener(GiftPanelDialog.this));

        coverImage.loadImage(StoragePaths.getCachePath(StringDecoder.decode("", "")), R.drawable.img_gift_panel_cover_default);
        // When getAnimationUrl is empty, a cached file is loaded into anchorImage with an
        // AnimatedImageListener. Otherwise only defaultTargetSet is reset to false.
        if (TextUtils.isEmpty(CustomGiftSelectBean.getAnimationUrl())) {
            anchorImage.loadUri(Uri.parse(StoragePaths.getCachePath(StringDecoder.decode("", ""))),new AnimatedImageListener(GiftPanelDialog.this));
        } else {
            defaultTargetSet = false;
        }
        // Returns false, so the key event still reaches the dialog's default handling after the
        // flag is recorded.
        this.onKeyListener = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){
                    GiftPanelDialog.this.keyBackPressed = true;
                }
                return false;
            }
        };
    }

    @Override
    public void onStart() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
        if (pagerAdapter != null)
            pagerAdapter.clearItems(null);
        if (sendListener != null) {
            // The flag is read before the room calls below.
            boolean backPressed = keyBackPressed;
            final LiveSdkCallback callback = (LiveSdkCallback)this.sendListener;
            callback.room.giftController = null;
            Analytics.reportEvent(1748);
            // Reopen the gift panel when the dialog was closed with the back key
            if (backPressed && callback.room.canShowGiftPanel()) {
                callback.room.setCounts(-1, -1);
            }
        }

        // Removing the adapter after the list is emptied lets ViewPager2 release the page
        // fragments. Clearing sendListener keeps a later call from repeating the room work.
        if (viewPager != null) viewPager.setAdapter(null);
        sendListener = null;

    }

    /**
     * The selected tab gets the selected background and text colour, and the other tab loses its
     * background and takes the normal colour. Any selectedTab other than 1 styles the left tab as
     * selected. leftTab and rightTab must already be bound, so this works only after onCreate2 has
     * found them.
     */
    public final void updateTabStyle(){
        if (selectedTab == 1) {
            rightTab.setBackgroundResource(R.drawable.bg_tab_selected);
            ChatHelper.setTextColorFromRes(R.color.tab_text_selected, rightTab);
            leftTab.setBackground(null);
            ChatHelper.setTextColorFromRes(R.color.tab_text_normal, leftTab);
        } else {
            leftTab.setBackgroundResource(R.drawable.bg_tab_selected);
            ChatHelper.setTextColorFromRes(R.color.tab_text_selected, leftTab);
            rightTab.setBackground(null);
            ChatHelper.setTextColorFromRes(R.color.tab_text_normal, rightTab);
        }
    }

    public CacheWebView webView;




    /**
     * Declares no methods. onStart and the rank page cast it to LiveSdkCallback to reach the room,
     * so an instance of any other type fails at those casts.
     */
    public interface OnGiftClickListener {

    }

    /**
     * Called by a page with the current selection. The dialog's own implementation accepts null
     * and invalid beans.
     */
    public interface OnGiftSelectListener {
        void onGiftSelected(CustomGiftSelectBean giftSelectBean);
    }

    /** Hears the chat actions of the panel (LiveChatFragment.chatCallback). */
    public interface ChatActionListener {
        void onSendText(String text);

        boolean onActionCode(int code, String msg);

        void onMention(String msg);

        void onOpenUrl(String url);

        void onClose();
    }

    /** Hears the panel's recharge result, seat counts, rotation and task taps (LiveChatFragment.dialogCallback). */
    public interface RechargeListener {
        void onRecharge(short code, int type, String source);

        void onSeatInfo(int seat, int seat2, int seat3);

        void onOrientation();

        void onTaskClick();

        void onExtra();
    }

    /** Hears the panel closing (LiveChatFragment.closeCallback). */
    public interface CloseListener {
        void onClose();
    }
}
