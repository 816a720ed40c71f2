/*
 * Shows a dialog anchored to the bottom of the screen, 206dp tall. It splits the stickers into
 * pages of 15, each a StickerPanelFragment, inside a ControllablePager with one indicator dot per
 * page. The opener sets stickerList and clickListener before the view is created. onCreateView
 * calls populatePages, which takes those values over, builds the pages and dots, and attaches or
 * refreshes the StickerPagerAdapter. pageChangeListener keeps the dot for currentPage enabled, and
 * dismissing tells the host to close its sticker panel.
 */
package sticker3;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.highlive.live.R;
import com.hl.show.pages.photo.camera.face.StickerBean;

import java.util.ArrayList;
import java.util.List;

import app.AppRuntime;
import app.live.callback.StickerPanelListener;
import base.BaseActivity;
import app.util8.DisplayUtils;
import app.widget5.BaseDialogFragment;
import app.widget5.ControllablePager;

/**
 * 描述：贴纸面板滚动对话框
 */
public class StickerPagerDialog extends BaseDialogFragment {
	
	/**
	 * Has no methods, and onDismiss casts it to StickerPanelListener. Any other implementation
	 * assigned here fails with ClassCastException on dismiss.
	 */
	public interface DismissListener {
	}
	
	public BaseActivity activity;
	public ControllablePager viewPager;
	public LinearLayout indicatorLayout;
	public View emptyView;
	public View rootView;
	/** 已选中的贴纸 */
	public StickerBean selectedSticker;
   /** 贴纸数据 */
	public List<StickerModel> stickers;
	public StickerPanelFragment.StickerClickListener listener;
	// What the screen that opens the panel hands it (the list and the pages' click listener); populatePages takes them over.
	public List<StickerModel> stickerList;
	public StickerPanelFragment.StickerClickListener clickListener;
	/** 贴纸面板页面 */
	public ArrayList<StickerPanelFragment> pages = new ArrayList<StickerPanelFragment>();
	/**
	 * Index of the indicator dot that is currently enabled. onPageSelected disables this dot
	 * before enabling the new one.
	 */
	public int currentPage;
	public StickerPagerAdapter pagerAdapter;
	public DismissListener dismissListener;
	
	

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate so it is in place when the dialog is built.
		setStyle(STYLE_NO_TITLE, R.style.aaggzz);
		this.activity = (BaseActivity)getActivity();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return super.onCreateDialog(savedInstanceState);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		getDialog().setCanceledOnTouchOutside(true);
		
		rootView = inflater.inflate(R.layout.bbuurr, container, false);
		Window window = getDialog().getWindow();
		window.setBackgroundDrawableResource(R.color.yyww);
		window.getDecorView().setPaddingRelative(0, 0, 0, 0);
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = DisplayUtils.dpToPx(206f);
		window.setAttributes(params);
		
		viewPager = (ControllablePager) rootView.findViewById(R.id.hhnnyy);
		// Registered before populatePages so that page changes update the indicator dots.
		viewPager.addOnPageChangeListener(pageChangeListener);
		indicatorLayout = (LinearLayout) rootView.findViewById(R.id.hhnnpp);
		emptyView = rootView.findViewById(R.id.ggllrr);
		// Must run after the three lookups above, because populatePages uses emptyView and
		// indicatorLayout without null checks.
		populatePages();
		Animation animation = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.aatt);
		rootView.startAnimation(animation);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		// Tells the host to hide the sticker panel and drop its reference to this dialog.
		if (dismissListener != null) {
			((StickerPanelListener)this.dismissListener).host.toggleStickerPanel(false);
			((StickerPanelListener)this.dismissListener).host.stickerPanel = null;
		}
	}

	/**
	 * 填充页面
	 */
	public final void populatePages() {
		// These override only when non-null. Otherwise the stickers and listener from an earlier
		// call are kept.
		if (stickerList != null) {
			stickers = stickerList;
		}
		if (clickListener != null) {
			listener = clickListener;
		}
		// With no data or a dead host, only the empty view is shown and the pages and adapter are
		// left untouched.
		if (stickers == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
			emptyView.setVisibility(View.VISIBLE);
			return;
		}
		
		// Rounds the page count up. Example: 32 stickers give 32/15 = 2 with remainder 2, so 3
		// pages: items 0–14, 15–29 and 30–31.
		int pageCount = stickers.size() / 15;
		pageCount = stickers.size() % 15 == 0 ? pageCount : pageCount + 1; //最后剩余的不够15项的作为一页
		indicatorLayout.removeAllViews();
		pages.clear();
		for (int i = 0; i < pageCount; i++) {
			// One 5dp dot per page with an 8dp end margin. Dots start disabled, and the enabled
			// one marks the shown page.
			View indicatorView = new View(activity);
			indicatorView.setBackgroundResource(R.drawable.bbaadd);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtils.dpToPx(5), DisplayUtils.dpToPx(5));
			params.setMarginEnd(DisplayUtils.dpToPx(8));
			indicatorView.setEnabled(false);
			indicatorView.setLayoutParams(params);
			indicatorLayout.addView(indicatorView);
			
			// 找出sublist
			int endIndex = (i + 1) * 15;
			// Clamps the end to the list size. For the third page of 32 items, 45 becomes 32.
			endIndex = stickers.size() > endIndex ? endIndex : stickers.size();
			List<StickerModel> subList = stickers.subList(i * 15, endIndex);
			// subList转为ArrayList
			ArrayList<StickerModel> realSubList = subList instanceof ArrayList ? (ArrayList)subList :  new ArrayList<StickerModel>();
			// A subList is a view backed by stickers. Copying it into a new ArrayList keeps each
			// page from breaking when stickers changes size.
			if (!(subList instanceof ArrayList)) {
				realSubList.addAll(subList);
			}
			StickerPanelFragment page = new StickerPanelFragment();
			// Every page shares the same selected sticker and click listener.
			page.selectedSticker = selectedSticker;
			page.clickListener = listener;
			page.stickers = realSubList;
			pages.add(page);
		}
		
		// Paging works only with more than one page. An offscreen limit of pageCount minus 1 keeps
		// every page alive; with 3 pages the limit is 2.
		if (pageCount > 1) {
			if (viewPager != null) {
				viewPager.setPagingEnabled(true);
				viewPager.setOffscreenPageLimit(pageCount - 1);
			}
			if (indicatorLayout != null) indicatorLayout.setVisibility(View.VISIBLE);
		} else {
			if (viewPager != null) {
				viewPager.setPagingEnabled(false);
			}
			if (indicatorLayout != null) indicatorLayout.setVisibility(View.GONE);
		}	
		
		// Enables the first dot. With zero pages there is no dot to enable.
		if (indicatorLayout.getChildCount() > 0) {
			indicatorLayout.getChildAt(0).setEnabled(true);
		}
		// The adapter is created once. Later calls swap in the page list and rely on
		// notifyDataSetChanged to redraw.
		if (pagerAdapter == null) {
			pagerAdapter = new StickerPagerAdapter(getChildFragmentManager(), pages);
			viewPager.setAdapter(pagerAdapter);
		} else {
			pagerAdapter.pages = pages;
		}
		// Because getItemPosition returns POSITION_NONE, this makes the pager drop and re-request
		// every page fragment.
		pagerAdapter.notifyDataSetChanged();
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 贴纸面板滚动监听器
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}
		
		@Override
		public void onPageSelected(int position) {
			// Assumes both currentPage and position are valid indexes into indicatorLayout.
			indicatorLayout.getChildAt(currentPage).setEnabled(false);
			indicatorLayout.getChildAt(position).setEnabled(true);
			currentPage = position;
		}
		
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};
	
	/**
	 *	描述：滚动贴纸面板适配器
	 */
	public static class StickerPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Replaced by populatePages when the dialog is refilled.
		 */
		public List<StickerPanelFragment> pages;

		public StickerPagerAdapter(FragmentManager manager, List<StickerPanelFragment> pages) {
			super(manager);
			this.pages = pages;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns null for a position past the end. getCount bounds the positions the pager
			// asks for.
			if (position >= pages.size()) {
				return null;
			}
			return pages.get(position);
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE for every object makes notifyDataSetChanged rebuild all pages instead
			// of keeping the existing fragments.
			return PagerAdapter.POSITION_NONE;
		}
	}
}
