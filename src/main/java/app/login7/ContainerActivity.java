/*
 * Hosts AppealFragment in a full-screen activity started for a result. start packs mode, item,
 * read-only flag and text into the launch Intent, and onCreate reads them back to build the
 * fragment with a listener. That listener turns fragment events into a result plus finish, or into
 * ContentActivity and WebActivity launches. Results arriving here are forwarded to the fragment.
 */
package app.login7;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.chat4.ContentActivity;
import util.strings.StringDecoder;
import app.launch.WebActivity;
import app.net3.ContentItem;

import com.highlive.live.R;

import base.BaseActivity;

public class ContainerActivity extends BaseActivity {
   /**
    * Keys shared by start and onCreate; each value must be written and read under the same
    * constant or onCreate gets defaults.
    */
   public static final String EXTRA_TYPE;
   public static final String EXTRA_INFO;
   public static final String EXTRA_FLAG;
   public static final String EXTRA_TEXT;
   public AppealFragment fragment;
   public int mode;
   public ContentItem contentItem;
   public boolean isReadOnly;

   static {
      StringDecoder.decode("", "");
      EXTRA_TYPE = StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      EXTRA_INFO = StringDecoder.decode("", "");
      StringDecoder.decode("", "");
      EXTRA_FLAG = StringDecoder.decode("", "");
      EXTRA_TEXT = StringDecoder.decode("", "");
   }
   // the names ForbidDialog puts the appealed item and its read-only flag under
   public static final String EXTRA_TARGET = EXTRA_INFO;
   public static final String EXTRA_FORBIDDEN = EXTRA_FLAG;

   public ContainerActivity() {
      this.isReadOnly = false;
   }

   /**
    * Uses request code 100, so the caller's onActivityResult sees 100. A null readOnly is stored
    * as a null extra and read back as false in onCreate.
    */
   public static void start(final Activity from, final ContentItem item, final int mode, final String text, final Boolean readOnly) {
      final Intent intent = new Intent(from, ContainerActivity.class);
      intent.putExtra(ContainerActivity.EXTRA_TYPE, mode);
      intent.putExtra(ContainerActivity.EXTRA_INFO, item);
      intent.putExtra(ContainerActivity.EXTRA_FLAG, readOnly);
      intent.putExtra(ContainerActivity.EXTRA_TEXT, text);
      from.startActivityForResult(intent, 100);
   }

   @Override
   public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if (this.fragment != null) {
         this.fragment.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.activity_appeal_container);
      final Intent launchIntent = this.getIntent();
      this.mode = launchIntent.getIntExtra(ContainerActivity.EXTRA_TYPE, 0);
      this.contentItem = (ContentItem)launchIntent.getParcelableExtra(ContainerActivity.EXTRA_INFO);
      this.isReadOnly = launchIntent.getBooleanExtra(ContainerActivity.EXTRA_FLAG, false);
      final String text = launchIntent.getStringExtra(ContainerActivity.EXTRA_TEXT);
      this.fragment = AppealFragment.newInstance(this.contentItem, this.mode, this.isReadOnly, text, new AppealFragment.AppealListener() {
         @Override
         public void onIntentReady(final Intent intent) {
            ContainerActivity.this.setResult(-1, intent);
            ContainerActivity.this.finish();
         }

         @Override
         public void onCancelled() {
            // Cancel also reports RESULT_OK (-1), only with null data, so a caller tells it from
            // onIntentReady by the missing Intent.
            ContainerActivity.this.setResult(-1, null);
            ContainerActivity.this.finish();
         }

         @Override
         public void onAppealSubmitted(final String url) {
            ContentActivity.start(ContainerActivity.this, url, null);
         }

         @Override
         public void onAppealFailed(final String message) {
            WebActivity.startWithHeader(ContainerActivity.this, message, false);
         }
      });
      // commitAllowingStateLoss avoids the exception a plain commit throws after state is saved,
      // at the cost of possibly losing the transaction.
      this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, this.fragment, StringDecoder.decode("", "")).commitAllowingStateLoss();
   }

   @Override
   public void finish() {
      super.finish();
      this.overridePendingTransition(0, R.anim.activity_exit);
   }

   @Override
   public void onBackPressed() {
      // The result must be set before super.onBackPressed finishes the activity; back therefore
      // matches onCancelled, RESULT_OK with no data.
      this.setResult(-1, null);
      super.onBackPressed();
   }

   @Override
   public boolean dispatchTouchEvent(final MotionEvent ev) {
      if (ev.getAction() == 0) {
         // hide the soft keyboard when touching outside the focused EditText
         boolean hideKeyboard = false;
         final View currentFocus = this.getCurrentFocus();
         if (currentFocus != null && currentFocus instanceof EditText) {
            final int[] location = { 0, 0 };
            currentFocus.getLocationInWindow(location);
            final int left = location[0];
            final int top = location[1];
            final int right = left + currentFocus.getWidth();
            final int bottom = top + currentFocus.getHeight();
            // Edges count as outside: for a field at left 100 and width 200, right is 300, so a
            // touch at x 100 or x 300 hides the keyboard while x 150 within the vertical range
            // does not.
            if (ev.getX() <= left || ev.getX() >= right || ev.getY() <= top || ev.getY() >= bottom) {
               hideKeyboard = true;
            }
         }
         if (hideKeyboard) {
            final InputMethodManager manager = (InputMethodManager)this.getSystemService(StringDecoder.decode("", ""));
            if (manager != null) {
               manager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
         }
         return super.dispatchTouchEvent(ev);
      }
      // Actions other than ACTION_DOWN (0) go straight to the window and fall back to onTouchEvent
      // when no view consumes them.
      if (this.getWindow().superDispatchTouchEvent(ev)) {
         return true;
      }
      return this.onTouchEvent(ev);
   }

   public interface Listener {
      // AppealFragment's form state: enables the submit button once the reason and the contact are filled
      void update();
   }
}
