/*
 * A full-screen, non-cancelable dialog over an Activity that shows a ContentItem, with its
 * behaviour chosen by the int type. onCreate sizes the window, wires click listeners, fills a
 * two-column grid of four fixed reason entries and a horizontal strip of the target's tags, and
 * fills the header from either the logged-in user or the target. onCreate also sets the forbidden
 * flag, which the confirm click later passes to ContainerActivity. onShow and the confirm click
 * each send a StatsReporter event. Close and cancel dismiss the dialog, and for some types they
 * also finish the host activity.
 */
package app.ui9;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.StatsReporter;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.format.TextHelper;
import app.vcall.ninebeam.VcallUtils;
import app.dispatch.ChatHelper;
import app.launch.WebActivity;
import app.login7.ContainerActivity;
import app.net3.ContentItem;
import app.net3.UserManager;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.StoragePaths;

import com.highlive.live.R;
import com.hl.user.login.view.adapter.ForbidImgAdapter;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class ForbidDialog extends SafeDialog implements View.OnClickListener, DialogInterface.OnShowListener {
    public Activity activity;
    public int type;
    public ContentItem target;
    public BitmapSafeImageView closeView;
    public LabelImageView iconView;
    public LMTextView titleView;
    public LMTextView subtitleView;
    public LMTextView nameView;
    public RecyclerView reasonList;
    public RecyclerView imageList;
    public Button confirmButton;
    public Button cancelButton;
    /**
     * Twelve dp converted to pixels once for each dialog instance.
     */
    public int spacingPx = DisplayUtils.dpToPx(12.0F);
    /**
     * Set to true in onCreate only for the target type/status pairs (2, 9) and (1, 1). Otherwise
     * it stays false when sent to ContainerActivity.
     */
    public boolean forbidden = false;

    /**
     * One grid entry: key is loaded as the entry's image source and label is its text.
     */
    public static class ReasonItem {
        public String key;
        public String label;
        public ReasonItem(String key, String label) {
            this.key = key;
            this.label = label;
        }
    }

    /**
     * These keys are paired by index with reasonLabels. onCreate loops up to reasonKeys.length, so
     * reasonLabels must be at least as long or the loop throws ArrayIndexOutOfBoundsException.
     */
    @SuppressWarnings("SpellCheckingInspection")
    public final static String[] reasonKeys = new String[] {
            StoragePaths.getCachePath(StringDecoder.decode("", "")),
            StoragePaths.getCachePath(StringDecoder.decode("", "")),
            StoragePaths.getCachePath(StringDecoder.decode("", "")),
            StoragePaths.getCachePath(StringDecoder.decode("", ""))
    };

    /**
     * These static initializers run when the class is first loaded, so ResourceHelper must be able
     * to resolve strings before any ForbidDialog is referenced.
     */
    public final static String[] reasonLabels = new String[] {
            ResourceHelper.getInstance().getString(R.string.ccbbii),
            ResourceHelper.getInstance().getString(R.string.ccbbjj),
            ResourceHelper.getInstance().getString(R.string.ccbbkk),
            ResourceHelper.getInstance().getString(R.string.ccbbll)
    };

    /**
     * The activity is kept so the dialog can launch ContainerActivity or WebActivity from it and
     * can finish it on close.
     */
    public ForbidDialog(@NonNull Activity activity, ContentItem target, int type) {
        super(activity, R.style.aaiikk);
        this.activity = activity;
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bbxxee) {
            // If the host is finishing, navigation and reporting are skipped, but the dialog is
            // still dismissed below.
            if (this.activity != null && !this.activity.isFinishing()) {
                // Status 100 sends the user to a web page instead of ContainerActivity. onCreate
                // also relabels the confirm button for the same status.
                boolean isBanned = this.target != null && this.target.status == 100;
                if (isBanned) {
                    String url = VcallUtils.buildPath(new StringBuilder(), "", "");
                    WebActivity.startWithHeader(this.activity, url, true);
                } else {
                    if (this.activity != null) {
                        Intent intent = new Intent(this.activity, ContainerActivity.class);
                        intent.putExtra(ContainerActivity.EXTRA_TYPE, this.type);
                        intent.putExtra(ContainerActivity.EXTRA_TARGET, this.target);
                        intent.putExtra(ContainerActivity.EXTRA_FORBIDDEN, this.forbidden);
                        // Request code 100, so the result arrives in the host activity's
                        // onActivityResult, not in this dialog.
                        this.activity.startActivityForResult(intent, 100);
                    }
                    StatsReporter report = new StatsReporter(StringDecoder.decode("", ""));
                    report.setLocationEnabled(false);
                    report.setSummaryEnabled(true);
                    String title = this.target.getTitle();
                    report.addValue(StringDecoder.decode("", ""), title == null ? "" : title);
                    // Maps the dialog type to a report value: 2 gives 2, 1 gives 3, and anything
                    // else (including 3) gives 1. For example, type 3 reports 1. onShow uses the
                    // same mapping.
                    int reasonType = type == 2 ? 2 : type == 1 ? 3 : 1;
                    // Three integers go into report.params in a chain: each call returns the key
                    // that the next call uses, and the last call is given the reporter itself.
                    String nextKey = TextHelper.putIntWithKey(reasonType, report.params, StringDecoder.decode("", ""), "", "");
                    String lastKey = TextHelper.putIntWithKey(2, report.params, nextKey, "", "");
                    TextHelper.putIntAndRun(this.target.status, report.params, lastKey, report);
                    // Called right after startActivityForResult so the custom enter animation
                    // applies to that launch.
                    this.activity.overridePendingTransition(R.anim.nn, 0);
                }
            }
            // Reached on every confirm path, including when the activity guard failed.
            dismiss();
        } else if (id == R.id.ggxx || id == R.id.ffwwrr) {
            dismiss();

            // Types 2 and 3 also close the host screen. For type 3 the buttons are hidden, so only
            // the close view can reach this point.
            if (type == 3 || type == 2) {
                if (this.activity != null && !this.activity.isFinishing()) {
                    this.activity.finish();
                }
            }
        }

    }

     /**
      * Rebuilt from the static arrays in onCreate and shared by reference with ReasonAdapter.
      */
     public List<ReasonItem> reasonItems = new ArrayList<>();

     @Override
     public void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.ssyy);
         // Back presses and outside touches do not dismiss the dialog, so only the click handlers
         // below close it.
         setCancelable(false);
         Window window = getWindow();
         WindowManager.LayoutParams params;
         if(null!=window){
             params = window.getAttributes();
             window.setGravity(Gravity.CENTER);
             params.x = 0;
             params.y = 0;
             // MATCH_PARENT in both directions makes the window fill the screen. Gravity and zero
             // offsets keep it centred.
             params.width = ViewGroup.LayoutParams.MATCH_PARENT;
             params.height = ViewGroup.LayoutParams.MATCH_PARENT;
             window.setAttributes(params);
         }

         // Registering here makes onShow send the exposure report once the dialog appears.
         this.setOnShowListener(this);

         closeView = (BitmapSafeImageView) this.findViewById(R.id.ggxx);
         LMTextView headerTextView = (LMTextView) this.findViewById(R.id.bbxxqq);
         iconView = (LabelImageView) this.findViewById(R.id.ggzzhh);
         titleView = (LMTextView) this.findViewById(R.id.bbxxkk);
         subtitleView =  (LMTextView) this.findViewById(R.id.bbxxhh);
         nameView =  (LMTextView) this.findViewById(R.id.bbxxgg);
         imageList = (RecyclerView) this.findViewById(R.id.bbxxjj);
         LMTextView reasonTitleView =  (LMTextView) this.findViewById(R.id.bbxxmm);
         reasonList = (RecyclerView) this.findViewById(R.id.bbxxpp);
         confirmButton = (Button) this.findViewById(R.id.bbxxee);
         cancelButton = (Button) this.findViewById(R.id.ffwwrr);

         // Tags scroll in one horizontal row, while reasons are laid out two per row.
         LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
         layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
         imageList.setLayoutManager(layoutManager);
         GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 2);
         reasonList.setLayoutManager(gridLayoutManager);

         confirmButton.setOnClickListener(this);
         closeView.setOnClickListener(this);
         cancelButton.setOnClickListener(this);

         imageList.addItemDecoration(new LinearSpacingDecoration(this));
         reasonList.addItemDecoration(new GridSpacingDecoration(this));

         // With a null target, the views are found and listeners are set, but no text, images or
         // lists are bound.
         if (target != null) {
             // Clearing first stops a repeated onCreate from doubling the reason entries.
             reasonItems.clear();
             for (int i = 0; i < reasonKeys.length; i++) {
                 String key = reasonKeys[i];
                 String label = reasonLabels[i];
                 ReasonItem item = new ReasonItem(key, label);
                 reasonItems.add(item);
             }
             ReasonAdapter reasonAdapter = new ReasonAdapter(this.activity, reasonItems);
             reasonList.setAdapter(reasonAdapter);
             // A null tag list is replaced on the target itself, so the image adapter always gets
             // a list.
             if (this.target.tags == null) {
                 this.target.tags = new ArrayList<>();
             }
             ForbidImgAdapter imgAdapter = new ForbidImgAdapter(this.activity, this.target.tags);
             imageList.setAdapter(imgAdapter);

             // Type 3 hides both buttons, leaving only the close view.
             if (type == 3){
                 confirmButton.setVisibility(View.GONE);
                 cancelButton.setVisibility(View.GONE);
             }else{
                 confirmButton.setVisibility(View.VISIBLE);
                 cancelButton.setVisibility(View.VISIBLE);
             }



             nameView.setAppText(target.author);

             // Types 2 and 3 show the current user's name, subtitle and image. Other types show
             // the target's url, extra and avatar.
             if(type == 2 || type == 3){
                 titleView.setAppText(UserManager.instance.getUser().nickname);
                 ChatHelper.appendStringAndSetText(new StringBuilder().append(StringDecoder.decode("", "")), UserManager.instance.getUser().subtitle, subtitleView);
                 iconView.loadImageWithListener(UserManager.instance.getUser().note, R.drawable.aawwnn, null);
             }else {
                 titleView.setAppText(target.url);
                 ChatHelper.appendStringAndSetText(new StringBuilder().append(StringDecoder.decode("", "")), target.extra, subtitleView);
                 iconView.loadImageWithListener(target.avatar, R.drawable.aawwnn, null);
             }

             // Because && binds tighter than ||, this reads as (type 2 and status 9) or (type 1
             // and status 1). For example, type 1 with status 1 sets forbidden, while type 2 with
             // status 1 does not.
             if(target.type == 2 && target.status == 9 || target.type == 1 && target.status == 1){
                 forbidden = true;
             }

             boolean isBanned = target.status == 100;
             if (isBanned) {
                 confirmButton.setText(R.string.hhhhee);
             }
         }
     }

     /**
     * Reports the dialog exposure once shown.
     * */
    @Override
    public void onShow(DialogInterface dialogInterface) {
        StatsReporter report = new StatsReporter(StringDecoder.decode("", ""));
        report.setLocationEnabled(false);
        report.setSummaryEnabled(true);
        String title = target.getTitle();
        report.addValue(StringDecoder.decode("", ""), title == null ? "" : title);
        // The values follow the confirm-click report: the same type mapping and the target status,
        // but the middle value is 1 here instead of 2.
        int showType = type == 2 ? 2 : type == 1 ? 3 : 1;
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(showType));
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(1));
        report.params.put(StringDecoder.decode("", ""), Integer.valueOf(target.status));
        report.report();
    }

    /**
     * An inner class, so each instance is tied to its ForbidDialog.
     */
    public class ReasonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<ForbidDialog.ReasonItem> items = new ArrayList<>();
        public Context context;


        public ReasonAdapter(Context context,List<ForbidDialog.ReasonItem> items) {
            this.context = context;
            // A null list keeps the empty default, so getItemCount returns 0 and nothing is drawn.
            if(items != null){
                this.items = items;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Out-of-range positions and foreign holder types are ignored rather than throwing an
            // exception.
            if (position < 0 || position >= items.size()) {
                return;
            }
            if (!(holder instanceof ForbidDialog.ReasonAdapter.ReasonHolder)) {
                return;
            }
            ForbidDialog.ReasonAdapter.ReasonHolder reasonHolder = (ForbidDialog.ReasonAdapter.ReasonHolder)holder;

            ForbidDialog.ReasonItem item = items.get(position);
            // The placeholder drawable is shown until the key's image loads, or if it fails.
            reasonHolder.icon.loadImageWithListener(item.key, R.drawable.ddaacc, null);
            reasonHolder.text.setAppText(item.label);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View view = LayoutInflater.from(this.context).inflate(R.layout.aannmm, parent, false);
            ForbidDialog.ReasonAdapter.ReasonHolder holder = new ForbidDialog.ReasonAdapter.ReasonHolder(view);
            return holder;
        }

        public class ReasonHolder extends RecyclerView.ViewHolder {
            public final LabelImageView icon;
            public final LMTextView text;
            public ReasonHolder(View itemView) {
                super(itemView);
                this.icon =  (LabelImageView) itemView.findViewById(R.id.bbxxoo);
                this.text =  (LMTextView) itemView.findViewById(R.id.bbxxnn);
            }
        }
    }

}
