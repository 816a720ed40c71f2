/*
 * Looks up a resource id by name through ResourceHelper's resources and returns that resource's
 * pixel size from getDimensionPixelSize2.
 */
package app.util2;

import android.content.res.Resources;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;

public class ResourceUtil {
    public static int getResourceIdentifier() {
        ResourceHelper manager = ResourceHelper.getInstance();
        String resourceName = StringDecoder.decode("", "");
        String defType = StringDecoder.decode("", "");
        String defPackage = StringDecoder.decode("", "");
        Resources res = manager.getResources();
        int result = 0;
        try {
            result = res.getIdentifier(resourceName, defType, defPackage);
        } catch (Exception e) {
            // lookup failure leaves the id at 0
        }
        // The id is passed on without a check, even when it is 0.
        return ResourceHelper.getInstance().getDimensionPixelSize2(result);
    }
}
