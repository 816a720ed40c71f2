/*
 * Builds a GameOperationBo from a JSON object. It copies eight string values into a new
 * TaskSystemBannerItemData and one more into operationTitle, using keys produced by StringDecoder
 * at each call.
 */
package com.valnelor.tasksystem.operation;

import util.strings.StringDecoder;

import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;

import org.json.JSONObject;

public class GameOperationBo {
    public TaskSystemBannerItemData taskSystemBannerItemData;
    public String operationTitle;

    public static GameOperationBo fromJson(JSONObject object) {
        // A null object returns null instead of an empty instance, so callers must check the
        // result.
        if (object == null) {
            return null;
        } else {
            GameOperationBo gameOperationBo = new GameOperationBo();
            TaskSystemBannerItemData bannerItemData = new TaskSystemBannerItemData();
            // optString does not throw when a key is absent; it returns an empty default, so a
            // sparse object still yields a full banner item.
            bannerItemData.id = object.optString(StringDecoder.decode("", ""));
            bannerItemData.title = object.optString(StringDecoder.decode("", ""));
            bannerItemData.img = object.optString(StringDecoder.decode("", ""));
            bannerItemData.url = object.optString(StringDecoder.decode("", ""));
            bannerItemData.type = object.optString(StringDecoder.decode("", ""));
            bannerItemData.status = object.optString(StringDecoder.decode("", ""));
            bannerItemData.order = object.optString(StringDecoder.decode("", ""));
            bannerItemData.extra = object.optString(StringDecoder.decode("", ""));
            // The banner item is attached only after all its fields are read.
            gameOperationBo.taskSystemBannerItemData = bannerItemData;
            gameOperationBo.operationTitle = object.optString(StringDecoder.decode("", ""));
            return gameOperationBo;
        }
    }
}
