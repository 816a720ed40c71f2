/*
 * Shows nearby users in a RecyclerView, one row per NearbyUserInfos.UserItem. Each row has an
 * avatar, number and type badge, location, subtitle, VIP marks, a follow-state action and a follow
 * button. Each holder keeps the item and position it was last bound to. Its row click enters the
 * user's live room through the session's DialogLauncher, and its follow button is handled by
 * ItemClickListener, which reads the stored item. The last row also shows a footer whose text and
 * layout depend on hasMoreData.
 */
package com.hl.user.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.vcall.ninebeam.VcallUtils;

import app.util2.Analytics;
import app.util2.DialogLauncher;

import java.util.List;

import app.widget5.LoadingImageView;

import app.net.json.SessionHolder;

import app.ui7.NearbyUserInfos;

import app.assets.ResourceHelper;

import app.format.TextHelper;

import app.common.util.StringHelper;

public class NearByUserListAdapter extends RecyclerView.Adapter {

    public List<NearbyUserInfos.UserItem> items ;
    public FragmentActivity activity;
    /**
     * Read only when the last row is bound, so a change shows up after that row is bound again.
     */
    public boolean hasMoreData;

    public NearByUserListAdapter(FragmentActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView never hands a holder recycled from
        // one position to another; positions 0 and 5 always get separate holders.
        return position ;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        NearbyUserInfos.UserItem item = items.get(position);
        if(item != null){
            // The avatar loads only when a URL is present; with an empty URL the view keeps what
            // it showed before.
            if(!TextUtils.isEmpty(item.avatarUrl)){
                if (item.hiveAvatar) {
                    holder.avatarView.loadAvatar(item.avatarUrl,0, AvatarView.Scene.HIVE_AVART);
                }  else {
                    holder.avatarView.loadAvatar(item.avatarUrl,0, AvatarView.Scene.DEFAULT);
                }
            }

            // Both codes are turned into strings through fresh builders. If either result is null,
            // the tag and badge are hidden.
            String numStr = TextHelper.appendIntAndString(new StringBuilder(), item.nameCode, "");
            String typeStr = TextHelper.appendIntAndString(new StringBuilder(), item.typeCode, "");
            if(numStr == null || typeStr ==null){
                holder.tagLayout.setVisibility(View.GONE);
                holder.badgeView.setVisibility(View.GONE);
            }else{
                holder.nameText.setAppText(numStr);
                // typeStr is compared with values from StringHelper.convert to choose the tag
                // background and badge image. A type that matches none of them leaves the tag and
                // badge as they were.
                if(TextUtils.equals(typeStr , StringHelper.convert("", ""))){
                    holder.tagLayout.setBackgroundResource(R.drawable.rrdd);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setImageResource(R.drawable.ddqqaa);
                }else if(TextUtils.equals(typeStr ,StringHelper.convert("", ""))){
                    holder.tagLayout.setBackgroundResource(R.drawable.rrcc);
                    holder.badgeView.setVisibility(View.VISIBLE);
                    holder.badgeView.setImageResource(R.drawable.bbiiww);
                }else if(TextUtils.equals(typeStr , StringHelper.convert("", ""))){
                    holder.tagLayout.setVisibility(View.VISIBLE);
                    holder.badgeView.setVisibility(View.GONE);
                }
                // A matching type with an empty number string hides the badge, even if a branch
                // above showed it.
                if(TextUtils.equals(typeStr , StringHelper.convert("", "")) && TextUtils.isEmpty(numStr)){
                    holder.badgeView.setVisibility(View.GONE);
                }
            }
            if(!TextUtils.isEmpty(item.location)){
                holder.locationText.setAppText(item.location);
            }
            if(!TextUtils.isEmpty(item.subtitle)){
                holder.subtitleText.setAppText(item.subtitle);
            }
            // A followState of 0 shows actionView wired to NearbyUserClickListener. A value of 1
            // hides actionView and shows a fixed icon with no click handler, and 2 hides the icon.
            // Any other value changes neither view.
            int flag = item.followState;
            holder.vipText.setVisibility(item.vipFlag == 1 ? View.VISIBLE : View.GONE);
            holder.svipText.setVisibility(item.svipFlag == 1 ? View.VISIBLE : View.GONE);
            switch (flag) {
                case 0 :
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionIcon.setVisibility(View.GONE);
                    holder.actionView.setOnClickListener(new NearbyUserClickListener(this, item));
                    break;
                case 1 :
                    holder.actionView.setVisibility(View.GONE);
                    holder.actionIcon.setOnClickListener(null);
                    holder.actionIcon.setVisibility(View.VISIBLE);
                    holder.actionIcon.setImageResource(R.drawable.ddvvoo);
                    break;
                case 2:
                    holder.actionIcon.setOnClickListener(null);
                    holder.actionIcon.setVisibility(View.GONE);
                    break;
            }
            // Stored for the holder's click listeners, which read item at click time.
            holder.item = item;
            holder.position = position ;
            // statusType 0 gives the follow button one text and icon, and any other value gives
            // another. ItemClickListener uses the same split to choose between a request and a
            // chat.
            if(item.statusType == 0 ){
                VcallUtils.setTextFromId(R.string.ccttee, holder.followButton);
                holder.followButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
                holder.followButton.setBackgroundResource(R.drawable.eeqqss);
                Drawable drawable =  ResourceHelper.getInstance().getDrawable(R.drawable.ddvvmm);
                holder.followButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
            }else{
                VcallUtils.setTextFromId(R.string.ccttpp, holder.followButton);
                holder.followButton.setTextColor(Color.parseColor(StringHelper.convert("", "")));
                holder.followButton.setBackgroundResource(R.drawable.eeqqss);
                Drawable drawable =  ResourceHelper.getInstance().getDrawable(R.drawable.eehhnn);
                holder.followButton.setCompoundDrawablesWithIntrinsicBounds(drawable, null,null,null);
            }

            NearByUserListAdapter adapter = holder.getAdapter();
            if(adapter.items != null){
                // Only the last position shows footerMarker; with 10 items that is position 9.
                // hasMoreData then picks an empty footer text with the layout shown, or the end
                // text with the layout hidden.
                if(adapter.items.size() - 1 == position){
                    holder.footerMarker.setVisibility(View.VISIBLE);
                    if(holder.getAdapter().hasMoreData){
                        holder.footerText.setAppText("");
                        holder.footerLayout.setVisibility(View.VISIBLE);
                    }else{
                        holder.footerText.setAppText(R.string.iiuucc);
                        holder.footerLayout.setVisibility(View.GONE);
                    }
                }else{
                    holder.footerMarker.setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate =  VcallUtils.inflateLayout(parent,R.layout.aaqqnn, parent,false);
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        public AvatarView avatarView;
        public ImageView actionIcon;
        public LMTextView subtitleText ;
        public RelativeLayout tagLayout;
        public LoadingImageView badgeView;
        public LMTextView nameText;
        public LMTextView locationText;
        public LMTextView  followButton;
        public final LMTextView footerText;
        public final LinearLayout footerLayout;
        public final LMTextView vipText;
        public final LMTextView svipText;
        public final View footerMarker;
        public final View actionView;
        public NearbyUserInfos.UserItem item;
        public int position ;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            actionView = itemView.findViewById(R.id.jjttii);
            footerMarker = itemView.findViewById(R.id.ccrraa);
            avatarView = itemView.findViewById(R.id.ddppnn);
            actionIcon = itemView.findViewById(R.id.dduudd);
            subtitleText =itemView.findViewById(R.id.iiqqll);
            tagLayout = itemView.findViewById(R.id.eerrpp);
            badgeView = itemView.findViewById(R.id.ccwwjj);
            nameText = itemView.findViewById(R.id.jjccuu);
            locationText = itemView.findViewById(R.id.iippnn);
            followButton = itemView.findViewById(R.id.iiqqmm);
            footerText = itemView.findViewById(R.id.jjggqq);
            footerLayout = itemView.findViewById(R.id.ccxxss);
            vipText = itemView.findViewById(R.id.iiqqww);
            svipText = itemView.findViewById(R.id.iiqqvv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is ignored until the holder has been bound, and while the adapter
                    // has no activity.
                    if(item != null && getAdapter().activity != null ){
                        Analytics.trackClick(item.sourceId,item.userId,item.roomTitle,item.roomCover,"",12 ,true);
                        ((DialogLauncher) SessionHolder.getInstance().session).enterLiveRoom(getAdapter().activity, item.userId, item.roomTitle, item.roomCover, null, 29, false, 0);
                    }
                }
            });
            // One ItemClickListener per holder; it looks up the holder's current item when tapped.
            followButton.setOnClickListener(new ItemClickListener(ViewHolder.this,NearByUserListAdapter.this));
        }

        /**
         * Lets listeners created outside this class reach the enclosing adapter's items, activity
         * and hasMoreData.
         */
        public final NearByUserListAdapter getAdapter(){
            return NearByUserListAdapter.this;
        }
    }
}
