/*
 * Implements the HomePageApi request methods by building one request object per call, giving it a
 * callback that remembers the handler, refresh flag and paging values, and sending it through
 * HttpManager. Each callback later posts a runnable to that handler, and the runnables come back
 * here to parse: parseTopics, parseTopicInfo and parseAndStoreBags read JSON, and applyPageResult
 * handles contact pages. Parsed items go into the shared HomePageDataMgr singleton under a string
 * key whose page index is advanced after a non-empty page, and HomePageApi.notifyListeners is
 * called for that key. onDataChanged adds a text card to the feed cached in HomePageDataCache.
 */
package app.ui7;

import android.os.Handler;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.valnelor.video.chat.request.result.VideoTopicInfo;

import java.util.ArrayList;
import java.util.List;

import app.assets.ResourceHelper;
import app.home.cache.HomePageDataCache;
import com.hl.homepage.presenter.DataSource2;
import com.hl.homepage.presenter.DataSourceImpl;
import feed.FeedItem;
import app.request2.ContactPageRequest;
import app.request2.PagedQueryRequest;
import net.dorrenex.CountryGroupRequest;
import net.dorrenex.TokenRequest;
import feed.FeedRequest;
import app.homefeed.StatsRequest;
import app.homefeed.TopicRequest;
import app.home.ui.ListRequest;
import app.location.PostJsonRequest;
import app.location.StatRequest;
import app.net3.RequestHelper;
import app.request7.PairRequest;
import app.request7.ParamRequest;
import app.request.remote.CodeRequest;
import app.country.data.RetryCounter;
import live.room.GameItem;
import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomePageLoader extends HomePageApi {
    public static final int NONE = 0;

    @Override
    public void requestPrimary(Handler handler, boolean refresh, int index, int page, int count) {
        // StatsRequest also backs requestDetail; the callback decides how the reply is parsed,
        // PrimaryCallback here and DetailCallback there.
        StatsRequest request = new StatsRequest(index, page, count, new PrimaryCallback(this, handler, refresh));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestToken(Handler handler, boolean refresh, int index, int page, String first, String second, int type) {
        // index doubles as the page number handed to SimpleCallback, which passes it on to
        // parseResponse.
        TokenRequest request = new TokenRequest(refresh, index, page, first, second, new SimpleCallback(this, handler, refresh, index), type);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestPostJson(Handler handler, boolean refresh, int userId, int chatType) {
        // userId is passed as the callback's pageNo, so parseResponse gets the user id in that
        // slot.
        PostJsonRequest request = new PostJsonRequest(userId, chatType, new FeedPageCallback(this, handler, refresh, userId));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestPair(Handler handler, boolean refresh, int pageNo, int pageSize) {
        // The callback gets pageNo; pageSize goes only to the request.
        PairRequest request = new PairRequest(pageNo, pageSize, new RefreshCallback(this, handler, refresh, pageNo), 1);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestCountryGroup(Handler handler, int categoryId, boolean subCategory, int listLimit, int listOrder) {
        // subCategory fills the callback's refresh flag and listLimit its what code, so
        // TopicSyncRunnable clears its group when subCategory is true and replies with what equal
        // to listLimit.
        CountryGroupRequest request = new CountryGroupRequest(categoryId, new TopicSyncCallback(this, handler, subCategory, listLimit), listOrder);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestStatList(Handler handler, boolean refresh, int pageNo, int pageSize) {
        // The reply goes through FollowCallback's loader form to FollowRunnable.
        StatRequest request = new StatRequest(pageNo, pageSize, new FollowCallback(this, handler, refresh, pageNo));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestTopics(Handler handler, boolean z, String headAttr, int flag, int remark) {
        // headAttr is both a request field and the cache key, and z is the refresh flag.
        TopicRequest request = new TopicRequest(2, headAttr, flag, remark, new ChannelCallback(this, handler, headAttr, z));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestCodePage(Handler handler, boolean refresh, String src_remark, int type, int uid, String remark) {
        // remark is the cache key for UserInfoRunnable and is not part of the request.
        UserInfoCallback callback = new UserInfoCallback(this, handler, remark, refresh);
        CodeRequest request = new CodeRequest(uid, src_remark, type, callback);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestParamList(String remark, boolean refresh, Handler handler, int what, int objectiveType, int uid, int source) {
        // remark keys the cache and what is echoed back as the reply's Message what.
        ParamRequest request = new ParamRequest(objectiveType, uid, 1, new BagListCallback(this, handler, remark, refresh, what), source);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestFeed(Handler handler, boolean refresh, int index, int page, int count) {
        // count travels in the callback's extra field and is not given to FeedRequest.
        FeedRequest feed = new FeedRequest(refresh, index, page, new FeedCallback(this, handler, refresh, index, count));
        HttpManager.getInstance().send(feed);
    }

    @Override
    public void requestDetail(Handler handler, boolean refresh, int index, int page, int count) {
        StatsRequest request = new StatsRequest(index, page, count, new DetailCallback(this, handler, refresh));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestList(Handler handler, boolean refresh, int index, int page, int listLimit, int listOrder, int type) {
        // listOrder goes to both the request and the callback's kind, which PagedRunnable turns
        // into the cache key with Item.keyOf; listLimit becomes the callback's pageSize.
        ListRequest request = new ListRequest(refresh, index, page, listOrder, new PagedCallback(this, handler, listOrder, refresh, index, listLimit), type);
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestPagedQuery(Handler handler, boolean refresh, String headAttr, int objectiveType, int objectiveId, String remark, int flag) {
        // flag becomes the reply's Message what and remark the cache key handed to
        // applyPageResult.
        PagedQueryRequest request = new PagedQueryRequest(headAttr, objectiveType, objectiveId, new TopicCallback(this, handler, refresh, remark, flag));
        HttpManager.getInstance().send(request);
    }

    @Override
    public void requestContactPage(Handler handler, boolean refresh, String headAttr, int objectiveType, int objectiveId, String remark, int flag) {
        // Same wiring as requestPagedQuery but with TopicListCallback; both replies end in
        // applyPageResult.
        ContactPageRequest request = new ContactPageRequest(headAttr, objectiveType, objectiveId, new TopicListCallback(this, handler, refresh, remark, flag));
        HttpManager.getInstance().send(request);
    }

    /**
     * Builds one RequestHelper.Item per array element; a non-object element is logged and skipped,
     * so the list can be shorter than the array, and a null array gives an empty list, never null.
     */
    public final List<RequestHelper.Item> parseTopics(JSONArray listUrl) {
        List<RequestHelper.Item> allTopics = new ArrayList();
        if (listUrl != null) {
            new JSONObject();
            for (int j = 0; j < listUrl.length(); j++) {
                try {
                    RequestHelper.Item topic = new RequestHelper.Item();
                    JSONObject topicObj = listUrl.getJSONObject(j);
                    // A missing id reads as -1; missing strings read as the empty string through
                    // optString.
                    topic.id = topicObj.optInt(StringDecoder.decode("", ""), -1);
                    topic.description = topicObj.optString(StringDecoder.decode("", ""));
                    topic.title = topicObj.optString(StringDecoder.decode("", ""));
                    topic.url = topicObj.optString(StringDecoder.decode("", ""));
                    topic.cover = topicObj.optString(StringDecoder.decode("", ""));
                    allTopics.add(topic);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return allTopics;
    }

    /**
     * Returns null for a null object, otherwise an info object whose missing fields take the
     * optInt and optString defaults.
     */
    public final VideoTopicInfo parseTopicInfo(JSONObject topicInfo) {
        if (topicInfo == null) {
            return null;
        }
        VideoTopicInfo info = new VideoTopicInfo();
        try {
            info.type = topicInfo.optInt(StringDecoder.decode("", ""));
            info.id = topicInfo.optString(StringDecoder.decode("", ""));
            info.name = topicInfo.optString(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Returns null for a null array; otherwise every parsed element goes into the returned list,
     * while only non-null items are stored in HomePageDataMgr under remark.
     */
    public final List<GameItem> parseAndStoreBags(String remark, boolean refresh, JSONArray array) {
        if (array == null) {
            return null;
        }
        List<GameItem> bags = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            try {
                GameItem bag = GameItem.fromJson(array.getJSONObject(i));
                bags.add(bag);
                if (bag != null) {
                    // A type-zero item outside a refresh clears the stored items for remark before
                    // it is added; on refresh the runnables that call this have already cleared
                    // the key themselves.
                    if (bag.isTypeZero()) {
                        if (!refresh) {
                            HomePageDataMgr.Holder.INSTANCE.clearBags(remark);
                        }
                        HomePageDataMgr.Holder.INSTANCE.addBag(HomePageDataMgr.DataType.HOME_PAGE, remark, bag);
                    } else {
                        HomePageDataMgr.Holder.INSTANCE.addBag(HomePageDataMgr.DataType.HOME_PAGE, remark, bag);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The page index advances by one for any non-empty array, even if every element failed to
        // parse, e.g. index 2 with a three-element array becomes 3.
        if (array.length() > 0) {
            HomePageDataMgr manager = HomePageDataMgr.Holder.INSTANCE;
            manager.setPageIndex(remark, manager.getPageIndex(remark) + 1);
        }
        // Listeners for remark are notified even for an empty array.
        HomePageApi.notifyListeners(remark);
        return bags;
    }

    // Appends a text card to the feed cached under the given path.
    @Override
    public void onDataChanged(String path) {
        HomePageDataCache cacheManager = HomePageDataCache.getInstance();
        // The card text comes from a string resource, and the list is cast to ArrayList, so
        // getData must return one.
        String keyword = ResourceHelper.getInstance().getString(R.string.ggggll);
        DataSource2 dataSource = cacheManager.cache.get(path);
        // A missing cache entry is created and stored first, so the card always lands in a cached
        // source.
        if (dataSource == null) {
            dataSource = new DataSourceImpl(path);
            cacheManager.cache.put(path, dataSource);
        }
        ArrayList<FeedItem> feedList = (ArrayList) dataSource.getData();
        FeedItem card = new FeedItem();
        card.type = 1057;
        card.data = card.text = keyword;
        feedList.add(card);
    }

    // Stores a contact page in the home page cache; status 2 marks a missing or unreadable page.
    public static Result2 applyPageResult(HomePageLoader loader, boolean refresh, String path, Object data, int status) {
        Result2 ret;
        // Any status other than 1 returns a result with only data cleared, and listeners are not
        // told.
        if (status != 1) {
            ret = new Result2();
            ret.data = null;
        } else {
            ret = new Result2();
            ret.data = data;
            ret.status = status;
            if (data != null) {
                try {
                    if (data instanceof ContactPageRequest.ContactPage) {
                        ContactPageRequest.ContactPage remoteData = (ContactPageRequest.ContactPage) data;
                        // The page index is read before the refresh clear runs, so the value
                        // advanced below is the old index.
                        int pageNo = HomePageDataMgr.Holder.INSTANCE.getPageIndex(path);
                        if (refresh) {
                            HomePageDataMgr.Holder.INSTANCE.itemMap.remove(path);
                            HomePageDataMgr.Holder.INSTANCE.countMap.remove(path);
                            HomePageDataMgr.Holder.INSTANCE.clearKey(path);
                        }
                        // Entries are stored only on refresh with a non-empty list, and a
                        // RetryCounter(4) is put for the path first.
                        if (refresh && remoteData.entries != null && remoteData.entries.size() > 0) {
                            HomePageDataMgr.Holder.INSTANCE.putRetry(path, new RetryCounter(4));
                            int i = 0;
                            while (i < remoteData.entries.size()) {
                                ContactPageRequest.ContactItem item = remoteData.entries.get(i);
                                if (item != null) {
                                    HomePageDataMgr.Holder.INSTANCE.addEntry(path, item, 1068);
                                }
                                i++;
                            }
                        }
                        // On refresh a non-empty item list puts a RetryCounter(5) after the
                        // entries' counter.
                        if (remoteData.items != null && remoteData.items.size() > 0) {
                            if (refresh) {
                                RetryCounter counter = new RetryCounter(5);
                                HomePageDataMgr.Holder.INSTANCE.putRetry(path, counter);
                            }
                            for (int i2 = 0; i2 < remoteData.items.size(); i2++) {
                                GameItem item = remoteData.items.get(i2);
                                if (item != null) {
                                    HomePageDataMgr.Holder.INSTANCE.addBag(HomePageDataMgr.DataType.HOME_PAGE, path, item);
                                }
                            }
                            ret.hasNewItems = true;
                        }
                        // e.g. pageNo 1 with items becomes 2; entries alone do not advance it.
                        if (ret.hasNewItems) {
                            pageNo++;
                        }
                        // Data of any other type leaves status 1 and the cache unchanged.
                        HomePageDataMgr.Holder.INSTANCE.setPageIndex(path, pageNo);
                    }
                } catch (Exception e) {
                    // Any exception sets status 2 but keeps data, and cache changes already made
                    // stay in place.
                    e.printStackTrace();
                    ret.status = 2;
                }
            } else {
                ret.status = 2;
            }
            if (ret.hasNewItems) {
                HomePageApi.notifyListeners(path);
            }
        }
        return ret;
    }
}
