/*
 * Binds a list of RendaBexUserData to RecyclerView rows built from one layout, each held by a
 * UserViewHolder. onCreateViewHolder inflates a row. onBindViewHolder fills it from items by
 * position, choosing the invite button style, the VIP markers and the invite-or-result area from
 * the item's flags. The items list is public, so callers fill it and notify the adapter
 * themselves.
 */
package app.pet.listener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.RoomInfo;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;
import app.widget5.LevelBadgeView;
import app.widget5.LevelView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.game.pk.rendabex.data.RendaBexUserData;

import java.util.ArrayList;

public class RendaBexUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface ItemListener {
        void onInvite(RendaBexUserData userData);
    }
    /**
     * Backs getItemCount and onBindViewHolder. Positions index straight into it, so changes need a
     * matching notify call before the next bind.
     */
    public ArrayList<RendaBexUserData> items = new ArrayList<>();


    public Context context;
    public ItemListener listener;

    public RendaBexUserAdapter(Context context,ItemListener listener){
        this.context = context;
        this.listener = listener;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only ever creates UserViewHolder, so this check passes for every row
        // here.
        if(holder instanceof  UserViewHolder){

            UserViewHolder userViewHolder = (UserViewHolder)holder;
            RendaBexUserData data = items.get(position);
            userViewHolder.avatar.loadImage(data.avatarUrl,0,null);
            userViewHolder.nameView.setText(data.userName);
            userViewHolder.levelView.setLevel( data.level);
            // The height is set on each bind, in dp converted to pixels.
            userViewHolder.levelView.setHeight(DisplayUtils.dpToPx(16f));
            // Same rank lookup as the confirm dialog: the rank as a string with 5, where -1 means
            // no icon. In that case the icon is hidden, so a recycled row does not keep the old
            // one.
            int resId = RoomInfo.getLevelIcon(""+data.rank,5);//排名等级
            if(resId!=-1){
                userViewHolder.rankIcon.setVisibility(View.VISIBLE);
                userViewHolder.rankIcon.setImageResource(resId);
            }else{
                userViewHolder.rankIcon.setVisibility(View.GONE);
            }
            // Both branches set text, colour, background and listener, so a recycled row never
            // keeps the previous item's style or click target. Invited rows get a null listener,
            // so taps do nothing.
            if(data.hasInvited){
                userViewHolder.actionButton.setTextColor(ResourceHelper.getInstance().getColor(R.color.aaaatt));
                userViewHolder.actionButton.setBackgroundResource(R.drawable.eeffjj);
                userViewHolder.actionButton.setText(ResourceHelper.getInstance().getString(R.string.cczzvv));
                userViewHolder.actionButton.setOnClickListener(null);
            }else{
                userViewHolder.actionButton.setText(ResourceHelper.getInstance().getString(R.string.ffyyqq));
                userViewHolder.actionButton.setOnClickListener(new UserInviteClickListener(userViewHolder,data));
                userViewHolder.actionButton.setBackgroundResource(R.drawable.eefftt);
                userViewHolder.actionButton.setTextColor(ResourceHelper.getInstance().getColor(R.color.aaww));

            }


            // vipType 0 shows group, 1 shows the SVIP badge, and any other value hides both.
            switch (data.vipType) {
                case 0:
                    userViewHolder.group.setVisibility(View.VISIBLE);
                    userViewHolder.badge.setVisibility(View.GONE);
                    break;
                case 1:
                    userViewHolder.group.setVisibility(View.GONE);
                    userViewHolder.badge.setVisibility(View.VISIBLE);
                    break;
                default:
                    userViewHolder.group.setVisibility(View.GONE);
                    userViewHolder.badge.setVisibility(View.GONE);
                    break;
            }


            // showResult swaps the invite area for the result area and shows scoreLevel; otherwise
            // the invite area is shown with statusView hidden.
            if(data.showResult){
                userViewHolder.inviteLayout.setVisibility(View.GONE);
                userViewHolder.resultLayout.setVisibility(View.VISIBLE);
                userViewHolder.scoreLevel.setLevel(data.scoreLevel);
            }else{
                userViewHolder.inviteLayout.setVisibility(View.VISIBLE);
                userViewHolder.resultLayout.setVisibility(View.GONE);

                userViewHolder.statusView.setVisibility(View.GONE);

            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the parent for layout params but not attached, leaving the RecyclerView to
        // add it.
        View view = inflater.inflate(R.layout.bbvvmm,viewGroup,false);
        return new UserViewHolder(view);
    }
    public class UserViewHolder extends RecyclerView.ViewHolder{

        /**
         * Reference to the outer adapter, giving the holder access to its listener and items.
         */
        public final RendaBexUserAdapter adapter = RendaBexUserAdapter.this;


        /**
         * 头像
         */
        public LabelImageView avatar ;


        public Group group;

        /**
         * SVIP
         */
        public LoadingImageView badge;

        /**
         * 昵称
         */
        public TextView nameView ;
        /**
         * 用户等级
         */
        public LevelView levelView ;

        /**
         * 邀请说明
         */
        public TextView statusView ;

        /**
         * 排名icon
         */
        public LoadingImageView rankIcon;

        /**
         * 邀请或拒绝的按钮
         */
        public Button actionButton;

        /**
         * 评分的标签
         */
        public LevelBadgeView scoreLevel ;


        public LinearLayout inviteLayout;
        public LinearLayout resultLayout;

        /**
         * Looks up every row view once here, so binding does not repeat findViewById.
         */
        public UserViewHolder(@NonNull View itemView) {
            super(itemView);

            avatar = (LabelImageView) itemView.findViewById(R.id.gghhrr);
            group = itemView.findViewById(R.id.eeooss);
            badge = (LoadingImageView) itemView.findViewById(R.id.gghhyy);
            nameView = (TextView) itemView.findViewById(R.id.gghhxx);
            levelView = (LevelView) itemView.findViewById(R.id.gghhqq);
            statusView = (TextView) itemView.findViewById(R.id.gghhuu);
            rankIcon = (LoadingImageView) itemView.findViewById(R.id.gghhzz);
            actionButton = (Button) itemView.findViewById(R.id.gghhss);
            scoreLevel = (LevelBadgeView) itemView.findViewById(R.id.ggggvv);

            inviteLayout = itemView.findViewById(R.id.hhvvbb);
            resultLayout = itemView.findViewById(R.id.hhvvcc);


        }
    }


}
