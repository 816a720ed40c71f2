/*
 * Hosts a CaptureFragment that scans a code and returns the outcome to the caller as an activity
 * result, then closes. The fragment reports through resultListener. A decoded string comes back
 * with status int 1, and a cancel comes back with status 2 and an empty string. Both paths use
 * RESULT_OK, so a caller has to read the status int from the extras to tell them apart.
 */
package app.scan;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.AppRuntime;
import app.lang.KeyCombiner;
import app.util8.ToastCompat;

import com.highlive.live.R;


public class CaptureActivity extends AppCompatActivity {

    /**
     * Assigned to the fragment in onCreate before the transaction is committed, so the fragment
     * already holds it when scanning starts.
     */
    public ReasonAdapter resultListener=new ReasonAdapter() {
        @Override
        public void onSuccess(Bitmap barcode, String resultContent) {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Status 1 marks success, and the decoded text goes under a second KeyCombiner key in
            // the same bundle.
            bundle.putInt(KeyCombiner.combine("",""), 1);
            bundle.putString(KeyCombiner.combine("",""), resultContent);

            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();
            ToastCompat.showToast(AppRuntime.application.getApplicationContext(), resultContent, Toast.LENGTH_SHORT);
        }

        @Override
        public void onCancel() {
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            // Status 2 marks a cancel, and the text slot is filled with an empty string rather
            // than left out.
            bundle.putInt(KeyCombiner.combine("",""), 2);
            bundle.putString(KeyCombiner.combine("",""), "");
            resultIntent.putExtras(bundle);
            setResult(RESULT_OK, resultIntent);
            finish();

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hhoo);
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.resultCallback=resultListener;
        // commitAllowingStateLoss lets the fragment be added even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.bbttww, captureFragment).commitAllowingStateLoss();
    }
}
