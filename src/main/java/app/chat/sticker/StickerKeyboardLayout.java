/*
 * Centres each visible sticker child at a size derived from its own width, and finds stickers by
 * their ids. A height shrink of more than a quarter of the screen counts as the soft keyboard
 * opening, and the listener's presenter then hides its sticker layer. The next resize after that
 * counts as the keyboard closing and shows the layer again, unless a panel is showing or a team PK
 * is active.
 */
package app.chat.sticker;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.valnelor.video.chat.presenter.sticker.watch.StickerWatchPresenter;

import app.live.room.LiveRoomFragment3;
import app.dispatch5.TaskRunnable;
import app.task5.MainHandler;
import app.util8.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import sticker.watch.StickerWatchCallback;

public class StickerKeyboardLayout extends ViewGroup {
   /**
    * Fixed at a quarter of the screen height when the view is built; it does not follow later
    * screen changes.
    */
   public final int keyboardThreshold;
   public Context context;
   public boolean keyboardShown;
   public OnKeyboardListener keyboardListener;

   public StickerKeyboardLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public StickerKeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr, 0);
      this.keyboardThreshold = DisplayUtils.getScreenHeight() / 4;
      this.context = context;
   }

   /**
    * Returns 0 for an empty or null id, 2 when a sticker child already has that id, and 1
    * otherwise.
    */
   public final int getStickerState(String stickerId) {
      if (TextUtils.isEmpty(stickerId)) {
         return 0;
      } else {
         int childCount = this.getChildCount();

         for(int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            if (child instanceof StickerItemView && stickerId.equals(((StickerItemView)child).getStickerId())) {
               return 2;
            }
         }

         return 1;
      }
   }

   /**
    * Returns the first sticker child whose id equals the given one, or null when none matches.
    */
   public final StickerItemView findStickerView(String stickerId) {
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         if (child instanceof StickerItemView) {
            StickerItemView stickerView = (StickerItemView)child;
            if (stickerId.equals(stickerView.getStickerId())) {
               return stickerView;
            }
         }
      }

      return null;
   }

   /**
    * Ids are listed in child order; duplicates are kept, and a null id is added as null.
    */
   public List<String> getAllStickerIds() {
      ArrayList<String> ids = new ArrayList<>();
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         if (child instanceof StickerItemView) {
            ids.add(((StickerItemView)child).getStickerId());
         }
      }

      return ids;
   }

   @Override
   public void onLayout(boolean changed, int l, int t, int r, int b) {
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         // Gone children and non-sticker children are skipped; each remaining sticker is centred
         // in this view.
         if (child.getVisibility() != 8 && child instanceof StickerItemView) {
            int left = (this.getMeasuredWidth() - child.getMeasuredWidth()) / 2;
            int top = (this.getMeasuredHeight() - child.getMeasuredHeight()) / 2;
            androidx.appcompat.widget.c_2.y(child, top, left, top, left + child.getMeasuredWidth());
         }
      }

   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      int childWidth = MeasureSpec.getSize(widthMeasureSpec);
      // Both child dimensions come from the width spec. A width of 375 gives 160 by 50, and 750
      // gives 320 by 100, which keeps the 160:50 grid the sticker view lays out on.
      childWidth = childWidth * 160 / 375;
      int childHeight = MeasureSpec.getSize(widthMeasureSpec);
      childHeight = childHeight * 50 / 375;
      int childCount = this.getChildCount();

      for(int i = 0; i < childCount; ++i) {
         View child = this.getChildAt(i);
         // Children that are not stickers are never measured here.
         if (child.getVisibility() != 8 && child instanceof StickerItemView) {
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, 1073741824), MeasureSpec.makeMeasureSpec(childHeight, 1073741824));
         }
      }

   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // A height loss of more than a quarter screen means the soft keyboard opened.
      if (oldh - h > this.keyboardThreshold) {
         this.keyboardShown = true;
         OnKeyboardListener listener = this.keyboardListener;
         if (listener != null) {
            // The listener must be a StickerWatchCallback. Visibility 4 is INVISIBLE, so the layer
            // keeps its layout space while hidden.
            ViewGroup container = ((StickerWatchCallback)listener).presenter.stickerLayer;
            if (container != null) {
               container.setVisibility(4);
            }
         }
      } else if (this.keyboardShown) {
         // Any later resize that is not a large shrink counts as the keyboard closing, and only
         // once, because the flag is cleared here.
         this.keyboardShown = false;
         OnKeyboardListener listener = this.keyboardListener;
         if (listener != null) {
            StickerWatchCallback callback = (StickerWatchCallback)listener;
            StickerWatchPresenter presenter = callback.presenter;
            // The presenter's fragment must be a LiveRoomFragment3. The layer is made visible
            // again (0 is VISIBLE) only when no panel is showing and no team PK is active.
            if (presenter.stickerLayer != null && !((LiveRoomFragment3)presenter.fragment).isPanelShowing() && !((LiveRoomFragment3)callback.presenter.fragment).isTeamPkActive()) {
               callback.presenter.stickerLayer.setVisibility(0);
               if (callback.presenter.pendingStickers != null) {
                  // When stickers are pending, a task for the callback is posted to run 100 ms
                  // later.
                  MainHandler.postDelayed(new TaskRunnable(callback, 3), 100L);
               }
            }
         }
      }

   }

   public void setOnKeyBordListener(OnKeyboardListener listener) {
      this.keyboardListener = listener;
   }

   public interface OnKeyboardListener {
   }
}
