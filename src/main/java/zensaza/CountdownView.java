package zensaza;

import app.group.GroupInfo;

import live.room.GameItem;

public interface CountdownView {
    /**
     * 显示状态公告
     *
     * @param status 状态
     */
    void showStatus(String status, boolean cover);

    /**
     * 显示游戏项目
     *
     * @param item 游戏项目
     */
    void showPreparedItem(GameItem item);

    /**
     * 显示推迟开始的分钟数
     *
     * @param minutes 延迟的分钟数
     */
    void showDelay(int minutes);

    /**
     * 显示信息数据
     *
     * @param item 信息数据
     */
    void onDataReady(GroupInfo item);

    void onVideoStarted(String vid);

    /**
     * 显示播放列表
     *
     * @param data     播放列表数据
     */
    void showPlaylist(GroupInfo data, boolean refresh);

    void sendNotification(String proId, String proName);

    void showNextVideo(String vid, long leftTime);
}
