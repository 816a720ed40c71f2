/*
 * Shows a top-three ranking panel. initViews inflates the layout into this view and caches each
 * rank's container, avatar, name and score views. setAlveRelInfoData then stores the list through
 * the base class and fills the slots by each entry's rank field. The matched entries are kept in
 * the base class's rank1Data to rank3Data, which onClick hands to the head click listener when an
 * avatar is tapped. setAlveRelConfigInfo loads the host image into configView. Every constructor
 * runs initViews, so the cached view fields are set before any data call.
 */
package app.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;

import java.util.List;

import app.widget5.LabelImageView;

import obs.rank.AlveRelDataCallback;

public class AlveRelView extends AlveRelViewBase implements View.OnClickListener {

    /**
     * These views are looked up in the inflated layout. Each rank slot has a container, an avatar,
     * a name and a score view, and the digit in the field name is the rank that slot shows.
     */
    public LabelImageView configView;
    public ConstraintLayout layoutRank1;
    public AvatarView avatar1;
    public TextView name1;
    public TextView score1;
    public ConstraintLayout layoutRank2;
    public AvatarView avatar2;
    public TextView name2;
    public TextView score2;
    public ConstraintLayout layoutRank3;
    public AvatarView avatar3;
    public TextView name3;
    public TextView score3;

    public AlveRelView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public AlveRelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public AlveRelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * Inflates the layout with this view as its parent, so the found views become children of this
     * view. The lookups must come after the inflate call, or they return null. The method is
     * final, so the constructors that call it cannot reach a subclass override.
     */
    public final void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.view_obs_rank, this);
        LinearLayout alveRelLayout = (LinearLayout) findViewById(R.id.obs_rank_layout);
        configView = findViewById(R.id.config_image);
        layoutRank1 = findViewById(R.id.layout_rank1);
        avatar1 = findViewById(R.id.avatar_rank1);
        name1 = findViewById(R.id.name_rank1);
        score1 = findViewById(R.id.score_rank1);
        layoutRank2 = findViewById(R.id.layout_rank2);
        avatar2 = findViewById(R.id.avatar_rank2);
        name2 = findViewById(R.id.name_rank2);
        score2 = findViewById(R.id.score_rank2);
        layoutRank3 = findViewById(R.id.layout_rank3);
        avatar3 = findViewById(R.id.avatar_rank3);
        name3 = findViewById(R.id.name_rank3);
        score3 = findViewById(R.id.score_rank3);

        // All three avatars share this view as their listener, and onClick tells them apart by
        // view id.
        avatar1.setOnClickListener(this);
        avatar2.setOnClickListener(this);
        avatar3.setOnClickListener(this);
    }


    @Override
    public void setAlveRelInfoData(List<AlveRelInfoData> alveRelInfoDataList) {
        // The view is made visible on every call, even for a null or empty list; in that case the
        // slots keep showing their earlier content.
        setVisibility(View.VISIBLE);
        super.setAlveRelInfoData(alveRelInfoDataList);
        // The slots are refilled only for a non-empty list, because setAlveRelData reads size()
        // and would fail on null.
        if (alveRelInfoDataList != null && alveRelInfoDataList.size() > 0) {
            setAlveRelData(alveRelInfoDataList);
        }
    }

    @Override
    public void setAlveRelConfigInfo(AlveRelConfigInfo configInfo) {
        super.setAlveRelConfigInfo(configInfo);
        // configInfo must not be null, because its hostAvatar is read directly. If configView is
        // missing, the image load is simply skipped.
        if (configView != null) {
            configView.loadWithCallback(configInfo.hostAvatar, -1, null);
        }
    }

    /**
     * Slot visibility follows the list size: one entry shows only slot 1, two show slots 1 and 2,
     * and three or more show all three. Hidden slots are INVISIBLE, so they keep their layout
     * space.
     */
    private void setAlveRelData(List<AlveRelInfoData> alveRelInfoDataList) {
        // Returns early if the layout lacks any of the three containers, leaving visibility and
        // data untouched.
        if (layoutRank1 == null || layoutRank2 == null || layoutRank3 == null) {
            return;
        }
        if (alveRelInfoDataList.size() == 1) {
            layoutRank1.setVisibility(VISIBLE);
            layoutRank2.setVisibility(INVISIBLE);
            layoutRank3.setVisibility(INVISIBLE);
        } else if (alveRelInfoDataList.size() == 2) {
            layoutRank1.setVisibility(VISIBLE);
            layoutRank2.setVisibility(VISIBLE);
            layoutRank3.setVisibility(INVISIBLE);
        } else {
            layoutRank1.setVisibility(VISIBLE);
            layoutRank2.setVisibility(VISIBLE);
            layoutRank3.setVisibility(VISIBLE);
        }
        // Entries go to slots by their rank field, not by list position, so a list ordered [rank
        // 2, rank 1] fills slot 1 from its second item. Ranks other than 1, 2 or 3 are skipped,
        // and when two entries share a rank the later one wins.
        for (int i = 0; i < alveRelInfoDataList.size(); i++) {

            final AlveRelInfoData alveRelUserInfoData = alveRelInfoDataList.get(i);
            final int rank = alveRelUserInfoData.rank;

            if (rank == 1) {
                rank1Data = alveRelUserInfoData;
                name1.setText(alveRelUserInfoData.displayName);
                // formatCount shortens large scores; for example, 1234 becomes the value 1.3
                // before it is formatted.
                score1.setText(AlveRelViewBase.formatCount(alveRelUserInfoData.score));
                // VIP entries load the avatar with the HIVE_AVART scene and others with DEFAULT;
                // both pass R.drawable.default_avatar.
                if (alveRelUserInfoData.isVip()) {
                    avatar1.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.HIVE_AVART);
                } else {
                    avatar1.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.DEFAULT);
                }
            } else if (rank == 2) {
                rank2Data = alveRelUserInfoData;
                name2.setText(alveRelUserInfoData.displayName);
                score2.setText(AlveRelViewBase.formatCount(alveRelUserInfoData.score));
                if (alveRelUserInfoData.isVip()) {
                    avatar2.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.HIVE_AVART);
                } else {
                    avatar2.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.DEFAULT);
                }
            } else if (rank == 3) {
                rank3Data = alveRelUserInfoData;
                name3.setText(alveRelUserInfoData.displayName);
                score3.setText(AlveRelViewBase.formatCount(alveRelUserInfoData.score));
                if (alveRelUserInfoData.isVip()) {
                    avatar3.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.HIVE_AVART);
                } else {
                    avatar3.loadAvatar(alveRelUserInfoData.avatarUrl, R.drawable.default_avatar, AvatarView.Scene.DEFAULT);
                }
            }
        }
    }


    /**
     * The head click listener must also implement AlveRelDataCallback, since it is cast to that
     * type. The slot's stored entry is passed as it is, which is null if no entry with that rank
     * has been set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatar_rank1) {
            if (headClickListener != null) {
                ((AlveRelDataCallback) headClickListener).showRankData(rank1Data);
            }
        } else if (id == R.id.avatar_rank2) {
            if (headClickListener != null) {
                ((AlveRelDataCallback) headClickListener).showRankData(rank2Data);
            }
        } else if (id == R.id.avatar_rank3) {
            if (headClickListener != null) {
                ((AlveRelDataCallback) headClickListener).showRankData(rank3Data);
            }

        }
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the inflated children once the view is detached from its window.
        removeAllViews();
    }
}
