/*
 * Lets the user fill in or edit a legion's details and avatar. The base class's order runs here:
 * initViews reads the boolean extra and binds the layout to the view model, loadData fills the
 * view model either from the parcelled prefix model or from LegionManager.basicInfo, and
 * observeData hooks three view model events to observers. Picked or cropped images come back
 * through onActivityResult, which shows the loading dialog and hands a bitmap to avatarPicker for
 * a compressed upload.
 */
package app.topic.ui;

import app.nav.ImageUploader;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;
import app.dialog13.PayDialogFragment;
import app.legion.LegionManager;
import app.legion.TaggedObserver;
import app.legion.task.LegionCreateCountdownListener;
import app.legion.ui.FocusClearTouchListener;
import app.legion.ui.HandlerCallbackAdapter;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.legion.viewmodel.LegionCreateOrModifyViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.hl.legionmodel.LegionPrefixModel;
import com.hl.legionmodel.LegionPrivModel;
import com.hl.live.uicommon.databinding.ActivityCreateOrModifyLegionLayoutBinding;

import org.hybridsquad.android.library.CropFrom;

import java.lang.ref.WeakReference;

public class LegionCreateOrModifyActivity extends LegionBaseActivity {

    /**
     * Key of the boolean extra read in initViews; when it is absent the flag defaults to true.
     */
    public final static String EXTRA_CREATE = StringDecoder.decode("", "");
    /**
     * Key of the parcelable LegionPrefixModel, read only when the boolean extra is true.
     */
    public final static String EXTRA_PREFIX = StringDecoder.decode("", "");

    public ActivityCreateOrModifyLegionLayoutBinding createBinding;
    public LegionCreateOrModifyViewModel createViewModel;
    public ImageUploader avatarPicker;
    public LegionPrefixModel prefixModel;
    /**
     * Copied from the EXTRA_CREATE extra in initViews; it picks which branch of loadData runs and
     * is then stored in the view model's createMode.
     */
    public boolean isModify = false;

    public PayDialogFragment activityResultHelper;
    // the loading dialog shown while a picked avatar uploads; ObserverDispatcher dismisses it once the legion is saved
    public LoadingDlgManager progressDialog;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, which Android requires to start an
     * activity from them. No extras are put on the intent, so the opened screen takes the default
     * true flag.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LegionCreateOrModifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Checks isShowing first so both image callbacks can call this without calling show on a
     * dialog that is already up.
     */
    public void showFetchingDialog() {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void initViews() {
        outsideTouchCancel = true;
        Intent intent = getIntent();
        if (intent != null) {
            isModify = intent.getBooleanExtra(EXTRA_CREATE, true);
            if (isModify) {
                // Read only in this case; otherwise prefixModel stays null.
                prefixModel = intent.getParcelableExtra(EXTRA_PREFIX);
            }
        }
        // binding
        createBinding = DataBindingUtil.setContentView(this, R.layout.activity_create_or_modify_legion_layout);
        // view model
        createViewModel = new ViewModelProvider(this).get(LegionCreateOrModifyViewModel.class);
        // Created before loadData or any picker callback can reach showFetchingDialog, which
        // dereferences it.
        progressDialog = new LoadingDlgManager(this);
        createBinding.setViewModel(createViewModel);
        // touch cancel
        createBinding.rootLayout.setOnTouchListener(new FocusClearTouchListener(this, 1));
    }

    @Override
    public void loadData() {
        // In the prefix branch both character counters are shown with 0.
        Integer defaultValue = 0;
        if (isModify) {
            LegionCreateOrModifyViewModel model = createViewModel;
            LegionPrefixModel prefix = prefixModel;
            // With a null prefix model nothing is set here, not even activityRef.
            if (prefix != null) {
                model.activityRef = new WeakReference<>(this);
                model.nameCountText.set(ResourceHelper.getInstance().getString(R.string.legion_name_count, defaultValue));
                model.introCountText.set(ResourceHelper.getInstance().getString(R.string.legion_intro_count, defaultValue));
                model.prefix = prefix.prefix;
                model.prefixText.set(ResourceHelper.getInstance().getString(R.string.legion_prefix_format, model.prefix));
                model.avatarUrl.set(prefix.avatar);
                // Any positive price is shown with the price format and sets needPay; zero or less
                // shows the free text and clears it.
                if (prefix.price > 0) {
                    model.priceText.set(ResourceHelper.getInstance().getString(R.string.legion_price_format, prefix.price));
                    model.needPay.set(true);
                } else {
                    CommonUtils.setCurrentPrize(R.string.legion_price_free, model.priceText);
                    model.needPay.set(false);
                }
            }
        } else {
            LegionCreateOrModifyViewModel model = createViewModel;
            model.activityRef = new WeakReference<>(this);
            // Reads a static held by LegionManager; if it is null, only activityRef and basicInfo
            // are set, though avatarPicker is still created below.
            LegionBasicInfo info = LegionManager.basicInfo;
            model.basicInfo = info;
            if (info != null) {
                // The original name, intro and avatar go into their own fields, separate from the
                // editable nameInput and introInput, which start with the same text.
                model.originalAvatar = info.avatar;
                model.nameCountText.set(ResourceHelper.getInstance().getString(R.string.legion_name_count, model.basicInfo.name.length()));
                model.introCountText.set(ResourceHelper.getInstance().getString(R.string.legion_intro_count, model.basicInfo.intro.length()));
                model.prefixText.set(ResourceHelper.getInstance().getString(R.string.legion_prefix_format, model.basicInfo.prefix));
                LegionBasicInfo basicInfo = model.basicInfo;
                model.originalName = basicInfo.name;
                model.originalIntro = basicInfo.intro;
                model.avatarUrl.set(basicInfo.avatar);
                model.nameInput.set(model.basicInfo.name);
                model.introInput.set(model.basicInfo.intro);
                LegionPrivModel priv = model.basicInfo.privModel;
                if (priv != null) {
                    // Editing is allowed only when exactly zero seconds remain; limitType 0 sets
                    // noLimit.
                    model.canModify.set(priv.remainSeconds == 0L);
                    model.noLimit.set(priv.limitType == 0);
                    long seconds = priv.remainSeconds;
                    if (seconds > 0L) {
                        // split the remaining time into whole days and the rest
                        long days = seconds / 86400L;
                        if (days > 0L) {
                            seconds -= 86400L * days;
                        }
                        // The timer counts only the part below one day, in milliseconds, while the
                        // day count goes to the listener. Example: 90000 s gives days 1, remainder
                        // 3600 s, timer 3600000 ms.
                        CountdownTimer timer = new CountdownTimer(seconds * 1000L);
                        model.countdownTimer = timer;
                        timer.listener = new LegionCreateCountdownListener(model, days);
                        timer.start();
                    } else if (seconds == 0L) {
                        CommonUtils.setCurrentPrize(R.string.legion_modify_available, model.countdownText);
                    } else {
                        CommonUtils.setCurrentPrize(R.string.legion_modify_locked, model.countdownText);
                    }
                }
            }
            // Created only in this branch, with a HandlerCallbackAdapter wrapping this activity.
            avatarPicker = new ImageUploader(this, new HandlerCallbackAdapter(this));
        }
        // Set after both branches, so the layout sees the same flag that chose the branch above.
        createViewModel.createMode.set(isModify);
    }

    @Override
    public void observeData() {
        // Each event gets its own observer, built with this activity and a distinct numeric code.
        createViewModel.resultEvent.observe(this, new ScreenResultObserver(this, 13));
        createViewModel.messageEvent.observe(this, new TaggedObserver(this, 14));
        createViewModel.actionEvent.observe(this, new ObserverDispatcher(this, 15));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded first, whatever the result code, whenever a pay dialog helper is set.
        if (activityResultHelper != null) {
            activityResultHelper.onActivityResult(requestCode, resultCode, data);
        }

        // Only successful results for a pick request reach the picker; everything else stops after
        // the forward above.
        if (resultCode == Activity.RESULT_OK && ImagePicker.isPickRequest(requestCode)) {
            PickerCallback cb = new PickerCallback() {
                @Override
                public void showMessage(String result) {

                }

                @Override
                public void startActivityForResult2(Intent intent2, int requestCode2) {
                    // If no activity can handle the intent, ImagePicker.onCropUnavailable is
                    // called instead of letting the exception escape.
                    try {
                        LegionCreateOrModifyActivity.this.startActivityForResult(intent2, requestCode2);
                    } catch (ActivityNotFoundException e) {
                        ImagePicker.onCropUnavailable(this, CropFrom.CropFromEditAttrib.getCropFrom());
                    }
                }

                @Override
                public Activity getActivity2() {
                    return LegionCreateOrModifyActivity.this;
                }

                @Override
                public PhotoPicker getPicker() {
                    return createViewModel.photoPicker;
                }

                // Shows the loading dialog, then passes the bitmap obtained for the Uri to
                // avatarPicker for a compressed upload.
                @Override
                public void onImageSelected(Uri uri) {
                    showFetchingDialog();
                    Bitmap bm = LMBitmapHelper.v(uri);
                    avatarPicker.uploadCompressed(bm);
                }

                @Override
                public void onImageCropped(Uri uri) {
                    PhotoPicker picker = createViewModel.photoPicker;
                    // Skipped when there is no picker or its fullScreen flag is set; otherwise the
                    // cropped image is uploaded the same way as a selected one.
                    if (picker == null || picker.fullScreen)
                        return;
                    showFetchingDialog();
                    Bitmap bm = LMBitmapHelper.v(uri);
                    avatarPicker.uploadCompressed(bm);
                }

                @Override
                public void onCancel() {
                }
            };
            // The crop source passed here is the same one used in the startActivityForResult2
            // fallback.
            ImagePicker.handleResult(requestCode, resultCode, data, cb, CropFrom.CropFromEditAttrib.getCropFrom());
        }
    }
}
