/*
 * Lets the user compose and publish a post made of text, mentions, pictures or a video, and an
 * optional topic. onCreate wires the views and creates a DynamicPublishPresenter. The presenter's
 * callback stores the picture and video counts, toggles loading and appends uploaded pictures to
 * the image adapter; refreshButtons then recomputes which buttons are enabled. Picked images
 * return through onActivityResult request code 2 and mentions through request code 1, while a
 * video arrives as a NormalVidInfo event. Tapping send gathers text, mentions, pictures, the first
 * video and the topic into a PublishDynamicRequest, which is sent only while the presenter still
 * holds a callback.
 */
package app.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.dialog3.AvatarView;
import app.dispatch.ClickDispatcher3;
import app.gallery.ImageFolderActivity;
import app.handlers.ClickDispatcher;
import app.invite.ChatTabActivity;
import app.launch.WebActivity;
import app.listener2.Callback;
import app.listener2.MediaItem;
import app.listener2.MediaUtils;
import app.logging.FileLogger;
import app.phone.Requests;
import app.net3.UserManager;
import app.net6.AppConfig;
import app.stats3.ReportUtils;
import app.task2.DynamicPublishPresenter;
import app.task2.PicListObserver;
import app.task2.ResultObserver;
import app.task2.VideoInfoListener;
import app.ui.dialog.SafeDialog;
import app.util2.Analytics;
import app.util2.LocaleHelper;
import app.util2.ActivityUtil;
import app.util8.ToastCompat;
import app.widget5.BitmapSafeImageView;
import app.widget5.MentionEditText;
import util.strings.StringDecoder;
import dynamicui.ContentTextWatcher;
import dynamicui.GridSpacingDecoration;
import dynamicui.InputListener;
import dynamicui.LeftSpacingDecoration;
import dynamicui.PicRemoveListener;
import dynamicui.TopicAdapterListener;
import dynamicui.TopicSheetListener;
import topic.TopicHost;
import events.EventCenter;
import keys.KeyJoiner;
import live.room.MusicActivity;
import base.BaseActivity;
import publishapi.ImageNamesRequest;
import publishapi.PublishDynamicRequest;
import ui.dialog.ActionClickListener;
import ui.dialog.DialogDismissListener;
import ui.dialog.ThemedDialog;
import videodialog.VideoDialog;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.adapter.DynamicPublishImageAdapter;
import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;
import com.hl.dynamic.view.fragment.DynamicPublishShareFragment;
import com.hl.follow.adapter.DynamicTopicAdapter;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.DynamicContentBean;
import com.hl.follow.bean.PicInfo;
import com.hl.follow.bean.VideoInfo;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.hl.network.NetworkLiveData;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PublishDynamicActivity extends BaseActivity implements View.OnClickListener, TopicHost {

    /*已上传图片的地址*/
    public ArrayList<String> uploadedUrls = new ArrayList<>();
    /*预览用的图片地址：与已上传图片的地址同一列表*/
    public final ArrayList<String> pics = uploadedUrls;
    public View contentRoot;
    /*预设要选中的话题 id*/
    public String selectedTopicId;
    public DynamicTopicSheetDialog topicSheetDialog;
    /*预览视频的弹窗*/
    public VideoDialog videoDialog;

    public ViewGroup fragmentContainer;
    /**
     * Intent extra key for the publish type; onCreate reads it with a default of -1.
     */
    public static String EXTRA_TYPE_KEY = StringDecoder.decode("", "");
    /**
     * Intent extra key for the preset topic string, which onCreate copies into both
     * selectedTopicId and topicName.
     */
    public static String EXTRA_TEXT_KEY = StringDecoder.decode("", "");
    public View backButton;
    /*发送按钮*/
    public BitmapSafeImageView sendButton;
    public View mentionButton;
    /*输入栏*/
    public MentionEditText contentEditText;
    /*at按钮*/
    public View atButton;
    public View topicLabel;
    public RecyclerView topicList;
    public View topicEntry;
    public DynamicTopicAdapter topicAdapter;
    public List<DynamicBean.Tags> topicTags;
    /*上传的图片条目*/
    public RecyclerView imageList;
    public DynamicPublishImageAdapter imageAdapter;
    /*添加图片按钮*/
    public View addImageButton;
    /*添加视频按钮*/
    public View addVideoButton;
    public String topicName;
    public List<DynamicBean.Tags> selectedTags;
    /**
     * Taken from the launching intent, -1 when absent, and passed to the presenter constructor.
     */
    public int publishType;
    /*点击@之后被@的人*/
    public HashMap<String, DynamicAtBean> atUsers = new HashMap<>();
    /*上传的图片数量*/
    public int imageCount = 0;
    /*上传的视频数量*/
    public int videoCount = 0;

    public ThemedDialog backDialog;

    public DynamicTopicSheetDialog topicDialog;

    public DynamicPublishPresenter presenter;

    /**
     * Set to true once a picked user has been inserted as a mention.
     */
    public boolean hasMention = false;

    public DynamicPublishShareFragment shareFragment;
    public VideoDialog progressDialog;

    /**
     * 跳转至发动态界面
     */
    public static void start(Context context, int publishType) {
        // Only the publish type is put in the intent, so onCreate gets null for the topic extra
        // when launched this way.
        Intent starter = new Intent();
        starter.putExtra(EXTRA_TYPE_KEY, publishType);
        starter.setClass(context, PublishDynamicActivity.class);

        context.startActivity(starter);
    }

    /**
     * Caps the edit text at 1000 UTF-16 chars: an insertion is cut to fit, and the cut never keeps
     * half of a surrogate pair.
     */
    public static class MaxLengthFilter implements InputFilter{

        public MaxLengthFilter(int max){
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                   int dend) {
            //替换选中部分后保留的原字符数量
            int destCount = dest.toString().length() - (dend - dstart);
            int sourceCount = end-start;

            //如果筛选后字符的数量满了 或者超过的话则返回空
            int remaining = 1000 - destCount;
            if (remaining <= 0) {
                Context context = AppRuntime.application.getApplicationContext();
                ToastCompat.showResToast(context,R.string.bbhhmm,Toast.LENGTH_SHORT);
                return "";
            }
            if(remaining >= sourceCount) {
                // Returning null tells the framework to accept the source unchanged.
                return null;
            }else {
                // e is the exclusive end of the part that still fits.
                int e = start + remaining;
                //防止最后插入的是emoji表情
                //emoji 是四字节码点，以代理对（两个UTF-16字符）组成
                if (Character.isHighSurrogate(source.charAt(e - 1))) {
                    //如果最后一位是代码对的数一个 就要特殊处理用户输入的数据
                    if (e - 1 == start) {
                        return "";
                    }
                    // Steps back so the kept text ends before the high surrogate. Example:
                    // remaining 3 with source "ab" plus an emoji gives e = start+3, where the high
                    // surrogate sits, so "ab" is kept; with remaining 1 and only an emoji, e-1
                    // equals start and nothing is kept.
                    e = e-1;
                }
                return source.subSequence(start, e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the window background so that only the layout draws.
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.ddcc);
        contentRoot = findViewById(android.R.id.content);

        Intent starter = this.getIntent();
        if (starter != null) {
            publishType = starter.getIntExtra(EXTRA_TYPE_KEY, -1);
            // The same extra feeds both fields, so both stay null when it is missing.
            selectedTopicId = topicName = starter.getStringExtra(EXTRA_TEXT_KEY);
        }

        // 返回按钮
        backButton = findViewById(R.id.ccuuzz);
        backButton.setOnClickListener(PublishDynamicActivity.this);
        mentionButton = findViewById(R.id.ccyyjj);
        mentionButton.setOnClickListener(PublishDynamicActivity.this);

        sendButton = (BitmapSafeImageView) findViewById(R.id.jjiiff);
        sendButton.setOnClickListener(PublishDynamicActivity.this);

        //头像和昵称设置
        AvatarView userHead = (AvatarView) findViewById(R.id.ccwwqq);
        // Picks the avatar scene from whether the current user is a hive user.
        userHead.loadAvatar(UserManager.instance.getUser().note,R.drawable.aawwnn, UserManager.instance.getUser().isHiveUser() ? AvatarView.Scene.HIVE_AVART : AvatarView.Scene.DEFAULT);
        LMTextView userName = (LMTextView) findViewById(R.id.jjhhjj);
        userName.setAppText(UserManager.instance.getUser().nickname);

        fragmentContainer = (ViewGroup) findViewById(R.id.aappjj);

        //输入框相关配置初始化
        contentEditText = (MentionEditText) findViewById(R.id.bbffuu);
        contentEditText.setNeedDisAllow(true);
        contentEditText.setMentionTextColor(Color.parseColor(StringDecoder.decode("", "")));
        // Same 1000-char limit that onActivityResult checks before it inserts a mention.
        contentEditText.setFilters(new InputFilter[]{new MaxLengthFilter(1000)});
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));
        contentEditText.setOnMentionInputListener(new InputListener(this));

        //上传图片以及视频展示
        imageList = (RecyclerView) findViewById(R.id.ggssuu);
        imageAdapter = new DynamicPublishImageAdapter(new PicRemoveListener(this));
        imageList.setAdapter(imageAdapter);
        imageList.addItemDecoration(new GridSpacingDecoration(this));

        atButton = (View) findViewById(R.id.jjuudd);
        atButton.setOnClickListener(PublishDynamicActivity.this);

        addImageButton = (View) findViewById(R.id.ccuuqq);
        addImageButton.setOnClickListener(PublishDynamicActivity.this);
        addVideoButton = (View) findViewById(R.id.ddaaqq);
        addVideoButton.setOnClickListener(PublishDynamicActivity.this);

        //挂载话题
        topicLabel = (View) findViewById(R.id.eelluu);
        topicList = (RecyclerView) findViewById(R.id.ggppss);
        topicList.setOnClickListener(new ClickDispatcher3(this,4));
        //添加话题
        topicEntry = (View) findViewById(R.id.jjxxjj);
        //兼容阿拉伯语等从右向左的UI
        if(LocaleHelper.isRtlLayout()){
            // Right-to-left locales get a separate background for the topic entry.
            topicEntry.setBackgroundResource(R.drawable.eerrqq);
        }else{
            topicEntry.setBackgroundResource(R.drawable.eerrpp);
        }
        topicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false ));
        // The topic strip scrolls horizontally.
        topicAdapter = new DynamicTopicAdapter(true,5);
        topicList.addItemDecoration(new LeftSpacingDecoration(this));
        topicAdapter.listener = new TopicAdapterListener(this);
        topicList.setAdapter(topicAdapter);
        topicEntry.setOnClickListener(new ClickDispatcher(this,4));
        topicSheetDialog = topicDialog = new DynamicTopicSheetDialog(this,presenter);
        topicDialog.topicListener = new TopicSheetListener(this);

        // Runs before any media exists, with both counts at 0, so add image and add video start
        // enabled and send is enabled only if the field already has text.
        refreshButtons();

        //分享模块
        shareFragment = new DynamicPublishShareFragment();
        // commitAllowingStateLoss lets the transaction run even after state has been saved; the
        // fragment is then not restored from that state.
        getSupportFragmentManager().beginTransaction()
                .replace(fragmentContainer.getId(), shareFragment)
                .commitAllowingStateLoss();

        // The presenter is created only here, after the views and dialogs above, and its callback
        // is attached right after.
        presenter = new DynamicPublishPresenter(this, publishType, this);
        presenter.callback = new ActivityCallback(this) {

            @Override
            public void onCountChanged(int picCount, int videoCount) {
                // Stores both counts first, because refreshButtons derives every enabled state
                // from them.
                imageCount = picCount;
                PublishDynamicActivity.this.videoCount = videoCount;
                refreshButtons();
            }

            @Override
            public void showLoading(boolean isShow) {
                if (isShow) {
                    showLoadingSafely();
                } else {
                    dismissLoading();
                }
            }

            @Override
            public void onPicsUploaded(List<PicInfo> dataList) {
                // An empty or null result leaves both the URL list and the adapter untouched.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                else{
                    for(int i=0;i<dataList.size();i++){
                        // uploadedUrls and pics are the same list, so preview and upload state
                        // share these URLs.
                        uploadedUrls.add(dataList.get(i).getPic_url());
                    }
                }
                DynamicPublishImageAdapter adapter = imageAdapter;
                if (!dataList.isEmpty()) {
                    // The adapter's last entry is dropped, the pictures are appended, and an
                    // Integer 0 entry is added back only while the list holds fewer than 9 items.
                    // Example: seven pictures plus a trailing 0 is cut to 7, reaches 9 after two
                    // more, and gets no trailing 0.
                    if (!adapter.items.isEmpty()) {
                        List<Object> items = adapter.items;
                        items.remove(items.size() - 1);
                    }
                    adapter.items.addAll(dataList);
                    if (adapter.items.size() < 9) {
                        adapter.items.add(Integer.valueOf(0));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

        };

        // Paired with the unregister in onDestroy.
        EventCenter.getInstance().register(this);

        // The search runs only after the presenter has been created above.
        presenter.searchTopics("", "");
    }

    /**
     * 发布页的回调：图片/视频数量变化时调用 onCountChanged
     */
    public interface CountCallback extends DynamicPublishPresenter.PublishCallback {
    }

    /**
     * 发布页交给 presenter 的回调：持有发布页，presenter 用 setLoading / onPicsUploaded / onCountChanged 通知它
     */
    public abstract static class ActivityCallback implements CountCallback {
        public final PublishDynamicActivity activity;

        public ActivityCallback(PublishDynamicActivity activity) {
            this.activity = activity;
        }

        /**
         * Forwards to showLoading, which the anonymous subclass in onCreate implements.
         */
        public void setLoading(boolean isShow) {
            showLoading(isShow);
        }
    }

    public final void pickImages() {
        // Example: with 4 pictures attached the picker allows 5 more.
        int maxCount = 9 - imageCount;
        Intent intent = new Intent(PublishDynamicActivity.this, ImageFolderActivity.class);
        intent.putExtra(KeyJoiner.join("", ""), maxCount);
        intent.putExtra(ImageFolderActivity.extraSingleMode, true);
        // Permission
        app.bridge2.PermissionUtils.startForResultWithPermissions(PublishDynamicActivity.this, intent, ActivityUtil.permissionPairOne, null, 2);
    }

    public final void refreshButtons() {
        // Pictures may be added only while there is no video and fewer than 9 pictures, a video
        // only when nothing is attached, and send is enabled by any text or media. Disabled
        // buttons are dimmed to 0.3 alpha.
        addImageButton.setEnabled(videoCount == 0 && imageCount < 9);
        addImageButton.setAlpha(addImageButton.isEnabled() ? 1.0F : 0.3F);
        addVideoButton.setEnabled(imageCount == 0 && videoCount == 0);
        addVideoButton.setAlpha(addVideoButton.isEnabled() ? 1.0F : 0.3F);
        this.sendButton.setEnabled(!TextUtils.isEmpty(contentEditText.getText()) || imageCount > 0 || videoCount > 0 );

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or data-less results are ignored.
        if (resultCode != -1 || data == null)
            return;
        if (requestCode == 1) {
            String nickName = data.getStringExtra(StringDecoder.decode("", ""));
            String user_id = data.getStringExtra(StringDecoder.decode("", ""));
            if (TextUtils.isEmpty(nickName) || TextUtils.isEmpty(user_id)) {
                return;
            }
            CharSequence currentText = contentEditText.getText();
            // The +1 reserves one extra char. Example: 990 chars plus a 10-char nickname gives
            // 1001, which is over 1000, so a toast is shown, the keyboard is hidden and nothing is
            // inserted.
            int totalLength = ((currentText == null) ? 0 : currentText.length()) + ((nickName == null) ? 0 : nickName.length()) + 1;
            if (totalLength > 1000) {
                showToastRes(R.string.bbhhmm);
                hideKeyboard();
                return;
            }
            List<String> mentions = contentEditText.getMentions(true);
            // A nickname that is already mentioned stops here, so the same user is not inserted
            // twice.
            for (int i = 0; i < mentions.size(); ++i) {
                if (TextUtils.equals(nickName, mentions.get(i)))
                    return;
            }
            DynamicAtBean atBean = new DynamicAtBean();
            atBean.setAtType(1);
            atBean.setNickName(nickName);
            atBean.setUser_id(user_id);
            // Keyed by nickname, which is how send matches mention texts back to user ids.
            atUsers.put(nickName, atBean);
            hasMention = true;
            // Inserts at the cursor, so the mention lands wherever the user was typing.
            contentEditText.getText().insert(contentEditText.getSelectionStart(), StringDecoder.decode("", "") + nickName + "");
            contentEditText.requestFocus();
        } else if (requestCode == 2) {
            List<ImageFolderBean> selectedImages = data.getParcelableArrayListExtra(StringDecoder.decode("", ""));
            DynamicPublishPresenter publishPresenter = presenter;
            if (selectedImages != null && selectedImages.size() != 0) {
                ArrayList<String> fileNames = new ArrayList<>();
                for (int i = 0; i < selectedImages.size(); i++) {
                    // Each picked image is passed to MediaUtils.upload, and a null result is
                    // logged and skipped.
                    MediaItem item = MediaUtils.upload(selectedImages.get(i).folderName, null, null,
                            DynamicPublishPresenter.uploadType);
                    if (item == null) {
                        FileLogger.logMessage(DynamicPublishPresenter.TAG, StringDecoder.decode("", ""));
                    } else {
                        if (TextUtils.isEmpty(item.url)) {
                            FileLogger.logMessage(DynamicPublishPresenter.TAG, StringDecoder.decode("", ""));
                            // An empty URL abandons the whole result, including names already
                            // collected.
                            return;
                        }
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        item.toString();
                        // 取最后一个分隔符之后的文件名
                        int nameStart = item.url.lastIndexOf(StringDecoder.decode("", ""));
                        if (nameStart == -1) {
                            return;
                        }
                        // Moves past the separator. A URL with no separator, or one ending in it,
                        // abandons the result as well.
                        nameStart++;
                        if (nameStart >= item.url.length()) {
                            return;
                        }
                        fileNames.add(item.url.substring(nameStart));
                    }
                }
                // The name request is sent only when at least one file name was collected; loading
                // is shown first and the observer gets the presenter, the names and the picked
                // images.
                if (!fileNames.isEmpty()) {
                    if (publishPresenter.callback != null) {
                        publishPresenter.callback.showLoading(true);
                    }
                    Requests.BaseRequest request = new ImageNamesRequest(fileNames);
                    PicListObserver picObserver = new PicListObserver(publishPresenter, fileNames, selectedImages);
                    NetworkLiveData liveData = new NetworkLiveData();
                    // The request's result comes back through this NetworkLiveData, which is
                    // observed with the activity as owner.
                    liveData.observe(this, picObserver);
                    request.liveData = liveData;
                    HttpManager.getInstance().execute(request);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        Callback res_row = new Callback() {
            @Override
            public void onResult(int status, Object extra) {
                // Only status 1 finishes the screen; any other status leaves it open.
                if (status == 1) {
                    finishWithTransition();
                }
            }
        };
        ThemedDialog dialog = new ThemedDialog(this, R.style.wwdd);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(R.layout.ooss);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        // -2 is WRAP_CONTENT for both width and height.
        lp.width = -2;
        lp.height = -2;
        dialogWindow.setAttributes(lp);
        View confirmView = dialog.findViewById(R.id.ffwwuu);
        View inflateJPanel = dialog.findViewById(R.id.aaaagg);
        confirmView.setOnClickListener(new ActionClickListener(res_row));
        inflateJPanel.setOnClickListener(new DialogDismissListener(dialog));
        // Kept so that onDestroy can dismiss it.
        backDialog = dialog;
        dialog.show();
    }

    //点击事件
    @Override
    public void onClick(@Nullable View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ReportUtils.isRapidClick()) {
            return;
        }
        if (view == backButton) {
            onBackPressed();
        }
        else if (view == mentionButton) {
            WebActivity.startWithHeader(PublishDynamicActivity.this, AppConfig.liveBase, true);
        }
        else if (view == sendButton) {
            //上传动态
            if (imageAdapter == null
                    || (imageAdapter.getItemCount() == 0) && TextUtils.isEmpty(contentEditText.getText().toString().trim())) {
                return;
            }

            if (presenter == null) {
                return;
            }

            List<String> atTexts = contentEditText.getMentions(true);
            HashMap<String, DynamicAtBean> atUsersMap = new HashMap<>();
            for (int x2 = 0; x2 < atTexts.size(); x2++) {
                // Each key is the prefix, the nickname and U+2005 (four-per-em space). The value
                // comes from atUsers, so a mention that never went through the picker maps to
                // null.
                atUsersMap.put(StringDecoder.decode("", "")
                        + atTexts.get(x2) + '\u2005', atUsers.get(atTexts.get(x2)));
            }

            String topicId = "";
            if (this.topicAdapter != null) {
                List<DynamicBean.Tags> topicTags = topicAdapter.visibleTags;
                // A topic id is sent only when exactly one tag is visible and it is not marked
                // isUnSelec; otherwise it stays "".
                if (topicTags != null && topicTags.size() == 1) {
                    DynamicBean.Tags tags = topicTags.get(0);
                    if (tags != null && !tags.isUnSelec) {
                        topicId = StringDecoder.decode("", "") + tags.tag_id + "" + "";
                    }
                }
            }

            DynamicPublishPresenter publishPresenter = this.presenter;
            String contentText = contentEditText.getText().toString();
            DynamicPublishImageAdapter picAdapter = imageAdapter;
            ArrayList<PicInfo> picInfos = new ArrayList<>();
            for (int i = 0; i < picAdapter.items.size(); ++i) {
                // Only PicInfo entries are collected, which skips the Integer marker.
                if (picAdapter.items.get(i) instanceof PicInfo) {
                    picInfos.add((PicInfo) picAdapter.items.get(i));
                }
            }
            DynamicPublishImageAdapter videoAdapter = imageAdapter;
            VideoInfo videoInfo = null;
            int j = 0;
            while (true) {
                if (j < videoAdapter.items.size()) {
                    // Only the first VideoInfo is sent.
                    if (videoAdapter.items.get(j) instanceof VideoInfo) {
                        videoInfo = (VideoInfo) videoAdapter.items.get(j);
                        break;
                    }
                } else {
                    break;
                }
                ++j;
            }
            // After onDestroy the callback is null, so nothing is sent. The text, a video or at
            // least one picture is also required.
            if (publishPresenter.callback != null) {
                if (!TextUtils.isEmpty(contentText) || videoInfo != null || picInfos.size() != 0) {
                    DynamicContentBean contentBean = new DynamicContentBean();
                    contentBean.setPic(picInfos);
                    contentBean.setText(contentText);
                    contentBean.setVideo(videoInfo);
                    contentBean.setTags(topicId);

                    // Loading is shown before the request; ResultObserver receives the presenter.
                    publishPresenter.callback.showLoading(true);

                    Requests.BaseRequest request = new PublishDynamicRequest(contentBean, atUsersMap);
                    ResultObserver resultObserver = new ResultObserver(publishPresenter);
                    NetworkLiveData liveData = new NetworkLiveData();
                    liveData.observe(this, resultObserver);
                    request.liveData = liveData;
                    HttpManager.getInstance().execute(request);
                }
            }
        }
        else if (view == addImageButton) {
            pickImages();
        }
        else if (view == atButton) {
            // Request code 1 matches the mention branch of onActivityResult.
            ChatTabActivity.startForResult(PublishDynamicActivity.this, 1);
        }
        else if (view == addVideoButton) {
            MusicActivity.startForResult(PublishDynamicActivity.this, 3, 5);
        }
        else if(view == topicEntry || view== topicList){
            Analytics.report(11213);
            if (topicDialog != null) {
                boolean initActions = false;
                // If the first visible tag is selected, the sheet opens with that tag preselected.
                if (topicAdapter != null && topicAdapter.visibleTags != null && topicAdapter.visibleTags.size() != 0) {
                    DynamicBean.Tags t0 = topicAdapter.visibleTags.get(0);
                    if (t0 != null && !t0.isUnSelec) {
                        initActions = true;
                    }
                }
                if (initActions) {
                    topicDialog.selectTag(topicAdapter.visibleTags.get(0));
                }
                topicDialog.show();
            }
        }
    }

    public void onEventMainThread(NormalVidInfo vidInfo) {
        DynamicPublishPresenter publishPresenter = this.presenter;

        // Only type 5 is handled; loading is shown, then the video is uploaded with a
        // VideoInfoListener holding the presenter.
        if (vidInfo.type == 5) {

            if (publishPresenter.callback != null) {
                publishPresenter.callback.showLoading(true);
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            vidInfo.upload(new VideoInfoListener(publishPresenter, vidInfo));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventCenter.getInstance().unregister(this);
        this.hideKeyboard();
        DynamicPublishPresenter publishPresenter = this.presenter;
        if (publishPresenter != null) {
            // Clearing the callback stops later presenter results from reaching this activity, and
            // removing the handler's messages drops any pending work.
            publishPresenter.callback = null;
            publishPresenter.handler.removeCallbacksAndMessages(null);
        }

        // Both dialogs are dismissed and cleared so they are not left attached to the destroyed
        // window.
        SafeDialog dialog = this.videoDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.videoDialog = null;
        }

        dialog = this.backDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.backDialog = null;
        }

    }

}
