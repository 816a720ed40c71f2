/*
 * Callbacks for chat load start, a loading query, status changes with optional user info, and user
 * updates.
 */
package message.listener;

import androidx.annotation.Nullable;

import com.hl.letter.data.UserInfo;

/**
 * 聊天监听
 */
public interface ChatListener {
    void onLoadStarted();

    boolean isLoading();

    void onStatusChanged(int i, boolean z, @Nullable UserInfo userInfo);

    void onUserUpdated(UserInfo userInfo, boolean z);
}
