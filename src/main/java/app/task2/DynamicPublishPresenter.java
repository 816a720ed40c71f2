/*
 * Coordinates publishing a post. Uploaded images, a video and the publish outcome arrive as
 * messages on a main-looper handler, which updates counts, the image adapter and the share
 * fragment through the callback; searchTopics loads topics into the topic sheet. Image batches are
 * tracked with pendingCount, which the upload observer sets, and picList, which collects results
 * until the last one arrives. Every use of callback casts it to
 * PublishDynamicActivity.ActivityCallback, and topicHost and context are cast to that activity and
 * to a ViewModelStoreOwner. callback is public and the constructor does not set it, so it must be
 * assigned before results arrive.
 */
package app.task2;

import app.settings3.PrefsStore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.text.TextDecoder;
import app.core.ActionResult;
import app.live.ui3.MessageTextHelper;
import app.net3.ApiManager;
import app.net3.UserManager;
import app.publish.PublishDynamicActivity;
import app.publish.PublishDynamicActivity.ActivityCallback;
import topic.TopicHost;
import request.TopicRequest;
import app.assets.ResourceHelper;
import app.stats.FeedReporter;
import live.room.GameItem;
import app.AppRuntime;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.dynamic.view.adapter.DynamicPublishImageAdapter;
import com.hl.dynamic.view.adapter.DynamicTopicSearchAdapeter;
import com.hl.dynamic.view.dialog.DynamicTopicSheetDialog;
import com.hl.dynamic.view.fragment.DynamicPublishShareFragment;
import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;
import com.hl.follow.bean.PicInfo;
import com.hl.follow.bean.VideoInfo;
import com.hl.follow.impl.livedata.DynamicLiveData;
import com.hl.follow.impl.livedata.DynamicViewModel;
import com.hl.network.NetworkLiveData;
import com.hl.shortvideo.presenter.NormalVidInfo;
import com.hl.shortvideo.presenter.VidInfo;

import dynamicui.TagHighlightTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicPublishPresenter {
    public static final String TAG_PUBLISH = TextDecoder.decode("","");
    /**
     * Alias of TAG_PUBLISH, so both names refer to the same tag string.
     */
    public static final String TAG = TAG_PUBLISH;
    public static final String TAG_TOPIC = TextDecoder.decode("","");
    public Context context;
    public TopicHost topicHost;
    public PublishCallback callback;
    /**
     * Passed unchanged to FeedReporter when a published post is reported.
     */
    public int publishType;
    /**
     * Gathers the per-image results of the current batch. It is sorted, delivered and cleared when
     * pendingCount reaches zero, so between batches it is empty.
     */
    public List<PicInfo> picList = new ArrayList<>();

    //定义已经请求的图片数量
    public int pendingCount=0;
    //添加一个已经上传的图片数量
    public int uploadedCount=0;
    //增加视频上传状态
    public int videoCount=0;

    /**
     * The handler calls these methods only after casting callback to ActivityCallback, so any
     * other implementation fails with a ClassCastException.
     */
    public interface PublishCallback {
        void onCountChanged(int picCount, int videoCount);

        void showLoading(boolean isShow);

        void onPicsUploaded(List<PicInfo> dataList);
    }

    public DynamicPublishPresenter(Context context, int type, TopicHost host) {
        this.context = context;
        publishType = type;
        topicHost = host;
    }



    /**
     * Returns null both for a null bean and when JSONObject.put throws, so callers cannot tell the
     * two apart. Otherwise the object holds the user id, the nickname and the at type.
     */
    public static JSONObject atBeanToJson(DynamicAtBean dynamicAtBean) {
        if (dynamicAtBean == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put(TextDecoder.decode("",""), dynamicAtBean.getUser_id());
            json.put(TextDecoder.decode("",""), dynamicAtBean.getNickName());
            json.put(TextDecoder.decode("",""), dynamicAtBean.getAtType());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Bound to the main looper, so counts and picList are only touched on the main thread,
     * whichever thread sends. Message what 1 adds one image result, 2 finishes one image without a
     * result, 3 shows an uploaded video, 4 and 6 end loading with a toast, and 5 handles a
     * published post.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                //单张图片结果存储在picList里
                case 1:
                    PicInfo picInfo = (PicInfo) msg.obj;
                    // The result is added before pendingCount is decremented, so the final image
                    // of a batch is part of the sorted list.
                    picList.add(picInfo);
                    //当所有的图片都结束时，执行以下操作
                    if (--pendingCount == 0) {
                        //按图片上传顺序排序
                        Collections.sort(picList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                PicInfo picInfo1 = (PicInfo) o1;
                                PicInfo picInfo2 = (PicInfo) o2;
                                return picInfo1.getIndex() - picInfo2.getIndex();
                            }
                        });
                        uploadedCount += picList.size();

                        if (null != callback) {
                            ((ActivityCallback) callback).setLoading(false);
                            ((ActivityCallback) callback).onPicsUploaded(picList);
                            ((ActivityCallback) callback).onCountChanged(uploadedCount, videoCount);

                        }
                        // onPicsUploaded receives this same list instance, so anything it keeps
                        // must be copied before this clear, which readies the list for the next
                        // batch.
                        picList.clear();
                    }
                    break;
                case 2:
                    // Counts one image as done without adding to picList. If it was the last one,
                    // the batch still delivers what was gathered: 3 images with one such message
                    // deliver 2 and add 2 to uploadedCount, then the R.string.gghhpp toast is
                    // shown.
                    if (--pendingCount == 0) {
                        //按图片上传顺序排序
                        Collections.sort(picList, new Comparator() {
                            @Override
                            public int compare(Object o1, Object o2) {
                                PicInfo picInfo1 = (PicInfo) o1;
                                PicInfo picInfo2 = (PicInfo) o2;
                                return picInfo1.getIndex() - picInfo2.getIndex();
                            }
                        });

                        uploadedCount += picList.size();

                        if (null != callback) {
                            ((ActivityCallback) callback).setLoading(false);
                            ((ActivityCallback) callback).onPicsUploaded(picList);
                            ((ActivityCallback) callback).onCountChanged(uploadedCount, videoCount);
                            ((ActivityCallback) callback).activity.showToastRes(R.string.gghhpp);
                        }
                        picList.clear();
                    }
                    break;


                case 3:
                    //视频
                    if (null != callback) {
                        ((ActivityCallback) callback).setLoading(false);
                        // msg.obj must be a NormalVidInfo; duration, width and height are passed
                        // to VideoInfo as strings.
                        VidInfo vidInfo = (NormalVidInfo) msg.obj;
                        VideoInfo videoInfo = new VideoInfo();
                        videoInfo.setCover_url(vidInfo.coverUrl);
                        videoInfo.setVideo_url(vidInfo.videoUrl);
                        videoInfo.setDuration(String.valueOf(vidInfo.duration));
                        videoInfo.setLocalPath(vidInfo.videoPath);
                        videoInfo.setWidth(vidInfo.videoWidth+"");
                        videoInfo.setHeight(vidInfo.videoHeight+"");

                        DynamicPublishImageAdapter imageAdapter = ((ActivityCallback) callback).activity.imageAdapter;
                        // The adapter's items are replaced by the single video, which drops any
                        // images shown before.
                        imageAdapter.items.clear();
                        imageAdapter.items.add(videoInfo);
                        imageAdapter.notifyDataSetChanged();
                        ((ActivityCallback) callback).onCountChanged(uploadedCount, ++videoCount);
                    }
                    break;
                case 4:
                    if (null != callback) {
                        ((ActivityCallback) callback).setLoading(false);
                        ((ActivityCallback) callback).activity.showToastRes(R.string.gghhpp);
                    }
                    break;


                case 5:
                    if (null != callback) {
                        DynamicBean dynamicBean = (DynamicBean) msg.obj;
                        dynamicBean.setLocalAdd(true);

                        DynamicPublishShareFragment shareFragment = ((ActivityCallback) callback).activity.shareFragment;

                        // c counts the back icon if it is selected, plus each visible share item.
                        int c = 0;
                        if (shareFragment.backIcon.isSelected()) {
                            c++;
                        }
                        for (int i = 0; i < shareFragment.shareItems.size(); i++) {
                            if (shareFragment.shareItems.get(i).visible) {
                                c++;
                            }
                        }

                        //是否选择发布到外部
                        boolean flag = c > 0;

                        // With no target, or with an empty share text or share URL, the post goes
                        // straight back. The bean is put into the DynamicLiveData singleton and
                        // into the DynamicViewModel of context, which must be a
                        // ViewModelStoreOwner, and then the activity finishes with RESULT_OK.
                        if (!flag || TextUtils.isEmpty(dynamicBean.getShare_text()) || TextUtils.isEmpty(dynamicBean.getShare_url())) {
                            DynamicViewModel dynamicViewModel = new ViewModelProvider((ViewModelStoreOwner) context).get(DynamicViewModel.class);
                            DynamicLiveData liveData = DynamicLiveData.Holder.INSTANCE;
                            liveData.setBean(dynamicBean);
                            dynamicViewModel.liveData = liveData;

                            ((ActivityCallback) callback).activity.hideKeyboard();
                            ((ActivityCallback) callback).activity.setResult(Activity.RESULT_OK);
                            ((ActivityCallback) callback).activity.finishWithTransition();

                            ((ActivityCallback) callback).setLoading(false);
                        } else {

                            ((ActivityCallback) callback).activity.hideKeyboard();
                            // This branch keeps the activity open and leaves loading on, and hands
                            // the bean to the share fragment instead.
                            shareFragment.dynamicBean = dynamicBean;

                            // The target list holds 114 when backIcon is selected, then only the
                            // first visible share item, whose id is also saved as the stored share
                            // type. A selected backIcon with items hidden, A visible and B visible
                            // gives [114, A.id].
                            ArrayList<Integer> newList = new ArrayList<>();
                            if (shareFragment.backIcon.isSelected()) {
                                newList.add(114);
                            }
                            for (int i = 0; i < shareFragment.shareItems.size(); i++) {
                                if (!shareFragment.shareItems.get(i).visible) {
                                    continue;
                                }
                                newList.add(shareFragment.shareItems.get(i).id);
                                PrefsStore.getInstance(AppRuntime.application).putInt(PrefsStore.KEY_SHARE_TYPE, shareFragment.shareItems.get(i).id);
                                break;
                            }

                            if (!newList.isEmpty()) {
                                // One GameItem carries the share URL, the feed id and the account
                                // nickname for every target in the loop below.
                                shareFragment.shareParams = new GameItem("");
                                shareFragment.shareParams.rawJson.access_shareurl(dynamicBean.getShare_url(),2);
                                shareFragment.shareParams.rawJson.access_vid(dynamicBean.getFeed_id(),2);
                                shareFragment.shareParams.rawJson.access_videocapture(UserManager.instance.getAccount().nickname,2);
                                shareFragment.shareParams.reload();
                                // The fragment's pendingCount is set to the number of shares about
                                // to start, at most 2 here.
                                shareFragment.pendingCount = newList.size();
                                for (int i = 0; i < newList.size(); i++) {
                                    MessageTextHelper.MessageInfo messageInfo = new MessageTextHelper.MessageInfo();
                                    messageInfo.msg = shareFragment.shareParams;
                                    messageInfo.code = 227;
                                    messageInfo.status = newList.get(i);
                                    messageInfo.type = 0;
                                    messageInfo.count = 0;
                                    messageInfo.isOwner = shareFragment.shareOwner;
                                    // Target 114 uses the group share text, and any other target
                                    // uses the regular share text.
                                    if (newList.get(i) == 114) {
                                        messageInfo.emptyText = dynamicBean.getGroup_share_text();
                                    } else {
                                        messageInfo.emptyText = dynamicBean.getShare_text();
                                    }

                                    // If put throws, the partly filled object is still serialized
                                    // into title.
                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put(TextDecoder.decode("",""), dynamicBean.getShare_text());
                                        jsonObject.put(TextDecoder.decode("",""), dynamicBean.getType());
                                        jsonObject.put(TextDecoder.decode("",""), dynamicBean.getFeed_id());
                                        jsonObject.put(TextDecoder.decode("",""), dynamicBean.getShare_img());
                                        jsonObject.put(TextDecoder.decode("",""), dynamicBean.getCreateNickName());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    messageInfo.title = jsonObject.toString();

                                    // pending is set before every share call, not once for the
                                    // whole list.
                                    shareFragment.shareHandler.pending = true;
                                    shareFragment.shareHandler.share(messageInfo);
                                }
                            }
                        }
                        // Event 12 is reported only when the at-map exists and is empty. Event 13
                        // is reported for every publish, and the success toast is shown in both
                        // branches.
                        if (dynamicBean.getmAtMap() != null &&dynamicBean.getmAtMap().isEmpty()){
                            FeedReporter.reportFeed(dynamicBean, 12,
                                    publishType, 1);
                        }
                        FeedReporter.reportFeed(dynamicBean, 13,
                                publishType, 0);
                        ((ActivityCallback) callback).activity.showToastRes(R.string.gghhqq);
                    }
                    break;

                case 6:
                    if (null != callback) {
                        ((ActivityCallback) callback).setLoading(false);

                        Object obj = msg.obj;
                        // Shows msg.obj when it is a non-empty String, otherwise the fallback
                        // R.string.gghhnn text.
                        String str = (obj instanceof String) && !TextUtils.isEmpty((String) obj) ? (String) msg.obj : ResourceHelper.getInstance().getString(R.string.gghhnn);
                        ((ActivityCallback) callback).activity.showToastText(str);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends a topic request and observes its result through a NetworkLiveData tied to the
     * activity's lifecycle. A non-empty keyword feeds the search adapter, and every success
     * refreshes the full topic list, preselects the activity's topic and posts a highlight task.
     */
    public void searchTopics(String topic, final String keyword) {
        ApiManager.BaseRequest request = new TopicRequest(topic, keyword);
        // callback is read when the request is built, so it must be set, and be an
        // ActivityCallback, before this call.
        PublishCallback publishCallback = this.callback;
        Observer observer = new Observer() {
            @Override
            public void onChanged(final Object o) {
                ActionResult actionResult = (ActionResult) o;

                //搜索结果
                if (actionResult != null && actionResult.status == 1
                        && actionResult.data instanceof TopicRequest.TopicResult && topicHost != null) {
                    // For a keyword search the adapter keeps the keyword along with the matching
                    // tags.
                    if (!TextUtils.isEmpty(keyword)) {
                        //关键词搜索
                        TopicRequest.TopicResult result = (TopicRequest.TopicResult) actionResult.data;
                        DynamicTopicSheetDialog sheetDialog = ((PublishDynamicActivity) topicHost).topicSheetDialog;
                        if (sheetDialog != null) {
                            DynamicTopicSearchAdapeter searchAdapter = sheetDialog.adapter;
                            if (searchAdapter != null) {
                                List<DynamicBean.Tags> tags = result.tags;
                                if (tags != null) {
                                    searchAdapter.keyword = keyword;
                                    searchAdapter.filteredTags = tags;
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                    //所有话题
                    TopicRequest.TopicResult result = (TopicRequest.TopicResult) actionResult.data;
                    PublishDynamicActivity activity = (PublishDynamicActivity) topicHost;
                    DynamicTopicSheetDialog sheetDialog = activity.topicSheetDialog;
                    if (sheetDialog != null) {
                        // searchState keeps the whole result even when it has no tags.
                        sheetDialog.searchState = result;
                        if (result != null) {
                            List<DynamicBean.Tags> tags = result.tags;
                            if (tags != null) {
                                DynamicTopicSearchAdapeter searchAdapter = sheetDialog.adapter;
                                if (searchAdapter != null) {
                                    searchAdapter.filteredTags = tags;
                                    searchAdapter.allTags.clear();
                                    searchAdapter.allTags.addAll(tags);
                                    searchAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        //选中预设话题
                        if (!TextUtils.isEmpty(activity.selectedTopicId)) {
                            List<DynamicBean.Tags> tags = result.tags;
                            if (tags != null && tags.size() > 0) {
                                for (int i = 0; i < result.tags.size(); i++) {
                                    DynamicBean.Tags tag = result.tags.get(i);
                                    // Every tag whose id equals selectedTopicId is passed to
                                    // selectTag, so duplicate ids are selected more than once.
                                    if (activity.selectedTopicId.equals(tag.tag_id)) {
                                        activity.topicSheetDialog.selectTag(tag);
                                    }
                                }
                            }
                        }
                    }
                    // The highlight is skipped only when the activity is both finishing and
                    // destroyed. Posting to contentRoot runs the task later on the view's UI
                    // queue.
                    if (result != null && result.tags != null && (!activity.isFinishing() || !activity.isDestroyed())) {
                        View contentRoot = activity.contentRoot;
                        if (contentRoot != null) {
                            contentRoot.post(new TagHighlightTask(activity, result));
                        }
                    }
                }
            }
        };

        PublishDynamicActivity activity = ((ActivityCallback) publishCallback).activity;
        NetworkLiveData<ActionResult> liveData = new NetworkLiveData<>();
        // With the activity as owner, results are delivered only while it is started, and the
        // observer is dropped when it is destroyed. The live data is attached to the request
        // before send, so the result has somewhere to go.
        liveData.observe(activity, observer);
        request.liveData = liveData;
        HttpManager.getInstance().send(request);
    }


}
