/*
 * Shows a level-up dialog. createDialog builds an undimmed, cancelable window from a fixed layout.
 * onCreate2 then looks up the views and starts a rotation and a bounce animation. From levelInfo
 * it loads a level icon, fills the level and tip texts and a horizontal reward list, and decides
 * whether an action button appears. levelInfo and hostContext are public fields that must be set
 * before onCreate2 runs; otherwise only the click listeners, list setup and EventBus registration
 * happen. onCreate2 registers with EventBus so onEventMainThread can refresh the list, while
 * onStart cancels both animators and unregisters.
 */
package com.hl.user.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog10.LevelUpAnimEndListener;
import app.dialog10.LevelUpRotateListener;
import app.dialog10.LevelUpScaleListener;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import event.EventBus;
import app.format.TextHelper;
import app.live.room.LiveInfo;
import app.selvitec.params.TextParam;
import liveroom.LiveRoomActivity;
import app.util2.Analytics;
import app.ui7.LevelDetailActivity;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;

public class LevelUpDialogNew extends LMDialogProxy implements View.OnClickListener {

    public TextView levelText;
    public TextView tipText;
    public TextView actionButton;
    public RecyclerView rewardList;
    public ServerImageView levelIcon;
    /**
     * Both animators are built in onCreate2 and cancelled in onStart. Each is cancelled and
     * stripped of its listeners before being replaced, so an old one cannot keep driving the
     * views.
     */
    public ValueAnimator rotateAnimator;
    public ValueAnimator bounceAnimator;
    public LoadingImageView rotatingView;
    public View bounceView;
    /**
     * Used only in an instanceof LiveRoomActivity check that decides whether the action button may
     * appear.
     */
    public Context hostContext;
    /**
     * Supplies the level number (minVersion), the reward lists (items, extras), limit, title and
     * message. When it is null, the views keep their layout defaults.
     */
    public LiveInfo levelInfo;
    public ServerImageView rewardIcon;
    /**
     * Kept as a field so onEventMainThread can ask it to redraw.
     */
    public RewardAdapter rewardAdapter;

    /**
     * Passes null to the LMDialogProxy constructor. Because the constructor is protected,
     * instances come from subclasses or this package.
     */
    protected LevelUpDialogNew() {
        super(null);
    }

    @Override
    public BaseDialog createDialog(Context context) {


        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        // Full width, content height. Below, dimAmount 0 leaves what is behind the dialog
        // undimmed, and setCancelable(true) lets the user cancel it.
        builder.setLayout(R.layout.rrnn, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        params.dimAmount = 0.0F;
        params.setCancelable(true);
        return params.create();
    }

    @Override
    public void onCreate2() {
        // The close and detail buttons share this class's onClick, which tells them apart by view
        // id.
        BitmapSafeImageView closeButton = (BitmapSafeImageView) findViewById2(R.id.eejjzz);
        BitmapSafeImageView detailButton = (BitmapSafeImageView) findViewById2(R.id.eekkff);
        closeButton.setOnClickListener(this);
        detailButton.setOnClickListener(this);
        rotatingView = (LoadingImageView) (findViewById2(R.id.eekkbb));
        bounceView = (findViewById2(R.id.eejjaa));


        levelIcon = (ServerImageView) findViewById2(R.id.eejjff);
        levelText = (TextView) findViewById2(R.id.eejjnn);
        rewardIcon = (ServerImageView) findViewById2(R.id.ffyytt);
        tipText = (TextView) findViewById2(R.id.eekkaa);

        rewardList = (RecyclerView) findViewById2(R.id.eekkcc);
        actionButton = (TextView) findViewById2(R.id.aahhbb);
        actionButton.setOnClickListener(this);

        // Lays the rewards out in a row; ItemSpacingDecoration chooses the gaps from the reward
        // count.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rewardList.setLayoutManager(manager);
        rewardList.addItemDecoration(new ItemSpacingDecoration());


        if (levelInfo != null) {
            if (rotatingView != null) {
                // Drops any earlier animator first, so a second onCreate2 call does not leave two
                // animators running on the same view.
                if (rotateAnimator != null) {
                    rotateAnimator.cancel();
                    rotateAnimator.removeAllUpdateListeners();
                    rotateAnimator = null;
                }
                // Counts from 0 to 360 every 5000 ms and restarts from 0. With 5000 repeats after
                // the first run, that is 5001 cycles of 5 s, about seven hours, unless onStart
                // cancels it earlier.
                rotateAnimator = ValueAnimator.ofInt(0, 360);
                rotateAnimator.setDuration(5000);
                rotateAnimator.setRepeatCount(5000);
                rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
                com.android.billingclient.api.c_2.w(rotateAnimator);
                rotateAnimator.addUpdateListener(new LevelUpRotateListener(this));
                rotateAnimator.start();
            }

            if (bounceView != null) {
                if (bounceAnimator != null) {
                    bounceAnimator.cancel();
                    bounceAnimator.removeAllUpdateListeners();
                    bounceAnimator = null;
                }
                // Scale values overshoot and settle: 0, 1.3, 0.8, 1.2, then 1, over 500 ms after a
                // 500 ms delay, so the run ends one second after start. LevelUpAnimEndListener is
                // attached as its lifecycle listener.
                bounceAnimator = ValueAnimator.ofFloat(0, 1.3f, 0.8f, 1.2f, 1);
                bounceAnimator.setDuration(500);
                bounceAnimator.setInterpolator(new AccelerateInterpolator());
                bounceAnimator.addUpdateListener(new LevelUpScaleListener(this));
                bounceAnimator.addListener(new LevelUpAnimEndListener(this));
                bounceAnimator.setStartDelay(500);
                bounceAnimator.start();
            }


            // one icon per block of ten levels
            switch (levelInfo.minVersion/10) {
                // Integer division picks the case: level 37 gives 37/10 = 3, so case 3 runs.
                // Levels 210 and above match no case, and no icon is queried.
                case 0:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 1:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;

                case 2:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 3:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 4:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 5:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 6:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 7:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 8:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 9:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 10:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 11:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 12:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 13:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 14:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 15:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 16:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 17:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 18:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 19:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
                case 20:
                    TextHelper.queryUri(levelIcon, 3,StringDecoder.decode("","") , levelIcon.buildUri(StringDecoder.decode("","")));
                    break;
            }

            // The level number is turned into text with TextHelper.concat and inserted into a
            // formatted resource string.
            levelText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddnnyy, TextHelper.concat(new StringBuilder(), levelInfo.minVersion, "")));
            // isExtra is true when levelInfo has no items (null or empty). The tip then shows
            // limit, the list falls back to extras, and every row shows its check badge. Otherwise
            // items are listed without the badge.
            boolean isExtra = levelInfo.items == null || levelInfo.items.size() <= 0;
            if (isExtra) {
                tipText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddqqkk, TextHelper.concat(new StringBuilder(), levelInfo.limit, "")));
                rewardAdapter = new RewardAdapter(isExtra, levelInfo.extras);
            } else {
                tipText.setText(ResourceHelper.getInstance().getString(R.string.ddppyy));
                rewardAdapter = new RewardAdapter(isExtra, levelInfo.items);
            }
            rewardList.setAdapter(rewardAdapter);
            // Both branches compare title against a decoded key and require a LiveRoomActivity
            // host. The first also needs a non-empty message and uses a different button label.
            // When neither branch holds, the button is hidden.
            if (!TextUtils.isEmpty(levelInfo.title) && levelInfo.title.equals(StringDecoder.decode("",""))
                    && !TextUtils.isEmpty(levelInfo.message) && hostContext instanceof LiveRoomActivity) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.ffeecc);
                tipText.setText(R.string.ffddww);
                Analytics.logEvent(1721);
            } else if (!TextUtils.isEmpty(levelInfo.title) && levelInfo.title.equals(StringDecoder.decode("",""))
                    && hostContext instanceof LiveRoomActivity) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.ffeebb);
                tipText.setText(R.string.ffddww);
                Analytics.logEvent(1721);
            } else {
                actionButton.setVisibility(View.GONE);
            }
            // Runs last, so for level 3 this tip replaces whichever tip was set above.
            if (levelInfo.minVersion == 3) {
                tipText.setText(R.string.ffddxx);
            }
        }
        // Registration happens whether or not levelInfo is set; onStart is where this class
        // unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStart() {
        // Nulling each animator after cancelling lets onCreate2 build fresh ones without touching
        // stale instances.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
            rotateAnimator.removeAllUpdateListeners();
            rotateAnimator = null;
        }
        if (bounceAnimator != null) {
            bounceAnimator.cancel();
            bounceAnimator.removeAllUpdateListeners();
            bounceAnimator = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses first. The detail branch then opens LevelDetailActivity with the
        // dialog's context, and the action branch posts levelInfo.message wrapped in a TextParam
        // on the EventBus.
        int key = v.getId();
        if (key == R.id.eejjzz) {
            dismiss();
        } else if (key == R.id.eekkff) {
            dismiss();
            LevelDetailActivity.launch(context);
        } else if (key == R.id.aahhbb) {
            dismiss();
            EventBus.getDefault().post(new TextParam(levelInfo.message));
            Analytics.logEvent(1721);
        }
    }

    /**
     * EventBus calls this for String events while the dialog is registered. Only a key equal to a
     * decoded constant refreshes the list, and only once rewardAdapter exists.
     */
    public void onEventMainThread(String key) {
        if (StringDecoder.decode("","").equals(key)) {
            if (rewardAdapter != null) {
                rewardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Binds LiveInfo.Item entries into RewardViewHolder rows. showCheck is passed to every row and
     * controls that row's badge.
     */
    public static class RewardAdapter extends RecyclerView.Adapter {
        public boolean showCheck = false;
        public ArrayList<LiveInfo.Item> items;

        public RewardAdapter(boolean showCheck, ArrayList<LiveInfo.Item> items) {
            this.showCheck = showCheck;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows, so the adapter works even when levelInfo has
            // neither items nor extras.
            return items == null ? 0 : items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position check keeps items.get inside the list bounds.
            if (holder instanceof RewardViewHolder && getItemCount() > position) {
                LiveInfo.Item item = items.get(position);
                ((RewardViewHolder) holder).bind(item, getItemCount(), showCheck);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RewardViewHolder(VcallUtils.inflateLayout(parent, R.layout.bbiiaa, parent, false));
        }

        public static class RewardViewHolder extends RecyclerView.ViewHolder {
            public SafeImageView icon;
            public LMTextView label;
            public View rootView;
            public LoadingImageView badge;
            public FrameLayout background;

            public RewardViewHolder(View view) {
                super(view);
                this.rootView = view;
                background = (FrameLayout) view.findViewById(R.id.ggwwmm);
                icon = (SafeImageView) view.findViewById(R.id.ggwwpp);
                badge = (LoadingImageView) view.findViewById(R.id.ggwwrr);
                label = (LMTextView) view.findViewById(R.id.ggwwss);
            }

            /**
             * A null item leaves the row untouched. Otherwise the icon loads item.value with a
             * placeholder drawable and the label shows item.key. The frame background is cleared
             * (resource 0) when the list has exactly one entry and uses the shared drawable
             * otherwise.
             */
            public void bind(LiveInfo.Item item, int count, boolean showCheck) {
                if (item != null) {
                    icon.loadImage(item.value, R.drawable.bbmmpp);
                    label.setAppText(item.key);
                    background.setBackgroundResource(count == 1 ? 0 : R.drawable.ccyyqq);
                    badge.setVisibility(showCheck ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    /**
     * Sets horizontal gaps from the total item count. A single item gets only a left offset. With
     * two, the first gets a computed left offset plus a 20 dp right gap, and the second gets no
     * left offset. With three or more, each item except the last gets a 20 dp right gap.
     */
    public static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // When the parent, view or adapter is missing or the list is empty, nothing is set,
            // and outRect stays as RecyclerView passed it in.
            if (parent != null && view != null && parent.getAdapter() != null && parent.getAdapter().getItemCount() > 0) {
                int count = parent.getAdapter().getItemCount();
                if (count == 1) {
                    // The offset comes from TextHelper.computeIndex with 184 and the screen width;
                    // the two-item case uses 324 instead.
                    outRect.left = TextHelper.computeIndex(184.0F, DisplayUtils.getScreenWidth(), 2);
                } else if (count == 2) {
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = TextHelper.computeIndex(324.0F, DisplayUtils.getScreenWidth(), 2);
                        outRect.right = DisplayUtils.dpToPx(20.0F);
                    } else {
                        outRect.left = 0;
                    }
                } else {
                    if (parent.getChildLayoutPosition(view) == count - 1) {
                    } else {
                        outRect.right = DisplayUtils.dpToPx(20.0F);
                    }
                }
            }

        }
    }
}
