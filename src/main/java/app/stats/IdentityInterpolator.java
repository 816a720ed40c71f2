/*
 * Linear time interpolator: animation progress equals the elapsed fraction.
 */
package app.stats;

import android.animation.TimeInterpolator;

public class IdentityInterpolator implements TimeInterpolator{


    @Override
    public float getInterpolation(float x){
        return x;
    }
}
