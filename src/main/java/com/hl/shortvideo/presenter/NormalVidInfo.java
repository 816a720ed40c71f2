/*
 * Turns the callbacks of one video upload into listener events and status reports. Progress is
 * forwarded only for the first file path. A successful upload counts as published at once, with no
 * feed object, and reports status 1. Any error reports status 2 with zero duration. The listener
 * is cleared after success or error, so later callbacks notify nobody. No fields are added here,
 * so parcelling is left to the superclass.
 */
package com.hl.shortvideo.presenter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class NormalVidInfo extends VidInfo {

    public static final Parcelable.Creator<NormalVidInfo> CREATOR = new Parcelable.Creator<NormalVidInfo>() {
        public NormalVidInfo createFromParcel(Parcel source) {
            return new NormalVidInfo(source);
        }

        public NormalVidInfo[] newArray(int size) {
            return new NormalVidInfo[size];
        }
    };

    public NormalVidInfo(){}

    @Override
    public void onUploadProgress(int idx, String filePath){
        // Progress for any path other than filePaths[0] is dropped, so filePaths must hold at
        // least one entry.
        if(TextUtils.equals(filePath, filePaths[0])){
            if(listener != null){
                listener.onProgress(idx);
            }
        }
    }

    @Override
    public void onError(ErrorCode errorCode, String info){
        super.onError(errorCode, info);
        report(context, 2, sourceType, videoId, taskId, 0, info);
        if(listener != null){
            listener.onError(errorCode);
            listener = null;
        }
    }

    @Override
    public void onUploadSuccess(String videoFilePath, String coverFilePath){
        super.onUploadSuccess(videoFilePath, coverFilePath);
        // No publish request is sent at this level, so onPublished receives null as the feed.
        super.onPublished(null);
        report(context, 1, sourceType, videoId, taskId, 0, "");
        if(listener != null){
            listener.onSuccess(null);
            listener = null;
        }
    }

    @Override
    public void onUploadError(int errCode, String errInfo){
        super.onUploadError(errCode, errInfo);
        onError(ErrorCode.UPLOAD_ERROR, errInfo);
    }



    @Override
    public int describeContents() {
        return 0;
    }


    public NormalVidInfo(Parcel source) {
        super(source);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

    }
}
