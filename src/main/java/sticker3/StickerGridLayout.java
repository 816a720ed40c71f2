/*
 * Lays out one StickerItemView2 per StickerModel in a single horizontal row. Every child sits at y
 * 0, and its x comes from itemWidth, the child's width, its index and padding. setStickersList
 * rebuilds the children and gives each one a status of 2 or 1 from a cache lookup; clicks are sent
 * on to the ItemClickListener. The selection lives in the child views as status 5: setSelected
 * writes it and getSelected reads it back.
 */
package sticker3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.show.pages.photo.camera.face.StickerBean;

import java.util.List;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.download3.CacheManager;
import app.util8.DisplayUtils;

public class StickerGridLayout extends ViewGroup {

	public Context context = null;
	/**
	 * Cleared when the view leaves the window. Each child's click handler reads this field at
	 * click time.
	 */
	public ItemClickListener clickListener = null;
	
	/**
	 * Item width from a dimension resource. It sets the x positions in onLayout and adds to the
	 * content width in onMeasure.
	 */
	public int itemWidth;

	/**
	 * Passed into the x-position calculation and added to the measured width when the width mode
	 * is not EXACTLY.
	 */
	public int padding;

	/**
	 * Screen width. Unless the width mode is EXACTLY, the measured width never falls below it.
	 */
	public int minExtent;

	public StickerGridLayout( final Context context, final AttributeSet attrs ) {
		this( context, attrs, 0 );
	}

	public StickerGridLayout( Context context, AttributeSet attrs, int defStyle ) {
		super( context, attrs, defStyle );

		this.context = context;
		// With a null context, itemWidth, padding and minExtent all stay 0.
		if (null != context) {
			ResourceHelper resource = ResourceHelper.getInstance();
			this.itemWidth = (int) resource.getDimension2(R.dimen.yyjj);
			this.padding = (int) resource.getDimension2(R.dimen.ssrr);
			this.minExtent = DisplayUtils.getScreenWidth();
		}
	}

	/**
	 * Returns the id of the first StickerItemView2 whose status is 5. If no child has that status,
	 * it returns the decoded fallback string.
	 */
	public String getSelected() {
		for (int i = 0; i < getChildCount(); ++i) {
			View v = getChildAt(i);
			if (null == v) {
				continue;
			}
			
			// Children that are not StickerItemView2 are skipped and can never be reported as
			// selected.
			if (v instanceof StickerItemView2) {
				StickerItemView2 sv = (StickerItemView2)v;
				StickerBean data = sv.getData();
				// status 5 marks the selected item
				if (sv.getStatus() == 5) {
					return data.id;
				}
			}
		}
		
		return StringDecoder.decode("", "");
	}

	@Override
	public void onDetachedFromWindow() {
		clickListener = null;
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onLayout( final boolean changed, final int left, final int top, final int right, final int bottom ) {
		int i = 0;
		// The index i counts GONE children too, so the position calculation gets a visible child's
		// real child index, not its rank among visible children.
		for ( i = 0; i < getChildCount(); i++ ) {
			final View child = getChildAt( i );
			if ( child.getVisibility() != GONE ) {

				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				final int xpos = com.android.billingclient.api.c_2.A( itemWidth, childWidth, i, padding );
				// Every child is placed at the top edge, which keeps the layout to one row.
				final int ypos = 0;
				child.layout( xpos, ypos, xpos + childWidth, ypos + childHeight );
			}
		}
	}

	@Override
	public void onMeasure( final int widthMeasureSpec, final int heightMeasureSpec ) {
		int i = 0;

		final int widthMode = MeasureSpec.getMode( widthMeasureSpec );
		final int widthSize = MeasureSpec.getSize( widthMeasureSpec );
		final int heightMode = MeasureSpec.getMode( heightMeasureSpec );
		final int heightSize = MeasureSpec.getSize( heightMeasureSpec );

		int width = getSuggestedMinimumWidth();
		// Width starts as the larger of the suggested minimum and the size the parent offers.
		width = Math.max( width, widthSize );

		int height = getSuggestedMinimumHeight();
		height = Math.max( height, heightSize );
		
		float desired = 0.0F;
		for ( i = 0; i < getChildCount(); i++ ) {
			final View child = getChildAt( i );
			if ( child.getVisibility() != GONE ) {
				final int widthSpec = MeasureSpec.makeMeasureSpec( height, widthMode );
				final int heightSpec = MeasureSpec.makeMeasureSpec( height, heightMode );
				measureChild( child, widthSpec, heightSpec );
				
				// Adds itemWidth plus height for each visible child. Example: itemWidth 60 and
				// height 80 with 3 visible children give desired 420.
				desired += (float) ( itemWidth + height );
			}
		}

		// Takes the largest of width, desired and minExtent. Example: widthSize 300, desired 420
		// and minExtent 1080 give 1080, and 1080 plus padding is reported unless the mode is
		// EXACTLY.
		width = (int) Math.max( Math.max( width, desired ), minExtent );

		// In EXACTLY mode the parent's size is used unchanged, ignoring desired and minExtent.
		final int widthResult = ( MeasureSpec.EXACTLY == widthMode ) ? widthSize : width + padding;
		final int heightResult = ( MeasureSpec.EXACTLY == heightMode ) ? heightSize : height;
		setMeasuredDimension( widthResult, heightResult );
	}

	/**
	 * Gives every child the same visibility. Hidden children (GONE) are then left out of both
	 * measuring and layout.
	 */
	public void setGridChildViewVisibility(int visible) {
		int count = getChildCount();
		if (count <= 0) {
			return;
		}

		for (int i = 0; i < count; ++i) {
			View v = getChildAt(i);
			if (null == v) {
				continue;
			}
			
			v.setVisibility(visible);
		}
	}

	public void setOnClickItemListener(final ItemClickListener listener) {
		this.clickListener = listener;
	}

	/**
	 * The child whose data id equals id gets status 5. Any other child at 5 drops back to 1, and
	 * children at other statuses, such as 2, are left as they are.
	 */
	public void setSelected(String id) {
		for (int i = 0; i < getChildCount(); ++i) {
			View v = getChildAt(i);
			if (null == v) {
				continue;
			}

			if (v instanceof StickerItemView2) {
				StickerItemView2 sv = (StickerItemView2)v;
				StickerBean data = sv.getData();
				if (data.id.equals(id)) {
					sv.setStatus((byte) 5);
				} else if (5 == sv.getStatus()) {
					sv.setStatus((byte) 1);
				}
			}
		}
	}

	public void setStickersList(List<StickerModel> items) {
		// Existing children are always removed first, so a null or empty list leaves the layout
		// empty.
		removeAllViews();
		
		if (items != null && !items.isEmpty()) {
			for (StickerModel sticker : items) {
				final StickerItemView2 temp = new StickerItemView2(context, null);
				setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				temp.setupView(sticker);
				temp.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick( View v ) {
						// Reads the field when the click happens, so a listener set later still
						// gets clicks, and nothing is sent after detach.
						final ItemClickListener l = StickerGridLayout.this.clickListener;
						if ( l != null ) l.onItemClick(temp);
					}
				});
		
				String tag = CacheManager.TAG;
				// status 2: not cached yet, status 1: ready to use
				if (!CacheManager.Holder.INSTANCE.isCached(sticker.url, StringDecoder.decode("", ""), sticker.id, false)
						&& !StringDecoder.decode("", "").equals(sticker.id)) {
					temp.setStatus((byte) 2);
				} else {
					temp.setStatus((byte) 1);
				}
				addView(temp);
			}
		}
	}

	/**
	 * The clicked StickerItemView2 itself is passed, so the receiver reads its data and status
	 * from the view.
	 */
	public interface ItemClickListener {
		void onItemClick( View v );
	}
}
