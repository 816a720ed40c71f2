/*
 * Gates a target activity, carried as a parcelable extra, behind a set of runtime permissions.
 * onCreate reads the request code, per-permission flags and permission list from the launch
 * intent, then either requests the missing permissions or calls launchTarget at once. After the
 * permission answer, launchTarget runs or a permission dialog is shown instead. With a request
 * code, the target's RESULT_OK result is passed back through onActivityResult; without one, the
 * gate finishes and starts the target directly.
 */
package live.room;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.highlive.live.R;

import app.bridge2.PermissionUtils;
import app.format2.UiHelper;
import app.text.TextDecoder;
import base.BaseActivity;

public class PermissionGateActivity extends BaseActivity {

    public static final String extraErrorTag = TextDecoder.decode("", "");

    public static final String extraPermissions = TextDecoder.decode("", "");

    public static final String extraIntent = TextDecoder.decode("", "");

    public static final String extraRequestCode = TextDecoder.decode("", "");

    public static final String extraGrantedFlags = TextDecoder.decode("", "");

    static {
        TextDecoder.decode("", "");
    }

    /**
     * Request code for the permission prompt, checked again in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;

    /**
     * Stays -1 when the extra is absent, which launchTarget reads as no result wanted.
     */
    public int requestCode;

    public boolean[] grantedFlags;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ffkk);

        String[] ps;
        // Each flag is matched to the permission at the same index. If the flags are absent or a
        // different length, every permission gets true, so three permissions with no flags give
        // [true, true, true].
        this.requestCode = getIntent().getIntExtra(extraRequestCode, -1);
        this.grantedFlags = getIntent().getBooleanArrayExtra(extraGrantedFlags);
        ps = getIntent().getStringArrayExtra(extraPermissions);
        if (this.grantedFlags == null || this.grantedFlags.length != ps.length) {
            this.grantedFlags = new boolean[ps.length];
            for (int i = 0; i < this.grantedFlags.length; i++) {
                this.grantedFlags[i] = true;
            }
        }
        if (PermissionUtils.anyPermissionMissing(ps)) {
            // Skips a second prompt when the activity is recreated while the first request is
            // still pending.
            if (savedInstanceState == null) {
                ActivityCompat.requestPermissions(this, ps, PERMISSION_REQUEST_CODE);
            }
            return;
        } else {
            launchTarget();
        }
    }

    public final void launchTarget() {
        Intent targetIntent = getIntent().getParcelableExtra(extraIntent);
        if (this.requestCode != -1) {
            try {
                startActivityForResult(targetIntent, this.requestCode);
            } catch (Exception e) {
                e.printStackTrace();
                UiHelper.logError("", "", new StringBuilder(), e, extraErrorTag);
            }
        } else {
            finish();
            // Rebuilds the component with this context's package, keeping only the target's class
            // name.
            targetIntent.setComponent(new ComponentName(this, targetIntent.getComponent().getClassName()));
            startActivity(targetIntent);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK (-1) is forwarded; otherwise the gate finishes with its default result.
        if (requestCode == this.requestCode && resultCode == -1) {
            setResult(resultCode, data);
        }
        finish();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // grantResults is not read here; the decision rests on the permission names and the stored
        // flags.
        if (requestCode != PERMISSION_REQUEST_CODE || PermissionUtils.anyRequiredMissing(permissions, this.grantedFlags)) {
            PermissionUtils.showPermissionDialog(this, permissions, true, 291, null);
        } else {
            launchTarget();
        }
    }

    public void onResume() {
        super.onResume();
    }
}
