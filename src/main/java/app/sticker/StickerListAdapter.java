/*
 * Feeds a sticker grid: each row is a StickerItemView filled from a StickerModel, given a status
 * byte from the selection, the download cache and its prior status, and for anchors an overlay
 * when their online count is below the sticker's level.
 */
package app.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.bridge3.AppBridge;
import app.download3.CacheManager;
import app.net3.UserManager;
import util.strings.StringDecoder;

import com.hl.show.pages.photo.camera.face.StickerBean;

import sticker3.StickerItemView;
import sticker3.StickerModel;

import java.util.ArrayList;
import java.util.List;

public class StickerListAdapter extends BaseAdapter {
   public StickerBean selectedSticker;
   public List<StickerModel> stickers = new ArrayList<>();
   // the list and the chosen sticker under the names the sticker panel fills them by
   public final List<StickerModel> items = stickers;
   public StickerBean selected;
   public Context context;

   public StickerListAdapter(Context context) {
      this.context = context;
   }

   @Override
   public int getCount() {
      return this.stickers.size();
   }

   @Override
   public Object getItem(int i) {
      return null;
   }

   @Override
   public long getItemId(int i) {
      return 0L;
   }

   @Override
   public View getView(int i, View view, ViewGroup viewGroup) {
      if (view == null) {
         view = new StickerItemView(this.context);
      }

      // A non-null selected overwrites selectedSticker; setting selected back to null does not
      // clear the earlier choice.
      if (this.selected != null) {
         this.selectedSticker = this.selected;
      }
      StickerModel bean = this.stickers.get(i);
      StickerItemView itemView = (StickerItemView)view;
      itemView.setupView(bean);
      // A match needs both id and url equal; a view that was 5 but no longer matches drops to 1.
      if (this.selectedSticker != null && TextUtils.equals(bean.id, this.selectedSticker.id) && TextUtils.equals(bean.url, this.selectedSticker.url)) {
         itemView.setStatus((byte) 5);
      } else if (5 == itemView.getStatus()) {
         itemView.setStatus((byte) 1);
      } else {
         String cachePath = CacheManager.cachePath;
         CacheManager cacheManager = CacheManager.Holder.INSTANCE;
         // Status 1 when cached or the id equals a special decoded id; 4 is kept only while the
         // cache still has a task for the url, 3 is kept as is, and anything else becomes 2.
         if (cacheManager.isCached(bean.url, StringDecoder.decode("", ""), bean.id, false) || TextUtils.equals(StringDecoder.decode("", ""), bean.id)) {
            itemView.setStatus((byte) 1);
         } else if (4 == itemView.getStatus() && cacheManager.hasTask(bean.url)) {
            itemView.setStatus((byte) 4);
         } else if (3 == itemView.getStatus()) {
            itemView.setStatus((byte) 3);
         } else {
            itemView.setStatus((byte) 2);
         }
      }

      StringDecoder.decode("", "");
      String func = bean.type;
      int level = bean.getAnchorLevel();
      if (AppBridge.isAnchor()) {
         // For example, level 10 with an online count of 7 shows the message ending in 10; a count
         // of 10 hides the overlay.
         boolean levelIsNotEnough = UserManager.instance.getUser().onlineCount < level;
         if (levelIsNotEnough) {
            itemView.showError(StringDecoder.decode("", "") + level);
         } else {
            itemView.hideOverlay();
         }
      } else {
         itemView.hideOverlay();
      }

      return view;
   }
}
