/*
 * Mutable holder whose count starts at 0 and whose nullable label starts as "".
 */
package app.share;

import androidx.annotation.Nullable;

public class ShareStatus {

    public int count = 0;

    @Nullable
    public String label = "";

}
