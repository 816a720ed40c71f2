/*
 * Holds a chat message's text and type code and, for the single known type VIEW_NVIP, selects a
 * left-side icon resource in the constructor. An extra object can be attached afterwards via
 * setExtra; it stays null until then.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import badge.MessageDisplayRule;

@SuppressLint("ParcelCreator")
public class NormalStyleThreeMsgContent extends AbsBaseMsgContent implements MessageDisplayRule {

    public static final int VIEW_NVIP = 1;
    //内容
    private CharSequence text = "";
    //消息左边的icon资源
    private int startImageResource = 0;
    //需要处理逻辑的附加数据
    private Object extra = null;

    //消息类型
    private int type;

    public NormalStyleThreeMsgContent(CharSequence text, int type) {
        this.text = text;
        this.type = type;
        // Runs after type is set so the switch sees the caller's code; any code other than 1 keeps
        // the icon at 0.
        setMessageContent();
    }

    private void setMessageContent() {
        switch (type) {
            case VIEW_NVIP:
                startImageResource = R.drawable.cckktt;
                break;

            default:
                break;
        }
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
