/*
 * Shows a bottom dialog that splits items into pages of rows × columns grid cells, six with the
 * defaults. Each page is its own RecyclerView inside a ControllablePager. items, rows, columns and
 * selectionListener must be set before onCreateView, where the pages are built. Every page's
 * PageGridAdapter shares the full item list and shows only the slice given by its range. Clicks go
 * to BulletinItemClickListener, and dismissing hides the owner fragment's bulletin canvas.
 */
package app.bulletin2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.AppRuntime;
import app.bulletin.BulletinInfo;
import app.bulletin.BulletinCanvas;
import app.live.room.BulletinCallback;
import app.live.ui3.PrivatePayLiveDialogFragment;
import app.search.net.Defaults;
import app.search.net.GiftInfo;
import util.strings.StringDecoder;
import app.ui.dialog.SafeDialog;
import app.util8.DisplayUtils;
import app.widget5.ControllablePager;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;

import java.util.ArrayList;
import java.util.List;

public class BulletinPagerDialog extends PrivatePayLiveDialogFragment {
    /** 当前页面 */
    public int currentPage = 0;
    /** 总页面数 */
    public int pageCount;

    public ControllablePager pager;
    public PagesAdapter pagerAdapter;
    /** 多页面时的指示条图标 */
    public LinearLayout indicatorLayout;

    /** 页面所需适配器 */
    public List<PageGridAdapter> pageAdapters = new ArrayList<>();

    /** 范围列表，每项分别为某页面中子项起始位置和结束位置 */
    public List<int[]> pageRanges;

    /** 列数 */
    public int columns = 2;
    /** 行数 */
    public int rows = 3;

    /**
     * Cast to BulletinCallback wherever it is used here and in the click listener.
     */
    public PageSelectListener selectionListener;

    /**
     * When null, pageCount stays 0 and no pages are built.
     */
    public List<Object> items;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (pagerAdapter != null) {
            // Rebinds the pager's pages after a configuration change.
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SafeDialog dialog = new SafeDialog(getActivity(), R.style.aaffoo);
        dialog.enabled = true;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog is full width and only as tall as its content. It sits at the bottom with
            // a transparent window background, so only the layout's own drawing shows.
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            window.getDecorView().setPaddingRelative(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(R.style.aaddzz);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.aaaatt, null);
        pageRanges = new ArrayList<>();
        ArrayList pages = new ArrayList<>();

        int lastPageItemCount = 0;
        if (items != null) {
            // Full pages come from integer division and a partial page from the remainder. For
            // example, 14 items at 6 per page give 2 full pages and a remainder of 2, so pageCount
            // becomes 3.
            pageCount = items.size() / (rows * columns);
            lastPageItemCount = items.size() % (rows * columns);
        }
        if (lastPageItemCount > 0) {
            pageCount++;
        }
        // Each range is a start-inclusive, end-exclusive pair. 14 items give {0,6}, {6,12} and
        // {12,14}. With 12 items there is no remainder, so the else branch gives the last range
        // {6,12}.
        if (pageCount != 0) {
            for (int i=0; i < pageCount; i++) {
                if (i != pageCount - 1) {
                    //添加子项起始位置和结束位置
                    pageRanges.add(new int[]{i * (rows * columns), (i + 1) * (rows * columns)});
                } else {
                    if (lastPageItemCount != 0) {
                        pageRanges.add(new int[]{items.size() - lastPageItemCount, items.size()});
                    } else {
                        pageRanges.add(new int[]{items.size() - columns * rows, items.size()});
                    }
                }
            }
        }
        pager = contentView.findViewById(R.id.jjwwjj);
        indicatorLayout = contentView.findViewById(R.id.bbddee);

        pager.addOnPageChangeListener(new ui.pager.PageSelectListener(this));
        //缓存全部页面
        pager.setOffscreenPageLimit(pageCount - 1);
        // Indicator dots appear only for two or more pages. Each dot is 6 dp square with a 10 dp
        // end margin.
        if (pageRanges != null && pageRanges.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);
            for (int i=0; i < pageRanges.size(); i++) {
                //动态加入图标
                View indicator = new View(AppRuntime.application.getApplicationContext());
                indicator.setBackgroundResource(R.drawable.bbaadd);
                int width = DisplayUtils.dpToPx(6.0F);
                int height = DisplayUtils.dpToPx(6.0F);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(10.0F));
                indicator.setEnabled(false);
                indicator.setLayoutParams(layoutParams);
                indicatorLayout.addView(indicator);
            }
            if (pageRanges.size() > 0) {
                // Dots start disabled, and the dot for currentPage (0 at first) is enabled to mark
                // the current page.
                indicatorLayout.getChildAt(currentPage).setEnabled(true);
            }
        }
        for (int i = 0; i < pageRanges.size(); i++) {
            //加入页面
            View pageView = View.inflate(getActivity(), R.layout.aaaauu, null);
            RecyclerView recyclerView = pageView.findViewById(R.id.yyuu);
            // Change animations are turned off so rebinding a cell does not animate.
            RecyclerView.ItemAnimator itemAnimator  =recyclerView.getItemAnimator();
            itemAnimator.setChangeDuration(0);
            if(itemAnimator  instanceof SimpleItemAnimator){
                SimpleItemAnimator mSimpleItemAnimator=  (SimpleItemAnimator) itemAnimator;
                mSimpleItemAnimator.setSupportsChangeAnimations(false);
            }
            PageGridAdapter adapter = new PageGridAdapter();
            // The adapter gets the whole list plus its page's range, not a copied sublist.
            adapter.items = items;
            adapter.range = pageRanges.get(i);
            // The grid is columns wide. Rows follow from how many items the range holds.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
            recyclerView.setAdapter(adapter);
            pageAdapters.add(adapter);
            pages.add(pageView);
        }
        // If the activity is gone or finishing, the view is returned with no pager adapter, so the
        // pager stays empty.
        if (getActivity() == null || getActivity().isFinishing()) {
            return contentView;
        }
        getActivity().getSupportFragmentManager();
        pagerAdapter = new PagesAdapter(pages);
        pager.setAdapter(pagerAdapter);
        return contentView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (selectionListener != null) {
            // Dismissing hides the owner fragment's bulletin canvas if it exists.
            BulletinCallback callback = (BulletinCallback) selectionListener;
            BulletinCanvas panel;
            panel = callback.owner.bulletinCanvas;
            if (panel != null) {
                panel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Serves a fixed list of page views built ahead of time. instantiateItem adds the stored view
     * and returns it as the page key. destroyItem removes that view again, and isViewFromObject
     * compares by identity.
     */
    public static class PagesAdapter extends PagerAdapter {

        public ArrayList<RecyclerView> pageViews;

        public PagesAdapter(ArrayList views) {
            pageViews = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Shows one page's slice of the shared items, from range[0] up to but not including range[1].
     */
    public class PageGridAdapter extends RecyclerView.Adapter {
        public List<Object> items;
        public int[] range;
        /** 所属对话框，供点击监听访问 */
        final BulletinPagerDialog owner = BulletinPagerDialog.this;

        @Override
        public int getItemCount() {
            // For example, range {12, 14} gives 2 cells.
            return range[1] - range[0];
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

            // Converts the position within the page to an index in the full list.
            Object item = items.get(range[0] + position);
            // Each known item type sets the badges, background, gravity, padding and image
            // visibility. This clears state left by the item the recycled holder showed before,
            // while an item of any other type keeps the old state.
            if (item instanceof BulletinInfo.BulletinRes) {
                BulletinInfo.BulletinRes bulletinRes = (BulletinInfo.BulletinRes) item;
                itemViewHolder.titleText.setBackgroundResource(0);
                itemViewHolder.imageView.setVisibility(View.VISIBLE);
                itemViewHolder.imageView.setImageURI(Uri.parse(bulletinRes.imageUrl));
                itemViewHolder.root.setClickable(true);
                // The title is set only when it differs from the shown text, which avoids a
                // needless set when a cell is rebound.
                if (!TextUtils.equals(bulletinRes.title, itemViewHolder.titleText.getText())) {
                    itemViewHolder.titleText.setAppText(bulletinRes.title);
                }
                itemViewHolder.leftBadge.setVisibility(View.VISIBLE);
                itemViewHolder.rightBadge.setVisibility(View.GONE);
                itemViewHolder.titleText.setGravity(Gravity.CENTER_VERTICAL);
                // The start padding keeps the title clear of the visible left badge.
                itemViewHolder.titleText.setPaddingRelative(
                        DisplayUtils.dpToPx(33.0F),
                        0,
                        DisplayUtils.dpToPx(8.0F),
                        0);
            } else if (item instanceof GiftInfo) {
                GiftInfo giftInfo = (GiftInfo) item;
                itemViewHolder.leftBadge.setVisibility(View.GONE);
                itemViewHolder.rightBadge.setVisibility(View.VISIBLE);
                // Loads the gift image into the right badge with drawable eetttt, passing null as
                // the third argument.
                itemViewHolder.rightBadge.loadWithCallback(giftInfo.imageUrl, R.drawable.eetttt, null);
                itemViewHolder.titleText.setAppText(giftInfo.name);
                itemViewHolder.titleText.setGravity(Gravity.CENTER);
                itemViewHolder.titleText.setPaddingRelative(0,0,0,0);
                itemViewHolder.imageView.setVisibility(View.INVISIBLE);
                itemViewHolder.titleText.setBackgroundResource(R.drawable.aakkuu);
            } else if (item instanceof Defaults) {
                itemViewHolder.leftBadge.setVisibility(View.GONE);
                itemViewHolder.rightBadge.setVisibility(View.GONE);
                itemViewHolder.titleText.setBackgroundResource(R.drawable.aakkww);
                itemViewHolder.titleText.setAppText(StringDecoder.decode("", ""));
                itemViewHolder.titleText.setGravity(Gravity.CENTER);
                itemViewHolder.titleText.setPaddingRelative(0,0,0,0);
                itemViewHolder.imageView.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.root.setClickable(false);
            // A new listener is made on each bind, so it holds the current position within the
            // page.
            itemViewHolder.root.setOnClickListener(new BulletinItemClickListener(this, position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates against the parent for layout params without attaching, which RecyclerView
            // requires.
            return new ItemViewHolder(LayoutInflater.from(AppRuntime.application.getApplicationContext()).inflate(R.layout.hhnn, parent, false));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public View root;
            public LMTextView titleText;
            public SafeImageView imageView;
            public LoadingImageView leftBadge;
            public LoadingImageView rightBadge;

            public ItemViewHolder(View itemView) {
                super(itemView);
                root = itemView;
                titleText = itemView.findViewById(R.id.iieess);
                imageView = itemView.findViewById(R.id.ppgg);
                leftBadge = itemView.findViewById(R.id.ddssll);
                rightBadge = itemView.findViewById(R.id.ddssdd);
            }
        }
    }

    public interface PageSelectListener {
    }

    /**
     * Computed once when the class loads.
     */
    public static String textKey = StringDecoder.decode("", "");
}
