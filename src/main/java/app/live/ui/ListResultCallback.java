/*
 * Consumes a sticker list reply for the live room by preloading up to the first four stickers. For
 * a system-account newbie whose stored count is zero or less, it also downloads the sticker whose
 * id matches targetId, or the first sticker if none matches.
 */
package app.live.ui;

import java.util.ArrayList;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.listener2.Callback;
import app.net3.RoomInfo;
import chat.message.helpers.ItemListRequest;
import live.room.LiveRoomActivity;
import sticker3.StickerModel;

public class ListResultCallback implements Callback {
  public final LiveRoomActivity activity;
  public final RoomInfo request;
  public final String targetId;
  public ListResultCallback(LiveRoomActivity activity, RoomInfo request, String targetId) {
    this.activity = activity;
    this.request = request;
    this.targetId = targetId;
  }

  @Override public void onResult(int code, Object data) {
    // 只要数据没取到就不继续后续任务
    if (code != 1 || !(data instanceof ItemListRequest.ParsedItems)) {
      return;
    }
    // 解析贴纸列表
    ItemListRequest.ParsedItems stickers = (ItemListRequest.ParsedItems) data;
    // 预加载前几个贴纸
    ArrayList<StickerModel> allStickers = stickers.items;
    // Preloading is capped at four: a list of 2 preloads 2, and a list of 10 preloads 4.
    int size = allStickers.size() > 4 ? 4 : allStickers.size();
    for (int i = 0; i < size; i++) {
      LiveRoomActivity.preloadSticker(activity, allStickers.get(i));
    }
    int rid = PrefsStore.getInstance(AppRuntime.application).getCount(request.getUid());
    // Auto-download needs all three conditions: a system account, a newbie, and no stored count
    // above zero.
    if (!request.isSystemAccount() || !request.isNewbie() || rid > 0) {
      return;
    }
    // 自动进行贴纸下载
    for (StickerModel sticker : allStickers) {
      // Null entries are skipped, and a match returns at once, so the first-sticker fallback below
      // runs only when no id matches.
      if (null != sticker) {
        if (sticker.id.equals(targetId)) {
          LiveRoomActivity.downloadSticker(activity, sticker);
          return;
        }
      }
    }
    if (allStickers.size() > 0) {
      LiveRoomActivity.downloadSticker(activity, allStickers.get(0));
    }
  }
}
