/*
 * Declares a final p_2 subclass built from a node and a callback, with shared empty arrays and an
 * h_2 comparator.
 */
package e20;

import h20.a_2;
import h20.h_2;
import h20.p_2;

import java.io.Serializable;
import java.util.Comparator;

public final class f extends p_2 {
  public static final a_2[] e = new a_2[0];
  public static final h_2[] f = new h_2[0];
  public static final h_2[][] g = new h_2[0][];
  

  public f(b20.c_2 node,a20.a_2 callback) {
    super(node,callback);
  }

  // Orders by the c value, largest first
  public static final class f_2 implements Comparator,Serializable {

    @Override
    public int compare(Object first, Object second) {
      h_2 n1 = (h_2) first;h_2 n2 = (h_2) second;
      double ret = n2.c - n1.c;
      // For c values 2.5 and 4.0, ret is 1.5, so the 4.0 node sorts first. Testing the sign keeps
      // a small gap such as 0.3 from truncating to 0.
      return ret < 0.0 ? -1 : (ret > 0.0 ? 1 : 0);

    }
    
  }
  

 
}
