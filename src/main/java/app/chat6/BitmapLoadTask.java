package app.chat6;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

public class BitmapLoadTask implements Runnable {
    public final GroupAvatarBuilder owner;
    public final String url;

    public BitmapLoadTask(GroupAvatarBuilder builder, String avatar) {
        owner = builder;
        url = avatar;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            Message message = Message.obtain();
            message.what = 1001;
            message.obj = BitmapFactory.decodeResource(AppRuntime.application.getResources(), R.drawable.aawwll);
            owner.avatarHandler.sendMessage(message);
        } else {
            ImageUtils.load(url, -1, -1, new ImageUtils.ImageLoadListener() {
                @Override
                public void onLoadingFailed(String imageUri, View view, StateHolder reason) {
                    Message message = Message.obtain();
                    message.what = 1001;
                    message.obj = BitmapFactory.decodeResource(AppRuntime.application.getResources(), R.drawable.aawwll);
                    BitmapLoadTask.this.owner.avatarHandler.sendMessage(message);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Message msg = Message.obtain();
                    msg.what = 1001;
                    msg.obj = loadedImage;
                    BitmapLoadTask.this.owner.avatarHandler.sendMessage(msg);
                }
            });
        }
    }
}
