/*
 * Forces a RecyclerView's height to a fixed 350dp on every measure, whatever the parent asks for,
 * while leaving the width to the parent's spec.
 */
package app.chat.sticker;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;

public class FixedHeightRecyclerView extends RecyclerView {
   // 350dp converted to pixels, rounded.
   public int fixedHeight = (int)(TypedValue.applyDimension(1, 350.0F, ResourceHelper.getInstance().getDisplayMetrics()) + 0.5F);

   public FixedHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public FixedHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }

   @Override
   public void onMeasure(int widthSpec, int heightSpec) {
      // 1073741824 is MeasureSpec.EXACTLY, so the parent's height spec is replaced. Changing
      // fixedHeight alone does not re-measure the view; it takes effect on the next measure pass.
      super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(this.fixedHeight, 1073741824));
   }
}
