/*
 * Party task card with three panels: task content, an empty panel and an app-info result panel.
 * The layout is inflated at construction and its children are kept in fields. `setPartyModeData`
 * fills the task panel from a `ContainerInfo`, and `showAppInfo` fills the result panel from a
 * `ProfileInfo`. Each method swaps the root background drawable and shows its own panel while
 * hiding the others; neither method makes `emptyPanel` visible.
 */
package app.party;

import app.format.TextHelper;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.SafeImageView;

import app.room.model.ContainerInfo;
import app.room.model.ItemInfo;
import app.room.model.ProfileInfo;

public class PartyTaskView extends FrameLayout {

    public View rootBackground;
    public View contentPanel;
    public SafeImageView taskImage;
    public LMTextView nameText;
    public LMTextView rewardText;
    public LMTextView countText;
    public LMTextView detailText;
    public LMTextView subtitleText;
    public ProgressBar progressBar;
    public View emptyPanel;
    public View resultPanel;
    public LMTextView appNameText;
    public LMTextView appDescText;

    public PartyTaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PartyTaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.aazzyy, this);
        rootBackground = findViewById(R.id.ffyyww);
        contentPanel = findViewById(R.id.hhuunn);
        taskImage = findViewById(R.id.iv_party_task_image);
        rewardText = findViewById(R.id.iiyyjj);
        nameText = findViewById(R.id.iiyyii);
        countText = findViewById(R.id.iiyymm);
        progressBar = findViewById(R.id.hhuutt);
        emptyPanel = findViewById(R.id.hhuuss);

        subtitleText = findViewById(R.id.iiyyll);
        detailText = findViewById(R.id.iiyykk);
        resultPanel = findViewById(R.id.hhuull);
        appNameText = findViewById(R.id.iiyyhh);
        appDescText = findViewById(R.id.iiyygg);
    }


    /**
     * `data`, `data.profile` and `data.first` are dereferenced without checks, so all three must
     * be non-null.
     */
    public void setPartyModeData(ContainerInfo data) {
        rootBackground.setBackgroundResource(R.drawable.qqww);
        ProfileInfo info = data.profile;
        ItemInfo itemInfo = data.first;
        taskImage.loadImage(itemInfo.icon, 0);
        nameText.setAppText(itemInfo.name);
        StringBuilder rewardBuilder = new StringBuilder();
        TextHelper.appendPair(rewardBuilder, itemInfo.id, "", "");
        // `rewardText` gets text built from the item id and the profile level; `countText` below
        // gets text built from `following` and `gold`.
        androidx.appcompat.widget.c_2.z(rewardBuilder, info.level, rewardText);
        StringBuilder countBuilder = new StringBuilder();
        twitter4j.c_2.r(countBuilder, info.following, "", "");
        androidx.appcompat.widget.c_2.z(countBuilder, info.gold, countText);
        // `setMax` comes first because `ProgressBar` clamps progress to the current max. Example:
        // old max 100, gold 200 and following 150 would otherwise be clipped to 100; in this order
        // the bar reads 150 of 200.
        progressBar.setMax(info.gold);
        progressBar.setProgress(info.following);

        contentPanel.setVisibility(VISIBLE);
        emptyPanel.setVisibility(GONE);
        resultPanel.setVisibility(GONE);
    }


    public void showAppInfo(ProfileInfo data) {
        // When either text is empty the call returns early and leaves the background and panels as
        // they were.
        if (data == null || TextUtils.isEmpty(data.region) || TextUtils.isEmpty(data.background)) {
            return;
        }
        // Uses a different background drawable from the task view, so switching between the two
        // methods always resets it.
        rootBackground.setBackgroundResource(R.drawable.zzff);
        appNameText.setAppText(data.region);
        appDescText.setAppText(data.background);
        contentPanel.setVisibility(GONE);
        emptyPanel.setVisibility(GONE);
        resultPanel.setVisibility(VISIBLE);
    }


}
