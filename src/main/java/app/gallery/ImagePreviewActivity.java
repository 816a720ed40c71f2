/*
 * Shows a full-screen pager over either the selected images or the whole current folder, and lets
 * the user toggle each one in or out of the selection. The page list is a copy taken from
 * ImageFolderStore in onCreate. By contrast, selected points straight at the store's
 * hiddenFolders, so toggles change the shared selection that the grid reads afterwards. Each
 * selected bean's imageCount holds its 1-based position in that list and is renumbered on removal.
 * Tapping a picture fades both bars in or out. The counter confirms, either returning a copy of
 * the selection or posting an ImageFolderBean on EventCenter and going back.
 */
package app.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.gallery3.ImageFolderStore;
import app.listener2.MediaUtils;
import app.pager.PageSelectionListener;
import app.task5.ThreadPools;
import app.widget5.LabelImageView;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import keys.KeyJoiner;
import events.EventCenter;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewActivity extends Activity implements View.OnClickListener {

    public ViewPager pager;

    public List<ImageFolderBean> images;

    public View bottomBar;
    public LMTextView selectCountText;

    public LMTextView selectButton;

    public View topBar;

    /**
     * Whether the top and bottom bars are showing; flipped by every tap on a page picture.
     */
    public boolean barsVisible = true;

    public LMTextView indexText;

    /**
     * When set, confirming returns the selection through setResult instead of an EventCenter post.
     */
    public boolean pickedMode = false;

    /**
     * Same list object as the store's hiddenFolders, not a copy.
     */
    public List<ImageFolderBean> selected;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbssbb);
        pickedMode = getIntent().getBooleanExtra(KeyJoiner.join("", ""), false);

        images = new ArrayList<ImageFolderBean>();
        selected = ImageFolderStore.getInstance().hiddenFolders;
        // True shows only the selected images and false shows the folder's images; either way,
        // later selection changes do not alter the pages.
        if (getIntent().getBooleanExtra(KeyJoiner.join("", ""), false)) {
            images.addAll(ImageFolderStore.getInstance().hiddenFolders);
        } else {
            images.addAll(ImageFolderStore.getInstance().recentFolders);
        }
        bottomBar = findViewById(R.id.ccooee);

        int index = getIntent().getIntExtra(KeyJoiner.join("", ""), 1);
        // The page label joins the index extra, 1 when absent, and the total page count around a
        // KeyJoiner piece.
        String str = index + KeyJoiner.join("", "") + images.size();

        findViewById(R.id.ddjjgg).setOnClickListener(this);

        selectCountText = (LMTextView) findViewById(R.id.iiwwuu);
        selectCountText.setOnClickListener(this);
        selectCountText.setAppText(String.format(ResourceHelper.getInstance().getString(R.string.ddkkzz), selected.size()));

        indexText = (LMTextView) findViewById(R.id.iizzcc);
        indexText.setAppText(str);
        topBar = findViewById(R.id.ggxxgg);

        selectButton = (LMTextView) findViewById(R.id.aassgg);
        int index2 = getIntent().getIntExtra(KeyJoiner.join("", ""), 0);

        // The button starts enabled only for an in-range page whose bean already has a positive
        // imageCount, meaning it is numbered in the selection, and index2 must not be negative.
        // For example, index2 2 with five images and imageCount 3 gives enabled, while imageCount
        // 0 gives disabled.
        boolean hasValidSelection = images != null && index2 < images.size() &&
                images.get(index2) != null && images.get(index2).imageCount > 0;
        selectButton.setEnabled(hasValidSelection);
        findViewById(R.id.iiwwjj).setOnClickListener(this);
        selectButton.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.jjzzzz);
        pager = (ViewPager) findViewById(R.id.jjzzzz);
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(images);
        pager.setAdapter(adapter);
        // 5 pixels of gap between pages.
        pager.setPageMargin(5);

        int index3 = getIntent().getIntExtra(KeyJoiner.join("", ""), 0);
        // Starting page from an intent extra, 0 when absent.
        pager.setCurrentItem(index3);
        pager.addOnPageChangeListener(new PageSelectionListener(this));// 监听

        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().addFlags(1024);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, which finishes the activity, so the exit animation R.anim.aazz
        // applies to this close.
        overridePendingTransition(0, R.anim.aazz);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iiwwuu) {
            // Ignored while nothing is selected.
            if (ImageFolderStore.getInstance().hiddenFolders.size() > 0) {
                if (pickedMode) {
                    Intent data = new Intent();
                    // Copied into a new list so the reply does not hold the live store list.
                    ArrayList<ImageFolderBean> selected = new ArrayList<ImageFolderBean>();
                    selected.addAll(ImageFolderStore.getInstance().hiddenFolders);
                    data.putExtra(KeyJoiner.join("", ""), selected);
                    setResult(-1, data);
                    finish();
                } else {
                    ImageFolderBean item = new ImageFolderBean();
                    item.selected = false;
                    EventCenter.getDefault().post(item);
                    // Goes through onBackPressed so the same exit animation plays.
                    onBackPressed();
                }
            }
        } else if (id == R.id.iiwwjj) {
            // Toggles the bean on the page currently shown.
            ImageFolderBean item = images.get(pager.getCurrentItem());
            if (selected.contains(item)) {
                selected.remove(item);

                // Renumbers the remaining beans 1 to n in list order. With A=1, B=2, C=3 and B
                // removed, A stays 1 and C becomes 2, while the removed bean keeps its old number.
                int i = 0;
                for (ImageFolderBean folder : selected) {
                    folder.imageCount = ++i;
                }

                selectButton.setEnabled(false);
            } else {
                selected.add(item);
                // Appended last, so its number is the new size; with two already picked it gets 3.
                item.imageCount = selected.size();
                selectButton.setEnabled(true);
            }
            // The counter is refreshed after either branch.
            selectCountText.setAppText(String.format(ResourceHelper.getInstance().getString(R.string.ddkkzz), selected.size()));
        } else if (id == R.id.ddjjgg) {
            onBackPressed();
        }
    }

    /**
     * An inner class, so page clicks can read and change the activity's bars and barsVisible.
     */
    public class PreviewPagerAdapter extends PagerAdapter {

        public List<ImageFolderBean> items;

        public PreviewPagerAdapter(List<ImageFolderBean> items) {
            this.items = items;
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Each page is a freshly inflated view, added to the container and returned as its own
         * key. isViewFromObject matches that key by identity, and destroyItem removes it.
         */
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(ImagePreviewActivity.this).inflate(R.layout.bbsscc, container, false);
            LabelImageView picture = (LabelImageView) view.findViewById(R.id.ddnnpp);
            picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both bars share one 500 ms fade; fill-after keeps the final alpha, and
                    // visibility is switched at the same moment the fade starts.
                    if (barsVisible) {
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
                        animation.setFillAfter(true);
                        animation.setDuration(500);
                        barsVisible = false;
                        bottomBar.startAnimation(animation);
                        bottomBar.setVisibility(View.GONE);
                        topBar.startAnimation(animation);
                        topBar.setVisibility(View.GONE);
                    } else {
                        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
                        animation.setFillAfter(true);
                        animation.setDuration(500);
                        barsVisible = true;
                        bottomBar.startAnimation(animation);
                        bottomBar.setVisibility(View.VISIBLE);
                        topBar.startAnimation(animation);
                        topBar.setVisibility(View.VISIBLE);
                    }
                }
            });
            ImageFolderBean fileBean = items.get(position);
            // A missing bean or coverUri leaves the page without an image.
            if (fileBean != null && fileBean.coverUri != null) {
                // On Android Q the bitmap is decoded on the pool by PreviewImageLoader. Before Q,
                // the view loads the URI string itself with drawable aappnn, the same one
                // PreviewImageSetter shows when decoding fails.
                if (MediaUtils.isAndroidQ()) {
                    ThreadPools.postToPool(new PreviewImageLoader(this, fileBean, picture));
                } else {
                    picture.loadWithCallback(fileBean.coverUri.toString(), R.drawable.aappnn, null);
                }
            }

            container.addView(view);
            return view;
        }

        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
