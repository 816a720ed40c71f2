/*
 * Shows a dialog for one live session: avatar, an editable title, a viewer figure, four counters
 * and a horizontal list of contributor items. onRestoreState binds the views, fills in what the
 * GameItem already holds and fires a DrareLiaRequest, whose DetailsCallback later fills the
 * counters and the list on the main handler. dismiss() hides the keyboard and applies an edited
 * title to the live room when it passes the word check and differs from the current one. It then
 * cancels pending handler work and reports action 2. reportEvent is shared with DetailsCallback
 * (action 1) and GiftClickListener (action 3), and all of them read the details and sessionId held
 * here.
 */
package com.valnelor.video.chat.drarelia;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;
import app.AppRuntime;
import app.net6.AppConfig;
import app.drarelia.DrareLiaData;
import app.drarelia.DrareLiaItem;
import app.drarelia.DrareLiaRequest;
import app.drarelia.UpDrareLiaActionListener;
import app.util8.DisplayUtils;
import live.room.GameItem;
import live.room.LiveRoomActivity;
import app.live.room.DetailsDialogListener;
import room.RoomConstants;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.util2.ParamsBuilder;
import app.util2.RequestParams;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import app.live.room.LiveRoomFragment2;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmdialogcomponent.LMDialogWindow;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.wordcheck.WordChecker;

import java.util.ArrayList;

public class UpDrareLiaDialog extends LMDialogFragmentProxy {
    public LMTextView titleText;
    public LabelImageView avatarView;
    public EditText messageEdit;
    public LMTextView viewerText;

    /**
     * This main-looper handler is shared with DetailsCallback and the duration ticker; dismiss()
     * empties it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Stays zero until DetailsCallback copies totalGifts into it. reportEvent includes it.
     */
    public long sessionId = 0;

    public LMTextView coinText;
    public LMTextView fansText;
    public LMTextView giftCountText;
    public LMTextView followText;
    public LoadingImageView emptyView;
    public RecyclerView giftList;

    public GiftListAdapter giftAdapter;
    public LMTextView countText;

    /**
     * Starts as an empty instance rather than null, so reportEvent can run before the request
     * returns. DetailsCallback replaces it.
     */
    public DrareLiaData details = new DrareLiaData();

    public String roomId;
    public GameItem liveInfo;

    /**
     * Declares no methods. The gift click listener and dismiss() both cast an instance to
     * DetailsDialogListener to reach the live room fragment.
     */
    public interface GiftSendCallback{

    }
    /**
     * Must be set before onRestoreState, because the adapter copies it when it is created there.
     * Later changes do not reach adapter.callback.
     */
    public GiftSendCallback listener;

    public class GiftListAdapter extends RecyclerView.Adapter {
        /**
         * DetailsCallback replaces this with the details' contributor list. It starts empty, so
         * getItemCount returns 0 before loading.
         */
        public ArrayList<DrareLiaItem> gifts  = new ArrayList<>();
        public GiftSendCallback callback;
        // Owning dialog, used by the item click listener
        public final UpDrareLiaDialog dialog = UpDrareLiaDialog.this;
        public GiftListAdapter(GiftSendCallback listener){
            callback = listener;
        }

        /**
         * 自定义ViewHolder
         */
        public class GiftListAdapterViewHolder extends RecyclerView.ViewHolder {
            public LabelImageView giftImage;
            public LMTextView giftName;
            public LMTextView giftPrice;
            public View rootView;

            public GiftListAdapterViewHolder(View itemView) {
                super(itemView);
                rootView = itemView;
                giftImage = rootView.findViewById(R.id.aaxxpp);
                giftName = rootView.findViewById(R.id.aaxxuu);
                giftPrice = rootView.findViewById(R.id.aaxxnn);
            }

        }

        /**
         * 返回Item个数
         */
        @Override
        public int getItemCount() {
            return gifts.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so that RecyclerView adds the row to the parent itself.
            GiftListAdapterViewHolder holder = new GiftListAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.bbxxgg, parent, false));
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            GiftListAdapterViewHolder viewHolder = (GiftListAdapterViewHolder) holder;
            if(viewHolder != null){
                // The item is stored as the image's tag so GiftClickListener can read it back.
                // Only the image is clickable, not the whole row.
                viewHolder.giftImage.setTag(gifts.get(position));
                viewHolder.giftImage.loadWithCallback(gifts.get(position).avatarUrl,R.drawable.aawwnn, null);
                int flag = AppConfig.formatFlag;
                viewHolder.giftPrice.setAppText("" + CommonsSDK.formatCount(gifts.get(position).price));
                viewHolder.giftName.setText(gifts.get(position).desc + "");

                // A new listener is made on each bind; through this adapter it reaches the
                // callback and the owning dialog.
                viewHolder.giftImage.setOnClickListener(new GiftClickListener(this));
            }
        }

    }

    public UpDrareLiaDialog(GameItem live, String roomId){
        this.roomId = roomId;
        liveInfo = live;
    }

    /**
     * Collects an event's fields into a RequestParams. A null roomId, gameKey or objectId becomes
     * an empty string. The counters come from the current details, so before loading they are
     * those of the empty DrareLiaData. Nothing is collected when liveInfo is null.
     */
    public void reportEvent(int action, String objectId, int gift){
        if(liveInfo != null && details != null) {
            ParamsBuilder rp = new RequestParams(StringDecoder.decode("", ""));
            rp.putString(StringDecoder.decode("", ""), roomId == null ? "" : roomId );
            rp.putString(StringDecoder.decode("", ""), liveInfo.gameKey == null ? "" : liveInfo.gameKey);
            rp.params.put(StringDecoder.decode("", ""), Integer.valueOf(action));
            rp.params.put(StringDecoder.decode("", ""), Long.valueOf(sessionId));
            rp.putString(StringDecoder.decode("", ""), liveInfo.channel + "");
            rp.putString(StringDecoder.decode("", ""), objectId == null ? "" : objectId);
            rp.params.put(StringDecoder.decode("", ""), Integer.valueOf(gift));

            rp.params.put(StringDecoder.decode("", ""), Long.valueOf(details.viewCount));
            rp.params.put(StringDecoder.decode("", ""), Long.valueOf(details.likeCount));
            rp.params.put(StringDecoder.decode("", ""), Long.valueOf(details.giftCount));
            rp.params.put(StringDecoder.decode("", ""), Long.valueOf(details.shareCount));
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the focused view still has a window token.
        View focus = getFocusedView();
        if(focus != null) {
            if ((focus instanceof TextView) || (focus instanceof EditText)) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode("", ""));
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }

        if(listener != null && messageEdit != null){
            // valid becomes true only when liveInfo exists, the text has no sensitive word, and
            // the text differs from the current channel ignoring case. For example, channel Live
            // with text live leaves valid false, so nothing is applied.
            String key = messageEdit.getText().toString();
            boolean valid = false;
            if(liveInfo != null){

                String input = messageEdit.getEditableText().toString();
                if(!WordChecker.getInstance().containsSensitiveWord(input)){
                    String current = liveInfo.channel + "";
                    if(!current.equalsIgnoreCase(messageEdit.getText().toString())){
                        valid = true;
                    }
                }else{
                    // Sensitive text is rejected with a toast, and the old title is kept.
                    TextHelper.showToastApp(R.string.aayyll,
                            AppRuntime.application, Toast.LENGTH_LONG);
                }

            }else{
                TextHelper.showToastApp(R.string.aayyll,
                        AppRuntime.application, Toast.LENGTH_LONG);
            }

            // listener must be a DetailsDialogListener; this cast runs even when valid is false.
            DetailsDialogListener callback = (DetailsDialogListener)listener;
            if(valid){
                LiveRoomFragment2 fragment = callback.fragment;
                String roomKey = RoomConstants.DEFAULT_KEY;
                Activity activity = fragment.activity;
                // The title is applied only when the fragment's activity is a LiveRoomActivity.
                // Otherwise the edit is dropped without a message.
                if(activity != null && activity instanceof LiveRoomActivity){
                    LiveRoomActivity roomActivity = (LiveRoomActivity) activity;
                    roomActivity.roomTitle = key;
                    roomActivity.refreshTitle();
                    callback.fragment.liveController.titleHelper.access_title(key, 2);
                    callback.fragment.liveController.refresh();
                }
            }
        }
        // Cancels the ticker and any queued DetailsCallback update before the dialog's views go
        // away.
        handler.removeCallbacksAndMessages(null);
        reportEvent(2, "", 0);
        super.dismiss();
    }

    @Override
    public BaseDialog createDialog(Context context) {
        int style = R.style.aaiijj;
        // A dim of zero leaves the content behind the dialog undimmed.
        float dim = 0.0f;
        int layoutid = R.layout.wwtt;

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringDecoder.decode("", "");
        builder.setLayout(layoutid);
        BaseDialog.DialogParams styleBuilder = new BaseDialog.DialogParams(builder, style);
        styleBuilder.dimAmount = dim;
        return styleBuilder.build();

    }


    /**
     * Binds the views and starts loading. The window is full width and 425 dp tall, converted to
     * pixels for the device density.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        ((LMDialogWindow) getDialogHelper()).setSize(WindowManager.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(425));
        titleText = (LMTextView) findViewById4(R.id.aayyii);
        avatarView = (LabelImageView) findViewById4(R.id.aaxxzz);
        messageEdit = (EditText) findViewById4(R.id.aayyjj);
        viewerText = (LMTextView) findViewById4(R.id.tv_viewer);

        // GameItem fields are shown at once. The edit text starts with the current channel, which
        // dismiss() compares against.
        if(liveInfo != null){
            avatarView.loadWithCallback(liveInfo.downloadUrl,R.drawable.aawwnn, null);
            messageEdit.setText(liveInfo.channel + "");
            viewerText.setText(liveInfo.shareType + "");
        }
        messageEdit.setOnClickListener(new UpDrareLiaActionListener(this));

        coinText = (LMTextView) findViewById4(R.id.aayyaa);
        fansText = (LMTextView) findViewById4(R.id.aayyhh);
        giftCountText = (LMTextView) findViewById4(R.id.aayyee);
        followText = (LMTextView) findViewById4(R.id.aayybb);
        emptyView = (LoadingImageView) findViewById4(R.id.aayygg);
        giftList = (RecyclerView) findViewById4(R.id.aayycc);
        countText = (LMTextView) findViewById4(R.id.aayydd);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        giftList.setLayoutManager(linearLayoutManager);
        // The adapter captures listener at this moment.
        giftAdapter = new GiftListAdapter(listener);
        giftList.setAdapter(giftAdapter);

        // Without liveInfo no request is sent, so the counters and the list keep their layout
        // defaults and no ticker starts.
        if(liveInfo != null){
            DrareLiaRequest drareLiaRequest = new
                    DrareLiaRequest(
                    liveInfo.gameKey,
                    UserManager.instance.getUserId(),
                    new DetailsCallback(this));

            HttpManager.getInstance().execute(drareLiaRequest);

        }


    }
}
