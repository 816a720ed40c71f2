/*
 * Opens a list screen in one of two modes, visits or shares, chosen by a PageType passed in the
 * Intent. openShareList and openVisitList set that extra. onCreate rejects a missing PageType with
 * IllegalArgumentException, sets the title for the mode, and adds a MsgVisitListFra whose
 * arguments carry the same PageType under the same key.
 */
package app.invite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.handlers.FinishClickListener4;
import util.strings.StringDecoder;
import base.BaseActivity;

import com.highlive.live.R;
import com.hl.letter.view.fragment.MsgVisitListFra;
import com.hl.letter.view.fragment.MsgVisitListFra.PageType;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class MsgVisitListActivity extends BaseActivity {

  /**
   * Key used both on the launch Intent and in the fragment's argument Bundle.
   */
  public static final String EXTRA_PAGE_TYPE2 = StringDecoder.decode("", "");

  public PageType pageType2;

  public static void openShareList(Activity activity) {
    Intent intent = new Intent(activity, MsgVisitListActivity.class);
    intent.putExtra(MsgVisitListActivity.EXTRA_PAGE_TYPE2, PageType.SHARE);
    activity.startActivity(intent);
  }

  public static void openVisitList(Activity activity) {
    Intent intent = new Intent(activity, MsgVisitListActivity.class);
    intent.putExtra(MsgVisitListActivity.EXTRA_PAGE_TYPE2, PageType.VISIT);
    activity.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.ffff);
    Intent intent = getIntent();
    // Read as Serializable, so the PageType must be put as a Serializable, as both launch helpers
    // do.
    this.pageType2 = (PageType) intent.getSerializableExtra(EXTRA_PAGE_TYPE2);
    if (this.pageType2 == null) {
      throw new IllegalArgumentException(StringDecoder.decode("", ""));
    }

    // Hides two views from the shared layout, wires the back control and shows the title view.
    findViewById(R.id.iiaahh).setVisibility(View.GONE);
    findViewById(R.id.iiaaee).setVisibility(View.GONE);
    findViewById(R.id.eegguu).setOnClickListener(new FinishClickListener4(this));
    LMTextView titleView = (LMTextView) findViewById(R.id.hhzzyy);
    titleView.setVisibility(View.VISIBLE);
    // Only VISIT and SHARE have titles; any other value keeps the layout's text.
    if (this.pageType2 == PageType.VISIT) {
      titleView.setText(R.string.eewwjj);// 访问记录
    } else if (this.pageType2 == PageType.SHARE) {
      titleView.setText(R.string.eewwii);// 分享记录
    }
    Fragment fragment = new MsgVisitListFra();
    Bundle bundle = new Bundle();
    // Any mode other than VISIT is passed to the fragment as SHARE.
    if (this.pageType2 == PageType.VISIT) {
      bundle.putSerializable(EXTRA_PAGE_TYPE2, PageType.VISIT);
    } else {
      bundle.putSerializable(EXTRA_PAGE_TYPE2, PageType.SHARE);
    }
    fragment.setArguments(bundle);
    // commitAllowingStateLoss lets the add go through even after state has been saved, at the cost
    // that the transaction may be lost on restore.
    getSupportFragmentManager().beginTransaction().add(R.id.aappnn, fragment, StringDecoder.decode("", ""))
            .commitAllowingStateLoss();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.dd, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    //noinspection SimplifiableIfStatement
    if (id == R.id.ddbb) {
      // The ddbb item is consumed with no action; any other item goes to the default handling.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }
}
