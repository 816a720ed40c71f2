// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKApiPhoto: a photo, named by its "owner_id" form of id.
package com.vk.sdk.api.model;

import org.json.JSONObject;

public class VKApiPhoto extends VKApiModel {
    public String id;

    public VKApiPhoto() {
    }

    public VKApiPhoto(String id) {
        this.id = id;
    }

    @Override
    public VKApiPhoto parse(JSONObject source) {
        id = source.optString("id", id);
        return this;
    }
}
