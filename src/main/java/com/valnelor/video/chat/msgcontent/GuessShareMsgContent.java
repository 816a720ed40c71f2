/*
 * Holds public share and tip texts plus a source code, shareFrome, that starts at
 * SHARE_FROM_TRIVIA_GAME; send and show probabilities are fixed at 1.0.
 */
package com.valnelor.video.chat.msgcontent;

import android.annotation.SuppressLint;

import com.tallavik.immsgmodel.BaseContent;

@SuppressLint("ParcelCreator")
public class GuessShareMsgContent extends BaseContent {
    public static final int SHARE_FROM_TRIVIA_GAME = 1;
    public int shareFrome = 1;
    public String shareTxt;
    public String tipTxt;

    public double probabilityOfSend(int priority) {
        return 1.0d;
    }

    public double probabilityOfShow(int priority) {
        return 1.0d;
    }
}
