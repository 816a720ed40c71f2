/*
 * Opens a single fragment chosen at runtime from a few string, boolean and int arguments. A static
 * start helper packs the caller's arguments into an Intent, and onCreate reads them back into
 * fields. onCreate then passes them to MiroVan.createFragment and adds the result to the layout's
 * container. Both helpers skip the launch entirely when the primary argument is null or empty.
 */
package app.chat3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;

import app.mirovan.MiroVan;

import base.BaseActivity;

public class FragmentHostActivity extends BaseActivity {

    /**
     * Keys shared by the start helpers, which write the extras, and onCreate, which reads them.
     * Neither helper writes EXTRA_INDEX, so index stays 0 unless another caller sets it.
     */
    public static final String EXTRA_PRIMARY = StringDecoder.decode("", "");
    public static final String EXTRA_SECONDARY = StringDecoder.decode("", "");
    public static final String EXTRA_TERTIARY = StringDecoder.decode("", "");
    public static final String EXTRA_FLAG = StringDecoder.decode("", "");
    public static final String EXTRA_INDEX = StringDecoder.decode("", "");

    public FrameLayout container;
    public BaseFra fragment;

    public String primaryArg;
    public String secondaryArg;
    public String tertiaryArg;
    /**
     * Defaults to false so a missing extra or a null intent yields the same value.
     */
    public boolean flag = false;
    public int index;

    /**
     * Only the primary argument is sent, so onCreate reads null for the other strings, false for
     * the flag and 0 for the index.
     */
    public static void start(Context context, String primary) {
        if (!TextUtils.isEmpty(primary)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PRIMARY, primary);
            intent.setClass(context, FragmentHostActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startWithFlags(
            Context context, String primary, String secondary, String tertiary, boolean flag) {
        if (!TextUtils.isEmpty(primary)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_PRIMARY, primary);
            intent.putExtra(EXTRA_SECONDARY, secondary);
            intent.putExtra(EXTRA_TERTIARY, tertiary);
            intent.putExtra(EXTRA_FLAG, flag);
            intent.setClass(context, FragmentHostActivity.class);
            // A non-Activity context gets an extra launch flag before startActivity; an Activity
            // context starts the intent without it.
            if (!(context instanceof Activity)) intent.addFlags(268435456);
            context.startActivity(intent);
        }
    }



    @Override
    public void onCreate(Bundle t) {
        super.onCreate(t);
        setContentView(R.layout.activity_fragment_host);
        Intent intent = getIntent();
        // With no intent the fields keep their defaults (null strings, false, 0), and these are
        // still passed to createFragment.
        if (intent != null) {
            primaryArg = intent.getStringExtra(EXTRA_PRIMARY);
            secondaryArg = intent.getStringExtra(EXTRA_SECONDARY);
            tertiaryArg = intent.getStringExtra(EXTRA_TERTIARY);
            flag = intent.getBooleanExtra(EXTRA_FLAG, false);
            index = intent.getIntExtra(EXTRA_INDEX, 0);
        }
        container = (FrameLayout) findViewById(R.id.fragment_container);
        fragment = MiroVan.createFragment(primaryArg, secondaryArg, tertiaryArg, index, flag);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fragment_container, fragment);
        // commitAllowingStateLoss lets the add go ahead even after state was saved; the cost is
        // that the transaction may not survive a restore.
        ft.commitAllowingStateLoss();
        this.container.setVisibility(View.VISIBLE);
    }
}
