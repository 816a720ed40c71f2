/*
 * Same row building as the sticker list adapter but with no cache lookup: the item matching
 * selectedSticker by id and url gets status 5, every other item gets 1, and anchors below a
 * sticker's level see an overlay message ending in that level.
 */
package app.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.bridge3.AppBridge;
import app.net3.UserManager;
import util.strings.StringDecoder;

import com.hl.show.pages.photo.camera.face.StickerBean;

import sticker3.StickerItemView;
import sticker3.StickerModel;

import java.util.ArrayList;
import java.util.List;

public class StickerPreviewAdapter extends BaseAdapter {
   public StickerBean selectedSticker;
   /**
    * Filled by callers; getView indexes it directly, so positions must stay within its size.
    */
   public List<StickerModel> stickers = new ArrayList<>();
   public Context context;

   public StickerPreviewAdapter(Context context) {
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

      StickerModel bean = this.stickers.get(i);
      StickerItemView itemView = (StickerItemView)view;
      itemView.setupView(bean);
      if (this.selectedSticker != null && TextUtils.equals(bean.id, this.selectedSticker.id) && TextUtils.equals(bean.url, this.selectedSticker.url)) {
         itemView.setStatus((byte) 5);
      } else if (5 == itemView.getStatus()) {
         itemView.setStatus((byte) 1);
      } else {
         itemView.setStatus((byte) 1);
      }

      StringDecoder.decode("", "");
      String func = bean.type;
      int level = bean.getAnchorLevel();
      if (AppBridge.isAnchor()) {
         // An online count equal to the level passes; only a strictly smaller count shows the
         // error.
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
