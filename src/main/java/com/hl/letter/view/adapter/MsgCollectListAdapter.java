/*
 * Shows a user's collected chat messages in a RecyclerView. Each row's stored content is
 * Base64-decoded into JSON and parsed into a BaseMsg. Its messageCode then picks one of three
 * layouts: plain text, text with tappable link rows, or a sized thumbnail. Tapping a row opens
 * MsgCollectDetailActivity through the listener's context, and tapping a link row sends it through
 * DeepLinkRouter. A long press stores the row's position in selectedPosition before the holder's
 * one-entry context menu appears, so a menu handler can look the item up with
 * getData(getSelectedPosition()).
 */
package com.hl.letter.view.adapter;

import app.handlers.CollectListListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.invite.MsgCollectDetailActivity;

import app.chat4.MessageAdapter;
import com.hl.letter.message.rong.MessageJsonUtil;

import com.highlive.live.R;
import com.hl.letter.message.LetterMsgCollectListMessage;
import com.hl.letter.message.rong.BaseMsg;
import com.im.imlogic.utils.Base64Utils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import util.strings.StringDecoder;
import app.util8.DisplayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.bridge2.NotifyBridge;

import app.widget5.LabelImageView;

import org.json.JSONException;
import org.json.JSONObject;

import app.assets.ResourceHelper;
import base.BaseActivity;
import app.net6.DeepLinkRouter;
import target.GroupGotoTarget;
import app.AppRuntime;
import app.format.TextHelper;
import app.util2.ActivityLifecycleTracker2;
import app.report4.AppUtils;

public class MsgCollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    public Activity activity = null;
    public MsgCollectListener listener;
    /**
     * Replaced wholesale by updateCollectList and cleared in place by clearAll; onBindViewHolder
     * and getItemCount read it on every pass.
     */
    public volatile List<LetterMsgCollectListMessage.MsgCollectResult>items=null;
    /**
     * Stays 0 until the first long press, and is not reset by updateCollectList or clearAll.
     */
    public int selectedPosition;
    public MsgCollectListAdapter(Activity activity,MsgCollectListener listener) {
        this.activity = activity;
        this.listener = listener;
        items = new ArrayList<>();
    }

    // MessageCollectActivity's calls: show a page of collected messages, clear them, and the long-pressed one.
    public void updateCollectList(List<LetterMsgCollectListMessage.MsgCollectResult> list) {
        // Copies the caller's list, so later changes to that list do not reach the adapter without
        // another call; a null list throws here.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        items.clear();
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public LetterMsgCollectListMessage.MsgCollectResult getData(int position) {
        // Throws IndexOutOfBoundsException for a position outside the current list, for example a
        // selectedPosition kept from before clearAll.
        return items.get(position);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LetterMsgCollectListMessage.MsgCollectResult messageItem = items.get(position);
        MsgCollectViewHolder itemHolder = (MsgCollectViewHolder)holder;
        // The tag is set before parsing, so onClick and the long-press listener can read the item
        // back from the view.
        itemHolder.container.setTag(messageItem);
        String contentJson = new String(Base64Utils.decode(messageItem.getContent()));
        BaseMsg message = MessageJsonUtil.parseMsg(contentJson);
        // When parsing fails the method returns before any listener, content or time is set, so
        // the row's views stay as they were.
        if(message==null){
            return;
        }
        itemHolder.container.setOnClickListener(this);
        // Codes not handled below leave the content views as they were, but the time and
        // long-press listener are still set.
        switch(message.messageCode){
            // shown as text
            case 1:
            case 1048577:
            {
                // Drops link rows that a holder previously bound to a code-2 message may still
                // hold.
                itemHolder.linksLayout.removeAllViews();
                itemHolder.contentText.setAppText(message.displayText+"");
                itemHolder.textLayout.setVisibility(View.VISIBLE);
                itemHolder.thumbnail.setVisibility(View.GONE);
                // Code 1048577 fills the title with senderId and code 1 with nickname, both
                // through the same format string.
                if(message.messageCode==1048577){
                    itemHolder.titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr,message.senderId+""));
                }else {
                    itemHolder.titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr,message.nickname+""));
                }
            }break;

            // text with a list of clickable items
            case 2:
            {
                List<MessageJsonUtil.MessageItemHolder>itemHolders= MessageJsonUtil.parseItems(message.extraJson);
                itemHolder.contentText.setAppText(message.displayText+"");
                itemHolder.textLayout.setVisibility(View.VISIBLE);
                itemHolder.thumbnail.setVisibility(View.GONE);
                itemHolder.titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr,message.nickname+""));
                if(itemHolders!=null&&itemHolders.size()>0){
                    itemHolder.linksLayout.removeAllViews();
                    itemHolder.linksLayout.setVisibility(View.VISIBLE);
                    int length = itemHolders.size();
                    for(int i=0;i<length;i++){
                        MessageJsonUtil.MessageItemHolder itemHolder1 = itemHolders.get(i);
                        if(itemHolder1==null){
                            continue;
                        }
                        // Inflated without a parent, so the row's size comes only from lp below.
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.bbhhdd,null);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        // The 8dp bottom margin is added only when there is more than one item;
                        // with three items, each of the three rows, the last included, gets it.
                        if ((length)>1){
                            lp.setMargins(0,0,0, DisplayUtils.dpToPx(8.0F));
                        }
                        itemHolder.linksLayout.addView(itemView,i,lp);
                        LMTextView linkText = (LMTextView) itemView.findViewById(R.id.hhjjpp);
                        // Paint flag 8 is UNDERLINE_TEXT_FLAG; setFlags replaces every other flag,
                        // which is why anti-aliasing is turned back on next.
                        linkText.getPaint().setFlags(8);
                        linkText.getPaint().setAntiAlias(true);
                        // Hidden types show the item's own text, except badge type 12, which gets
                        // a fixed localized string; every other type gets a different fixed
                        // string.
                        if(MessageAdapter.isHiddenType(itemHolder1.type)){
                            if(itemHolder1.type==((NotifyBridge)AppRuntime.tracker).getBadgeType(12)){
                                TextHelper.setLocalizedText(R.string.hhqqmm,linkText);
                            }else {
                                linkText.setText(itemHolder1.text);
                            }
                        }else {
                            TextHelper.setLocalizedText(R.string.ddnntt,linkText);
                        }
                        // The shared click handler reads the item back from this tag instead of
                        // capturing the loop variable.
                        linkText.setTag(itemHolder1);
                        linkText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Object tagObj = view.getTag();
                                if(tagObj!=null&&tagObj instanceof MessageJsonUtil.MessageItemHolder){
                                    MessageJsonUtil.MessageItemHolder messageItemHolder = (MessageJsonUtil.MessageItemHolder)tagObj;
                                    openCollectedItem(activity,messageItemHolder);
                                }
                            }
                        });
                    }
                }else {
                    itemHolder.linksLayout.removeAllViews();
                    itemHolder.linksLayout.setVisibility(View.GONE);
                }

            }break;
            // shown as a thumbnail
            case 5:
            case 1048581:
            {
                // Defaults used when the config is empty or fails to parse: no URL and a 0×0 size.
                String thumbURL="";
                int imgWidth=0;
                int imgHeight=0;
                // localPath carries a JSON object with the thumbnail URL under one of two
                // alternative keys (the first present wins), plus width and height.
                String thumbConfig = message.localPath;
                if(!TextUtils.isEmpty(thumbConfig)){
                    try {
                        JSONObject object = new JSONObject(thumbConfig);
                        if(object.has(StringDecoder.decode("",""))){
                            thumbURL=object.optString(StringDecoder.decode("",""));
                        }else if(object.has(StringDecoder.decode("",""))){
                            thumbURL=object.optString(StringDecoder.decode("",""));
                        }
                        imgWidth = object.optInt(StringDecoder.decode("",""));
                        imgHeight = object.optInt(StringDecoder.decode("",""));
                    } catch (JSONException exception) {
                        // A malformed config keeps any values already read and the defaults for
                        // the rest.
                        exception.printStackTrace();
                    }
                }
                itemHolder.textLayout.setVisibility(View.GONE);
                itemHolder.thumbnail.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = itemHolder.thumbnail.getLayoutParams();
                // Portrait images get a fixed 80×100dp box. Otherwise the width is scaled to a
                // 100dp height, so 400×200 gives 2×dp(100). With a 0×0 size, 0f/0 is NaN and casts
                // to 0, which gives a width of 0.
                if (imgWidth<imgHeight){
                    layoutParams.width=DisplayUtils.dpToPx(80.0F);
                    layoutParams.height=DisplayUtils.dpToPx(100.0F);
                    itemHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }else {
                    layoutParams.width=(int) (imgWidth*1.0f/imgHeight*DisplayUtils.dpToPx(100.0F));
                    layoutParams.height=DisplayUtils.dpToPx(100.0F);
                    itemHolder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // With an empty URL, only the placeholder drawable is shown.
                itemHolder.thumbnail.loadImage(thumbURL,R.drawable.aawwkk,null);
                if(message.messageCode==1048581){
                    itemHolder.titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr,message.senderId+""));
                }else {
                    itemHolder.titleText.setText(ResourceHelper.getInstance().getFormattedString(R.string.ddllrr,message.nickname+""));
                }
            }break;
        }
        // Reached for every message that parsed, whatever its code.
        itemHolder.timeText.setText(AppUtils.formatDate(messageItem.getAddtime()));
        // Returning false lets the long press carry on to the context menu. That menu is built by
        // the holder's OnCreateContextMenuListener, and it only appears after selectedPosition has
        // been recorded here.
        itemHolder.container.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if(view.getId()==R.id.ggzzbb){
                    LetterMsgCollectListMessage.MsgCollectResult tag = (LetterMsgCollectListMessage.MsgCollectResult) view.getTag();
                    // Reads the holder's current layout position, not the bound position, so the
                    // value stays correct if rows moved since binding.
                    selectedPosition=holder.getLayoutPosition();
                }
                return false;
            }
        });
    }
    @Override
    public void onClick(View view) {
        // Only the container view, which carries the MsgCollectResult tag, triggers navigation.
        if(view.getId()==R.id.ggzzbb){
            LetterMsgCollectListMessage.MsgCollectResult messageItem = (LetterMsgCollectListMessage.MsgCollectResult) view.getTag();
            // The listener passed to the constructor must be a CollectListListener: any other type
            // throws ClassCastException, and null fails requireNonNull.
            CollectListListener collectListener = (CollectListListener) listener;
            Objects.requireNonNull(collectListener);
            StringDecoder.decode("","");
            StringDecoder.decode("","");
            Objects.toString(messageItem);
            Context context = collectListener.context;
            // With no context, nothing happens and the tap is ignored.
            if(context!=null){
                Intent intent = BaseActivity.createIntent(context, MsgCollectDetailActivity.class);
                intent.putExtra(MsgCollectDetailActivity.EXTRA_MSG, messageItem);
                context.startActivity(intent);
            }
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the RecyclerView's layout
        // params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.aammll, parent, false);
        return new MsgCollectViewHolder(itemView);
    }
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // onBindViewHolder sets click and long-click listeners again on every bind, so clearing
        // them here loses nothing.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setOnClickListener(null);
    }
    /**
     * Caches the row's subviews once per holder and registers itself to build the long-press
     * context menu.
     */
    public class MsgCollectViewHolder extends RecyclerView.ViewHolder implements View.OnCreateContextMenuListener {
        public View container;
        public LMTextView contentText;
        public LabelImageView thumbnail;
        public TextView titleText;
        public TextView timeText;
        public LinearLayout linksLayout;
        public LinearLayout textLayout;
        public MsgCollectViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ggzzbb);
            contentText = (LMTextView) itemView.findViewById(R.id.aaxxaa);
            thumbnail=(LabelImageView)itemView.findViewById(R.id.aawwxx);
            titleText = (TextView) itemView.findViewById(R.id.ddccgg);
            timeText = (TextView) itemView.findViewById(R.id.aavvxx);
            textLayout = (LinearLayout) itemView.findViewById(R.id.aaxxbb);
            linksLayout= (LinearLayout) itemView.findViewById(R.id.aaddrr);
            itemView.setOnCreateContextMenuListener(this);
        }
        @Override
        public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
            // Adds a single entry with group 0, item id 1 and order 0; id 1 is what the selection
            // handler receives.
            contextMenu.add(0, 1, 0, R.string.bbbbxx);
        }
    }

    /**
     * Has no members; onClick treats the instance as a CollectListListener to reach its context.
     */
    public interface MsgCollectListener{
    }

    public static void openCollectedItem(Activity activity,MessageJsonUtil.MessageItemHolder itemHolder){
        // Throws before routing if the runtime tracker is null, because this check sits outside
        // the try.
        Objects.requireNonNull((ActivityLifecycleTracker2) AppRuntime.tracker);
        try {
            // Any exception while routing is printed and swallowed, so a bad link cannot crash the
            // list.
            DeepLinkRouter.SingletonHolder.INSTANCE.route(activity,new GroupGotoTarget(itemHolder),itemHolder);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

}
