/*
 * Holds a chat message's text, button text and type code, and picks the left-side icon resource
 * from the type once, in the constructor. The extra object is attached afterwards through setExtra
 * and read back with getExtra; nothing here interprets it.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import chat.badge.MessageSendShowRule;

@SuppressLint("ParcelCreator")
public class NormalStyleOneMsgContent extends AbsBaseMsgContent implements MessageSendShowRule{

    /**
     * Type codes passed to the constructor; codes 1 and 2 map to the same icon resource.
     */
    public static final int VIEW_PERSONPAGE_DRESS = 1;
    public static final int VIEW_BLINDBOX_GIFT = 2;
    public static final int VIEW_LANGUAGE_HOBBY_TIPS = 3;//语聊房兴趣热度tips
    //内容
    private CharSequence text = "";
    //按钮文字
    private CharSequence btnText = "";
    //消息左边的icon资源
    private int startImageResource = 0;
    //需要处理逻辑的附加数据
    private Object extra = null;

    //消息类型
    private int type;

    public NormalStyleOneMsgContent(CharSequence text,CharSequence btnText, int type) {
        this.text = text;
        this.type = type;
        this.btnText = btnText;
        // Must run after type is assigned: called earlier, type would still be 0 and fall into the
        // default branch, leaving the icon at 0.
        setMessageContent();
    }

    /**
     * Maps type to an icon; for example type 3 gives R.drawable.ccbbee, while an unlisted code
     * such as 0 or 4 leaves startImageResource at 0.
     */
    private void setMessageContent() {
        switch (type) {
            case VIEW_PERSONPAGE_DRESS:
                startImageResource = R.drawable.ccggkk;
                break;
            case VIEW_BLINDBOX_GIFT:
                startImageResource = R.drawable.ccggkk;
                break;
            case VIEW_LANGUAGE_HOBBY_TIPS:
                startImageResource = R.drawable.ccbbee;
                break;
            default:
                break;
        }
    }

    public CharSequence getBtnText() {
        return btnText;
    }

    public Object getExtra() {
        return extra;
    }

    public int getStartImageResource() {
        return startImageResource;
    }

    public CharSequence getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

}
