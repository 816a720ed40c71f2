/*
 * Margin-aware layout params type that adds nothing of its own: each of the four constructors
 * passes its arguments unchanged to the matching ViewGroup.MarginLayoutParams constructor.
 */
package app.layout2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams
{
  public ExtendedLayoutParams(Context c, AttributeSet attr)
  {
    super(c, attr);
  }
  
  public ExtendedLayoutParams(int width, int height)
  {
    super(width, height);
  }
  
  public ExtendedLayoutParams(ViewGroup.MarginLayoutParams source)
  {
    super(source);
  }
  
  public ExtendedLayoutParams(ViewGroup.LayoutParams source)
  {
    super(source);
  }
}
