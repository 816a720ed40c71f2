/*
 * Rebuilds the home page cache from a server response. onResult moves to the handler's thread and
 * resets the listener. On status 1 with a JSON object, it clears the HOME_PAGE, LIVE_ROOM and pk
 * data in the shared HomePageDataMgr singleton, then adds game, rank and pk sections under one
 * cache key. Each section is announced with a ValueHolder marker, 1 for games, 3 for rank and 2
 * for pk, ahead of its items. The outcome is wrapped in a Result2 and sent as message 101, either
 * to the listener or back through the handler.
 */
package app.ui7;

import android.os.Handler;
import android.os.Message;

import app.home.cache.DataListener;
import util.strings.StringDecoder;
import app.listener2.Callback;
import app.match.ValueHolder;
import com.hl.user.social.card.PlaygroundData;
import chat.ui2.PkResult;

import com.hl.game.match.dao.GameBean;
import com.hl.homepage.presenter.HomePageDataMgr;

import app.net3.UserManager;
import live.room.GameItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageDataCallback implements Callback {
    public final HomePageApi manager;
    public final Handler handler;
    /**
     * Optional; when set it is reset before parsing and receives the finished message in place of
     * the handler.
     */
    public final DataListener listener;

    public HomePageDataCallback(HomePageApi manager, Handler handler, DataListener listener) {
        this.manager = manager;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onResult(final int status, final Object data) {
        // Without a handler there is no thread to run on and nothing to deliver to, so the
        // response is dropped.
        if (handler == null) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                if (handler == null) return;

                if (listener != null) {
                    // Reset runs before any parsing and for every status, so the listener starts
                    // clean even when the request failed.
                    listener.onReset();
                }

                String tag = HomePageApi.TAG;
                HomePageApi.Result2 result;
                // Any status other than 1 yields a Result2 with null data, skips all cache work
                // and notifyListeners, and is still delivered below.
                if (status != 1) {
                    result = new HomePageApi.Result2();
                    result.data = null;
                } else {
                    String cacheKey = StringDecoder.decode("", "");
                    result = new HomePageApi.Result2();
                    result.data = data;
                    result.status = status;
                    // A payload that is null or not a JSONObject falls to the else branch and gets
                    // status 2, while its data field still holds the raw payload.
                    if (data != null && data instanceof JSONObject) {
                        try {
                            int count = HomePageDataMgr.count;
                            HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
                            // All three stores are cleared before parsing, so sections from an
                            // earlier response do not mix with this one; if parsing then throws,
                            // the stores stay partly rebuilt.
                            dataMgr.clearData(HomePageDataMgr.DataType.HOME_PAGE, cacheKey);
                            dataMgr.clearData(HomePageDataMgr.DataType.LIVE_ROOM, cacheKey);
                            dataMgr.clearPkData(cacheKey);
                            JSONObject object = ((JSONObject) data).optJSONObject(StringDecoder.decode("", ""));
                            if (object != null) {
                                JSONArray gameArray = object.optJSONArray(StringDecoder.decode("", ""));
                                // For restricted users the games section is left out, while rank
                                // and pk parsing still run.
                                if (gameArray != null && !UserManager.instance.isRestricted()) {
                                    ArrayList list = new ArrayList<>();
                                    for (int i = 0; i < gameArray.length(); i++) {
                                        list.add(GameBean.fromJson(gameArray.optJSONObject(i)));
                                    }
                                    // The games marker and section are added together, and only
                                    // when at least one game was parsed, so an empty array adds
                                    // nothing.
                                    if (list.size() > 0) {
                                        HomePageDataMgr gameMgr = HomePageDataMgr.Holder.INSTANCE;
                                        gameMgr.addSection(cacheKey, new ValueHolder(1));
                                        PlaygroundData section = new PlaygroundData();
                                        section.games.addAll(list);
                                        gameMgr.addGameSection(cacheKey, section);
                                    }
                                }
                                JSONObject rankObject = object.optJSONObject(StringDecoder.decode("", ""));
                                if (rankObject != null) {
                                    JSONArray rankArray = rankObject.optJSONArray(StringDecoder.decode("", ""));
                                    if (rankArray != null && rankArray.length() > 0) {
                                        HomePageDataMgr.Holder.INSTANCE.addSection(cacheKey, new ValueHolder(3));
                                        int i = 0;
                                        // i is incremented before it is stored, so positions are
                                        // 1-based: the first entry gets position 1 and the third
                                        // gets 3. parcelInt4 100 marks rank items, unlike the 103
                                        // used for pk pairs.
                                        while (i < rankArray.length()) {
                                            GameItem bean = GameItem.fromJson(rankArray.optJSONObject(i));
                                            i++;
                                            bean.parcelInt3 = bean.position = i;
                                            bean.parcelInt4 = 100;
                                            HomePageDataMgr.Holder.INSTANCE.addItem(HomePageDataMgr.DataType.HOME_PAGE, cacheKey, bean);
                                        }
                                    }
                                }
                                JSONObject pkObject = object.optJSONObject(StringDecoder.decode("", ""));
                                if (pkObject != null) {
                                    JSONArray pkArray = pkObject.optJSONArray(StringDecoder.decode("", ""));
                                    // Pairs follow marker 2; finishing and committing happen after
                                    // this loop, and only when the array has at least one entry.
                                    if (pkArray != null && pkArray.length() > 0) {
                                        HomePageDataMgr.Holder.INSTANCE.addSection(cacheKey, new ValueHolder(2));
                                        for (int i = 0; i < pkArray.length(); i++) {
                                            JSONObject pkJson = pkArray.optJSONObject(i);
                                            JSONObject leftJson = pkJson.optJSONObject(StringDecoder.decode("", ""));
                                            GameItem leftBean;
                                            if (leftJson != null) {
                                                leftBean = GameItem.fromJson(leftJson);
                                            } else {
                                                leftBean = null;
                                            }
                                            JSONObject rightJson = pkJson.optJSONObject(StringDecoder.decode("", ""));
                                            GameItem rightBean;
                                            if (rightJson != null) {
                                                rightBean = GameItem.fromJson(rightJson);
                                            } else {
                                                rightBean = null;
                                            }
                                            // A pair is kept only when both sides parse. A
                                            // one-sided entry is skipped, but positions come from
                                            // i + 1, so it still leaves a gap: skipping entry 0
                                            // gives entry 1 position 2.
                                            if (leftBean != null && rightBean != null) {
                                                PkResult pk = new PkResult();
                                                pk.leftScore = pkJson.optInt(StringDecoder.decode("", ""));
                                                pk.rightScore = pkJson.optInt(StringDecoder.decode("", ""));
                                                // Status 0 decides the winner here by score. Left 5
                                                // and right 3 gives the left appId, 3 and 5 gives
                                                // the right appId, and a tie leaves a blank winner.
                                                // Other statuses leave winnerId untouched.
                                                if ((pk.status = pkJson.optInt(StringDecoder.decode("", ""))) == 0) {
                                                    int leftScore = pk.leftScore;
                                                    int rightScore = pk.rightScore;
                                                    if (leftScore > rightScore) {
                                                        pk.winnerId = leftBean.appId;
                                                    } else if (leftScore < rightScore) {
                                                        pk.winnerId = rightBean.appId;
                                                    } else {
                                                        pk.winnerId = "";
                                                    }
                                                }
                                                // User ids are collected per side from each user
                                                // object. The winner was fixed above from the
                                                // original sides, so the swap below does not change
                                                // it.
                                                JSONArray leftUsers = pkJson.optJSONArray(StringDecoder.decode("", ""));
                                                if (leftUsers != null) {
                                                    for (int j = 0; j < leftUsers.length(); j++) {
                                                        JSONObject user = leftUsers.optJSONObject(j);
                                                        pk.leftUsers.add(user.optString(StringDecoder.decode("", "")));
                                                    }
                                                }
                                                JSONArray rightUsers = pkJson.optJSONArray(StringDecoder.decode("", ""));
                                                if (rightUsers != null) {
                                                    for (int j = 0; j < rightUsers.length(); j++) {
                                                        JSONObject user = rightUsers.optJSONObject(j);
                                                        pk.rightUsers.add(user.optString(StringDecoder.decode("", "")));
                                                    }
                                                }
                                                int leftScore = pk.leftScore;
                                                int rightScore = pk.rightScore;
                                                // The leading side always goes first
                                                GameItem leadBean;
                                                GameItem trailBean;
                                                // With left 2 and right 7, the scores become 7 and
                                                // 2, the user lists trade places and the right item
                                                // leads; a tie causes no swap.
                                                if (leftScore < rightScore) {
                                                    pk.leftScore = rightScore;
                                                    pk.rightScore = leftScore;
                                                    ArrayList<String> users = pk.leftUsers;
                                                    pk.leftUsers = pk.rightUsers;
                                                    pk.rightUsers = users;
                                                    leadBean = rightBean;
                                                    trailBean = leftBean;
                                                } else {
                                                    leadBean = leftBean;
                                                    trailBean = rightBean;
                                                }
                                                // Both items of a pair share one position and type
                                                // 103.
                                                int position = leadBean.parcelInt3 = leadBean.position = i + 1;
                                                leadBean.parcelInt4 = 103;
                                                trailBean.parcelInt3 = trailBean.position = position;
                                                trailBean.parcelInt4 = 103;
                                                HomePageDataMgr pkMgr = HomePageDataMgr.Holder.INSTANCE;
                                                // The same pair goes into both the HOME_PAGE and
                                                // LIVE_ROOM stores, the two stores cleared above.
                                                pkMgr.addMatch(HomePageDataMgr.DataType.HOME_PAGE, cacheKey, leadBean, trailBean, pk);
                                                pkMgr.addMatch(HomePageDataMgr.DataType.LIVE_ROOM, cacheKey, leadBean, trailBean, pk);
                                            }
                                        }
                                        HomePageDataMgr pkMgr = HomePageDataMgr.Holder.INSTANCE;
                                        // finishPkList and commitData run once, after all pairs.
                                        // hasNewItems is set only on this path, so a response
                                        // without pk entries is not committed here and reports no
                                        // new items.
                                        pkMgr.finishPkList(cacheKey);
                                        pkMgr.commitData(cacheKey);
                                        result.hasNewItems = true;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is logged and swallowed; the result keeps status 1
                            // and the raw data, so a message is still delivered.
                            e.printStackTrace();
                        }
                    } else {
                        result.status = 2;
                    }
                    // Listeners for the key are notified for every status 1 response, including
                    // the status 2 and failed-parse cases.
                    HomePageApi.notifyListeners(cacheKey);
                }

                Message msg = handler.obtainMessage();
                msg.what = 101;
                msg.obj = result;
                // With a listener present, the message goes to onDataLoaded instead of the handler
                // queue, so only one of the two receives it.
                if (listener != null) {
                    listener.onDataLoaded(msg);
                } else {
                    handler.sendMessage(msg);
                }
            }
        });
    }
}
