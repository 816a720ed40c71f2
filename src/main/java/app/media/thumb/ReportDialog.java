/*
 * A report screen for a user or item: it shows the target's avatar, name and detail, a
 * single-choice list of reasons, a description box kept to about 200 characters, and a list of
 * attached media taken from pickers. setReportData, plus setReportExtra or setExtraJson when
 * needed, must run before onRestoreState, which reads targetType, reportSelf, reportedUser and
 * isTypeTwo to choose the title, placeholder, reason list and tracking codes. onRestoreState also
 * creates the ChargeLauncherListener presenter, which loads reasons, records tracking events,
 * launches pickers, adds media and reports uploads back through onUploadResult. The tag listener,
 * the text watcher and upload results each recompute the submit button's state. onClick then
 * builds a map of fields and sends a PostRequest through HttpManager while the loading view shows.
 */
package app.media.thumb;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.bridge2.PermissionUtils;
import app.bridge2.ReportTracker;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.logging.FileLogger;
import app.request4.PostRequest;
import app.request4.ReportCallbacks;
import app.request4.Request2;
import app.request4.ResultCallback;
import app.request4.ResultForwarder;
import app.util8.ToastCompat;
import app.assets.ResourceHelper;
import app.widget5.GroupDetailBo2;
import app.widget5.LabelImageView;
import app.widget5.SelectionListener;
import app.util6.StringCodec;
import app.text.BuilderUtils;
import app.numfmt.ViewHelper;
import live.room.GameItem;
import app.net3.RoomInfo;
import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDialog extends LMDialogFragmentProxy implements View.OnClickListener, ReportCallbacks {

    public static final String TAG = ReportDialog.class.getName();
    /**
     * Set by setReportData and may be null, in which case the header stays empty; getTypeText
     * reads its shopUrl for type 13.
     */
    public RoomInfo reportedUser;
    public TextView titleView;
    public LabelImageView avatarView;
    public LMTextView nameView;
    public TextView detailView;
    public GroupDetailBo2 tagLayout;
    public LMEditText inputEdit;
    public RecyclerView imageList;
    public LMTextView descriptionView;
    public LMTextView submitButton;
    public View loadingView;
    public View popupPanel;
    /**
     * Refilled from the presenter on every selection change, so the tag layout's indices point
     * into the current list.
     */
    public List<TipConfig.TipItem> reasons;
    // 选中的问题
    public TipConfig.TipItem selectedReason;
    /**
     * The reportSource given to setReportData; it is the first argument of every trackEvent call.
     */
    public int pageType;
    public String sourceId;
    public GameItem extraData;
    public MediaItemAdapter imageAdapter;
    public ResultCallback listener;
    public String extraText;
    /**
     * True only when setReportData got type 2; it picks which reason list loadTips returns.
     */
    public boolean isTypeTwo = false;
    // 是否必须填写描述
    public boolean requireInput = false;
    /**
     * Starting JSON object for the description field in onClick; an empty value means a new empty
     * object is used.
     */
    public String extraJson = "";
    // 输入字数统计文本
    public TextView inputCountView;
    // 标签选中的下标
    public List<Integer> selectedIndices = new ArrayList<>();

    // 清除输入框的关闭按钮
    public View clearButton;
    public String targetId;
    public String targetUid;
    public int targetType;
    /**
     * When true, the title is ggzzxx and getTypeCode returns 2, whatever targetType is.
     */
    public boolean reportSelf;
    public Context context;
    /**
     * Null until onRestoreState runs; the tag listener, onClick, onUploadResult and
     * onActivityResult use it without a null check, and onEnter checks it.
     */
    public ChargeLauncherListener reportPresenter;

    /**
     * Stores only the context; later used for the grid layout manager, both adapters, picker
     * intents and the panel animation.
     */
    public ReportDialog(Context context) {
        this.context = context;
    }

    public SelectionListener tagSelectListener = new SelectionListener() {

        // The first call enables submit on any selection; the later calls may narrow that for a
        // reason that needs a description.
        @Override
        public void onSelectionChanged(GroupDetailBo2 tagGroup, List<Integer> selectedIndices) {
            ReportDialog.this.selectedIndices = selectedIndices;
            updateSubmitButton(!selectedIndices.isEmpty());
            if (!selectedIndices.isEmpty()) {
                // Reloads the reasons so the selected index is resolved against the same list the
                // presenter currently returns.
                reasons = reportPresenter.loadTips(isTypeTwo);
                if (reasons != null && !reasons.isEmpty()) {
                    // Only the first selected index is used, so with more than one selected the
                    // rest are ignored.
                    selectedReason = reasons.get(selectedIndices.get(0));
                    // 更新举报描述是否需要必填
                    updateInputHint(selectedReason.count == R.string.hhbbee);
                    // 如果必须填写当前的的举报描述，需要根据此进行控制提交按钮的显示
                    if (selectedReason.count == R.string.hhbbee) {
                        // A required reason can be picked after text was typed, so the current
                        // trimmed text decides at once instead of waiting for the watcher.
                        EditText edit = inputEdit;
                        if (edit != null) {
                            String input = edit.getText().toString().trim();
                            updateSubmitButton(!TextUtils.isEmpty(input));
                        }
                    } else {
                        updateSubmitButton(true);
                    }
                }
            } else {
                updateInputHint(false);
            }

        }
    };

    /**
     * Sets requireInput before touching the view, so the flag changes even when inputEdit is null;
     * the required hint is the placeholder text followed by the required text, joined by decoded
     * pieces.
     */
    public void updateInputHint(boolean required) {
        requireInput = required;
        if (inputEdit != null) {
            if (required) {
                String placeholder = ResourceHelper.getInstance().getString(R.string.hhaaaa);
                String requiredHint = ResourceHelper.getInstance().getString(R.string.eehhmm);
                String hint = TextHelper
                        .newBuilder(placeholder)
                        .append(StringCodec.decode("", ""))
                        .append(requiredHint)
                        .append(StringCodec.decode("", "")).toString();
                inputEdit.setAppHint(hint);
            } else {
                inputEdit.setAppHint(R.string.hhaaaa);
            }
        }
    }

    /**
     * The caller's enabled value is only a starting point: this method can turn it off (required
     * text empty, or any media item in mode 2) but never turns a false into true.
     */
    public void updateSubmitButton(boolean enabled) {
        if (submitButton != null) {
            // 如果必须填写描述
            if (requireInput) {
                // The text is trimmed, so a description of only spaces counts as empty and keeps
                // submit disabled.
                String input = inputEdit.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    // 不能为空
                    enabled = false;
                }
            }
            // 检查是否有上传失败的图片, 如果有失败的图片, 不给点提交
            boolean failedWithRetry = false;
            if (imageAdapter != null) {
                List<Request2> resourceList = imageAdapter.items;
                if (resourceList != null && resourceList.size() != 0) {
                    for (int i = 0; i < resourceList.size(); i++) {
                        // The loop stops at the first item with mode 2; one such item is enough to
                        // block submit.
                        if (resourceList.get(i).mode == 2) {
                            failedWithRetry = true;
                            break;
                        }
                    }
                }
            }
            if (failedWithRetry) {
                // 强制禁用提交按钮
                enabled = false;
            }
            // The two backgrounds follow the enabled state, so the look matches whether a click
            // reaches onClick.
            if (enabled) {
                submitButton.setEnabled(true);
                submitButton.setBackgroundResource(R.drawable.aabbww);
            } else {
                submitButton.setEnabled(false);
                submitButton.setBackgroundResource(R.drawable.aabbvv);
            }
        }
    }

    /**
     * Only type 13 gives text (the reported user's shopUrl); every other type gives an empty
     * string. The value is passed to trackReport.
     */
    public final String getTypeText(int type) {
        return type == 13 ? reportedUser.shopUrl : "";
    }

    /**
     * Maps the target type to the code passed to trackReport, for example 10 gives 4 and 14 gives
     * 8; a type with no case, such as 3, gives -1.
     */
    public final int getTypeCode(int type) {
        if (reportSelf) {
            return 2;
        }
        int typeCode = -1;
        switch (type) {
        case 2:
            typeCode = 1;
            break;
        case 10:
            typeCode = 4;
            break;
        case 14:
            typeCode = 8;
            break;
        case 11:
            typeCode = 6;
            break;
        case 1:
            typeCode = 3;
            break;
        case 13:
            typeCode = 7;
            break;
        case 8:
            typeCode = 5;
            break;
        default:
            break;
        }
        return typeCode;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        // Uses layout vvee at full width and height, with no cancel on back or outside touch and a
        // dim amount of 0, so the screen behind is not darkened.
        BaseDialog.DialogBuilder build = new BaseDialog.DialogBuilder(context);
        build.title = StringCodec.decode("", "");
        build.setLayout(R.layout.vvee,
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        BaseDialog.DialogParams p = new BaseDialog.DialogParams(build, 2);
        p.setCancelable(false);
        p.dimAmount = 0.0f;
        return p.build();
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState) {
        // Binds the views, then wires listeners, creates the presenter, records the open event,
        // fills the header, disables submit, loads reasons and adapters, and sets the title, in
        // that order.
        titleView = (TextView) findViewById4(R.id.aabbll);
        View backBtn = findViewById4(R.id.hhzzyy);
        // The back and right icons are hidden; the close view eegguu is the way out, and it
        // dismisses through onClick.
        backBtn.setVisibility(View.GONE);
        View rightBtn = findViewById4(R.id.iiaaee);
        rightBtn.setVisibility(View.GONE);
        LMTextView rightText = (LMTextView) findViewById4(R.id.iiaahh);
        rightText.setAppText(ResourceHelper.getInstance().getString(R.string.ggzztt));
        View closeBtn = findViewById4(R.id.eegguu);
        closeBtn.setOnClickListener(this);

        LabelImageView loadingImg = (LabelImageView) findViewById4(R.id.ccxxll);
        loadingImg.setRotateDirector(false);

        avatarView = (LabelImageView) findViewById4(R.id.gguupp);
        nameView = (LMTextView) findViewById4(R.id.gguuqq);
        detailView = (TextView) findViewById4(R.id.gguuoo);
        tagLayout = (GroupDetailBo2) findViewById4(R.id.gguumm);
        inputEdit = (LMEditText) findViewById4(R.id.gguuff);
        imageList = (RecyclerView) findViewById4(R.id.gguuii);
        descriptionView = (LMTextView) findViewById4(R.id.gguujj);
        submitButton = (LMTextView) findViewById4(R.id.gguubb);
        loadingView = findViewById4(R.id.ffbbaa);
        popupPanel = findViewById4(R.id.ddxxoo);
        View cameraButton = findViewById4(R.id.gguudd);
        View galleryButton = findViewById4(R.id.gguuee);
        View panelCloseButton = findViewById4(R.id.gguucc);
        inputCountView = (TextView) findViewById4(R.id.report_input_count);
        clearButton = findViewById4(R.id.gguugg);

        // A single-column grid, so attached media are listed one per row.
        imageList.setLayoutManager(new GridLayoutManager(context, 1));
        // The watcher is attached before any text can be typed, so the counter, clear button and
        // length limit apply from the first character.
        inputEdit.addTextChangedListener(inputWatcher);
        // 设置标签选择监听器
        tagLayout.setTagCheckedMode(1);
        tagLayout.setOnTagSelectListener(tagSelectListener);
        tagLayout.allowEmptySelection = false;

        submitButton.setOnClickListener(this);
        submitButton.setTextColor(Color.WHITE);
        popupPanel.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        panelCloseButton.setOnClickListener(this);

        // The presenter must exist here, because trackEvent, trackReport and loadTips below all go
        // through it.
        reportPresenter = new ChargeLauncherListener(this);
        // 埋点打印
        reportPresenter.trackEvent(pageType, 1, (byte) 0, targetId);
        reportPresenter.trackReport(targetId, targetUid,
                getTypeText(targetType), getTypeCode(targetType), 1);

        if (reportedUser != null) {
            // The placeholder image depends on the target type: 10 uses aawwll and any other type
            // uses aawwnn.
            avatarView.loadImage(reportedUser.note, (targetType == 10
                    ? R.drawable.aawwll : R.drawable.aawwnn), null);
            nameView.setAppText(reportedUser.nickname);
            if (!TextUtils.isEmpty(reportedUser.shopUrl)) {
                String idText = StringCodec.decode("", "");
                UiHelper.appendToView(new StringBuilder().append(idText), reportedUser.shopUrl, detailView);
            }
        }

        // 初始化选择默认情况下
        updateSubmitButton(false);

        // 数据加载
        reasons = reportPresenter.loadTips(isTypeTwo);

        if (tagLayout != null) {
            BaseAdapter adapter = new TextListAdapter(reasons, context);
            tagLayout.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        if (imageList != null) {
            // The adapter's listener is imageListener, whose retry and click callbacks do nothing.
            imageAdapter = new MediaItemAdapter(context, imageListener);
            imageList.setAdapter(imageAdapter);
        }

        if (titleView != null) {
            if (reportSelf) {
                titleView.setText(R.string.ggzzxx);
            } else {
                // hhbbzz is the title for any type not listed; types 3 and 13 share one title, as
                // do 7 and 8 and 15 and 16, and type 14 uses the same text as a self report.
                int reportInfo = R.string.hhbbzz;
                switch (targetType) {
                case 2:
                    reportInfo = R.string.hhbboo;
                    break;
                case 3:
                case 13:
                    reportInfo = R.string.hhbbgg;
                    break;
                case 7:
                case 8:
                    reportInfo = R.string.hhbbpp;
                    break;
                case 10:
                    reportInfo = R.string.hhbbll;
                    break;
                case 14:
                    reportInfo = R.string.ggzzxx;
                    break;
                case 15:
                case 16:
                    reportInfo = R.string.hhbbnn;
                    break;
                default:
                    break;
                }
                titleView.setText(reportInfo);
            }
        }
        KeyboardDismissLayout keyboardLayout = (KeyboardDismissLayout) findViewById4(R.id.ggyyxx);
        // Both touch callbacks are empty, so the layout gets the listener object but no extra work
        // happens on touch up or down.
        keyboardLayout.setOnDispatchTouchEvent(new OutsideTouchListener(this) {

            @Override
            public void onTouchUp(int key) {
            }

            @Override
            public void onTouchDown(int key) {
            }
        });
    }

    @Override
    public void onEnter() {
        ChargeLauncherListener presenter = this.reportPresenter;
        if (presenter != null) {
            Handler handler = presenter.handler;
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            List<Request2> mediaItems = presenter.mediaItems;
            if (mediaItems != null) {
                mediaItems.clear();
            }
        }
    }

    /**
     * All the work is in onTextChanged; the other two callbacks do nothing.
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, typing the first character gives length 1: the clear button shows, the
            // counter reads the prefix plus 1, and submit is rechecked if a description is
            // required.
            int textLength = s.length();
            boolean hasContent = textLength > 0;
            if (clearButton != null) {
                clearButton.setVisibility(hasContent ? View.VISIBLE : View.GONE);
            }
            if (requireInput) {
                // Only a required description changes the button here; otherwise typing leaves its
                // state alone.
                updateSubmitButton(textLength > 0);
            }
            // The counter is only rewritten up to 200, so it never shows a length above the limit.
            if (textLength <= 200) {
                if (inputCountView != null) {
                    StringBuilder countText = new StringBuilder().append(StringCodec.decode("", ""));
                    countText.append(textLength);
                    inputCountView.setText(countText.toString());
                }
            }
            // 超过 200 字时删掉最后输入的字符
            int editStart = inputEdit.getSelectionStart();
            int editEnd = inputEdit.getSelectionEnd();
            if (editStart > 200) {
                Editable editable = inputEdit.getText();
                int position = editStart - 1;
                editable.delete(position, editEnd);
                inputEdit.setText(editable);
                editable = inputEdit.getText();
                inputEdit.setSelection(editable.length());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id for close, submit, the panel background and its close view, and
        // the two picker buttons.
        int id = v.getId();
        if (id == R.id.eegguu) {
            // 关闭界面
            this.dismiss();
        } else if (id == R.id.gguubb) {
            // 提交
            // 根据选择问题, 根据resource id获取字符串
            if (selectedReason == null || TextUtils.isEmpty(
                    ResourceHelper.getInstance().getString(selectedReason.count))) {
                return;
            }
            ChargeLauncherListener presenter = this.reportPresenter;
            // 拼接已上传资源的地址
            StringBuilder builder = new StringBuilder();
            // Joins the method of each kept item with a separator after every index but the last;
            // a skipped item at the end can leave a separator behind, which the endsWith check
            // below removes.
            if (imageAdapter != null) {
                List<Request2> items = imageAdapter.items;
                for (int i = 0; i < items.size(); i++) {
                    Request2 item = items.get(i);
                    // Items in mode 0 and items without a method are left out of the list.
                    if (item != null && item.mode != 0 && !TextUtils.isEmpty(item.method)) {
                        builder.append(item.method);
                        if (i != items.size() - 1) {
                            builder.append(StringCodec.decode("", ""));
                        }
                    }
                }
            }
            HashMap<String, String> map = new HashMap<>();
            String userKey = StringCodec.decode("", "");
            // The key for targetId comes from ViewHelper.putCountAndGetString.
            map.put(ViewHelper.putCountAndGetString(UserManager.instance, map, userKey, "", ""), targetId);
            map.put(StringCodec.decode("", ""), targetUid);
            String typeKey = StringCodec.decode("", "");
            // targetType is written into the map by BuilderUtils.putIntEntry under typeKey.
            BuilderUtils.putIntEntry(new StringBuilder(), targetType, "", map, typeKey);
            if (selectedReason != null) {
                map.put(StringCodec.decode("", ""),
                        ResourceHelper.getInstance().getString(selectedReason.count));
            }
            map.put(StringCodec.decode("", ""), sourceId);
            String urls = builder.toString();
            if (!TextUtils.isEmpty(urls)) {
                // When the joined text ends with the separator, only its last character is
                // dropped; for example a first item that is kept and a second item in mode 0 leave
                // the first method plus a separator, which is cut back to the method alone.
                String trimmed = urls.endsWith(StringCodec.decode("", ""))
                        ? urls.substring(0, urls.length() - 1) : urls;
                map.put(StringCodec.decode("", ""), trimmed);
            }
            if (!TextUtils.isEmpty(extraText)) {
                map.put(StringCodec.decode("", ""), extraText);
            }
            EditText edit = this.inputEdit;
            // && binds tighter than ||, so the block runs when the edit exists and has text, or
            // when extraJson is non-empty.
            if (edit != null && !TextUtils.isEmpty(edit.getText()) || !TextUtils.isEmpty(extraJson)) {
                try {
                    JSONObject object;
                    // Malformed extraJson throws JSONException, which is caught and printed; the
                    // description field is then left out and the request is still sent.
                    if (!TextUtils.isEmpty(extraJson)) {
                        object = new JSONObject(extraJson);
                    } else {
                        object = new JSONObject();
                    }
                    EditText currentEdit = this.inputEdit;
                    if (currentEdit != null && !TextUtils.isEmpty(currentEdit.getText().toString().trim())) {
                        object.put(StringCodec.decode("", ""),
                                this.inputEdit.getText().toString().trim());
                    }
                    // JSONObject.toString() gives at least "{}", so this field is added whenever
                    // the block ends without an exception.
                    if (!TextUtils.isEmpty(object.toString())) {
                        map.put(StringCodec.decode("", ""), object.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            ((ReportDialog) presenter.host).setLoading(true);
            TipConfig tipConfig = presenter.tipConfig;
            // The response goes to a ResultForwarder built from the presenter's tipConfig and the
            // presenter itself.
            PostRequest request = new PostRequest(map, new ResultForwarder(tipConfig, presenter));
            HttpManager.getInstance().send(request);
            // Stage 2 marks a sent report; ReportTracker then gets the target and the reason text.
            reportPresenter.trackEvent(pageType, 2, (byte) 2, targetId);
            reportPresenter.trackReport(targetId, targetUid,
                    getTypeText(targetType), getTypeCode(targetType), 2);
            ReportTracker.trackSubmit(targetId, ResourceHelper.getInstance().getString(selectedReason.count));
        } else if (id == R.id.ddxxoo || id == R.id.gguucc) {
            // 隐藏popup panel
            showPanel(false);
        } else if (id == R.id.gguudd) {
            // Both picker buttons need an Activity context; otherwise the click is ignored and the
            // panel stays as it is.
            if (context instanceof Activity) {
                showPanel(false);
                reportPresenter.launchPicker((Activity) context, false);
            }
        } else if (id == R.id.gguuee) {
            if (context instanceof Activity) {
                showPanel(false);
                reportPresenter.launchPicker((Activity) context, true);
            }
        }
    }

    /**
     * @param reportedUser： 被举报的人
     * @param uid：被举报人的uid
     * @param userId：被举报人的id
     * @param type：举报的类型
     * @param sourceId：举报的来源id
     * @param extraData：为方便来源取数据
     * @param reportSource： 举报来源
     * @param extraInfo：额外的参数
     */
    public void setReportData(RoomInfo reportedUser, String uid, String userId, int type,
            String sourceId, GameItem extraData, int reportSource, String extraInfo) {
        // The order differs from the fields' names: userId becomes targetId and uid becomes
        // targetUid.
        this.reportedUser = reportedUser;
        isTypeTwo = type == 2;
        this.targetId = userId;
        this.targetUid = uid;
        this.targetType = type;
        this.sourceId = sourceId;
        this.extraData = extraData;
        this.pageType = reportSource;
        this.extraText = extraInfo;
    }

    // The reported item's details as JSON, sent with the report (GroupDetailActivity's group fields).
    public void setReportExtra(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Matches this result to attached items by comparing URIs as strings; each match that is not
     * in mode 0 takes the result's mode, url, uri and method.
     */
    public void onUploadResult(Request2 mediaResource, String customMessage) {
        // 回到此处时, 需要更新选择资源的状态
        if (imageAdapter != null && imageAdapter.items.size() != 0) {
            for (int i = 0; i < imageAdapter.items.size(); i++) {
                Request2 item = imageAdapter.items.get(i);
                if (item != null && item.getUri() != null) {
                    Uri newUri = mediaResource.getUri();
                    if (item.mode != 0 && newUri != null
                            && TextUtils.equals(newUri.toString(), item.getUri().toString())) {
                        item.mode = mediaResource.mode;
                        item.url = mediaResource.url;
                        item.uri = mediaResource.getUri();
                        item.method = mediaResource.method;
                    }
                }
            }
            // The adapter is redrawn only when it has items; the tracking, toast and button update
            // below run either way.
            imageAdapter.notifyDataSetChanged();
        }

        // Mode 1 records stage 4; mode 3 shows the toast only when a message is given.
        if (mediaResource.mode == 1) {
            // 上传成功
            reportPresenter.trackEvent(pageType, 4, (byte) 0, targetId);
        } else if (mediaResource.mode == 3) {
            if (!TextUtils.isEmpty(customMessage)) {
                ToastCompat.showToast(AppRuntime.application, customMessage, Toast.LENGTH_SHORT);
            }
        }

        // 根据当前图片的上传状态, 更新submit button是否enable
        updateSubmitButton(!selectedIndices.isEmpty());
    }

    /**
     * Stores the string as given; onClick later parses it as the base JSON object for the
     * description field.
     */
    public void setExtraJson(String extrJson) {
        if (!TextUtils.isEmpty(extrJson)) {
            if (extrJson.length() == 2) {
                if (extrJson.startsWith(StringCodec.decode("", ""))) {
                    extrJson.endsWith(StringCodec.decode("", ""));
                }
            }
        }
        this.extraJson = extrJson;
    }

    /**
     * true starts ThumbnailHelper's video intent with request code 123; false starts an image
     * intent on the external images URI with code 125. An intent is started only when
     * resolveActivity finds a handler, and onActivityResult gets the result under the same code.
     */
    public void openPicker(boolean openCamera) {
        if (openCamera) {
            ((ReportDialog) reportPresenter.host).showPanel(false);
            Intent intent = ThumbnailHelper.createVideoPickIntent();
            String tag = ThumbnailHelper.LOG_TAG;
            ComponentName comp = intent.resolveActivity(context.getPackageManager());
            if (comp != null) {
                fragment.startActivityForResult(intent, 123, null);
            }
        } else {
            ((ReportDialog) reportPresenter.host).showPanel(false);
            // 选择图片
            String tag = ThumbnailHelper.LOG_TAG;
            Intent intent = new Intent(StringCodec.decode("", ""));
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    StringCodec.decode("", ""));
            ComponentName comp = intent.resolveActivity(context.getPackageManager());
            if (comp != null) {
                fragment.startActivityForResult(intent, 125, null);
            }
        }
    }

    /**
     * Does nothing before onRestoreState has bound loadingView.
     */
    public void setLoading(boolean loading) {
        if (loadingView != null) {
            loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Nothing changes when the panel or context is null; showing plays the bbqq animation for 150
     * ms, and hiding is immediate.
     */
    public void showPanel(boolean show) {
        if (popupPanel != null) {
            if (context != null) {
                if (show) {
                    Animation pushAnim = AnimationUtils.loadAnimation(context, R.anim.bbqq);
                    pushAnim.setDuration(150L);
                    popupPanel.setAnimation(pushAnim);
                    pushAnim.start();
                    popupPanel.setVisibility(View.VISIBLE);
                } else {
                    popupPanel.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        FileLogger.logMessage(TAG, StringCodec.decode("", "") + requestCode
                + StringCodec.decode("", "") + resultCode);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 125) {
                ChargeLauncherListener presenter = this.reportPresenter;
                Uri uri = data.getData();
                if (uri != null) {
                    presenter.addMedia(new Request2(uri, 2, 11), uri);
                }
                ((ReportDialog) presenter.host).showPanel(false);
                reportPresenter.trackEvent(pageType, 3, (byte) 0, targetId);
            } else if (requestCode == 123) {
                ChargeLauncherListener presenter = this.reportPresenter;
                Uri uri = data.getData();
                if (uri != null) {
                    presenter.addMedia(new Request2(uri, 2, 12), uri);
                }
                ((ReportDialog) presenter.host).showPanel(false);
                reportPresenter.trackEvent(pageType, 3, (byte) 0, targetId);
            }
        }
    }

    /**
     * Both callbacks are empty, so taps and retries on listed media have no effect from here.
     */
    public MediaItemAdapter.Listener imageListener = new ReportListener(this) {
        @Override
        public void onRetryClick(int visibility, final Request2 item) {
        }

        @Override
        public void onItemClick(final MediaItemAdapter adapter, final Request2 item, View anchor) {
        }

    };

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ChargeLauncherListener presenter = this.reportPresenter;
        if (requestCode == 125 && !PermissionUtils.anyPermissionMissing(permissions)) {
            ((ReportDialog) presenter.host).openPicker(false);
        } else if (requestCode == 123 && !PermissionUtils.anyPermissionMissing(permissions)) {
            ((ReportDialog) presenter.host).openPicker(true);
        } else {
            Context hostContext = ((ReportDialog) presenter.host).context;
            if (hostContext instanceof Activity) {
                PermissionUtils.showPermissionDialog((Activity) hostContext, permissions, false, 291, null);
            }
        }
    }
    /** The image list's listener: MediaItemAdapter reaches this dialog (its adapter, presenter and views) through it. */
    public abstract static class ReportListener implements MediaItemAdapter.Listener {
        public final ReportDialog dialog;

        public ReportListener(ReportDialog dialog) {
            this.dialog = dialog;
        }
    }

    /** The layout's touch listener: KeyboardDismissLayout hides this dialog's keyboard on a touch outside its input. */
    public abstract static class OutsideTouchListener implements KeyboardDismissLayout.TouchListener {
        public final ReportDialog dialog;

        public OutsideTouchListener(ReportDialog dialog) {
            this.dialog = dialog;
        }
    }
}
