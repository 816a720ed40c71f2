// Stand-in for the VK SDK (com.vk:androidsdk; served, but the project uses members under obfuscated names that the
// published SDK does not have): sharing is a service, not rebuilt; the data classes hold what they are given. VKRequest: an API method, its parameters and the model class of its answer.
package com.vk.sdk.api;

public class VKRequest {
    public final String methodName;
    public final VKParameters parameters;
    public final Class modelClass;

    public VKRequest(String methodName, VKParameters parameters, Class modelClass) {
        this.methodName = methodName;
        this.parameters = parameters;
        this.modelClass = modelClass;
    }
}
