/*
 * Dialog that offers two photo sources and a cancel action above a three-column grid of six image
 * items. onCreate inflates the layout, routes the three buttons to onClick and fills the shared
 * items list that ItemAdapter binds. Each button first records a StatsReporter event tagged 1, 2
 * or 3 with the user id and sourceType. The two source buttons also prepare the PhotoPicker and
 * launch a picker intent through PermissionUtils, and each handled button then dismisses. The
 * dismiss listener built in onCreate reports code 1 with value 3 to the dismiss callback.
 */
package app.dialog10;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net3.GridSpacingDecoration;
import app.net3.UserManager;

import app.live.ui3.LivePrepareFragment;

import app.media2.ImageCompressor;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;

import app.bridge2.PermissionUtils;

import app.widget5.SafeImageView;
import app.widget5.StoragePaths;

import app.report4.AppUtils;

import app.ui.dialog.SafeDialog;

import app.listener2.Callback;

import app.logging.FileLogger;

import analytics.StatsReporter;

import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with two photo source actions, a cancel action and a grid of image items.
 */
public class SharePanelDialog extends SafeDialog implements View.OnClickListener {

    /**
     * Titles for the six grid items, each a path from StoragePaths.getCachePath; the adapter loads
     * them as images into the first view of each cell.
     */
    public static final String TITLE_ITEM_1 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String TITLE_ITEM_2 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String TITLE_ITEM_3 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String TITLE_ITEM_4 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String TITLE_ITEM_5 = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String TITLE_ITEM_6 = StoragePaths.getCachePath(StringDecoder.decode("", ""));

    /**
     * createItem uses ICON_SELECTED for items built as selected and ICON_UNSELECTED for the rest.
     */
    public static final String ICON_SELECTED = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    public static final String ICON_UNSELECTED = StoragePaths.getCachePath(StringDecoder.decode("", ""));
    /**
     * onClick checks the activity before acting, and it hosts both the picker launch and the
     * posted fallbacks.
     */
    public Activity activity;
    public View firstButton;
    public View secondButton;
    public View thirdButton;
    public RecyclerView optionList;

    /**
     * onClick prepares this picker state before an intent is built; a null controller makes every
     * button do nothing.
     */
    public PhotoPicker shareController;
    /**
     * Caller-supplied value sent with every stats event.
     */
    public int sourceType;
    /**
     * Notified through onAttachClicked only when the first button is pressed; it may be null.
     */
    public LivePrepareFragment.Callback resultCallback;

    /**
     * Receives code 1 with value 3 from the dismiss listener set in onCreate; it may be null.
     */
    public Callback dismissCallback;

    /**
     * onCreate clears and refills this list and passes it to ItemAdapter by reference, so the
     * adapter reads the same list.
     */
    public List<Item> items = new ArrayList<>();

    /**
     * The constructor only stores its arguments; the view fields stay null until onCreate looks
     * them up.
     */
    public SharePanelDialog(Activity activity, PhotoPicker shareController, Callback cb,
                            LivePrepareFragment.Callback callback, int sourceType) {
        super(activity, R.style.iimm);
        this.activity = activity;
        this.shareController = shareController;
        this.dismissCallback = cb;
        this.sourceType = sourceType;
        resultCallback = callback;
    }

    /**
     * Builds a grid item whose icon depends on the flag: true gives ICON_SELECTED, and false gives
     * ICON_UNSELECTED.
     */
    public final Item createItem(String title, boolean isSelected) {
        Item item = new Item();
        item.title = title;
        item.icon = isSelected ? ICON_SELECTED : ICON_UNSELECTED;
        return item;
    }

    @Override
    public void onClick(View v) {
        // A missing, finishing or destroyed activity, or a null controller, returns before any
        // branch runs, so the dialog stays open and no stats are sent.
        if (activity == null || activity.isFinishing() || activity.isDestroyed() || shareController == null) {
            return;
        }
        int id = v.getId();
        // First source: notifies resultCallback, resets the output target, enables multi-select
        // and takes fullScreen from the cover compress setting, then logs action value 1 before
        // the intent is built.
        if (id == R.id.iiyyee) {
            if (resultCallback != null) {
                resultCallback.onAttachClicked();
            }
            shareController.initOutputUri();
            shareController.multiSelect = true;
            shareController.fullScreen = ImageCompressor.isCoverCompressEnabled();
            StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
            reporter.setLocationEnabled(false);
            reporter.setSummaryEnabled(true);
            reporter.params.put(
                    StringDecoder.decode("", ""), 1);
            String userId = UserManager.instance.getUserId();
            // A null user id is replaced so that putString always gets a non-null value.
            reporter.putString(
                    StringDecoder.decode("", ""),
                    userId != null ? userId : "");
            reporter.params.put(
                    StringDecoder.decode("", ""), sourceType);
            reporter.prepare();
            // The try covers both building and launching the intent, so a failure in either is
            // printed and the dialog is still dismissed below.
            try {
                Intent attachIntent = ImagePicker.buildAttachIntent(shareController);
                if (attachIntent != null) {
                    // Launched with PERMISSIONS_CONTACTS and request code 128, which tells its
                    // result apart from the gallery path's 129.
                    PermissionUtils.startForResultWithPermissions(activity, attachIntent, PermissionUtils.PERMISSIONS_CONTACTS, null, 128);
                } else {
                    // With no intent, a call using string iijjrr is posted to the activity's
                    // handler instead of running here.
                    AppUtils.getHandler(activity).post(new Runnable() {
                        public void run() {
                            twitter4j.c_2.p(R.string.iijjrr, activity, 0);
                        }
                    });
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Dismissal happens whether the launch succeeded, failed or had no intent.
            this.dismiss();
        } else if (id == R.id.iiwwbb) {
            shareController.initOutputUri();
            StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
            reporter.setLocationEnabled(false);
            reporter.setSummaryEnabled(true);
            reporter.params.put(
                    StringDecoder.decode("", ""), 2);
            String userId = UserManager.instance.getUserId();
            reporter.putString(
                    StringDecoder.decode("", ""),
                    userId != null ? userId : "");
            reporter.params.put(
                    StringDecoder.decode("", ""), sourceType);
            reporter.prepare();
            shareController.multiSelect = true;
            shareController.fullScreen = ImageCompressor.isCoverCompressEnabled();
            // Only the launch is inside the try here; a null intent posts
            // ImagePicker.onGalleryIntentMissing to the activity's handler.
            final Intent galleryIntent = ImagePicker.buildGalleryIntent(shareController);
            if (galleryIntent != null) {
                try {
                    PermissionUtils.startForResultWithPermissions(activity, galleryIntent, PermissionUtils.PERMISSIONS_STORAGE, null, 129);
                } catch (Exception e) {
                    // Launch errors are written with FileLogger instead of being printed, and the
                    // dismiss below still runs.
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.toString());
                }
            } else {
                AppUtils.getHandler(activity).post(new Runnable() {
                    public void run() {
                        ImagePicker.onGalleryIntentMissing();
                    }
                });
            }
            this.dismiss();
        } else if (id == R.id.aallcc) {
            StatsReporter reporter = new StatsReporter(StringDecoder.decode("", ""));
            reporter.setLocationEnabled(false);
            reporter.setSummaryEnabled(true);
            reporter.params.put(
                    StringDecoder.decode("", ""), 3);
            String userId = UserManager.instance.getUserId();
            reporter.putString(
                    StringDecoder.decode("", ""),
                    userId != null ? userId : "");
            reporter.params.put(
                    StringDecoder.decode("", ""), sourceType);
            reporter.prepare();
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain all four ids looked up below; otherwise findViewById returns
        // null and setting the listeners throws.
        setContentView(R.layout.wwxx);
        // A back press or an outside touch closes the dialog without going through onClick, so no
        // stats event is sent for those.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        firstButton = findViewById(R.id.iiyyee);
        secondButton = findViewById(R.id.iiwwbb);
        thirdButton = findViewById(R.id.aallcc);
        optionList = findViewById(R.id.ggbbvv);
        // Three columns, so the six items form two rows.
        optionList.setLayoutManager(new GridLayoutManager(activity, 3));
        optionList.addItemDecoration(new GridSpacingDecoration());
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        thirdButton.setOnClickListener(this);
        // Clearing first keeps the list at six items if onCreate runs again for the same dialog.
        items.clear();
        // Items one to three get the selected icon, and items four to six get the unselected one.
        items.add(createItem(TITLE_ITEM_1, true));
        items.add(createItem(TITLE_ITEM_2, true));
        items.add(createItem(TITLE_ITEM_3, true));
        items.add(createItem(TITLE_ITEM_4, false));
        items.add(createItem(TITLE_ITEM_5, false));
        items.add(createItem(TITLE_ITEM_6, false));
        ItemAdapter adapter = new ItemAdapter(activity, items);
        optionList.setAdapter(adapter);

        // Assigned to the inherited dismissListener field; it reports code 1 with value 3 whenever
        // it runs, whichever button closed the dialog.
        dismissListener = new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null) {
                    dismissCallback.onResult(1, 3);
                }
            }
        };
    }

    /**
     * One grid cell; both title and icon are passed to loadImage as image paths.
     */
    public static class Item {
        public String title;
        public String icon;
    }

    /**
     * Caches the two image views of a cell inflated from aattgg.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final SafeImageView firstView;
        public final SafeImageView secondView;

        public ItemViewHolder(View view) {
            super(view);
            firstView = (SafeImageView) view.findViewById(R.id.ggbbuu);
            secondView = (SafeImageView) view.findViewById(R.id.ggbbww);
        }
    }

    public static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public Context context;
        /**
         * Defaults to an empty list, so a null argument leaves the adapter with zero items.
         */
        public List<Item> data = new ArrayList<Item>();

        public ItemAdapter(Context c, List<Item> items) {
            context = c;
            if (items != null) {
                // A non-null list is kept by reference, not copied, so it is the same list the
                // dialog fills.
                this.data = items;
            }
        }

        public int getItemCount() {
            return this.data.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions out of range return without binding.
            if (position < 0 || position >= data.size()) {
                return;
            }

            // Holders of other types are left unbound; onCreateViewHolder creates only
            // ItemViewHolder.
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                Item item = this.data.get(position);
                // The title path goes to the first view with drawable ddaacc as the second
                // argument, and the icon path goes to the second view with 0.
                itemHolder.firstView.loadImage(item.title, R.drawable.ddaacc);
                itemHolder.secondView.loadImage(item.icon, 0);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The view type argument is ignored. attachToRoot false lets RecyclerView add the view
            // itself while the parent's layout params still apply.
            View view = LayoutInflater.from(context).inflate(R.layout.aattgg, viewGroup, false);
            ItemViewHolder holder = new ItemViewHolder(view);
            return holder;
        }

    }


}
