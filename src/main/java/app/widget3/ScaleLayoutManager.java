/*
 * Configures a scaling layout manager that shrinks and fades items as they move away from the
 * centre position.
 */
package app.widget3;

import android.content.Context;
import android.view.View;

public class ScaleLayoutManager
  extends BaseScaleLayoutManager
{
  public float endAlpha = 1.0F;
  public float minScale = 0.8F;
  public int pageWidth;
  public float speedFactor = 1.0F;
  public float startAlpha = 1.0F;

  public ScaleLayoutManager(Context paramContext, int paramInt)
  {
    super(paramContext, 0, false);
    assertNotInLayoutOrScroll(null);
    // Each setting is changed only when it differs, and a change clears the laid-out views so the
    // next layout pass rebuilds them.
    if (this.maxVisibleItemCount != Integer.MAX_VALUE)
    {
      this.maxVisibleItemCount = Integer.MAX_VALUE;
      removeAllViews();
    }
    assertNotInLayoutOrScroll(null);
    if (this.distanceToBottom != -1)
    {
      this.distanceToBottom = -1;
      removeAllViews();
    }
    this.pageWidth = paramInt;
  }

  @Override
  public float getItemSpace()
  {
    return this.pageWidth + this.itemSize;
  }

  @Override
  public float getSpeedDivisor()
  {
    float f = this.speedFactor;
    // A zero speed factor returns Float.MAX_VALUE instead of dividing by zero; e.g. a factor of
    // 0.5 gives a divisor of 2.
    if (f == 0.0F) {
      return 3.4028235E38F;
    }
    return 1.0F / f;
  }

  // Scales the item down with its distance from the center and fades it between startAlpha and endAlpha.
  @Override
  public void setItemViewProperty(View paramView, float paramFloat)
  {
    float f1 = this.offset + paramFloat - this.offset;
    // With minScale 0.8 and itemSize 100, an offset of 50 scales to 0.9, and an offset of 100 or
    // more stays at 0.8.
    f1 = 1.0F - (1.0F - this.minScale) * (Math.min(Math.abs(f1), this.itemSize) / this.itemSize);
    paramView.setScaleX(f1);
    paramView.setScaleY(f1);
    f1 = Math.abs(paramFloat);
    float f2 = this.startAlpha;
    float f3 = this.endAlpha;
    float f4 = this.interval;
    paramView.setAlpha(!(f1 >= f4) ? (f3 - f2) / f4 * f1 + f2 : f3);
  }

}
