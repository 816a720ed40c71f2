/*
 * A fixed-width join prompt built from a ContentItem and a source code that selects its content
 * and behaviour. initView binds the views, stores the remind preference as true and fills the
 * title, avatar and tag from the item. onShown schedules an automatic dismiss from a remote-config
 * number of seconds (default 15) for sources 1 and 2, and for source 2 also stores the show time
 * in preferences. The confirm button opens pages and sends records. dismiss saves the checkbox
 * state per user and clears the handler's pending work.
 */
package app.boost;

import app.settings3.PrefsStore;

import app.net3.UserManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.dialogs.DialogShowListener;
import app.dialogs.ToggleSelectedListener;

import app.AppRuntime;

import app.util8.DisplayUtils;

import app.assets.ResourceHelper;

import app.wishlist.listeners.WishListDismissListener;

import app.codec.TextHelper;

import app.util6.StringCodec;

import app.config10.RemoteConfig;

import app.ui.anim.CommonHelper;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;

import app.config9.AppConstants;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.boost.uplive.BoostPairHolder;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.DialogHolder;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import java.util.List;
import java.util.Objects;

import app.model16.ContentItem;

public class UpliveJoinDialog extends LMDialogProxy implements View.OnClickListener {
    public BitmapSafeImageView closeButton;
    public TextView titleView;
    public Handler mainHandler;
    public LabelImageView avatarImage;
    public LabelImageView tagImage;
    public TextView confirmButton;
    public TextView remindCheckBox;
    /**
     * 1 shows a fixed tip with the default avatar and no checkbox. Any other value shows the
     * item's avatar and description. Only 2 opens a chat on confirm and records the show time, and
     * only 1 and 2 auto-dismiss.
     */
    public int source;
    public ContentItem info;
    /**
     * May be null. When it is set, the confirm path casts it to BoostPairHolder, so a non-null
     * listener must be one.
     */
    public ClickListener listener;

    public UpliveJoinDialog(@NonNull Context context, ContentItem info, int source) {
        super(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.info = info;
        this.source = source;
        this.listener = null;
    }

    public UpliveJoinDialog(@NonNull Context context, ContentItem info, int source, ClickListener clickListener) {
        super(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.info = info;
        this.source = source;
        this.listener = clickListener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.title = StringDecoder.decode("", "");
        builder.setLayout(R.layout.dialog_uplive_join);
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Saves the checkbox's selected state under the current user id each time the dialog is
        // dismissed.
        PrefsStore.getInstance(AppRuntime.getContext()).setJoinRemind(UserManager.instance.getUserId(), this.remindCheckBox.isSelected());
        // Drops the pending auto-dismiss runnable so it cannot run after the dialog is dismissed
        // by hand.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initView() {
        ((DialogHolder)this.getDialogWindow()).setSize(DisplayUtils.dpToPx(303.0f), -2);
        this.avatarImage = (LabelImageView)this.findView(R.id.avatar_image);
        this.remindCheckBox = (TextView)this.findView(R.id.remind_check);
        this.tagImage = (LabelImageView)this.findView(R.id.tag_image);
        // The checkbox starts selected and the preference is written as true at once, so it reads
        // true until dismiss writes the checkbox's state.
        this.remindCheckBox.setSelected(true);
        PrefsStore.getInstance(AppRuntime.getContext()).setJoinRemind(UserManager.instance.getUserId(), true);
        this.closeButton = (BitmapSafeImageView)this.findView(R.id.close_button);
        this.titleView = (TextView)this.findView(R.id.title_text);
        this.confirmButton = (TextView)this.findView(R.id.confirm_button);
        this.closeButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
        this.remindCheckBox.setOnClickListener(new ToggleSelectedListener(this));
        this.onCancelListener = new CancelHandler(this);
        this.onDismissListener = new WishListDismissListener(this, 1);
        this.onShowListener = new DialogShowListener(this);
        // Without an item, the layout keeps its default content, although the listeners above are
        // already installed.
        if (this.info == null) {
            return;
        }
        int currentSource = this.source;
        // 8 and 0 are View.GONE and View.VISIBLE.
        int tagVisibility = 8;
        String title;
        if (currentSource == 1) {
            this.remindCheckBox.setVisibility(8);
            title = ResourceHelper.getInstance().getString(R.string.boost_join_tip);
            this.avatarImage.setImageResource(R.drawable.default_avatar);
        } else {
            this.remindCheckBox.setVisibility(0);
            this.avatarImage.loadWithCallback(this.info.avatar, R.drawable.default_avatar, null);
            title = this.info.desc;
        }
        this.titleView.setText(title);
        // The tag image is shown only for an item marked isSelf.
        if (this.info.isSelf) {
            tagVisibility = 0;
        }
        this.tagImage.setVisibility(tagVisibility);
    }

    @Override
    public void onClick(View view) {
        // Close only dismisses; the listener's page-opening path is not run.
        if (view == this.closeButton) {
            this.dismiss();
            ClickListener clickListener = this.listener;
            if (clickListener != null) {
                Objects.requireNonNull(clickListener);
            }
        } else if (view == this.confirmButton) {
            if (this.info == null) {
                return;
            }
            // Source 2 opens a chat for the item's url and sends record type 14 for the user's own
            // item or 11 otherwise.
            if (this.source == 2) {
                CommonHelper.startChatActivity(view.getContext(), this.info.url, 205);
                ContentItem contentItem = this.info;
                if (!contentItem.isSelf) {
                    CommonHelper.sendRecord(contentItem.name, contentItem.url, 11, 1);
                } else {
                    CommonHelper.sendRecord(contentItem.name, contentItem.url, 14, 1);
                }
            }
            ClickListener clickListener = this.listener;
            // With a listener, it opens the url through the holder's manager and records 13 for
            // self or 10 otherwise, using the holder item's name. Source 2 with a listener runs
            // both paths. Confirm does not dismiss the dialog itself.
            if (clickListener != null) {
                Context context = view.getContext();
                ContentItem contentItem = this.info;
                String url = contentItem.url;
                boolean isSelf = contentItem.isSelf;
                BoostPairHolder holder = (BoostPairHolder)clickListener;
                holder.manager.openPage(context, url, 2);
                if (!isSelf) {
                    CommonHelper.sendRecord(holder.item.name, url, 10, 1);
                } else {
                    CommonHelper.sendRecord(holder.item.name, url, 13, 1);
                }
            }
        }
    }

    // Schedules an automatic dismiss after the configured number of seconds.
    @Override
    public void onShown() {
        super.onShown();
        int currentSource = this.source;
        long delay;
        // The config value is in seconds, so the default of 15 gives 15000 ms.
        if (currentSource == 1) {
            List<ContentItem> cachedItems = CommonHelper.cachedItems;
            String constantKey = AppConstants.KEY;
            delay = RemoteConfig.getInt(StringCodec.decode("", ""),
                    StringCodec.decode("", ""), 15) * 1000;
        } else if (currentSource == 2) {
            List<ContentItem> cachedItems = CommonHelper.cachedItems;
            String constantKey = AppConstants.KEY;
            delay = RemoteConfig.getInt(StringCodec.decode("", ""),
                    StringCodec.decode("", ""), 15) * 1000;
            PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.getContext());
            long currentTimeMillis = System.currentTimeMillis();
            Objects.requireNonNull(prefsStore);
            String key = TextHelper.decode("", "");
            // The current time in milliseconds is stored under the key through both the editor and
            // put.
            prefsStore.editor.putLong(key, currentTimeMillis);
            prefsStore.put(key, currentTimeMillis);
        } else {
            // Any other source gets no automatic dismiss.
            delay = 0L;
        }
        if (delay > 0L) {
            this.mainHandler.postDelayed(new Runnable(){

                @Override
                public void run() {
                    // Dismisses only if the dialog is still showing when the delay ends.
                    if (UpliveJoinDialog.this.isShowing()) {
                        UpliveJoinDialog.this.dismiss();
                    }
                }
            }, delay);
        }
    }

    public static interface ClickListener {
    }

}
