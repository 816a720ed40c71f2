/*
 * Stand-in for the GL render/effect kit's filter parameter set (the kit is a renderer and is not
 * rebuilt): it holds the name/value pairs it is given.
 */
package com.lorbenix.lmglkit;

import java.util.HashMap;
import java.util.Map;

public class LMGLKitParamHelper {
    public final Map<String, String> params = new HashMap<>();

    public void setParam(String name, String value) {
        params.put(name, value);
    }
}
