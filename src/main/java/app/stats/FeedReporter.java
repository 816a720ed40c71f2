/*
 * Sends feed analytics events through StatsReporter. Each report method gets a reporter by event
 * name, adds the current user's id and fields of a DynamicBean, then calls prepare(). String
 * fields go through reporter.put with null turned into an empty string, while numbers go straight
 * into reporter.params. reportVisibleFeeds finds the posts on screen once scrolling stops and
 * reports each one through reportFeed, and reportPlayDuration sends a separate playback event.
 */
package app.stats;

import androidx.recyclerview.widget.RecyclerView;

import app.net3.UserManager;

import com.hl.follow.bean.DynamicAtBean;
import com.hl.follow.bean.DynamicBean;

import app.util2.Analytics;

import feed.ExposureScrollListener;

import analytics.StatsReporter;

import app.common.util.StringHelper;

import java.util.ArrayList;
import java.util.List;

import static app.common.util.StringHelper.convert;

/**
 * 帖子上报
 * */
public class FeedReporter {
    /**
     * Event names are resolved once when the class loads; the three feed methods share feedEvent.
     */
    public static final String feedEvent = StringHelper.convert("", "");
    public static final String playDurationEvent = StringHelper.convert("", "");


    /**
     * A null bean sends nothing. Unlike the other two feed methods, it adds no extra id string and
     * ties the at-user field to flag.
     */
    public static void reportFeed(DynamicBean dynamicBean, int flag, int entrance, int dynamicUrlNotClick){
        if(dynamicBean == null){
            return;
        }
        final StatsReporter reporter = StatsReporter.ofName(feedEvent);
        // getUser() is dereferenced directly, so a user object must exist when reporting; a null
        // uid is sent as an empty string.
        String uid = UserManager.instance.getUser().getUid();
        reporter.put(convert("", ""), uid == null ? "" : uid);
        String feedId = dynamicBean.getFeed_id();
        reporter.put(convert("", ""), feedId == null ? "" : feedId);
        String userId = dynamicBean.getUser_id();
        reporter.put(convert("", ""), userId == null ? "" : userId);
        reporter.params.put(convert("", ""), dynamicBean.getType());
        String commentCount = dynamicBean.getComment_count();
        reporter.put(convert("", ""), commentCount == null ? "" : commentCount);
        String likeCount = dynamicBean.getLike_count();
        reporter.put(convert("", ""), likeCount == null ? "" : likeCount);
        // A constant 0, whatever the input.
        reporter.params.put(convert("", ""), 0);
        reporter.params.put(convert("", ""), flag);
        reporter.params.put(convert("", ""), entrance);
        reporter.params.put(convert("", ""), dynamicUrlNotClick);

        // Live and follow status are added only when the bean carries a user; otherwise both keys
        // are absent.
        if(dynamicBean.getUser() != null){
            reporter.params.put(convert("", ""), dynamicBean.getUser().getLive_status());
            reporter.params.put(convert("", ""), dynamicBean.getUser().getIs_follow());
        }

        // Only the first tag's name is sent; with no tags the key is left out.
        List<DynamicBean.Tags> tags = dynamicBean.getTags();
        if(tags != null && tags.size()>0){
            String tagName = tags.get(0).tag_name;
            reporter.put(convert("", ""), tagName == null ? "" : tagName);
        }

        // Flag 12 sends the ids of all at-mentioned users, each followed by a separator from
        // convert, and every map value must be a DynamicAtBean or the cast throws. With flag 12
        // and no map the key is left out; any other flag sends an empty string.
        if(flag == 12){
            if(dynamicBean.getmAtMap() != null){
                StringBuilder sBuilder = new StringBuilder();
                for (Object atBean : dynamicBean.getmAtMap().values()) {
                    sBuilder.append(((DynamicAtBean) atBean).getUser_id() + convert("", ""));
                }

                reporter.put(convert("", ""), String.valueOf(sBuilder));
            }
        }else{
            reporter.put(convert("", ""), "");
        }

        // Without content or a video the field is sent as the number 0; otherwise it is sent as
        // the video's duration string.
        if(dynamicBean.getContent() == null || dynamicBean.getContent().getVideo() == null){
            reporter.params.put(convert("", ""), 0);
        }else{
            String duration = dynamicBean.getContent().getVideo().getDuration();
            reporter.put(convert("", ""), duration == null ? "" : duration);
        }

        reporter.prepare();
    }

    /**
     * Same as reportFeed plus the caller's ids string, but it never sends the at-user field.
     */
    public static void reportFeedWithExtra(DynamicBean dynamicBean,String ids, int flag, int entrance, int dynamicUrlNotClick){
        if(dynamicBean == null){
            return;
        }
        final StatsReporter reporter = StatsReporter.ofName(feedEvent);
        String uid = UserManager.instance.getUser().getUid();
        reporter.put(convert("", ""), uid == null ? "" : uid);
        String feedId = dynamicBean.getFeed_id();
        reporter.put(convert("", ""), feedId == null ? "" : feedId);
        String userId = dynamicBean.getUser_id();
        reporter.put(convert("", ""), userId == null ? "" : userId);
        reporter.put(convert("", ""), ids == null ? "" : ids);

        reporter.params.put(convert("", ""), dynamicBean.getType());
        String commentCount = dynamicBean.getComment_count();
        reporter.put(convert("", ""), commentCount == null ? "" : commentCount);
        String likeCount = dynamicBean.getLike_count();
        reporter.put(convert("", ""), likeCount == null ? "" : likeCount);
        reporter.params.put(convert("", ""), 0);
        reporter.params.put(convert("", ""), flag);
        reporter.params.put(convert("", ""), entrance);
        reporter.params.put(convert("", ""), dynamicUrlNotClick);
        List<DynamicBean.Tags> tags = dynamicBean.getTags();
        if(tags != null && tags.size()>0){
            String tagName = tags.get(0).tag_name;
            reporter.put(convert("", ""), tagName == null ? "" : tagName);
        }
        if(dynamicBean.getUser() != null){
            reporter.params.put(convert("", ""), dynamicBean.getUser().getLive_status());
            reporter.params.put(convert("", ""), dynamicBean.getUser().getIs_follow());
        }
        if(dynamicBean.getContent() == null || dynamicBean.getContent().getVideo() == null){
            reporter.params.put(convert("", ""), 0);
        }else{
            String duration = dynamicBean.getContent().getVideo().getDuration();
            reporter.put(convert("", ""), duration == null ? "" : duration);
        }
        reporter.prepare();
    }

    /**
     * dynamicBean is read without a null check, so callers must pass one. Both flag and type are
     * sent, and type, not flag, selects the at-user branch. ee is sent as a string, and neither a
     * video duration nor the constant 0 is added.
     */
    public static void reportFeedExtended(DynamicBean dynamicBean, String ee, int flag,int type, int entrance, int dynamicUrlNotClick){
        final StatsReporter reporter = StatsReporter.ofName(feedEvent);
        String uid = UserManager.instance.getUser().getUid();
        reporter.put(convert("", ""), uid == null ? "" : uid);
        String feedId = dynamicBean.getFeed_id();
        reporter.put(convert("", ""), feedId == null ? "" : feedId);
        String userId = dynamicBean.getUser_id();
        reporter.put(convert("", ""), userId == null ? "" : userId);
        reporter.params.put(convert("", ""), dynamicBean.getType());
        String commentCount = dynamicBean.getComment_count();
        reporter.put(convert("", ""), commentCount == null ? "" : commentCount);
        String likeCount = dynamicBean.getLike_count();
        reporter.put(convert("", ""), likeCount == null ? "" : likeCount);
        reporter.put(convert("", ""), ee == null ? "" : ee);

        reporter.params.put(convert("", ""), flag);
        reporter.params.put(convert("", ""), type);
        reporter.params.put(convert("", ""), entrance);
        reporter.params.put(convert("", ""), dynamicUrlNotClick);
        List<DynamicBean.Tags> tags = dynamicBean.getTags();
        if(tags != null && tags.size()>0){
            String tagName = tags.get(0).tag_name;
            reporter.put(convert("", ""), tagName == null ? "" : tagName);
        }

        if(type == 12){
            if(dynamicBean.getmAtMap() != null){
                StringBuilder sBuilder = new StringBuilder();
                for (Object atBean : dynamicBean.getmAtMap().values()) {
                    sBuilder.append(((DynamicAtBean) atBean).getUser_id() + convert("", ""));
                }

                reporter.put(convert("", ""), String.valueOf(sBuilder));
            }
        }else{
            reporter.put(convert("", ""), "");
        }

        if(dynamicBean.getUser() != null){
            reporter.params.put(convert("", ""), dynamicBean.getUser().getLive_status());
            reporter.params.put(convert("", ""), dynamicBean.getUser().getIs_follow());
        }

        reporter.prepare();
    }


    public static void reportVisibleFeeds(String entrance, int feedType, RecyclerView list,List<DynamicBean>dynamicBeans)
    {
        ArrayList<DynamicBean> mListVisibleFeed = new ArrayList<>();
        // 在滑动停下的时候再获取item
        if(list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE){
            return;
        }
        if (dynamicBeans == null)
            return;
        List<DynamicBean> visibleFeeds = ExposureScrollListener.getVisibleItems(list, dynamicBeans);
        // A null visible list ends the report without sending anything.
        if (visibleFeeds == null)
            return;
        int size = visibleFeeds.size();
        for (int i = 0; i < size; i++) {
            DynamicBean feedInfo = visibleFeeds.get(i);
            if (feedInfo != null) {
                // Each non-null visible post gets an exposure event with the fixed values 14,
                // false and true, then a feed event with flag 1, so reportFeed sends an empty
                // at-user field.
                Analytics.reportFeedExposure(feedInfo.getFeed_id(),
                        feedInfo.getUser_id(),
                        feedInfo.getC(), feedInfo.getD(), entrance, 14, false, true);

                // Feed type 5 is sent to reportFeed as entrance 6; any other type, such as 3, is
                // passed unchanged.
                if(feedType == 5){
                    reportFeed(feedInfo, 1, 6,0);
                }else{
                    //埋点
                    reportFeed(feedInfo, 1, feedType,0);
                }
            }
        }
    }

    public static void reportPlayDuration(long playStartTime, long playFinishTime, int playStatus, int loopStatus){
        final StatsReporter reporter = StatsReporter.ofName(playDurationEvent);
        reporter.params.put(convert("", ""), playStartTime);
        reporter.params.put(convert("", ""), playFinishTime);
        // Finish minus start, in the callers' unit: start 1000 and finish 4500 give 3500. The
        // value is negative if the times are swapped, since nothing is checked.
        reporter.params.put(convert("", ""), playFinishTime-playStartTime);
        reporter.params.put(convert("", ""), playStatus);
        reporter.params.put(convert("", ""), loopStatus);

        reporter.prepare();
    }
}
