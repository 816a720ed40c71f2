/*
 * Edits the signed-in user's record held by UserManager and shows it as text fields, on/off icons,
 * an image grid, a video slot and tag chips. onCreate binds the views and adapters, then
 * loadPosterData fetches the record, stores it, clones it into posterInfo and fills every view
 * from that clone. Clicks flip fields on posterInfo and call markChanged, and the text watchers
 * cap the length of the title and content. Upload, video and server outcomes reach the main thread
 * as Handler message codes, which update posterInfo.posters and the adapters and copy the result
 * back through syncPosterState. Pending messages, including a delayed reload, are cleared in
 * onDestroy.
 */
package poster;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.account.store.AccountDbProvider;
import app.assets.ResourceHelper;
import app.bridge3.AppBridge;
import app.core.ActionResult;
import app.data2.PosterChangedEvent;
import app.dialog10.ChoiceOneClickListener;
import app.dialog10.DialogHelper;
import app.dialog10.ListItemClickListener;
import app.dialog10.OptionClickListener;
import app.dialog10.PicPreviewDialog;
import app.dialog3.AvatarView;
import app.feed.handlers.PopupManager;
import app.format.TextHelper;
import app.listener2.Callback;
import app.location.TokenRequest;
import app.logging.FileLogger;
import app.login7.LoginActivity2;
import app.media2.ImagePicker;
import app.media2.PhotoPicker;
import app.media2.PickerCallback;
import app.nav.ImageUploader;
import app.nav.ResultForwarderA;
import app.net3.ApiManager;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.TagSelectActivity;
import app.net3.UploadRequests;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.poster.edit.ClearButtonTextWatcher;
import app.poster.edit.ClearTextClickListener;
import app.poster.edit.DatePickerClickListener;
import app.poster.edit.DialogClearClickListener;
import app.poster.edit.DialogDismissClearListener;
import app.poster.edit.FinishClickListener;
import app.poster.edit.FocusHintListener;
import app.poster.edit.NftRuleClickListener;
import app.poster.edit.PosterImgAdapterListener;
import app.poster.edit.PosterVideoAdapterListener;
import app.poster.edit.StatusCallback;
import app.poster.edit.SubmitClickListener;
import app.poster.edit.TipClickListener;
import app.poster.edit.VideoInfoCallback;
import app.task3.TaskManager;
import app.task3.TaskRequestManager;
import app.ui.dialog.SafeDialog;
import app.user.list.TagListAdapter;
import app.util2.Analytics;
import app.config10.RemoteConfig;
import app.util8.DisplayUtils;
import app.util8.ToastCompat;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.GroupDetailBo2;
import app.widget5.ServerImageView;

import analytics.StatsReporter;

import anchor.panel.DialogConfigListener;

import in.DispatchClickListener;

import app.text.TextDecoder;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.PicInfo;
import com.hl.live.utils.CommonsSDK;
import com.hl.network.NetworkLiveData;
import com.hl.security.util.CustomAlertDialog;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.user.account.person.LMEmotionDialog;
import com.hl.user.account.social.model.db.DBSnsAcPo;
import com.hl.user.account.social.presenter.util.SocialConst;
import com.hl.user.adapter.EditPosterImgAdapter;
import com.hl.user.adapter.EditPosterVideoAdapter;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import events.EventHub;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import base.BaseActivity;

import org.hybridsquad.android.library.CropFrom;

import util.strings.StringDecoder;

/**
 * Serves as its own picker callback, upload callback and click listener, so image results arrive
 * in onImageSelected, onImageCropped and onResult, and every plain toggle row is routed through
 * onClick by view id.
 */
public class PosterEditActivity extends BaseActivity implements PickerCallback, ImageUploader.UploadCallback, View.OnClickListener {

    /**
     * Tag passed to FileLogger for this screen's upload and activity-result log lines.
     */
    public static final String TAG19 = StringDecoder.decode("", "");
    /**
     * Name of the StatsReporter that onClick fills and sends when the tag row is tapped.
     */
    public static final String CONTENT_KEY = StringDecoder.decode("", "");
    /**
     * Intent extra that carries the launch mode. start writes it and onCreate reads it with a
     * default of 0.
     */
    public static final String EXTRA_MODE = StringDecoder.decode("", "");

    /**
     * Launch mode from EXTRA_MODE. In onBackPressed, 1 resets UserManager and opens the login
     * screen before finishing. onClick also adds it to the tag-row stats.
     */
    public int mode;
    /**
     * Working copy of the user record. In onCreate it is the UserManager user object itself, so
     * edits made before the first load touch the stored user directly. Each completed load
     * replaces it with a clone.
     */
    public RoomInfo posterInfo;
    /**
     * Single alert dialog. showAlertDialog builds and shows a new one only while this is null.
     */
    public CustomAlertDialog alertDialog;
    public LMEditText titleEdit;
    public View hiddenArea;
    public LMEditText contentEdit;
    public View firstTagRow;
    /**
     * Set to this in onCreate and used as the Context for the adapters, the grid layout managers
     * and the bottom-sheet dialogs.
     */
    public PosterEditActivity activity;
    public View bottomBar;
    public LMTextView actionText;
    public BitmapSafeImageView toggleSearch;
    /**
     * Picker returned by getPicker. Its fullScreen flag decides whether onImageCropped uploads the
     * cropped image.
     */
    public PhotoPicker uploader;
    /**
     * Current loading dialog, or null. showLoadingDialog creates it only when null, its dismiss
     * listener clears it, and onDestroy cancels it.
     */
    public Dialog loadingDialog;
    public View publishArea;
    /**
     * Last three characters of the picked image URI, for example "png" from a URI ending in
     * "a.png". showUploadDialog passes it on as the image type.
     */
    public String picType;
    public LMTextView dateText;
    /**
     * Video type and length that showUploadDialog puts into the preview parameters when it is
     * called with a type other than 1.
     */
    public String mediaType;
    public DatePickerDialog datePicker;
    public long duration;
    public BitmapSafeImageView avatarView;
    public ProgressBar progressBar;
    public BitmapSafeImageView toggleNotify;
    public TextView emotionText;
    public BitmapSafeImageView toggleOpen;
    /**
     * Copy of posterInfo.starCount taken after each load and matched against the EmotionType
     * values to choose the label text.
     */
    public int emotionIndex;
    public BitmapSafeImageView toggleLock;
    public TextView progressText;
    public View settingsRow;
    public AvatarView coverImage;
    public View secondRow;
    public BitmapSafeImageView privacyIcon;
    public BitmapSafeImageView toggleShare;
    public SafeDialog optionDialog;
    /** The two-button dialog that asks about the social account binding (DialogDismissListener closes it). */
    public SafeDialog sheetDialog;
    public BitmapSafeImageView togglePrivate;
    public View rowContainer;
    public LMTextView typeText;
    public TextView birthText;
    public View typeRow;
    /**
     * Context for themed dialogs. It is the activity itself, or a Holo light dialog wrapper when
     * the manufacturer check in onCreate matches on API 22 or lower.
     */
    public Context themeContext;
    public View nameRow;
    public CharSequence pendingText;
    public LMTextView nameValue;
    public View welcomeRow;
    public LMTextView secondValue;
    public View shareRow;
    public View dataRow;
    public RecyclerView imageList;
    public RecyclerView videoList;
    public View mediaSection;
    public GroupDetailBo2 tagList;
    public View submitButton;
    public LMTextView hintText;
    public RelativeLayout tipLayout;
    public TextView linkText;
    /**
     * The adapter item lists mix PosterItem entries with Integer markers: 2 is the add-image tile
     * and 1 is the empty video slot.
     */
    public EditPosterImgAdapter imageAdapter;
    public EditPosterVideoAdapter videoAdapter;
    public TagListAdapter tagAdapter;
    /**
     * True when the last successful load for this user had liveTag equal to 1.
     */
    public boolean isOpen = false;
    public Boolean isLoaded = Boolean.FALSE;
    /**
     * Set by markChanged. The title and content flags below record which text field caused a
     * change.
     */
    public boolean hasChanged = false;
    public boolean titleChanged = false;
    public boolean contentChanged = false;
    public boolean isSaving = false;
    public boolean isSubmitting = false;
    public int uploadCount = 0;
    /** Whether an upload is under way, and how many pictures the picker may take (EditPosterImgAdapter). */
    public boolean uploading = false;
    public int pickCount;
    public boolean enabled = true;
    public String draftText = "";
    /**
     * Date fields fall back to 1990-01-01. loadPosterData overwrites them only when the stored
     * date splits into exactly three numeric parts, and restores these defaults if parsing throws.
     */
    public int birthYear = 1990;
    public int birthMonth = 1;
    public int birthDay = 1;
    /**
     * Built in onCreate with this activity for both constructor arguments. uploadImage uses its
     * scaleBitmap method and listener field.
     */
    public ImageUploader uploadHelper = null;
    /**
     * True when the social account stored under SNS_NAMES[3] reports the bound status. The two
     * setting rows use it to choose their placeholder text.
     */
    public boolean isBound = false;
    /**
     * Set to false while a video detail load is in progress. Message 3 or 4 sets it back to true,
     * and onBackPressed ignores back presses while it is false.
     */
    public boolean canExit = true;

    /**
     * Caps an edit field to maxWidth units measured by measureWidth. Mode 1, the title, counts
     * non-ASCII characters as two units and warns the user. Mode 2 counts each character once. A
     * real change sets the matching changed flag.
     */
    public class LengthLimitWatcher implements TextWatcher {
        public int cursor = 0;
        public int mode;
        public int maxWidth;
        public String originalText;

        /**
         * A negative limit is clamped to 0. The original text is kept so that a text equal to it
         * is not counted as a change.
         */
        public LengthLimitWatcher(int maxLen, String original, int type) {
            mode = type;
            if (maxLen >= 0) {
                maxWidth = maxLen;
            } else {
                maxWidth = 0;
            }
            originalText = original;
        }

        // Printable ASCII counts as one unit; in mode 1 every other character counts as two.
        public int measureWidth(CharSequence cs) {
            // Example: "Hi!" followed by two non-ASCII letters measures 3 + 2 + 2 = 7 units in
            // mode 1 and 5 in mode 2.
            int width = 0;
            int length = cs.length();
            for (int i = 0; i < length; i++) {
                char ch = cs.charAt(i);
                if (ch >= ' ' && ch <= '~' || mode != 1) {
                    width += 1;
                } else {
                    width += 2;
                }
            }
            return width;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Records the end of the newly inserted text. Typing 3 characters at index 5 gives
            // cursor 8. A deletion gives count 0, so cursor lands at the deletion point.
            cursor = start + count;
        }

        @Override
        public void afterTextChanged(Editable s) {
            int width = measureWidth(s);
            // Fast path for a large paste. When the text is more than 10 units over the limit and
            // the cursor is past index maxWidth, everything from index maxWidth up to the cursor
            // is removed at once. Example: limit 20 and 40 ASCII characters pasted at the start
            // gives width 40 > 30, so [20, 40) is deleted and 20 characters remain.
            if (width > maxWidth + 10 && maxWidth >= 0 && cursor >= 0 && maxWidth < cursor && cursor <= s.length()) {
                s.delete(maxWidth, cursor);

                // Only the title field shows the length toast and hides the keyboard.
                if (mode == 1) {
                    TextHelper.showToastApp(R.string.ffiicc, AppRuntime.application, 0);
                    hideKeyboard();
                }
            }

            // Removes one character before the cursor at a time until the text fits. Example, mode
            // 1 with limit 20: 19 ASCII characters plus one non-ASCII character typed last measure
            // 21, so the non-ASCII character is removed. The loop stops at cursor 0 even if the
            // text is still too wide.
            while ((width = measureWidth(s)) > maxWidth) {
                if (cursor > 0) {
                    cursor--;
                    // Each delete on the Editable calls this watcher's callbacks again.
                    // onTextChanged resets cursor to the deletion start, which is the same value
                    // just set here.
                    s.delete(cursor, cursor + 1);

                    if (mode == 1) {
                        TextHelper.showToastApp(R.string.ffiicc, AppRuntime.application, 0);
                        hideKeyboard();
                    }
                } else {
                    break;
                }
            }

            // No change is recorded when there is no original text or the field equals it again.
            // Reverting to the original does not clear flags already set.
            if (originalText == null || originalText.equals(s.toString())) {
                return;
            }
            markChanged();

            if (mode == 1) {
                titleChanged = true;
            } else if (mode == 2) {
                contentChanged = true;
            }
        }
    }

    /**
     * Created while the activity is constructed, so it runs on the main looper. It turns
     * background outcomes into UI updates by message code: 1 applies a new charmLevel and
     * finishes, 3 and 4 remove or replace the video, 5 adds an uploaded image, 6 moves a chosen
     * image to the front, 7 removes an image, 8 reloads, and 9 and 10 end a failed submit.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Boxed on purpose, so items.remove(addPlaceholder) removes the marker by value
            // instead of treating 2 as an index.
            Integer addPlaceholder = 2;
            switch (msg.what) {
                // The Integer payload becomes posterInfo.charmLevel and a PosterChangedEvent is
                // posted before the screen closes.
                case 1:
                    dismissLoading();
                    if (msg.obj instanceof Integer) {
                        int newPowerValue = (Integer) msg.obj;
                        posterInfo.charmLevel = newPowerValue;
                        PosterChangedEvent event = new PosterChangedEvent();
                        EventHub.getDefault().post(event);
                    }
                    isSubmitting = false;
                    finish();
                    break;
                // Removes the video. The adapter falls back to the empty marker 1, and posters[0]
                // is dropped only when it is a video, meaning hasNoText is false. Images carry
                // hasNoText true.
                case 3:
                    dismissLoading();
                    canExit = true;
                    if (msg.arg1 == 1) {
                        EditPosterVideoAdapter adapter = videoAdapter;
                        if (adapter.items.size() == 1) {
                            adapter.items.remove(0);
                        }
                        if (adapter.items.size() == 0) {
                            adapter.items.add(Integer.valueOf(1));
                        }
                        adapter.notifyDataSetChanged();
                        if (posterInfo.posters.size() > 0 && !posterInfo.posters.get(0).hasNoText) {
                            posterInfo.posters.remove(0);
                            syncPosterState(PosterEditActivity.this);
                        }
                    } else {
                        showToastText(ResourceHelper.getInstance().getString(R.string.ffaann) + StringDecoder.decode("", "") + msg.obj + StringDecoder.decode("", ""));
                    }
                    break;
                // Replaces the video. Any existing video at posters[0] is dropped, the new item is
                // inserted at index 0 and copied to the user, and a preview dialog opens in video
                // mode (type 0).
                case 4:
                    dismissLoading();
                    canExit = true;
                    if (msg.arg1 == 1) {
                        Analytics.track(2024);
                        EditPosterVideoAdapter adapter = videoAdapter;
                        RoomInfo.PosterItem video = (RoomInfo.PosterItem) msg.obj;
                        adapter.items.clear();
                        adapter.items.add(video);
                        adapter.notifyDataSetChanged();
                        if (posterInfo.posters.size() > 0 && !posterInfo.posters.get(0).hasNoText) {
                            posterInfo.posters.remove(0);
                        }
                        posterInfo.posters.add(0, (RoomInfo.PosterItem) msg.obj);
                        syncPosterState(PosterEditActivity.this);
                        showUploadDialog(PosterEditActivity.this, (RoomInfo.PosterItem) msg.obj, 0);
                    } else {
                        showToastText(ResourceHelper.getInstance().getString(R.string.ffaann) + StringDecoder.decode("", "") + msg.obj + StringDecoder.decode("", ""));
                    }
                    break;
                case 5:
                    dismissLoading();
                    RoomInfo info = posterInfo;
                    // The assignment inside the condition replaces posters with the list from
                    // onResult. A null record, arg1 2 or a null list all fall through to the
                    // failure popup below.
                    if (info != null && msg.arg1 == 1 && (info.posters = (ArrayList) msg.obj) != null) {
                        syncPosterState(PosterEditActivity.this);

                        // Schedules message 8 so the record is reloaded from the server 5 seconds
                        // after an upload succeeds.
                        handler.sendEmptyMessageDelayed(8, 5000L);

                        EditPosterImgAdapter adapter = imageAdapter;
                        RoomInfo.PosterItem item = (RoomInfo.PosterItem) androidx.appcompat.widget.c_2.c(posterInfo.posters, 1);
                        // The add tile is taken out, the new image appended, and the tile put back
                        // only while there are fewer than 8 entries. Example: 7 images plus the
                        // tile become 8 images with no tile.
                        if (adapter.items.contains(addPlaceholder)) {
                            adapter.items.remove(addPlaceholder);
                        }
                        adapter.items.add(item);
                        if (adapter.items.size() < 8) {
                            adapter.items.add(addPlaceholder);
                        }
                        adapter.notifyDataSetChanged();
                        updateImageListHeight();

                        if (TaskManager.getInstance().isCompletedState(3) && activity != null) {
                            TaskRequestManager.instance.consumeTask(UserManager.instance.getUserId(), StringDecoder.decode("", ""), hashCode(), null);
                        }
                        showUploadDialog(PosterEditActivity.this, (RoomInfo.PosterItem) androidx.appcompat.widget.c_2.c(posterInfo.posters, 1), 1);
                        return;
                    }
                    // Failure path: shows a 5-second popup, and tapping it passes the message text
                    // to ErrorReporter. Exceptions thrown while showing the popup are swallowed.
                    SpannableStringBuilder text = PopupManager.buildMessage(String.valueOf(327684), StringDecoder.decode("", ""));

                    if (!isFinishing()) {
                        try {
                            PopupManager.getInstance().show(PosterEditActivity.this, text, 5000L, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ErrorReporter.shareOnUiThread(PosterEditActivity.this, 1, text.toString());
                                }
                            });
                        } catch (Exception e) {
                        }
                    }
                    break;
                // arg1 1 makes the chosen image the cover: its url and picUrl go into coverUrl and
                // nickname, and the item moves to index 0 in both posters and the adapter list,
                // keeping their orders the same. arg1 8 shows a specific toast, and other values
                // show a generic error with the payload.
                case 6:
                    dismissLoading();
                    switch (msg.arg1) {
                        case 1:
                            RoomInfo.PosterItem cover = (RoomInfo.PosterItem) msg.obj;
                            posterInfo.coverUrl = cover.url;
                            posterInfo.nickname = cover.picUrl;
                            for (int i = 0; i < posterInfo.posters.size(); i++) {
                                if (posterInfo.posters.get(i).equals(msg.obj)) {
                                    posterInfo.posters.remove(i);
                                    posterInfo.posters.add(0, (RoomInfo.PosterItem) msg.obj);
                                    break;
                                }
                            }
                            EditPosterImgAdapter adapter = imageAdapter;
                            Object moved = msg.obj;
                            for (int i = 0; i < adapter.items.size(); i++) {
                                if (adapter.items.get(i).equals(moved)) {
                                    adapter.items.remove(i);
                                    adapter.items.add(0, moved);
                                    break;
                                }
                            }
                            adapter.notifyDataSetChanged();
                            syncPosterState(PosterEditActivity.this);
                            updateVideoVisibility(posterInfo.posters);
                            break;
                        case 8:
                            showToastText(ResourceHelper.getInstance().getString(R.string.ffeett));
                            break;
                        default:
                            showToastText(ResourceHelper.getInstance().getString(R.string.ffaann) + StringDecoder.decode("", "") + msg.obj + StringDecoder.decode("", ""));
                            break;
                    }
                    break;
                // On success the image is removed from posters and the grid. Only a drop from 8 to
                // 7 entries can lack the add tile, so it is restored then. The cover is taken from
                // the new first poster, and the screen is marked as changed.
                case 7:
                    dismissLoading();

                    if (msg.arg1 == 1) {
                        posterInfo.posters.remove(msg.obj);
                        EditPosterImgAdapter adapter = imageAdapter;
                        Object removed = msg.obj;
                        if (adapter.items.contains(removed)) {
                            adapter.items.remove(removed);
                            if (adapter.items.size() == 7 && !adapter.items.contains(addPlaceholder)) {
                                adapter.items.add(addPlaceholder);
                            }
                            adapter.notifyDataSetChanged();
                        }

                        if (posterInfo.posters != null && !posterInfo.posters.isEmpty()) {
                            posterInfo.coverUrl = posterInfo.posters.get(0).url;
                            posterInfo.nickname = posterInfo.posters.get(0).picUrl;
                        }
                        updateImageListHeight();
                        syncPosterState(PosterEditActivity.this);
                        updateVideoVisibility(posterInfo.posters);
                        markChanged();
                    } else {
                        showToastText(ResourceHelper.getInstance().getString(R.string.ffaann) + StringDecoder.decode("", "") + msg.obj + StringDecoder.decode("", ""));
                    }
                    break;
                // Reload scheduled by message 5. It is skipped once the activity is finishing or
                // destroyed.
                case 8:
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    loadPosterData();
                    break;
                // Both failure codes clear isSubmitting so that another submit can start. Code 9
                // also shows the payload.
                case 9:
                    dismissLoading();
                    isSubmitting = false;
                    showToastText(ResourceHelper.getInstance().getString(R.string.eessnn) + StringDecoder.decode("", "") + msg.obj + StringDecoder.decode("", ""));
                    break;
                case 10:
                    dismissLoading();
                    isSubmitting = false;
                    showToastText(ResourceHelper.getInstance().getString(R.string.iiqqqq));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Does nothing while an alert from an earlier call is still held in alertDialog.
     */
    public static void showAlertDialog(PosterEditActivity owner) {
        if (owner.alertDialog == null) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(owner);
            builder.setTitle2(R.string.bbuugg);
            builder.setPositiveButton(R.string.bbxxdd, new DialogClearClickListener(owner));
            CustomAlertDialog dialog = builder.create();
            owner.alertDialog = dialog;
            dialog.dismissListener = new DialogDismissClearListener(owner);
            dialog.show();
        }
    }

    /**
     * Static entry for the listener classes. true shows the loading UI through showLoadingSafely,
     * and false dismisses it.
     */
    public static void toggleLoading(PosterEditActivity owner, boolean show) {
        if (show) {
            owner.showLoadingSafely();
        } else {
            owner.dismissLoading();
        }
    }

    /**
     * Copies the cover, nickname and poster list back to the UserManager user. The list is
     * assigned by reference, so later changes to posterInfo.posters are also seen through the user
     * until either field is reassigned.
     */
    public static void syncPosterState(PosterEditActivity owner) {
        UserManager.instance.getUser().roomLogo = UserManager.instance.getUser().coverUrl = owner.posterInfo.coverUrl;
        UserManager.instance.getUser().nickname = owner.posterInfo.nickname;
        UserManager.instance.getUser().posters = owner.posterInfo.posters;
    }

    /**
     * Type 1 builds a preview for an image from the item's picUrl and the activity's picType. Any
     * other type uses the item's text as the video source plus mediaType and duration. A null item
     * shows nothing. The dialog opens only while the activity is alive. requestWindowFeature(1) is
     * Window.FEATURE_NO_TITLE.
     */
    public static void showUploadDialog(PosterEditActivity owner, RoomInfo.PosterItem item, int type) {
        PicPreviewDialog dialog = new PicPreviewDialog(owner);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(1);

        if (item != null) {
            if (type == 1) {
                String imageType = owner.picType;
                String picUrl = item.picUrl;
                dialog.params.clear();
                PicInfo info = new PicInfo();
                info.setImage_type(imageType);
                info.setPic_url(picUrl);
                if (dialog.pics == null) {
                    dialog.pics = new ArrayList<>();
                }
                dialog.pics.add(info);
                dialog.params.put(StringDecoder.decode("", ""),
                        DynamicContentBean.buildArrayFromPicList(dialog.pics).toString());
            } else {
                String videoUrl = item.text;
                String videoType = owner.mediaType;
                long videoDuration = owner.duration;
                dialog.params.clear();
                dialog.params.put(StringDecoder.decode("", ""), videoUrl);
                dialog.params.put(StringDecoder.decode("", ""), videoType);
                dialog.params.put(StringDecoder.decode("", ""), "" + videoDuration);
            }

            if (!owner.isFinishing() && !owner.isDestroyed() && !dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * Does nothing for a null context. 268435456 is FLAG_ACTIVITY_NEW_TASK, which is required when
     * the context is not an Activity.
     */
    public static void start(Context context, int mode) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, PosterEditActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Shows the tip when any poster has count 1 and hides it otherwise. Returns early when called
     * before onCreate has found the view.
     */
    public final void updateVideoVisibility(ArrayList<RoomInfo.PosterItem> posters) {
        if (tipLayout == null) {
            return;
        }
        boolean showTip = false;
        if (posters != null && !posters.isEmpty()) {
            for (int i = 0; i < posters.size(); i++) {
                if (posters.get(i).count == 1) {
                    showTip = true;
                }
            }
        }
        if (showTip) {
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The grid has 4 columns, so more than 4 entries wrap to a second row and get the taller
     * height. The new layout params are applied through a posted Runnable instead of at once.
     */
    public final void updateImageListHeight() {
        ViewGroup.LayoutParams layoutParams = imageList.getLayoutParams();
        if (imageAdapter.getItemCount() > 4) {
            AppRuntime.getContext();
            int itemSize = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 2);
            layoutParams.height = DisplayUtils.dpToPx(6.0F) + itemSize;
        } else {
            AppRuntime.getContext();
            int itemSize = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 4);
            layoutParams.height = DisplayUtils.dpToPx(3.0F) + itemSize;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                imageList.setLayoutParams(layoutParams);
            }
        });
    }

    /**
     * The video grid always keeps the single-row height.
     */
    public final void updateVideoListHeight() {
        ViewGroup.LayoutParams layoutParams = videoList.getLayoutParams();
        AppRuntime.getContext();
        int i = TextHelper.computeIndex(15.0F, DisplayUtils.metrics.widthPixels, 4);
        layoutParams.height = DisplayUtils.dpToPx(6.0F) + i;
        videoList.setLayoutParams(layoutParams);
    }

    /**
     * Flow: show loading, record the extension and file size, decode, compress and downscale when
     * both sides exceed 720 px, then queue a JPEG upload request. A null decode only dismisses the
     * loading UI. The upload outcome comes back through onResult as message 5, which dismisses
     * loading.
     */
    public final void uploadImage(Uri uri) {
        showLoadingSafely();
        if (!TextUtils.isEmpty(uri.toString())) {
            picType = uri.toString().substring(uri.toString().length() - 3, uri.toString().length());
        }
        FileLogger.logMessage(TAG19, StringDecoder.decode("", "") + uri);
        if (!TextUtils.isEmpty(uri.getPath())) {
            File file = new File(uri.getPath());
            FileLogger.logMessage(TAG19, StringDecoder.decode("", "") + file.length());
        }
        Bitmap bitmap = LMBitmapHelper.decodeUri(uri);
        if (bitmap != null) {
            ImageUploader helper = uploadHelper;
            LMBitmapHelper.compress(bitmap, 200);
            try {
                FileLogger.logMessage(ImageUploader.TAG,
                        TextDecoder.decode("", "") + bitmap.getWidth()
                        + TextDecoder.decode("", "") + bitmap.getHeight());
                if (bitmap.getWidth() > 720 && bitmap.getHeight() > 720) {
                    bitmap = helper.scaleBitmap(bitmap);
                }
                ResultForwarderA resultListener = new ResultForwarderA(helper);
                UploadRequests.TextRequest request = new UploadRequests.TextRequest(true, bitmap, UploadRequests.bitmapToJpeg(bitmap), resultListener);
                HttpManager.getInstance().enqueue(request);
            } catch (Exception e) {
                e.printStackTrace();
                String uploaderTag = ImageUploader.TAG;
                androidx.browser.trusted.p_2.e("", "",
                        new StringBuilder(), e, uploaderTag);
            }
            // The listener is notified right after the request is queued, before any response
            // arrives.
            ImageUploader.UploadCallback callback = helper.listener;
            if (callback != null) {
                callback.onFinished();
            }
        } else {
            dismissLoading();
        }
    }

    /**
     * If no app can handle the picker intent, ImagePicker.onPickerMissing is called instead of
     * letting the exception end the activity.
     */
    @Override
    public void startActivityForResult2(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ImagePicker.onPickerMissing(this, CropFrom.CropFromEditAttrib.getCropFrom());
        }
    }

    /**
     * The screen width feeds the grid heights, so both adapters rebind and both heights are
     * computed again after a configuration change.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        }
        updateImageListHeight();
        updateVideoListHeight();
    }

    /**
     * Views, listeners and adapters must exist before loadPosterData, because its callback fills
     * all of them. EventHub registration comes last and is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ddee);
        uploader = new PhotoPicker(AppRuntime.application);
        activity = this;

        mode = getIntent().getIntExtra(EXTRA_MODE, 0);

        uploadHelper = new ImageUploader(this, this);
        themeContext = this;
        // On the matching manufacturer with API 22 or lower, dialogs are themed with Holo light.
        if (Build.MANUFACTURER.equalsIgnoreCase(StringDecoder.decode("", "")) && Build.VERSION.SDK_INT <= 22) {
            themeContext = new ContextThemeWrapper(this, android.R.style.Theme_Holo_Light_Dialog);
        }

        posterInfo = UserManager.instance.getUser();
        findViewById(R.id.eegguu).setOnClickListener(new FinishClickListener(this));

        findViewById(R.id.hhzzyy).setVisibility(View.GONE);

        LMTextView titleView = findViewById(R.id.iiaahh);
        titleView.setVisibility(View.VISIBLE);
        titleView.setAppText(R.string.bbiiww);

        actionText = findViewById(R.id.iiaaee);
        actionText.setAppText(R.string.bbjjpp);
        actionText.setVisibility(View.VISIBLE);
        actionText.setOnClickListener(new SubmitClickListener(this));
        actionText.setTextAppearance(this, R.style.llkk);

        dataRow = findViewById(R.id.eeeemm);
        shareRow = findViewById(R.id.eegggg);

        ((TextView) findViewById(R.id.qqgg)).setText(StringDecoder.decode("", "") + ResourceHelper.getInstance().getString(R.string.bbjjjj) + StringDecoder.decode("", ""));
        publishArea = findViewById(R.id.ccrrzz);
        dateText = findViewById(R.id.bbffrr);

        contentEdit = findViewById(R.id.bbggnn);
        avatarView = findViewById(R.id.bbffss);
        coverImage = findViewById(R.id.jjkkjj);
        rowContainer = findViewById(R.id.ffttii);
        birthText = findViewById(R.id.iippkk);

        // When the remote flag is set, the avatar row depends on CommonsSDK. Otherwise the row is
        // shown, without the birth text, only when the user has a hostNickName.
        if (RemoteConfig.isBlockedFlag()) {
            if (CommonsSDK.isAvatarEntryEnabled()) {
                rowContainer.setVisibility(View.VISIBLE);
                birthText.setVisibility(View.VISIBLE);
            } else {
                rowContainer.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(UserManager.instance.getUser().hostNickName)) {
            rowContainer.setVisibility(View.VISIBLE);
            birthText.setVisibility(View.GONE);
        }

        // Loads the placeholder cover into the avatar image. loadPosterData replaces it when the
        // user has a hostNickName.
        AvatarView cover = coverImage;
        String placeholderUrl = StringDecoder.decode("", "");
        ServerImageView coverView = cover.avatarImage;
        if (coverView != null) {
            TextHelper.queryUri(coverView, 3, placeholderUrl, coverView.buildUri(placeholderUrl));
        }

        birthText = findViewById(R.id.iippkk);
        birthText.setOnClickListener(new NftRuleClickListener(this));

        privacyIcon = findViewById(R.id.ddoojj);
        // The icon shows as on when followCount equals 2. updateSocialBinding writes 2 or 1 to
        // this field.
        setToggleState(privacyIcon, UserManager.instance.getUser().followCount == 2);
        privacyIcon.setOnClickListener(new DispatchClickListener(this, 26));

        avatarView.setOnClickListener(new ClearTextClickListener(this));
        titleEdit = findViewById(R.id.bbggqq);
        titleEdit.addTextChangedListener(new ClearButtonTextWatcher(this));

        titleEdit.setOnFocusChangeListener(new FocusHintListener(this));
        publishArea.setOnClickListener(new DatePickerClickListener(this));

        settingsRow = findViewById(R.id.ddwwvv);
        secondRow = findViewById(R.id.eeaapp);
        toggleLock = findViewById(R.id.bbffll);
        toggleOpen = findViewById(R.id.bbffoo);
        toggleNotify = findViewById(R.id.bbffnn);
        togglePrivate = findViewById(R.id.bbffpp);
        toggleShare = findViewById(R.id.bbffqq);

        toggleLock.setOnClickListener(this);
        toggleOpen.setOnClickListener(this);
        toggleNotify.setOnClickListener(this);
        togglePrivate.setOnClickListener(this);
        toggleShare.setOnClickListener(this);
        typeText = findViewById(R.id.iikkkk);

        typeRow = findViewById(R.id.ccssff);
        typeRow.setOnClickListener(this);
        nameRow = findViewById(R.id.bbggvv);
        nameValue = findViewById(R.id.bbgguu);
        welcomeRow = findViewById(R.id.bbggkk);
        secondValue = findViewById(R.id.bbggjj);

        welcomeRow.setOnClickListener(this);
        nameRow.setOnClickListener(this);
        hiddenArea = findViewById(R.id.hhccdd);
        firstTagRow = findViewById(R.id.kkbbqq);

        // Rows with no stored announcement or welcome text are hidden at start-up. The check uses
        // the user state held at that moment.
        if (TextUtils.isEmpty(UserManager.instance.getUser().announcement)) {
            nameRow.setVisibility(View.GONE);
            firstTagRow.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(UserManager.instance.getUser().welcomeText)) {
            welcomeRow.setVisibility(View.GONE);
            hiddenArea.setVisibility(View.GONE);
        }
        bottomBar = findViewById(R.id.aaooww);
        toggleSearch = findViewById(R.id.bbffmm);
        toggleSearch.setOnClickListener(this);
        mediaSection = findViewById(R.id.eeaaoo);

        tagList = findViewById(R.id.bbggcc);
        imageList = findViewById(R.id.bbgggg);
        // Both grids use 4 columns, which is what the row count in updateImageListHeight relies
        // on.
        imageList.setLayoutManager(new GridLayoutManager(activity, 4));
        videoList = findViewById(R.id.bbggss);
        videoList.setLayoutManager(new GridLayoutManager(activity, 4));

        updateVideoListHeight();
        tagAdapter = new TagListAdapter(activity, null);
        videoAdapter = new EditPosterVideoAdapter(activity, new PosterVideoAdapterListener(this));
        imageAdapter = new EditPosterImgAdapter(activity, new PosterImgAdapterListener(this));
        imageList.setAdapter(imageAdapter);
        videoList.setAdapter(videoAdapter);
        tagList.setAdapter(tagAdapter);
        submitButton = findViewById(R.id.bbggbb);
        submitButton.setOnClickListener(this);
        hintText = findViewById(R.id.bbggrr);

        // The hint is shown only to a logged-in user.
        if (AppBridge.isLoggedIn()) {
            hintText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.iiqqrr, StringDecoder.decode("", "")));
        } else {
            hintText.setVisibility(View.GONE);
        }

        tipLayout = findViewById(R.id.kkww);
        linkText = findViewById(R.id.eemmkk);
        // Paint flag 8 is UNDERLINE_TEXT_FLAG. setFlags replaces all flags, so anti-aliasing has
        // to be turned back on afterwards.
        linkText.getPaint().setFlags(8);
        linkText.getPaint().setAntiAlias(true);
        linkText.setOnClickListener(new TipClickListener(this));

        settingsRow.setVisibility(View.VISIBLE);
        mediaSection.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        secondRow.setVisibility(View.GONE);
        // The lite build hides the data row, the share row and the video grid.
        dataRow.setVisibility(CommonsSDK.isLiteVersion() ? View.GONE : View.VISIBLE);
        shareRow.setVisibility(CommonsSDK.isLiteVersion() ? View.GONE : View.VISIBLE);
        videoList.setVisibility(CommonsSDK.isLiteVersion() ? View.GONE : View.VISIBLE);
        progressBar = findViewById(R.id.gglljj);
        ((LinearLayout) findViewById(R.id.ccssee)).setOnClickListener(this);
        emotionText = findViewById(R.id.iijjcc);
        progressText = findViewById(R.id.iiuuee);

        loadPosterData();

        StringDecoder.decode("", "");
        new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(1));

        StringDecoder.decode("", "");
        new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(3));

        // Lets EventHub deliver NormalVidInfo events to onEventMainThread.
        EventHub.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Invokes a method of a system service reflectively, passing the window token.
        Object systemService = getSystemService(StringDecoder.decode("", ""));
        // The window token is read before super.onDestroy, while the decor view is still attached.
        // ReflectArg pairs the token with its declared type so that getDeclaredMethod can find the
        // right overload.
        ReflectArg arg = new ReflectArg(getWindow().getDecorView().getWindowToken(), IBinder.class);
        String methodName = StringDecoder.decode("", "");
        ReflectArg[] args = new ReflectArg[1];
        int i = 0;
        args[0] = arg;
        if (systemService != null) {
            try {
                Class[] types = new Class[1];
                Object[] values = new Object[1];
                // Builds parallel arrays of parameter types and argument values from the
                // ReflectArg list. Any failure in the reflective call is ignored.
                for (; i < 1; i++) {
                    types[i] = args[i].type;
                    values[i] = args[i].value;
                }
                Method declaredMethod = systemService.getClass().getDeclaredMethod(methodName, types);
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(systemService, values);
            } catch (Throwable ignored) {
            }
        }

        super.onDestroy();
        EventHub.getDefault().unregister(this);
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        // Drops queued messages, including a pending reload, so handler code does not run after
        // the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Only type 5 events are handled. Back presses stay blocked until message 3 or 4 sets canExit
     * again.
     */
    public void onEventMainThread(NormalVidInfo info) {
        if (info == null || info.type != 5) {
            return;
        }
        showLoadingSafely();
        canExit = false;
        info.loadDetail(new VideoInfoCallback(this, info));
    }

    /**
     * Returns the result of InputMethodManager.hideSoftInputFromWindow for this window's token.
     */
    public final boolean hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(StringDecoder.decode("", ""));
        return manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Every edit path calls this. It switches the action text to a different style from the one
     * set in onCreate.
     */
    public final void markChanged() {
        hasChanged = true;
        actionText.setTextAppearance(activity, R.style.lljj);
    }

    /**
     * One drawable for the on state and another for the off state.
     */
    public final void setToggleState(BitmapSafeImageView view, boolean checked) {
        if (checked) {
            view.setImageResource(R.drawable.aaqqhh);
        } else {
            view.setImageResource(R.drawable.aaqqgg);
        }
    }

    /**
     * Creates at most one dialog at a time. The dismiss listener clears the field so that the next
     * call builds a new dialog.
     */
    public final void showLoadingDialog() {
        if (loadingDialog != null) {
            return;
        }
        loadingDialog = DialogHelper.showMessageDialog(this);
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PosterEditActivity.this.loadingDialog = null;
            }
        });
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Bottom sheet with two choices that share one listener. Whatever the result code, the
     * callback opens the alert dialog. Gravity 80 is Gravity.BOTTOM, and width -1 and height -2
     * are MATCH_PARENT and WRAP_CONTENT.
     */
    public final void showAvatarPicker() {
        Activity act = activity;
        final Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                showAlertDialog(PosterEditActivity.this);
                StringDecoder.decode("", "");
                new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(5));
            }
        };

        SafeDialog dialog = null;
        if (act != null && !act.isFinishing()) {
            dialog = new SafeDialog(act, R.style.kkrr);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.ppll);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            win.setGravity(80);
            params.x = 0;
            params.y = 0;
            params.width = -1;
            params.height = -2;
            win.setAttributes(params);
            ChoiceOneClickListener listener = new ChoiceOneClickListener(callback, dialog);
            dialog.findViewById(R.id.bbppqq).setOnClickListener(listener);
            dialog.findViewById(R.id.bbpprr).setOnClickListener(listener);
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Tab 1 offers posterInfo.labels and writes the choice to announcement. Any other tab uses
     * keywords and writes welcomeText. Result code 2 opens the alert instead. Up to three choices
     * are shown, and rows beyond the list size are hidden. The screen is marked as changed even if
     * nothing is picked.
     */
    public final void showTagPicker(final int tab) {
        markChanged();
        Activity act = activity;
        final List<String> items = (tab == 1) ? posterInfo.labels : posterInfo.keywords;

        final Callback callback = new Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 2) {
                    showAlertDialog(PosterEditActivity.this);
                } else {
                    if (tab == 1) {
                        posterInfo.announcement = (String) data;
                        if (TextUtils.isEmpty(posterInfo.announcement)) {
                            nameValue.setAppText(R.string.ffkkzz);
                        } else {
                            nameValue.setAppText(posterInfo.announcement);
                        }
                    } else {
                        posterInfo.welcomeText = (String) data;
                        if (TextUtils.isEmpty(posterInfo.welcomeText)) {
                            secondValue.setAppText(R.string.ffkkzz);
                        } else {
                            secondValue.setAppText(posterInfo.welcomeText);
                        }
                    }
                }
            }
        };

        SafeDialog dialog = null;
        if (act != null && !act.isFinishing()) {
            dialog = new SafeDialog(act, R.style.kkrr);
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.xxuu);
            Window win = dialog.getWindow();
            WindowManager.LayoutParams params = win.getAttributes();
            win.setGravity(80);
            params.x = 0;
            params.y = 0;
            params.width = -1;
            params.height = -2;
            win.setAttributes(params);

            ListItemClickListener listener = new ListItemClickListener(callback, items, dialog);
            dialog.findViewById(R.id.hhffnn).setOnClickListener(listener);
            View tagViewFirst = dialog.findViewById(R.id.eeddyy);
            tagViewFirst.setOnClickListener(listener);
            View tagViewSecond = dialog.findViewById(R.id.eeddzz);
            tagViewSecond.setOnClickListener(listener);
            View tagViewThird = dialog.findViewById(R.id.eeeeaa);
            tagViewThird.setOnClickListener(listener);
            dialog.findViewById(R.id.eeddxx).setOnClickListener(listener);
            dialog.findViewById(R.id.eeeebb).setOnClickListener(listener);

            LMTextView view1 = dialog.findViewById(R.id.iiwwdd);
            if (items.size() > 0) {
                view1.setText((CharSequence) items.get(0));
            } else {
                tagViewFirst.setVisibility(View.GONE);
            }

            LMTextView view2 = dialog.findViewById(R.id.iiwwgg);
            if (items.size() > 1) {
                view2.setText((CharSequence) items.get(1));
            } else {
                tagViewSecond.setVisibility(View.GONE);
            }

            LMTextView view3 = dialog.findViewById(R.id.iiwwii);
            if (items.size() > 2) {
                view3.setText((CharSequence) items.get(2));
            } else {
                tagViewThird.setVisibility(View.GONE);
            }
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The request path depends on bind. The response is handled on the main thread. Code 1
     * compares the payload with the expected value and sets followCount to 2 or 1 and isAdmin to 1
     * or 0 on the stored user, which is saved. The same values are written to posterInfo because
     * after a load it is a separate clone.
     */
    public final void updateSocialBinding(boolean bind) {
        TokenRequest request = new TokenRequest(StringDecoder.decode(bind ? "" : "", ""), new Callback() {
            @Override
            public void onResult(int code, Object data) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 1) {
                            final boolean success = TextUtils.equals((String) data, StringDecoder.decode("", ""));
                            UserManager manager = UserManager.instance;
                            RoomInfo user = manager.getUser();
                            user.followCount = success ? 2 : 1;
                            user.isAdmin = success ? 1 : 0;
                            manager.save(user);
                            setToggleState(privacyIcon, success);
                            if (success) {
                                posterInfo.followCount = 2;
                                posterInfo.isAdmin = 1;
                                UserManager.instance.setShowPoster(true);
                            } else {
                                posterInfo.followCount = 1;
                                posterInfo.isAdmin = 0;
                                UserManager.instance.setShowPoster(false);
                            }
                        }
                    }
                });
            }
        });
        HttpManager.getInstance().enqueue(request);
    }

    /**
     * Pairs a reflective argument with the parameter type used to look up the method.
     */
    public static final class ReflectArg {
        public final Object value;
        public final Class type;

        public ReflectArg(Object value, Class type) {
            this.value = value;
            this.type = type;
        }
    }

    /**
     * Shows loading and queues a request for the current user's record. The observer is bound to
     * this activity's lifecycle and fills every view from the result.
     */
    public final void loadPosterData() {
        showLoadingSafely();
        ApiManager.BaseRequest req = new RequestHelper.RoomInfoRequest(
                UserManager.instance.getUserId(), 1);
        Observer<ActionResult> observer = new Observer<ActionResult>() {
            @Override
            public void onChanged(ActionResult result) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                result.toString();
                dismissLoading();

                if (result.status == 1) {
                    RoomInfo info = (RoomInfo) result.data;
                    // A record for the same user keeps the locally held login type and fansLevel
                    // before it is saved. isOpen is taken from its liveTag.
                    if (UserManager.instance.getUserId().equals(info.getUid())) {
                        info.loginType.typeCode = UserManager.instance.getUser().loginType.typeCode;
                        info.loginType.verifiable = UserManager.instance.getUser().loginType.verifiable;
                        info.fansLevel = UserManager.instance.getUser().fansLevel;
                        isOpen = info.liveTag == 1;
                        UserManager.instance.save(info);
                    }
                }

                // Runs on failure too, so the views are always filled from whatever user
                // UserManager holds. The clone keeps screen edits apart from the stored user.
                posterInfo = UserManager.instance.getUser().clone();

                String birthDate = posterInfo.wxId;
                if (!TextUtils.isEmpty(birthDate)) {
                    dateText.setAppText(birthDate);
                    try {
                        // Only a date that splits into exactly three parts changes the date
                        // fields. A non-numeric part throws and restores 1990-01-01.
                        String[] parts = birthDate.split(StringDecoder.decode("", ""));
                        if (parts.length == 3) {
                            birthYear = Integer.parseInt(parts[0]);
                            birthMonth = Integer.parseInt(parts[1]);
                            birthDay = Integer.parseInt(parts[2]);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        birthYear = 1990;
                        birthMonth = 1;
                        birthDay = 1;
                    }
                } else {
                    dateText.setAppText(StringDecoder.decode("", ""));
                }

                // Text is set before the watchers are added, so filling the fields is not counted
                // as an edit. The title allows 20 units with non-ASCII counted double, and the
                // content allows 600 characters.
                titleEdit.setText(posterInfo.nickname);
                titleEdit.setSelection(titleEdit.getText().length());
                titleEdit.addTextChangedListener(new LengthLimitWatcher(20, posterInfo.nickname, 1));

                contentEdit.setText(posterInfo.headUrl);
                contentEdit.addTextChangedListener(new LengthLimitWatcher(600, posterInfo.headUrl, 2));

                // Two specific gender values each get their own label, and any other value gets a
                // third.
                if (posterInfo.gender.equals(StringDecoder.decode("", ""))) {
                    typeText.setAppText(R.string.eemmss);
                } else if (posterInfo.gender.equals(StringDecoder.decode("", ""))) {
                    typeText.setAppText(R.string.bbwwll);
                } else {
                    typeText.setAppText(R.string.hhggvv);
                }

                // Each icon shows one boolean field of posterInfo. onClick flips these fields by
                // view id.
                setToggleState(toggleOpen, posterInfo.allowGift);
                setToggleState(toggleLock, posterInfo.allowMic);
                setToggleState(togglePrivate, posterInfo.allowDanmu);
                setToggleState(toggleShare, posterInfo.allowEnter);
                setToggleState(toggleNotify, posterInfo.allowSpeak);
                setToggleState(toggleSearch, posterInfo.allowVideo);

                setToggleState(privacyIcon, posterInfo.followCount == 2);

                if (!TextUtils.isEmpty(posterInfo.hostNickName)) {
                    coverImage.setTagText(posterInfo.tagText);
                    coverImage.loadAvatar(UserManager.instance.getUser().hostNickName, R.drawable.aawwnn, AvatarView.Scene.HIVE_AVART);
                } else {
                    AvatarView cover = coverImage;
                    String placeholderUrl = StringDecoder.decode("", "");
                    ServerImageView coverView = cover.avatarImage;
                    if (coverView != null) {
                        TextHelper.queryUri(coverView, 3, placeholderUrl, coverView.buildUri(placeholderUrl));
                    }
                }

                // Only items with hasNoText set, the images, go in the grid. The add tile 2 is
                // appended while there are fewer than 8 images.
                EditPosterImgAdapter images = imageAdapter;
                List posters = posterInfo.posters;
                images.items.clear();
                for (int i = 0; i < posters.size(); i++) {
                    if (((RoomInfo.PosterItem) posters.get(i)).hasNoText) {
                        images.items.add(posters.get(i));
                    }
                }
                if (images.items.size() < 8) {
                    images.items.add(Integer.valueOf(2));
                }
                images.notifyDataSetChanged();

                EditPosterVideoAdapter videos = videoAdapter;
                List videoPosters = posterInfo.posters;
                videos.items.clear();
                // The video slot shows posters[0] only when it is not an image. Otherwise it shows
                // the empty marker 1.
                if (videoPosters.size() > 0 && !((RoomInfo.PosterItem) videoPosters.get(0)).hasNoText) {
                    videos.items.add(videoPosters.get(0));
                }
                if (videos.items.size() == 0) {
                    videos.items.add(Integer.valueOf(1));
                }
                videos.notifyDataSetChanged();

                tagAdapter.setTags(posterInfo.bannerList);
                updateImageListHeight();

                ArrayList<DBSnsAcPo> accounts = AccountDbProvider.getAccountManager().loadAccounts();
                if (accounts != null) {
                    // When several accounts match the same name, the last one decides isBound.
                    for (final DBSnsAcPo acc : accounts) {
                        if (acc.getSnsName().equals(SocialConst.SNS_NAMES[3])) {
                            isBound = acc.getBindStatus().equals(StringDecoder.decode("", ""));
                        }
                    }
                }

                // An empty announcement or welcome text shows one placeholder when the account is
                // bound and another when it is not.
                if (TextUtils.isEmpty(posterInfo.announcement)) {
                    if (isBound) {
                        nameValue.setAppText(R.string.ffkkzz);
                    } else {
                        nameValue.setAppText(R.string.aaxxrr);
                    }
                } else {
                    nameValue.setAppText(posterInfo.announcement);
                }

                if (TextUtils.isEmpty(posterInfo.welcomeText)) {
                    if (isBound) {
                        secondValue.setAppText(R.string.ffkkzz);
                    } else {
                        secondValue.setAppText(R.string.aaxxrr);
                    }
                } else {
                    secondValue.setAppText(posterInfo.welcomeText);
                }

                progressBar.setProgress(posterInfo.charmLevel);
                emotionIndex = posterInfo.starCount;
                // Any starCount that matches no EmotionType falls back to a default label.
                int emotionResId = -1;
                for (LMEmotionDialog.EmotionType emotion : LMEmotionDialog.EmotionType.values()) {
                    if (emotionIndex == emotion.getEmotionIndex()) {
                        emotionResId = emotion.getEmotionText();
                        break;
                    }
                }
                if (emotionResId != -1) {
                    emotionText.setText(emotionResId);
                } else {
                    emotionText.setText(R.string.bbllee);
                }

                progressText.setText(posterInfo.charmLevel + StringDecoder.decode("", ""));
                updateVideoVisibility(posterInfo.posters);
            }
        };

        NetworkLiveData<ActionResult> liveData = new NetworkLiveData<ActionResult>();
        liveData.observe(this, observer);
        req.liveData = liveData;
        HttpManager.getInstance().enqueue(req);
    }

    @Override
    public void onImageSelected(Uri uri) {
        uploadImage(uri);
    }

    @Override
    public void onImageCropped(Uri uri) {
        // A crop is uploaded only when the picker is not in full-screen mode.
        if (!uploader.fullScreen) {
            uploadImage(uri);
        }
    }

    @Override
    public void onFinished() {
    }

    @Override
    public PhotoPicker getPicker() {
        return uploader;
    }

    /**
     * Turns an upload outcome into message 5: arg1 is 1 for code 1 and 2 for any other code. The
     * payload must be the new poster list, which the handler casts to ArrayList.
     */
    @Override
    public void onResult(int code, Object data) {
        FileLogger.logMessage(TAG19, StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + data);
        if (handler == null) {
            return;
        }
        Message message = handler.obtainMessage();
        message.what = 5;
        if (code == 1) {
            Analytics.track(2023);
            message.arg1 = 1;
            message.obj = data;
            handler.sendMessage(message);
        } else {
            message.arg1 = 2;
            message.obj = data;
            handler.sendMessage(message);
        }
    }

    @Override
    public Activity getActivity2() {
        return this;
    }

    @Override
    public void showMessage(String text) {
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", "") + text, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FileLogger.logMessage(TAG19, StringDecoder.decode("", "") + requestCode + StringDecoder.decode("", "") + resultCode);
        // Request 1 comes from the tag row in onClick. On RESULT_OK (-1) it stores the returned
        // tags and refreshes the chips. Request 4 with RESULT_OK triggers a reload. All other
        // request codes go to ImagePicker.
        if (requestCode == 1) {
            if (resultCode == -1 && posterInfo != null) {
                posterInfo.bannerList = data.getParcelableArrayListExtra(StringDecoder.decode("", ""));
                tagAdapter.setTags(posterInfo.bannerList);
                markChanged();
            }
        } else if (requestCode == 4) {
            if (resultCode == -1) {
                markChanged();

                if (posterInfo == null) {
                    return;
                }
                loadPosterData();
            }
        } else {
            ImagePicker.handleResult(requestCode, resultCode, data, this, CropFrom.CropFromEditAttrib.getCropFrom());
        }
    }

    /**
     * Back is ignored while a video load is in progress. Mode 1 clears the user and opens login
     * before the screen closes.
     */
    @Override
    public void onBackPressed() {
        if (canExit) {
            if (mode == 1) {
                UserManager.instance.reset();
                LoginActivity2.launchLogin(this, 0, 6);
            }
            finish();
        }
    }

    @Override
    public void onCancel() {
        ToastCompat.showToast(AppRuntime.application, StringDecoder.decode("", ""), 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Integer one = 1;
        if (id == R.id.bbggbb) {
            Analytics.track(2029);
            // Opens tag selection with request code 1, which onActivityResult handles.
            TagSelectActivity.start(activity, posterInfo.bannerList, 1);
            int currentMode = mode;
            StatsReporter reporter = StatsReporter.ofName(CONTENT_KEY);
            reporter.setLocationEnabled(false);
            reporter.setSummaryEnabled(true);
            String paramKey = StringDecoder.decode("", "");
            reporter.params.put(paramKey, one);
            String modeKey = StringDecoder.decode("", "");
            String eventKey = VcallUtils.putIntAndGet(currentMode, reporter.params, modeKey, "", "");
            TextHelper.putIntAndRun(UserManager.instance.getUser().charmLevel, reporter.params, eventKey, reporter);
        } else {
            // In each toggle branch, ContentValues get 1 when the field was off before the flip
            // and 2 when it was on. `^= true` flips the field and returns the new value for the
            // icon.
            int turnOffValue = 2;
            if (id == R.id.bbffnn) {
                Analytics.track(2033);
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(VcallUtils.putIntAndGet(6, values, StringDecoder.decode("", ""), "", ""),
                        Integer.valueOf(!posterInfo.allowDanmu ? 1 : turnOffValue));
                boolean checked = posterInfo.allowSpeak ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.bbffqq) {
                ContentValues values = VcallUtils.newValues("", "");
                values.put(VcallUtils.putIntAndGet(5, values, StringDecoder.decode("", ""), "", ""),
                        Integer.valueOf(!posterInfo.allowDanmu ? 1 : turnOffValue));
                boolean checked = posterInfo.allowDanmu ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.bbffpp) {
                ContentValues values = VcallUtils.newValues("", "");
                values.put(VcallUtils.putIntAndGet(4, values, StringDecoder.decode("", ""), "", ""),
                        Integer.valueOf(!posterInfo.allowEnter ? 1 : turnOffValue));
                boolean checked = posterInfo.allowEnter ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.bbffll) {
                Analytics.track(2030);
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), one);
                values.put(StringDecoder.decode("", ""), Integer.valueOf(!posterInfo.allowMic ? 1 : turnOffValue));
                boolean checked = posterInfo.allowMic ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.bbffoo) {
                Analytics.track(2031);
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(VcallUtils.putIntAndGet(2, values, StringDecoder.decode("", ""), "", ""),
                        Integer.valueOf(!posterInfo.allowGift ? 1 : turnOffValue));
                boolean checked = posterInfo.allowGift ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.ccssff) {
                Activity act = activity;
                StatusCallback statusCallback = new StatusCallback(this);
                SafeDialog dialog;
                if (act != null && !act.isFinishing()) {
                    dialog = new SafeDialog(act, R.style.kkrr);
                    dialog.requestWindowFeature(1);
                    dialog.setContentView(R.layout.qqaa);
                    Window win = dialog.getWindow();
                    WindowManager.LayoutParams params = win.getAttributes();
                    win.setGravity(80);
                    params.x = 0;
                    params.y = 0;
                    params.width = -1;
                    params.height = -2;
                    win.setAttributes(params);
                    OptionClickListener listener = new OptionClickListener(statusCallback, dialog);
                    dialog.findViewById(R.id.ccbbaa).setOnClickListener(listener);
                    dialog.findViewById(R.id.ccbbdd).setOnClickListener(listener);
                    dialog.findViewById(R.id.ccbbcc).setOnClickListener(listener);
                    dialog.findViewById(R.id.ccbbbb).setOnClickListener(listener);
                } else {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.show();
                }
            } else if (id == R.id.bbggvv) {
                // With no announcement stored, the two-choice sheet opens. Otherwise the list
                // picker opens for tab 1.
                if (TextUtils.isEmpty(posterInfo.announcement)) {
                    showAvatarPicker();
                } else {
                    showTagPicker(1);
                    StringDecoder.decode("", "");
                    new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(2));
                }
            } else if (id == R.id.bbggkk) {
                // Same rule for the welcome text, using tab 2.
                if (TextUtils.isEmpty(posterInfo.welcomeText)) {
                    showAvatarPicker();
                } else {
                    showTagPicker(2);
                    StringDecoder.decode("", "");
                    new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(4));
                }
            } else if (id == R.id.bbffmm) {
                Analytics.track(2032);
                boolean checked = posterInfo.allowVideo ^= true;
                setToggleState((BitmapSafeImageView) view, checked);
                markChanged();
            } else if (id == R.id.ccssee) {
                PosterEditActivity owner = activity;
                DialogConfigListener listener = new DialogConfigListener(this, 11);
                new LMEmotionDialog(owner, listener).showPanel();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
