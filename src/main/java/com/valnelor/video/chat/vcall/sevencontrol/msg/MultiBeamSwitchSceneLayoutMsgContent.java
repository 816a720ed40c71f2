/*
 * Carries a scene-layout switch for a multi-beam session. Parsing takes the first object of the
 * scene array and the first object of the spec array, combines them into one DynamicLayoutData
 * with the spec attached, and also stores a share-live flag.
 */
package com.valnelor.video.chat.vcall.sevencontrol.msg;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONArray;
import org.json.JSONObject;

import app.msgtag.ModuleTag;
import app.layout.DynamicLayoutData;
import app.layout.LayoutSpec;
import util.strings.StringDecoder;

@ModuleTag("liveme:switchbeamscenelayout")
@SuppressLint("ParcelCreator")
public class MultiBeamSwitchSceneLayoutMsgContent extends AbsBaseMsgContent {
    private DynamicLayoutData dynamicSceneData;
    private int isShareLive;


    public MultiBeamSwitchSceneLayoutMsgContent(String str) {
        super();
        this.parse(str);
    }

    private void parse(String str) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(str);
            JSONArray sceneArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            JSONArray specArray = jsonObject.optJSONArray(StringDecoder.decode("", ""));
            this.isShareLive = jsonObject.optInt(StringDecoder.decode("", ""));
            // If either array is absent, the call here or on the next line throws. The exception
            // is caught and printed, and dynamicSceneData stays null.
            DynamicLayoutData layoutData = new DynamicLayoutData(sceneArray.optJSONObject(0));
            layoutData.spec = new LayoutSpec(specArray.optJSONObject(0));
            this.dynamicSceneData = layoutData;
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    public DynamicLayoutData getDynamicSceneData() {
        return this.dynamicSceneData;
    }


    /**
     * Only the value 1 counts as true. A missing key reads as 0 and gives false.
     */
    public boolean getIsShareLive() {
        return this.isShareLive == 1;
    }

}
