/*
 * Binds a social feed row that shows one video: its cover image, info label, title, up to three
 * participant avatars with badges (or a size text instead), and an optional rank badge.
 * createViewHolder tags the view with this card under one id, while the holder tags the same view
 * with itself under the default tag. bindData reads the row from HomePageDataMgr by pageKey and
 * position, then finds the holder through that default tag. The adapter sets clickCallback before
 * binding; the callback is told when a row is bound and, through VideoClickListener, when the row
 * is tapped.
 */
package com.hl.user.social.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;
import app.homecard.CardActionCallback;

import app.dispatch.ChatHelper;

import app.codec.TextHelper;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.homepage.view.card.HomeCommonCard;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.config10.RemoteConfig;

import feed.FeedItem;

import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;
import app.widget5.VideoLabelView;

import app.json.model3.PkRoomInfo;

import app.net3.RoomInfo;

import app.common.util.StringHelper;

import live.room.GameItem;

import java.util.List;

public class SocialBeamVideoCard extends HomeCommonCard {

  /** The sub-social list's click and bind callback (SubSocialFragmentAdapter hands it over). */
  public CardActionCallback clickCallback;

  @Override
  public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType, Context context, String adapter) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.social_beam_video_card, parent, false);
    // This is the id SubSocialFragmentAdapter reads to find the card for a view.
    view.setTag(R.id.aaaaoo, this);
    return new VideoSevenVcallCardHolder(view);
  }

  public static class VideoSevenVcallCardHolder extends HomeCommonCardHolder {
    public final FrescoImageView player;
    public final VideoLabelView videoInfoView;
    public final View tagContainer;
    public final View tagList;
    /**
     * Three avatar slots; tag entries fill them by index.
     */
    public final AvatarView[] videoCards = new AvatarView[3];//七人录像头像
    public final LMTextView titleText;//标题
    public final LMTextView descriptionText;//描述
    public final View rankBadge;//排行徽章
    public final LabelImageView rankIcon;//排行图标
    public final LMTextView rankText;//排行名称


    public VideoSevenVcallCardHolder(View itemView) {
      super(itemView);

      player = itemView.findViewById(R.id.video_cover);
      videoInfoView = itemView.findViewById(R.id.video_info);

      tagContainer = itemView.findViewById(R.id.tag_container);
      tagList = itemView.findViewById(R.id.tag_list);
      videoCards[0] = itemView.findViewById(R.id.avatar_1);
      videoCards[1] = itemView.findViewById(R.id.avatar_2);
      videoCards[2] = itemView.findViewById(R.id.avatar_3);

      titleText = itemView.findViewById(R.id.title_text);
      descriptionText = itemView.findViewById(R.id.description_text);

      rankBadge = itemView.findViewById(R.id.level_badge);
      rankIcon = itemView.findViewById(R.id.level_icon);
      rankText = itemView.findViewById(R.id.level_text);


      // The holder is stored as the view's default tag so that bindData can recover it.
      BaseCard.attachTo(itemView, BaseCard.cardConfig);
      itemView.setTag(this);
    }

  }

  @Override
  public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String pageKey) {
    if (holder != null && holder.itemView != null && context != null) {
      int size = HomePageDataMgr.InstanceHolder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).size();
      // Positions outside the current list are skipped entirely, including the exposure report.
      if (position >= 0 && position <= (size - 1)) {
        FeedItem item = (FeedItem) HomePageDataMgr.InstanceHolder.INSTANCE.getItems(HomePageDataMgr.DataType.HOME_PAGE, pageKey).get(position);
        View view = holder.itemView;
        resetView(view);

        currentItem = item;
        Object object = view.getTag();
        if (object != null && object instanceof VideoSevenVcallCardHolder) {
          // Rows with an empty or null items list get no content bound, but they still report
          // exposure below.
          if (item.items != null && item.items.size() > 0) {
            // The callback is notified before any view is filled.
            if (clickCallback != null) {
              clickCallback.onItemBound(item, position);
            }

            VideoSevenVcallCardHolder cardHolder = (VideoSevenVcallCardHolder) object;
            // Only the first GameItem of the row is displayed.
            GameItem video = item.items.get(0);

            bindLabels(video, cardHolder);

            //设置数据
            cardHolder.videoInfoView.setVideoDataInfo(video);

            //封面
            FrescoImageView.ImageInfo2 imageInfo2 = ChatHelper.setImageFailure(cardHolder.player, true);
            imageInfo2.url = video.downloadUrl;
            // The cover request records the row position and the bind time.
            imageInfo2.sourceType = position;
            imageInfo2.timestamp = System.currentTimeMillis();
            cardHolder.player.setIsVisibleToUser(isVisibleToUser());
            cardHolder.player.setImageSource(imageInfo2, null);

            //设置标题
            cardHolder.titleText.setAppText(video.channel);

            List<RoomInfo> list = video.tagList;
            // When tags are present, the avatar row is shown and the description is not set.
            // tagContainer is hidden in both branches.
            if (list != null && list.size() != 0) {
              cardHolder.tagContainer.setVisibility(View.GONE);
              cardHolder.tagList.setVisibility(View.VISIBLE);
              for (int index = 0; index < video.tagList.size(); index++) {
                RoomInfo item1 = video.tagList.get(index);
                if (item1 != null) {
                  // Entry i fills avatar slot i. A null entry leaves that slot as it was.
                  cardHolder.videoCards[index].setVisibility(View.VISIBLE);
                  // Admin users get the HIVE_AVART avatar scene; everyone else gets DEFAULT.
                  if (item1.isAdminUser()) {
                    cardHolder.videoCards[index].setAvatar(item1.note, R.drawable.default_avatar, AvatarView.Scene.HIVE_AVART);
                  } else {
                    cardHolder.videoCards[index].setAvatar(item1.note, R.drawable.default_avatar, AvatarView.Scene.DEFAULT);
                  }

                  AvatarView avatarView = cardHolder.videoCards[index];
                  String gender = item1.gender;
                  if (avatarView.badgeIcon != null && avatarView.badgeView != null) {
                    // The gender value is compared with three decoded strings that choose the
                    // first, second or third badge; any other value hides the badge. Nothing
                    // happens if the avatar lacks either badge view.
                    if (TextUtils.equals(gender, TextHelper.decode("", ""))) {
                      avatarView.badgeView.setVisibility(View.VISIBLE);
                      avatarView.badgeIcon.setImageResource(R.drawable.avatar_badge_first);
                    } else if (TextUtils.equals(gender, TextHelper.decode("", ""))) {
                      avatarView.badgeView.setVisibility(View.VISIBLE);
                      avatarView.badgeIcon.setImageResource(R.drawable.avatar_badge_second);
                    } else if (TextUtils.equals(gender, TextHelper.decode("", ""))) {
                      avatarView.badgeView.setVisibility(View.VISIBLE);
                      avatarView.badgeIcon.setImageResource(R.drawable.avatar_badge_third);
                    } else {
                      avatarView.badgeView.setVisibility(View.GONE);
                    }
                  }
                }
              }

              // Unused slots are hidden. For example, with two tags, slot 2 is set to GONE.
              if (video.tagList.size() < 3) {
                for (int i = video.tagList.size(); i < 3; i++) {
                  cardHolder.videoCards[i].setVisibility(View.GONE);
                }
              }

            } else {
              cardHolder.tagContainer.setVisibility(View.GONE);
              cardHolder.tagList.setVisibility(View.GONE);

              // Without tags, the size text takes the place of the avatars.
              String sizeText = video.sizeText;
              cardHolder.descriptionText.setAppText(sizeText);
            }

            PkRoomInfo pkInfo = video.extraInfo;
            // The rank badge needs both PK info and RemoteConfig.isSupportedDevice().
            if (pkInfo != null && RemoteConfig.isSupportedDevice()) {
              cardHolder.rankBadge.setVisibility(View.VISIBLE);
              int rankRes = R.drawable.bg_level_default;
              // Type ranges pick the background. Up to 10 keeps the default, 11 to 20 uses
              // bg_level_20, and so on up to 41 to 50; above 50 keeps the default. For example,
              // type 35 gives bg_level_40.
              if (pkInfo.type <= 10) {
                //继续显示
              } else if (pkInfo.type <= 20) {
                rankRes = R.drawable.bg_level_20;
              } else if (pkInfo.type <= 30) {
                rankRes = R.drawable.bg_level_30;
              } else if (pkInfo.type <= 40) {
                rankRes = R.drawable.bg_level_40;
              } else if (pkInfo.type <= 50) {
                rankRes = R.drawable.bg_level_50;
              }

              cardHolder.rankBadge.setBackgroundResource(rankRes);

              cardHolder.rankIcon.loadImage(pkInfo.name, 0, null);
              // The label is a converted prefix followed by the type number.
              cardHolder.rankText.setText(StringHelper.convert("", "") + pkInfo.type);
            } else {
              cardHolder.rankBadge.setVisibility(View.GONE);
            }

            // A new listener is attached on every bind, so it captures this holder, video and
            // position.
            view.setOnClickListener(new VideoClickListener(this, cardHolder, video, position));
          }
        }

        reportExposure(pageKey, item, position);

      }
    }
  }
}
