/*
 * Entry point that sends users who aren't logged in to SplashActivity and everyone else to the
 * scanner pager. It finishes itself once it is no longer visible.
 */
package app.scan;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.net3.UserManager;

import com.highlive.live.R;

import live.room.SplashActivity;

public class ScanEntryActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eekk);
        if (!UserManager.instance.isLoggedIn()) {
            SplashActivity.launch(this);
        } else {
            ScanPagerActivity.launchScanner(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop keeps this layout up until the next screen covers it, then removes
        // it from the back stack.
        finish();
    }
}
