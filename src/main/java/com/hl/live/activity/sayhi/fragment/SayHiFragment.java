/*
 * Shows a side dialog listing say-hi entries and newly registered users for a peer, fetched a page
 * at a time from the server. onViewCreated wires the views and a type-keyed recycler adapter that
 * shares the items list, then starts a refresh through requestData. The response callback rebuilds
 * or extends items, updates the call button and tip text, and notifies the adapter. sayhiInfos and
 * newUsers mirror the rows held in items, so the expand toggle can take the say-hi rows out of the
 * list and put them back. show and onDismiss bracket the visible time so it can be reported.
 */
package com.hl.live.activity.sayhi.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.dynamic.view.utils.DynamicRecyclerAdapter;
import com.hl.live.activity.sayhi.bean.NewUserInfo;
import com.hl.live.activity.sayhi.bean.SayhiInfo;
import com.hl.live.activity.sayhi.bean.SayhiRespone;
import com.hl.live.activity.sayhi.bean.SayhiTypeInfo;
import com.hl.live.activity.sayhi.bean.ViewMoreInfo;
import com.valnelor.video.chat.msgcontent.ChatMessageListController;

import app.AppRuntime;
import app.live.ui3.PrivatePayLiveDialogFragment;
import app.live.room.SayHiListener;
import app.listener2.Callback;
import app.multitype.TypeRegistry;
import app.net6.CenteredImageSpan;
import app.report4.AppUtils;
import app.sayhi.request.SayhiCheckRequest;
import app.sayhi.request.SayhiListRequest;
import app.task5.MainHandler;
import app.dialog.config.ShareParams;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;

import sayhi.SayHiCallback;
import sayhi.adapter.NewUserAdapter;
import sayhi.adapter.SayhiInfoAdapter;
import sayhi.adapter.TextAdapter;
import sayhi.adapter.TypeHeaderAdapter;
import sayhi.adapter.ViewMoreAdapter;

import torrevia.SayHiButtonListener;
import torrevia.SayHiInviteCallback;
import torrevia.SayHiPickCallback;
import torrevia.SayHiRefreshListener;

import analytics.StatsReporter;

import app.vcall.ninebeam.VcallUtils;

import util.strings.StringDecoder;

import events.EventDispatcher;

import app.format.TextHelper;

import java.util.ArrayList;
import java.util.List;

public class SayHiFragment extends PrivatePayLiveDialogFragment implements SayHiCallback, View.OnClickListener {
    public static final int DEFAULT_TYPE = 0;
    public String peerUid;
    public Listener listener;
    public long showTime = 0;

    /**
     * View references are bound in onViewCreated; they are null before it runs and are used by the
     * request callback and click handling.
     */
    public RecyclerView recyclerView;
    public TextView tipView;
    public TextView callButton;
    public ImageButton closeButton;
    public View expandView;
    public LoadingImageView arrowView;
    public BitmapSafeImageView introButton;
    public ConstraintLayout rankLayout;
    /**
     * Holds the same items list instance (assigned in onViewCreated), so any change to items
     * appears after notifyDataSetChanged.
     */
    public DynamicRecyclerAdapter adapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public SayhiRespone response;
    /**
     * 1-based page number sent with each list request; raised only when the server reports a next
     * page.
     */
    public int page = 1;
    /**
     * Mixed rows in display order; the adapter picks a row layout from each element's class.
     */
    public final List<Object> items = new ArrayList<>();
    public final List<NewUserInfo> newUsers = new ArrayList<>();
    public final List<SayhiInfo> sayhiInfos = new ArrayList<>();
    /**
     * True while the say-hi rows are shown in items; flipped by the expand view.
     */
    public boolean expanded = true;
    public boolean isLoading;
    /**
     * When true, the next response clears all three lists and rebuilds the full layout, including
     * the type header.
     */
    public boolean isRefreshing;
    public boolean canLoadMore = true;

    /**
     * Private, so instances come from newInstance, which sets peerUid and listener.
     */
    private SayHiFragment() {

    }

    public static SayHiFragment newInstance(String peerUid, Listener listener, ChatMessageListController liveRoomMessagesController) {
        SayHiFragment SayHiFragment = new SayHiFragment();
        SayHiFragment.peerUid = peerUid;
        SayHiFragment.listener = listener;
        return SayHiFragment;
    }

    /**
     * Appends a type header at the end of items. Without a response it uses a header with both
     * invite counts at 0. The tip text is set on either header.
     */
    public final void addTypeHeader() {
        SayhiTypeInfo sayhiTypeInfo;
        if(response != null){
            sayhiTypeInfo = response.getSayhiTypeInfo();
        }else {
            sayhiTypeInfo = new SayhiTypeInfo();
            sayhiTypeInfo.setArea_reguser_invite_count(0);
            sayhiTypeInfo.setReguser_invited_count(0);
        }
        sayhiTypeInfo.setTypeTip(ResourceHelper.getInstance().getString(R.string.hhffnn));
        items.add(sayhiTypeInfo);
    }

    @Override
    public void onItemClick(int position) {
        // Rejects -1 (RecyclerView.NO_POSITION) and positions past the list, which can arrive
        // after items has shrunk.
        if (position >= items.size() || position == -1) {
            return;
        }

        Object obj = items.get(position);
        // Rows that are neither SayhiInfo nor NewUserInfo leave uid as an empty string.
        String uid = "";
        if (obj instanceof SayhiInfo) {
            uid = ((SayhiInfo)obj).getUid();
        } else if (obj instanceof NewUserInfo) {
            uid = ((NewUserInfo)obj).getUid();
        }

        ((SayHiListener)listener).fragment.showPanel(ShareParams.fromUrl(uid));
    }

    /**
     * Requests up to 5 entries of page `page` for peerUid. isLoading stays true until the callback
     * runs. All list and view changes happen in the runnable given to MainHandler.runOnMain.
     */
    public final void requestData() {
        isLoading = true;
        SayhiListRequest request = new SayhiListRequest(peerUid, page, 5, new Callback() {
            @Override
            public void onResult(int result, Object obj) {
                MainHandler.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        isLoading = false;
                        // Clearing happens before the result check, so a failed refresh still
                        // empties the old rows.
                        if(isRefreshing){
                            items.clear();
                            newUsers.clear();
                            sayhiInfos.clear();
                        }

                        if(result == 1 && obj instanceof SayhiRespone){
                            response = (SayhiRespone) obj;
                            if(response == null){
                                return;
                            }
                            if(response.getInfolist() != null){
                                List<SayhiInfo> infoList = response.getInfolist();
                                // On refresh, an empty list shows the hhffpp text row in place of
                                // say-hi rows; on a later page an empty list adds nothing.
                                if(isRefreshing && infoList.size() == 0) {
                                    VcallUtils.addTextFromId(R.string.hhffpp, items);
                                }else {
                                    // Inserts right after the say-hi rows already present. For
                                    // example, with 5 shown, the next page goes in at index 5,
                                    // ahead of the ViewMoreInfo row and the header. On refresh the
                                    // count is 0, so rows start at index 0.
                                    items.addAll(sayhiInfos.size(), infoList);
                                    sayhiInfos.addAll(infoList);
                                    if(response.isNextpage()){
                                        page++;
                                        // The ViewMoreInfo row is added only while refreshing, so
                                        // later pages reuse the one row already present.
                                        if(isRefreshing) {
                                            items.add(new ViewMoreInfo());
                                        }
                                    }
                                }
                            }
                            // Users are added only on refresh, after the header. When getRegusers
                            // is null, no header is added either.
                            if(response.getRegusers() != null){
                                List<NewUserInfo> userInfos = response.getRegusers();
                                if(isRefreshing) {
                                    addTypeHeader();
                                    if (userInfos.size() == 0) {
                                        VcallUtils.addTextFromId(R.string.hhffqq, items);
                                    } else {
                                        items.addAll(userInfos);
                                        newUsers.addAll(userInfos);
                                    }
                                }
                            }
                        } else {
                            // A failed refresh still builds the same three sections as a
                            // successful one: the hhffpp text, the header with zero counts, and
                            // the hhffqq text.
                            if(isRefreshing){
                                VcallUtils.addTextFromId(R.string.hhffpp, items);
                                addTypeHeader();
                                VcallUtils.addTextFromId(R.string.hhffqq, items);
                            }
                        }
                        // Ends the spinner and the refresh mode, so later calls append instead of
                        // rebuilding.
                        if(isRefreshing) {
                            swipeRefreshLayout.setRefreshing(false);
                            isRefreshing = false;
                        }
                        // response keeps the last successful result, so after a failed page the
                        // button and tip are set from that earlier response.
                        if(response != null){
                            boolean isCall = response.isCall;
                            // The call button is enabled only when the response's isCall flag is
                            // true.
                            callButton.setEnabled(isCall);
                            callButton.clearAnimation();
                            callButton.setVisibility(View.VISIBLE);
                            tipView.setVisibility(View.VISIBLE);
                            String text = ResourceHelper.getInstance().getString(R.string.hheeyy);
                            String tip = StringDecoder.decode("","");
                            // len is -1 when tip is not found in text; the icon span is then
                            // skipped and only the plain text is shown.
                            int len = text.indexOf(tip);
                            SpannableString spannableString = new SpannableString(text);
                            Bitmap bitmap  = LMBitmapHelper.getBitmap(R.drawable.eemmtt);
                            if(bitmap != null){
                                // Scales the icon to 15dp square, so it fits the text line
                                // whatever the bitmap's own size.
                                bitmap = Bitmap.createScaledBitmap(bitmap, DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(15.0F), true);
                                CenteredImageSpan imgSpan = new CenteredImageSpan(AppRuntime.application, bitmap, DynamicDrawableSpan.ALIGN_BOTTOM);
                                if(len != -1){
                                    // the icon replaces the placeholder character in the tip text
                                    spannableString.setSpan(imgSpan, len, len + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            }
                            tipView.setText(spannableString);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
        HttpManager.getInstance().send(request);
    }

    @Override
    public void onClick(View v) {
        if(v == callButton){
            // Sends a check request for peerUid with SayHiButtonListener handling the reply, then
            // reports the click with the current uid.
            SayhiCheckRequest request = new SayhiCheckRequest(peerUid,  new SayHiButtonListener(this));
            HttpManager.getInstance().send(request);
            String uid = UserManager.instance.getCurrentUid();
            AppUtils.reportBytesAndText((byte)2, (byte)2, (byte)4,uid, peerUid, uid, 1);
        } else if(v == introButton){
            // Dismisses first, then dispatches the response with mtype 0 only when it has an intro
            // URL.
            dismiss();
            if(response != null && !TextUtils.isEmpty(response.getIntroUrl())){
                response.setMtype(0);
                EventDispatcher.getInstance().dispatch(response);
            }
        } else if(v == rankLayout){
            // Same as the intro branch, but it needs a rank URL and sets mtype 1.
            dismiss();
            if(response != null && !TextUtils.isEmpty(response.getRankUrl())){
                response.setMtype(1);
                EventDispatcher.getInstance().dispatch(response);
            }
        } else if(v == closeButton){
            this.dismiss();
        } else if(v == expandView){
            // Collapsing removes every say-hi row. The ViewMoreInfo that followed them then sits
            // at index 0 and is removed too. For example, [s1, s2, more, header, u1] becomes
            // [header, u1]. Nothing changes while sayhiInfos is empty.
            if(expanded){
                if(sayhiInfos.size() > 0) {
                    items.removeAll(sayhiInfos);
                    if (!items.isEmpty() && items.get(0) instanceof ViewMoreInfo) {
                        items.remove(0);
                    }
                    adapter.notifyDataSetChanged();
                    expanded = false;
                    arrowView.setRotation(180);
                }
            }else {
                if(sayhiInfos.size() > 0) {
                    // Expanding adds the ViewMoreInfo back first, only if more pages exist. The
                    // say-hi rows are then inserted ahead of it at index 0, which restores [s1,
                    // s2, more, header, ...]. The arrow is rotated to 270, against 180 when
                    // collapsed.
                    if(response != null && response.isNextpage()){
                        items.add(0, new ViewMoreInfo());
                    }
                    items.addAll(0, sayhiInfos);
                    adapter.notifyDataSetChanged();
                    expanded = true;
                    arrowView.setRotation(270);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title bar and applies the aahhcc theme, which onCreateDialog reads back
        // through getTheme.
        setStyle(STYLE_NO_TITLE, R.style.aahhcc);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The dialog can be closed by touching outside it or by back, and both paths reach
        // onDismiss.
        Dialog dialog = new SafeDialog(requireContext(),getTheme());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in contentView because onViewCreated looks up every child view from it instead of
        // from its view parameter.
        contentView = View.inflate(getActivity(), R.layout.bbttuu, null);
        return contentView;
    }



    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        // The duration is only reported when show recorded a start time.
        super.onDismiss(dialogInterface);
        // report how long the dialog was shown
        if (showTime > 0){
            // Elapsed milliseconds since show; for example, shown at 10000 and dismissed at 13500
            // gives 3500. That figure is combined with the stats params and sent through stats.
            long time = System.currentTimeMillis() - showTime;
            StatsReporter stats = StatsReporter.ofName(StringDecoder.decode("",""));
            stats.setRealtime(false);
            stats.setPersistent(true);
            String key = StringDecoder.decode("","");
            String uid = UserManager.instance.getCurrentUid();
            stats.putString(key, uid == null ? "" : uid);
            String params = TextHelper.putIntWithKey(117, stats.params, StringDecoder.decode("",""), "", "");
            String duration = com.android.billingclient.api.c_2.k(time, stats.params, params, "", "");
            TextHelper.putIntAndRun(4, stats.params, duration, stats);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null){
            return;
        }
        // A transparent background and zero decor padding let the content layout fill the window.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.END);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is half the screen wide minus 5dp, for example 1080 / 2 − 15 = 525 px at
        // density 3, full height, and pinned to the end edge.
        lp.width = DisplayUtils.getScreenWidth() / 2 - DisplayUtils.dpToPx(5.0F);
        lp.height = DisplayUtils.getScreenHeight();
        window.setAttributes(lp);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = contentView.findViewById(R.id.hhbbnn);
        swipeRefreshLayout = contentView.findViewById(R.id.hhbbkk);
        tipView = contentView.findViewById(R.id.bbyyee);
        callButton = contentView.findViewById(R.id.hhbbrr);
        callButton.setOnClickListener(this);
        introButton = contentView.findViewById(R.id.ddrrss);
        introButton.setOnClickListener(this);
        rankLayout = contentView.findViewById(R.id.aajjww);
        rankLayout.setOnClickListener(this);
        closeButton = contentView.findViewById(R.id.hhbbff);
        closeButton.setOnClickListener(this);
        expandView = contentView.findViewById(R.id.hhbbjj);
        expandView.setOnClickListener(this);
        arrowView = contentView.findViewById(R.id.hhbbqq);

        swipeRefreshLayout.setOnRefreshListener(new SayHiRefreshListener(this));
        Activity activity = getActivity();
        // The layout manager is set only while the activity is attached and alive.
        if (activity != null && isAdded() && !activity.isFinishing() && !activity.isDestroyed()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        // Each row class gets its own adapter. Say-hi and new-user rows send clicks back to
        // onItemClick, and the view-more and header rows use their own callbacks built from this
        // fragment.
        adapter = new DynamicRecyclerAdapter<>();
        TypeRegistry typeRegistry = new TypeRegistry();
        SayhiInfoAdapter sayhiInfoAdapter = new SayhiInfoAdapter();
        sayhiInfoAdapter.listener = this;
        typeRegistry.register(SayhiInfo.class, sayhiInfoAdapter);
        NewUserAdapter adapter2 = new NewUserAdapter();
        adapter2.listener = this;
        typeRegistry.register(NewUserInfo.class, adapter2);
        typeRegistry.register(String.class, new TextAdapter());
        TypeHeaderAdapter typeHeaderAdapter = new TypeHeaderAdapter();
        typeRegistry.register(SayhiTypeInfo.class, typeHeaderAdapter);
        ViewMoreAdapter viewMoreAdapter = new ViewMoreAdapter();
        typeRegistry.register(ViewMoreInfo.class, viewMoreAdapter);
        adapter.registerItemTypes(typeRegistry);
        viewMoreAdapter.listener = new SayHiInviteCallback(this);
        typeHeaderAdapter.listener = new SayHiPickCallback(this);
        adapter.items = items;
        recyclerView.setAdapter(adapter);
        // isRefreshing must be true before requestData, so the first response builds the full
        // layout with the header.
        swipeRefreshLayout.setRefreshing(true);
        isRefreshing = true;
        requestData();
    }

    @Override
    public void show(FragmentManager fragmentManager, String s) {
        super.show(fragmentManager, s);
        // Set after super.show; onDismiss uses it as the start of the visible time, and it stays 0
        // if the fragment is shown some other way.
        showTime = System.currentTimeMillis();
        AppUtils.reportBytesAndText((byte)2, (byte)1, (byte)0,"", peerUid, UserManager.instance.getCurrentUid(), 1);

    }

    /**
     * Declares no methods; onItemClick casts the stored listener to SayHiListener to reach its
     * fragment.
     */
    public interface Listener {

    }
}
