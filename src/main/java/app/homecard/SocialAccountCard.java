/*
 * Home-feed card that lists linked social accounts. bindData finds the FeedItem at the position,
 * treats its payload as a list of SnsAccountBO, and uses the card's info field to fill a title
 * line and a warning subtitle. It then shows account icons whose tags carry each account's
 * refreshToken for the click listeners, and reveals the bottom area when any icon is visible.
 * createViewHolder inflates the layout and tags the root with this card under R.id.aaaaoo.
 */
package app.homecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.homepage.view.card.BaseCard;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.account.social.view.BO.SnsAccountBO;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.widget5.LabelImageView;
import feed.FeedItem;
import app.assets.ResourceHelper;

/**
 * 类描述：三方账号卡片
 */
public class SocialAccountCard extends BaseCard {

    /**
     * Caches the title, subtitle, bottom area and four icon slots, and stores itself as the root
     * view's plain tag so bindData can find it from itemView.
     */
    public static class SocialAccountHolder extends RecyclerView.ViewHolder{

        public LMTextView titleView;
        public LMTextView subtitleView;
        public View bottomView;
        public LabelImageView[] accountViews;

        public SocialAccountHolder(View view) {
            super(view);
            // The array always has four slots, filled in the order of the four layout ids below;
            // bindData reads and writes slots 0 to 2.
            accountViews = new LabelImageView[4];
            titleView = (LMTextView) view.findViewById(R.id.oonn);
            subtitleView = (LMTextView) view.findViewById(R.id.oooo);
            bottomView = view.findViewById(R.id.aakkgg);
            LMTextView bottomTitle = (LMTextView) view.findViewById(R.id.oopp);
            accountViews[0] = (LabelImageView) view.findViewById(R.id.ccvvuu);
            accountViews[1] = (LabelImageView) view.findViewById(R.id.cczzzz);
            accountViews[2] = (LabelImageView) view.findViewById(R.id.ccxxee);
            accountViews[3] = (LabelImageView) view.findViewById(R.id.ddbbff);
            view.setTag(this);
        }

    }

    /**
     * Room state that controls the title and warning lines. bindData only reads it, and while it
     * is null both lines keep whatever state the view already had.
     */
    public RoomInfo info;

    @Override
    public void bindData(RecyclerView.ViewHolder holder, int position, Context context, String liveType) {
        if(holder == null || holder.itemView == null){
            return;
        }

        if (context == null) {
            return;
        }

        // A position outside 0..size-1 skips binding; an empty list gives an upper bound of -1, so
        // no position passes.
        if(position >= 0 && position <= HomePageDataMgr.Holder.INSTANCE.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).size()-1) {
            FeedItem item = (FeedItem) HomePageDataMgr.Holder.INSTANCE.getFeedList(HomePageDataMgr.DataType.HOME_PAGE, liveType).get(position);
            SocialAccountHolder socialAccountHolder = null;
            View itemView = holder.itemView;
            currentItem = item;
            Object obj = itemView.getTag();
            if(obj instanceof SocialAccountHolder){
                socialAccountHolder = (SocialAccountHolder)obj;
                // The payload has to be a List or null. A non-list object throws
                // ClassCastException here, and a list holding other element types throws when an
                // element is read below.
                List<SnsAccountBO> accountList = (List<SnsAccountBO>)item.payload;
                if(info != null){
                    // The title is shown only when allowMic is false and wxId is non-empty, with
                    // wxId placed into the ffppii format string.
                    if(!info.allowMic && !TextUtils.isEmpty(info.wxId)) {
                        socialAccountHolder.titleView.setVisibility(View.VISIBLE);
                        String wxData = ResourceHelper.getInstance().getFormattedString(R.string.ffppii, info.wxId);
                        socialAccountHolder.titleView.setAppText(wxData);
                    }

                    // 按 spamLevel 显示对应的提示文案
                    if(!info.allowVideo && info.spamLevel > 0){
                        String alarmText = null;
                        // The subtitle is made visible before its text is known and hidden again
                        // if none is found. For example, spamLevel 13 matches no case, so
                        // alarmText stays null and the line goes GONE.
                        socialAccountHolder.subtitleView.setVisibility(View.VISIBLE);
                        if(info.spamLevel > 0){
                            // Levels 1 to 12 each select their own string resource; any other
                            // positive level selects none.
                            switch (info.spamLevel){
                                case 1:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxtt);
                                    break;
                                case 2:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxxx);
                                    break;
                                case 3:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxyy);
                                    break;
                                case 4:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxzz);
                                    break;
                                case 5:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aayyaa);
                                    break;
                                case 6:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aayybb);
                                    break;
                                case 7:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aayycc);
                                    break;
                                case 8:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aayydd);
                                    break;
                                case 9:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aayyee);
                                    break;

                                case 10:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxuu);
                                    break;
                                case 11:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxvv);
                                    break;
                                case 12:
                                    alarmText = ResourceHelper.getInstance().getString(R.string.aaxxww);
                                    break;
                            }
                        }
                        if(TextUtils.isEmpty(alarmText)){
                            socialAccountHolder.subtitleView.setVisibility(View.GONE);
                        }else{
                            // The chosen warning is wrapped in the ffppjj format string before it
                            // is shown.
                            String alarmData = ResourceHelper.getInstance().getFormattedString(R.string.ffppjj,
                                    alarmText);
                            socialAccountHolder.subtitleView.setAppText(alarmData);
                        }
                    }
                }

                // A null list leaves icons, bottom area and listeners untouched. An empty list
                // skips the icon loop but still attaches the click listeners.
                if(accountList != null){
                    if(accountList.size() > 0){
                        // Each account is compared with ACCOUNT_TYPES entries 0, 1 and 3. Entry 0
                        // sets icon slot 2 to GONE, entry 1 shows slot 1, entry 3 shows slot 0,
                        // and each stores the refreshToken as that icon's tag, which the click
                        // listeners open as a page address. Other account types are skipped, and a
                        // null accountId throws.
                        for(int i = 0; i < accountList.size(); i ++){
                            SnsAccountBO accountBo = accountList.get(i);
                            if(accountBo.accountId.equals(SocialConst.ACCOUNT_TYPES[0])){
                                socialAccountHolder.accountViews[2].setVisibility(View.GONE);
                                socialAccountHolder.accountViews[2].setTag(accountBo.refreshToken);
                            }else if(accountBo.accountId.equals(SocialConst.ACCOUNT_TYPES[1])){
                                socialAccountHolder.accountViews[1].setVisibility(View.VISIBLE);
                                socialAccountHolder.accountViews[1].setTag(accountBo.refreshToken);
                            }else if(accountBo.accountId.equals(SocialConst.ACCOUNT_TYPES[3])){
                                socialAccountHolder.accountViews[0].setVisibility(View.VISIBLE);
                                socialAccountHolder.accountViews[0].setTag(accountBo.refreshToken);
                            }
                        }
                        // The bottom area is made visible when any of slots 0 to 2 is visible. It
                        // is never hidden here, so it keeps its earlier state when none are
                        // visible.
                        if(socialAccountHolder.accountViews[0].getVisibility() == View.VISIBLE
                                || socialAccountHolder.accountViews[1].getVisibility() == View.VISIBLE
                                || socialAccountHolder.accountViews[2].getVisibility() == View.VISIBLE){
                            socialAccountHolder.bottomView.setVisibility(View.VISIBLE);
                        }
                    }

                    //绑定点击事件
                    socialAccountHolder.accountViews[0].setOnClickListener(new SnsBindClickListener(this, context));
                    // Slot 0 gets SnsBindClickListener and slot 1 gets SnsUnbindClickListener.
                    // Both are created fresh on every bind and replace earlier listeners; slot 2
                    // gets no listener here.
                    socialAccountHolder.accountViews[1].setOnClickListener(new SnsUnbindClickListener(this, context));

                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context,String liveType) {
        View contactView = LayoutInflater.from(context).
                inflate(R.layout.bbqqnn, parent, false);
        // The card goes under the R.id.aaaaoo key, separate from the plain tag that
        // SocialAccountHolder takes for itself in its constructor.
        contactView.setTag(R.id.aaaaoo,this);
        return new SocialAccountHolder(contactView);
    }

}
