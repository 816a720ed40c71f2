package app.topic.video;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.user.topic.fragment.TopicDetailVideoListFragment;

import live.room2.LiveRoomFragment;

import app.preview.gl.AppHelper;

import live.room.GameItem;

import util.strings.StringDecoder;

import app.report.ReportUtil;

import app.util2.Analytics;

public class VideoItemBinder implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final TopicDetailVideoListFragment fragment;

    public VideoItemBinder(TopicDetailVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageReady(GameItem gameItem, Bitmap bitmap, int index) {
        LiveRoomFragment.sendBitmapWithText(this.fragment.hostActivity, gameItem, this.fragment.dataManager, bitmap,
                60, this.fragment.cacheKey, this.fragment.hostType, (byte) 22);

        int reportType;
        int eventId;
        if (this.fragment.type == 1) {
            reportType = 14;
            eventId = 205;
        } else {
            reportType = 15;
            eventId = 207;
        }
        ReportUtil.reportUploadDetail(eventId, this.fragment.topicId, gameItem.gameKey, index, 0, gameItem.appId, this.fragment.sourceType);
        if (this.fragment.sourceType == 1 && !TextUtils.isEmpty(this.fragment.extra)) {
            AppHelper.reportBasicThreeFields(2, this.fragment.extra, gameItem.gameKey, gameItem.appId);
        }
        byte computeFlag = this.fragment.reporter.computeFlag(gameItem, (byte) 0);
        this.fragment.reporter.report(StringDecoder.decode("", ""), reportType, gameItem.gameKey, gameItem.appId, Analytics.formatKey("" + this.fragment.cacheKey, index), (byte) 2, Analytics.getTypeTag(gameItem), Analytics.getStateTag(gameItem), computeFlag, gameItem.kind, (byte) 2);
    }
}
