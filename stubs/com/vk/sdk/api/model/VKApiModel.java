// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKApiModel: a model that fills itself from its JSON object.
package com.vk.sdk.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VKApiModel {
    public abstract VKApiModel parse(JSONObject source) throws JSONException;
}
