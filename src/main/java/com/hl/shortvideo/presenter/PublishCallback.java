/*
 * Routes the server's answer to a publish request back into the PublishVidInfo that sent it. Code
 * 1 with a FeedBO result goes to onPublished. Code 1 with any other result, or code 2, goes to
 * onError as a publish error. Any other code is ignored.
 */
package com.hl.shortvideo.presenter;

import com.hl.dynamic.presenter.bo.FeedBO;

import app.listener2.Callback;

public class PublishCallback implements Callback {
    public final PublishVidInfo info;

    public PublishCallback(PublishVidInfo info){
        this.info = info;
    }

    @Override
    public void onResult(int i, Object o) {
        if(i == 1){

            if(info.listener != null){
                info.listener.onRequestDone();
            }

            if(o != null && o instanceof FeedBO){
                // Tags are copied onto the feed only when attachTags is set and at least one list
                // is non-null; the other list may still be copied as null.
                if(info.extraTags != null || info.tags != null){

                    if(info.attachTags){
                        FeedBO feedBO = (FeedBO) o;
                        feedBO.extraTags = info.extraTags;
                        feedBO.tags = info.tags;
                        feedBO.attachTags = info.attachTags;
                    }
                }
                info.onPublished((FeedBO)o);
            }
            else {
                info.onError(VidInfo.ErrorCode.PUBLISH_ERROR, VidInfo.ErrorCode.PUBLISH_ERROR.msg);
            }
        }
        else if(i == 2){
//            发布视频失败
            info.onError(VidInfo.ErrorCode.PUBLISH_ERROR, VidInfo.ErrorCode.PUBLISH_ERROR.msg);
        }
    }
}
