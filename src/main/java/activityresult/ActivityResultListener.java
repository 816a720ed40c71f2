/*
 * Receives an activity result: request code, result code and returned Intent.
 */
package activityresult;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
