/*
 * Binds one avatar cell per ranked user in a gift ranking strip, reading each cell's
 * EmojiPreviewController item and its VCallUser. Both holder factory paths inflate the same layout
 * into a GiftTopViewHolder. Every holder shares the adapter fields topUserList, myUid and
 * selectedUid. topUserList chooses how ranks are drawn, myUid gives the viewer's own cell a crown,
 * and selectedUid brightens one cell and fades the rest. Tapping a cell writes selectedUid and,
 * through the listener's panel, makes the tapped user the gift panel's target and refreshes the
 * panel's user list.
 */
package app.homepage.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;
import chat.GiftDialog;
import app.dorlatra.ui.NineBeamUserListener;
import app.util2.Analytics;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import com.valnelor.video.chat.vcall.basebeam.BaseVcallControl;
import com.valnelor.video.chat.vcall.host.VCallUser;

public class GiftTopAdapter extends BaseRecyclerAdapter {
    /**
     * Declares no methods; the click handler casts the stored listener to NineBeamUserListener, so
     * any listener set here must be of that type at runtime.
     */
    public interface GiftTopListener {

    }
    public String selectedUid;
    public GiftTopListener listener;
    /**
     * While this is null, bind changes nothing and sets no click handler; when set, its
     * giftTopType chooses the audience, host or fallback rank style.
     */
    public BaseVcallControl.GiftVcallHostCallback.UserListBean topUserList = null;
    /**
     * bind calls equalsIgnoreCase on this, so the uid passed to the constructor must not be null.
     */
    public String myUid = "";

    public GiftTopAdapter(Context context, String uid) {
        super(context);
        myUid = uid;
    }

    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup viewGroup, int i) {
        // Delegates so that the base adapter path and onCreateViewHolder build the same holder
        // type.
        return createItemHolder(viewGroup, i);
    }

    public BaseRecyclerViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        View  view = inflater.inflate(R.layout.aaqqrr, viewGroup, false);
        GiftTopViewHolder holder = new GiftTopViewHolder(view, context);
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View  view = inflater.inflate(R.layout.aaqqrr, parent, false);
        GiftTopViewHolder holder = new GiftTopViewHolder(view, context);
        return holder;
    }

    public class GiftTopViewHolder extends BaseRecyclerViewHolder<EmojiPreviewController> {

        public LabelImageView avatarImage;
        public View rankContainer;
        public View itemView;
        public TextView rankText;
        public LoadingImageView crownView;

        public GiftTopViewHolder(View itemView, Context context) {
            super(itemView, context);
            this.itemView = itemView;
            avatarImage = (LabelImageView) itemView.findViewById(R.id.ddllvv);
            rankText = (TextView) itemView.findViewById(R.id.iinnrr);
            crownView = (LoadingImageView) itemView.findViewById(R.id.ddnnkk);
            rankContainer = itemView.findViewById(R.id.bbttoo);
        }

        @Override
        public void bind(int position) {
            // When the item or its user is absent nothing is touched, so a recycled holder keeps
            // what it showed before.
            if (item == null) {
                return ;
            }
            EmojiPreviewController topItem = (EmojiPreviewController) item;
            final VCallUser user = topItem.user;
            if (user == null) {
                return ;
            }
            if(topUserList != null) {
                if(topUserList.giftTopType == BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_NINEBEAM_AUDIENCE) {
                    // Ranks are one-based here: activeIndex 0 shows 1 and 4 shows 5, and the
                    // viewer's own cell shows the crown in place of the number.
                    rankText.setText(String.valueOf(topItem.activeIndex + 1));
                    if (myUid.equalsIgnoreCase(user.uid)) {
                        rankText.setVisibility(View.GONE);
                        crownView.setVisibility(View.VISIBLE);
                        rankContainer.setVisibility(View.VISIBLE);

                    } else {
                        rankContainer.setVisibility(View.VISIBLE);
                        rankText.setVisibility(View.VISIBLE);
                        crownView.setVisibility(View.GONE);
                    }
                }
                else if(topUserList.giftTopType == BaseVcallControl.GiftVcallHostCallback.UserListBean.UserGiftTopType.GIFTTOP_NINEBEAM_HOST) {
                    rankText.setText(String.valueOf(topItem.activeIndex + 1));
                    rankContainer.setVisibility(View.VISIBLE);
                    rankText.setVisibility(View.VISIBLE);
                    crownView.setVisibility(View.GONE);
                }
                else {
                    // Fallback style: the viewer's own cell shows the crown, and for other users
                    // an index of -1 hides the rank box. The label maps index 0 to 1 and shows any
                    // other index unchanged, so 3 shows 3.
                    int index = topItem.activeIndex;
                    int rankIndex = index;
                    if (myUid.equalsIgnoreCase(user.uid)) {
                        rankText.setVisibility(View.GONE);
                        crownView.setVisibility(View.VISIBLE);
                    } else {
                        if (index == -1) {
                            rankContainer.setVisibility(View.GONE);
                        } else {
                            rankContainer.setVisibility(View.VISIBLE);
                            rankText.setVisibility(View.VISIBLE);
                            crownView.setVisibility(View.GONE);
                        }
                    }
                    if (index == 0) {
                        rankIndex = index + 1;
                    }
                    rankText.setText(rankIndex + "");
                }
                // TextUtils.equals treats two nulls as equal. The selected cell gets the coloured
                // label ring at full opacity, and every other cell is reset and faded to 30
                // percent.
                if (TextUtils.equals(user.uid, selectedUid)) {
                    avatarImage.setLabelOffsets(1, ResourceHelper.getInstance().getColor(R.color.iiyy));
                    itemView.setAlpha(1f);
                } else {
                    VcallUtils.setColor("", "", avatarImage,1);
                    itemView.setAlpha(0.3f);
                }
                // The view tag holds the last URL loaded, so a rebind with the same avatar skips
                // the reload; the bitmap is cleared first so that a recycled cell does not keep
                // the previous user's image while the new one loads.
                if (!TextUtils.isEmpty(user.avatarUrl) && !user.avatarUrl.equals(avatarImage.getTag())) {
                    avatarImage.setImageBitmap(null);
                    avatarImage.loadImage(user.avatarUrl, R.drawable.aawwnn, null);
                    avatarImage.setTag(user.avatarUrl);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is recorded even when no listener is set, but cells
                        // restyle only when they are bound again, which here happens through the
                        // panel's userAdapter refresh.
                        selectedUid = user.uid;
                        if (listener != null) {
                            NineBeamUserListener ninelistener = (NineBeamUserListener) listener;
                            // Without targetInfo the tap changes only selectedUid. Otherwise the
                            // event is reported and the user is handed to the panel callback. The
                            // target's userId and roomId are then overwritten with the tapped
                            // user's uid and nickname before setData reloads the panel.
                            if (ninelistener.panel.targetInfo != null) {
                                Analytics.reportEvent(5008);
                                ninelistener.panel.userAdapter.notifyDataSetChanged();
                                if (ninelistener.panel.modelClickListener != null)
                                    ((GiftDialog.GiftPanelCallback) ninelistener.panel.modelClickListener).onUserSelected(user);
                                ninelistener.panel.pendingUserId = user.uid;
                                ninelistener.panel.targetInfo.userId = ninelistener.panel.pendingUserId;
                                ninelistener.panel.targetInfo.roomId = user.nickname;
                                ninelistener.panel.setData(ninelistener.panel.targetInfo);
                                if(ninelistener.panel.muteButton!=null) {
                                    ninelistener.panel.muteButton.setEnabled(true);
                                }
                            }
                        }
                    }
                });
            }
        }

        /**
         * Releases nothing, so the avatar tag survives and a later bind with the same URL keeps
         * the image already loaded.
         */
        @Override
        public void recycle() {

        }
    }
}
