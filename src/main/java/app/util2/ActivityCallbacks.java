package app.util2;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Activity 方法回调
 */
public interface ActivityCallbacks {

    /**
     * 功能：Activity活动结果
     * @param requestCode
     * @param resultCode
     * @param intent
     * @return boolean
     */
    boolean onActivityResult3(int requestCode, int resultCode, @Nullable Intent intent);

    boolean onKeyEvent(int key);
}
