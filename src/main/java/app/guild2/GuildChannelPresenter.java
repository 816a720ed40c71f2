/*
 * Sends the channel list's paging, keyword search and edit requests through HttpManager.
 * requestPage and searchByKeyword both send a ChannelPageRequest and differ in the keyword and in
 * the listener that receives the result (DispatchAdapter tagged 13 versus CallbackDispatcher
 * tagged 11). updateChannel sends a ChannelEditRequest whose listener is tagged 10. pageIndex and
 * searchMode record which kind of page was last asked for and the page number that follows it,
 * while guildId and userId are read from public fields each time a request is built.
 */
package app.guild2;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.DispatchAdapter;
import app.download2.CallbackDispatcher;
import app.report4.SelectionListener;
import app.util2.ChatUtils;
import app.vcall.ninebeam.VcallUtils;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import app.net3.ApiManager;
import app.net3.ApiManager.BaseRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.strings.StringDecoder;

/**
 * 负责频道列表的分页、搜索与编辑请求。
 */
public class GuildChannelPresenter implements SelectionListener {
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * onSelect replaces this and onReset clears it, so it may be null after a reset.
     */
    public DeviceIds view;
    public int pageIndex;
    public String guildId;
    public String userId;

    /**
     * 0 after requestPage, 1 after searchByKeyword.
     */
    public int searchMode;

    public GuildChannelPresenter(DeviceIds view) {
        super();
        this.pageIndex = 1;
        this.view = view;
        this.searchKeyword = "";
    }

    // SelectionListener<view>: a view attaches to the presenter (onSelect) and leaves it (onReset).
    @Override
    public void onSelect(Object item) {
        this.view = (DeviceIds) item;
    }

    @Override
    public void onReset() {
        this.view = null;
    }


    /**
     * 请求频道列表的分页数据。
     *
     * @param index 页码索引，用于分页场景。
     */
    public void requestPage(int index) {
        this.pageIndex = index;
        this.searchMode = 0;

        // The post-increment sends the requested index and leaves pageIndex one ahead:
        // requestPage(3) sends page 3 and stores 4.
        int currentPage = this.pageIndex++;
        String appId = guildId;

        BaseRequest request = new ChannelPageRequest("", appId, currentPage);
        request.listener = new DispatchAdapter(this, 13);
        HttpManager.getInstance().sendRequest(request);
    }

    /** 当前搜索关键字 */
    public CharSequence searchKeyword;

    /**
     * 按关键字搜索频道。
     *
     * @param keyword 搜索关键字。
     * @param nextPage 页号。
     */
    public void searchByKeyword(CharSequence keyword, int nextPage) {
        this.searchMode = 1;
        // A null keyword throws NullPointerException at toString below, after searchMode,
        // searchKeyword and pageIndex have already changed.
        this.searchKeyword = keyword;
        this.pageIndex = nextPage;

        String nameKeyword = keyword.toString();
        // Same numbering as requestPage: searchByKeyword("a", 2) sends page 2 and leaves pageIndex
        // at 3.
        int currentPage = this.pageIndex++;
        String appId = guildId;

        BaseRequest request = new ChannelPageRequest(nameKeyword, appId, currentPage);
        request.listener = new CallbackDispatcher(this, 11);
        HttpManager.getInstance().sendRequest(request);
    }



    /**
     * 编辑频道信息。
     *
     */

    public void updateChannel(String channelName,String channelIcon,String channelNote){

        // Arguments follow ChannelEditRequest's constructor order, so channelNote lands in
        // channelDesc and channelIcon comes last.
        BaseRequest request = new ChannelEditRequest(userId,guildId,channelName,channelNote,channelIcon);
        request.listener = new androidx.constraintlayout.core.state.h_2(this, 10);
        HttpManager.getInstance().sendRequest(request);
    }
    public static class ChannelPageRequest extends BaseRequest {
        public String name;
        public String guildId;
        /**
         * Holds the page number passed by the presenter and is sent under its own decoded key.
         */
        public int categoryId;
        public ChannelPageRequest(String name,String guildId,int categoryId){
            super(true);
            this.name = name ;
            this.guildId = guildId ;
            this.categoryId = categoryId ;
        }
        @Override
        public String getPath() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");


        }

        @Override
        public Map<String, String> getParams() {
            // Returns null; every field travels in the query string built by getExtraParams.
            return null;
        }

        @Override
        public String getExtraParams() {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), name);
            params.put(StringDecoder.decode("", ""), guildId);
            params.put(StringDecoder.decode("", ""), categoryId+"");
            // Added last, so any common parameter with the same name as a field above replaces it.
            params.putAll(CommonsSDK.getCommonParams());

            return ChatUtils.buildQueryString(params);
        }
        @Override
        public int parseResponse(String responseString) {
            try {
                JSONObject result = new JSONObject(responseString);

                if (result.optString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                    // If the data key is missing, parseChannels gets an empty string and body
                    // becomes a GuildChannelList whose channels is null, yet the result is still
                    // 1.
                    this.body = GuildChannelList.parseChannels(result.optString(StringDecoder.decode("", "")));
                    return 1;
                }
            } catch (Exception ignore) {

            }
            // Any other status, or an exception, which is dropped silently here, gives 2.
            return 2;

        }
    }
    public static class ChannelEditRequest extends BaseRequest {
        /** 用户id */
        public String ownerId;

        /** 厅ID */
        public String guildId;

        /** 厅名 */
        public String channelName;

        /**  厅头像 */
        public String channelIcon;


        /** 厅描述 */
        public String channelDesc;


        /**
         * 编辑请求构造函数
         *
         * @param ownerId 用户id
         * @param guildId 厅ID
         * @param channelName 厅名
         * @param channelDesc 厅描述
         * @param channelIcon 厅头像
         */
        public ChannelEditRequest(String ownerId,String guildId,String channelName,String channelDesc,String channelIcon) {
            super(true);

            this.ownerId = ownerId;
            this.guildId = guildId;
            this.channelName = channelName;
            this.channelIcon = channelIcon;
            this.channelDesc = channelDesc;

        }

        @Override
        public String getPath() {
            return VcallUtils.buildPath(new StringBuilder(), "", "");
        }

        @Override
        public Map<String, String> getParams() {
            return null;
        }

        @Override
        public String getExtraParams() {
            Map<String, String> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), ownerId);
            // The token is read from ApiManager at build time, and common parameters added last
            // win on a shared name.
            params.put(StringDecoder.decode("", ""), ApiManager.instance.getToken());
            params.put(StringDecoder.decode("", ""), guildId);
            params.put(StringDecoder.decode("", ""), channelName);
            params.put(StringDecoder.decode("", ""), channelIcon);

            params.put(StringDecoder.decode("", ""), channelDesc);

            params.putAll(CommonsSDK.getCommonParams());
            return ChatUtils.buildQueryString(params);
        }

        @Override
        public int parseResponse(String responseString) {
            try {
                JSONObject result = new JSONObject(responseString);
                if (result.optString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                    // optJSONObject returns null when the key is absent or not an object; the
                    // optString call then throws NullPointerException, which the catch logs and
                    // turns into 2.
                    JSONObject jsonBody = result.optJSONObject(StringDecoder.decode("", ""));
                    // On success body is a List of GuildChannelInfo, not a GuildChannelList as in
                    // the page request.
                    this.body = GuildChannelInfo.parseChannelList(jsonBody.optString(StringDecoder.decode("", "")));

                    return 1;
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            return 2;


        }
    }
}
