/*
 * Holds the text of a guide notice along with a button label and a start icon chosen from its type
 * code. The constructor stores the text and type and then calls setMessageContent, which looks up
 * the label and icon once. The getters only read those results afterwards. reportShow sends a
 * simple event for two of the four types.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.beam.util.BeamTextureHelper;
import app.assets.ResourceHelper;
import style.NoticeStyleMessage;

@SuppressLint("ParcelCreator")
public class GuideTextMsgContent extends AbsBaseMsgContent implements NoticeStyleMessage {
    /**
     * Codes 1 to 4 match the cases in setMessageContent; any other value keeps the empty button
     * text and icon resource 0.
     */
    public static final int TYPE_LIVE_START_RULES = 2;
    public static final int TYPE_LIVE_VERIFY_FAIELD = 3;
    public static final int TYPE_NOSCREEN_PK_END = 1;
    public static final int TYPE_PRIVATE_LIVE = 4;
    private CharSequence btnText = "";
    private JSONObject extra = null;
    private int startImageResource = 0;
    private CharSequence text = "";
    private int type;

    public GuideTextMsgContent(CharSequence text, int type) {
        this.text = text;
        this.type = type;
        setMessageContent();
    }

    /**
     * Types 2 and 3 share the rules label and icon, type 4 uses the private-live label with the
     * same icon, and type 1 has its own label and icon; the constructor sets type before calling
     * this.
     */
    private void setMessageContent() {
        switch (this.type) {
            case 1:
                this.btnText = ResourceHelper.getInstance().getString(R.string.guide_pk_end_button);
                this.startImageResource = R.drawable.guide_pk_end_icon;
                return;
            case 2:
                this.btnText = ResourceHelper.getInstance().getString(R.string.guide_rules_button);
                this.startImageResource = R.drawable.guide_text_icon;
                return;
            case 3:
                this.btnText = ResourceHelper.getInstance().getString(R.string.guide_rules_button);
                this.startImageResource = R.drawable.guide_text_icon;
                return;
            case 4:
                this.btnText = ResourceHelper.getInstance().getString(R.string.guide_private_live_button);
                this.startImageResource = R.drawable.guide_text_icon;
                return;
            default:
                return;
        }
    }

    public CharSequence getBtnText() {
        return this.btnText;
    }

    public int getStartImageResource() {
        return this.startImageResource;
    }

    public CharSequence getText() {
        return this.text;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Only types 1 and 3 report, passing 13 and 14 as the second argument; types 2 and 4 and any
     * other value report nothing.
     */
    public void reportShow(String anchorId) {
        switch (this.type) {
            case 1:
                BeamTextureHelper.reportSimpleEvent(anchorId, 13, 1, 1);
                return;
            case 3:
                BeamTextureHelper.reportSimpleEvent(anchorId, 14, 1, 1);
                return;
            default:
                return;
        }
    }
}
