/*
 * Builds a settings screen: a title bar with back and right buttons, a version label, an optional
 * red dot, a set of rows and a memory label, all wired up in onCreate. Most rows send their clicks
 * to onClick, which picks one branch by view id and opens WebPageActivity with a page number from
 * 1 to 10. One row instead builds an Intent from a ViewHelper string. The other controls use their
 * own listener classes, each given this activity.
 */
package app.ui7;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.core2.CountryResolver;
import app.feed.handlers.DoubleTapToggleListener;
import app.feed.handlers.FinishClickListener2;
import app.feed.handlers.NoOpClickListener;
import app.feed.handlers.RapidClickListener;
import app.feed.handlers.StartActivityClick;
import app.listener2.MediaUtils;
import app.net6.ErrorReporter;
import app.numfmt.ViewHelper;
import util.strings.StringDecoder;
import widget.IconView;
import base.BaseActivity;
import live.room2.WebPageActivity;
import app.net3.UserManager;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	public long lastClickTime;

	public static final int INITIAL_FLAG;

	/**
	 * Read once in onCreate to decide whether the red dot is shown.
	 */
	public PrefsStore prefs;
	public int clickCount;

	public long lastRefreshTime;

	public int pageIndex;

	/**
	 * Shown when the stored red-dot flag is true; clicking it runs StartActivityClick.
	 */
	public View redDotView;
	static {
		INITIAL_FLAG = 0;
	}

	public SettingsActivity() {
		this.clickCount = 0;
		this.pageIndex = 0;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		this.setContentView(R.layout.ccmm);
		this.findViewById(R.id.hhzzgg);
		this.findViewById(R.id.eegguu).setOnClickListener((View.OnClickListener) new FinishClickListener2(this));
		final TextView titleTxt = (LMTextView) this.findViewById(R.id.hhzzyy);
		titleTxt.setText(R.string.eehh);
		titleTxt.setVisibility(View.VISIBLE);
		((LMTextView) this.findViewById(R.id.iiaahh)).setVisibility(View.GONE);
		final LMTextView rightBtn = (LMTextView) this.findViewById(R.id.iiaaee);
		rightBtn.setVisibility(View.VISIBLE);
		// The right button gets blank text as its label, and its clicks go to
		// DoubleTapToggleListener.
		rightBtn.setAppText("        ");
		rightBtn.setOnClickListener((View.OnClickListener) new DoubleTapToggleListener(this));
		final TextView versionTxt = (LMTextView) this.findViewById(R.id.ccttgg);
		// The version label is assembled as version name, decoded text, version code, decoded
		// text.
		final StringBuilder append = new StringBuilder().append(MediaUtils.getAppVersionName()).append(StringDecoder.decode("", ""));
		int versionCode = -1;
		// MediaUtils caches the version code in a static field, with -1 meaning not yet read. The
		// first visit asks PackageManager and caches both code and name. Later visits reuse the
		// cached code.
		if (MediaUtils.versionCode == -1) {
			try {
				final PackageInfo packageInfo = AppRuntime.application.getPackageManager().getPackageInfo(AppRuntime.application.getPackageName(), 0);
				MediaUtils.versionCode = packageInfo.versionCode;
				MediaUtils.versionName = packageInfo.versionName;
				versionCode = MediaUtils.versionCode;
			} catch (PackageManager.NameNotFoundException ex) {
				// the version code stays -1
			}
		} else {
			versionCode = MediaUtils.versionCode;
		}
		versionTxt.setText((CharSequence) append.append(versionCode).append(StringDecoder.decode("", "")).toString());
		this.redDotView = this.findViewById(R.id.hhvvss);
		this.prefs = PrefsStore.getInstance(this);
		// The dot is only ever made visible here, never hidden, and only when prefs exists and the
		// flag is true. A dot that is already visible is left alone.
		if (this.prefs != null && this.prefs.getBoolean(PrefsStore.KEY_SETTINGS_RED_DOT, false) && this.redDotView.getVisibility() != View.VISIBLE) {
			this.redDotView.setVisibility(View.VISIBLE);
		}
		this.redDotView.setOnClickListener((View.OnClickListener) new StartActivityClick(this));
		// These rows, and the ones wired to this below, are handled by onClick.
		this.findViewById(R.id.hhvvll).setOnClickListener((View.OnClickListener) this);
		this.findViewById(R.id.bbkkyy).setOnClickListener((View.OnClickListener) this);
		this.findViewById(R.id.ggkkdd).setOnClickListener((View.OnClickListener) this);
		this.findViewById(R.id.ffwwnn).setOnClickListener((View.OnClickListener) this);
		final View viewById = this.findViewById(R.id.aaqqdd);
		viewById.setVisibility(View.VISIBLE);
		viewById.setOnClickListener((View.OnClickListener) this);
		this.findViewById(R.id.eeqqzz).setOnClickListener((View.OnClickListener) this);
		// The region row is shown and made clickable only when the account's city is the default
		// region and the SDK enables the item. Otherwise it keeps its layout visibility and gets
		// no listener.
		if (CountryResolver.isDefaultRegion(UserManager.instance.getAccount().city) && CommonsSDK.isRegionItemEnabled()) {
			final View viewById2 = this.findViewById(R.id.jjyybb);
			viewById2.setVisibility(View.VISIBLE);
			viewById2.setOnClickListener((View.OnClickListener) this);
		}
		((IconView) this.findViewById(R.id.ffbbxx)).setOnClickListener((View.OnClickListener) new NoOpClickListener(this));
		final View viewById3 = this.findViewById(R.id.aannvv);
		viewById3.setVisibility(View.VISIBLE);
		viewById3.setOnClickListener((View.OnClickListener) this);
		final View viewById4 = this.findViewById(R.id.ddeett);
		viewById4.setVisibility(View.VISIBLE);
		viewById4.setOnClickListener((View.OnClickListener) this);
		this.findViewById(R.id.ddeeee).setOnClickListener((View.OnClickListener) this);
		final View viewById5 = this.findViewById(R.id.ddffpp);
		viewById5.setOnClickListener((View.OnClickListener) this);
		// A forced item is shown even when it is also marked hidden.
		if (CommonsSDK.isItemForced() || !CommonsSDK.isItemHidden()) {
			viewById5.setVisibility(View.VISIBLE);
		} else {
			viewById5.setVisibility(View.GONE);
		}
		// The statement after this one puts ErrorReporter.getMemoryInfo() divided by 1048576 (1024
		// × 1024) between two decoded strings. The long integer division drops the remainder, so
		// 3,000,000 shows as 2.
		this.findViewById(R.id.aawwbb).setOnClickListener((View.OnClickListener) new RapidClickListener(this));
		((LMTextView) this.findViewById(R.id.iippyy))
				.setText(StringDecoder.decode("", "") + ErrorReporter.getMemoryInfo() / 1048576L + StringDecoder.decode("", ""));
	}

	@Override
	public void onClick(final View view) {
		// Each branch returns, so at most one action runs per click. An id that matches no branch
		// does nothing.
		final int id = view.getId();
		if (id == R.id.hhvvll) {
			// The numbers 1 to 10 passed to WebPageActivity.start pick the page, with one number
			// per row.
			WebPageActivity.start(AppRuntime.application, 1);
			return;
		}
		if (id == R.id.bbkkyy) {
			WebPageActivity.start(AppRuntime.application, 2);
			return;
		}
		if (id == R.id.ggkkdd) {
			WebPageActivity.start(AppRuntime.application, 3);
			return;
		}
		if (id == R.id.aannvv) {
			WebPageActivity.start(AppRuntime.application, 4);
			return;
		}
		if (id == R.id.aaqqdd) {
			WebPageActivity.start(AppRuntime.application, 5);
			return;
		}
		if (id == R.id.jjyybb) {
			WebPageActivity.start(AppRuntime.application, 6);
			return;
		}
		if (id == R.id.ffwwnn) {
			// The string from ViewHelper gets a decoded prefix when it starts with neither of two
			// decoded prefixes. Otherwise it is used exactly as parsed.
			final String buildInfoString = ViewHelper.buildInfoString(new StringBuilder(), "", "");
			final Uri parse = Uri.parse(buildInfoString);
			Uri uri;
			if (!buildInfoString.startsWith(StringDecoder.decode("", "")) && !buildInfoString.startsWith(StringDecoder.decode("", ""))) {
				uri = Uri.parse(StringDecoder.decode("", "") + buildInfoString);
			} else {
				uri = parse;
			}
			// The intent action is a decoded string, and the target is the uri chosen above.
			final Intent intent = new Intent(StringDecoder.decode("", ""), uri);
			// 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(268435456);
			try {
				this.startActivity(intent);
				return;
			} catch (ActivityNotFoundException ex) {
				ex.printStackTrace();
				return;
			}
		}
		if (id == R.id.ddeett) {
			WebPageActivity.start(AppRuntime.application, 7);
			return;
		}
		if (id == R.id.ddeeee) {
			WebPageActivity.start(AppRuntime.application, 8);
			return;
		}
		if (id == R.id.ddffpp) {
			WebPageActivity.start(AppRuntime.application, 9);
			return;
		}
		if (id == R.id.eeqqzz) {
			WebPageActivity.start(AppRuntime.application, 10);
		}
	}
}
