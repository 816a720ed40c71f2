/*
 * Shows the images of one folder in a four-column grid and lets the user pick them, either with
 * one tap in single mode or several with a live counter. A FolderImagesLoader thread delivers the
 * images with what code 11. handleMessage refills ImageFolderStore.recentFolders in place, and
 * that is the list the adapter was built on. The counter finishes the screen: with returnResult
 * set it returns the store's hiddenFolders as RESULT_OK data, otherwise it posts an
 * ImageFolderBean on EventCenter. The preview button opens ImagePreviewActivity with request code
 * 10, whose reply is either passed on or used to redraw the grid and counter.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery3.ImageFolderStore;
import app.task5.ThreadPools;
import app.widget5.SafeGridLayoutManager;
import app.assets.ResourceHelper;
import com.highlive.live.R;
import com.hl.letter.Gallery.adapter.ImageGridApter;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import gallery.FolderImagesLoader;
import util.strings.StringDecoder;
import keys.KeyJoiner;
import events.EventCenter;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ImageGridActivity extends AppCompatActivity implements Handler.Callback, View.OnClickListener, ItemClickListener, Observer {

    public ImageGridApter adapter;

    public LMTextView countText;

    /**
     * Single mode hides the top bar and makes any item tap close the screen with RESULT_OK.
     */
    public boolean singleMode = false;
    /**
     * When set, the selection leaves through setResult data instead of an EventCenter post.
     */
    public boolean returnResult = false;

    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bbqqzz);

        handler = new Handler(this);

        singleMode = getIntent().getBooleanExtra(KeyJoiner.join("", ""), false);
        returnResult = getIntent().getBooleanExtra(KeyJoiner.join("", ""), false);
        RecyclerView recyclerView = findViewById(R.id.ffeejj);
        // Four images per row.
        recyclerView.setLayoutManager(new SafeGridLayoutManager(this, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);

        // Shared with handleMessage, which clears and refills this same list so the adapter sees
        // new items after notifyDataSetChanged.
        List<ImageFolderBean> folders = ImageFolderStore.getInstance().recentFolders;

        // The last argument is the selection limit from the intent, 9 when absent.
        adapter = new ImageGridApter(this, folders, singleMode, getIntent().getIntExtra(KeyJoiner.join("", ""), 9));
        adapter.itemClickListener = this;
        recyclerView.setAdapter(adapter);

        countText = findViewById(R.id.iittpp);
        // Initial counter text formats R.string.ddkkzz with the current selection size.
        countText.setAppText(String.format(ResourceHelper.getInstance().getString(R.string.ddkkzz), adapter.selected.size()));

        findViewById(R.id.iittqq).setOnClickListener(this);
        countText.setOnClickListener(this);
        findViewById(R.id.ccxxll).setOnClickListener(this);

        LMTextView titleText = findViewById(R.id.hhzzyy);
        titleText.setText(ResourceHelper.getInstance().getString(R.string.ffwwgg));

        View titleDone = findViewById(R.id.hhzzss);
        titleDone.setVisibility(View.GONE);

        View topbar = findViewById(R.id.eessuu);
        // The top bar only appears when several images may be picked.
        topbar.setVisibility(singleMode ? View.GONE : View.VISIBLE);
        String folderPath = getIntent().getStringExtra(KeyJoiner.join("", ""));

        // 11 must match the case in handleMessage, or loaded images are never shown.
        ThreadPools.startNamedThread(new FolderImagesLoader(folderPath, handler, 11),
                StringDecoder.decode("", ""), Thread.MAX_PRIORITY);

        EventCenter.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Undoes the register call made at the end of onCreate.
        EventCenter.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View v, int data) {
        if (singleMode) {
            // The reply carries no data; the caller only learns that a pick happened.
            setResult(-1);
            finish();
        } else {
            // The background drawable marks whether anything is selected, aaccee for none and
            // aacchh otherwise; the count text is refreshed in both cases.
            if (adapter.selected.size() == 0) {
                countText.setBackgroundResource(R.drawable.aaccee);
            } else {
                countText.setBackgroundResource(R.drawable.aacchh);
            }
            countText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddkkzz, adapter.selected.size()));
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 11:
                ImageFolderStore cache = ImageFolderStore.getInstance();
                Collection<ImageFolderBean> items = (Collection<ImageFolderBean>) msg.obj;
                cache.recentFolders.clear();
                // A null obj leaves the shared list empty rather than failing.
                if (items != null) {
                    cache.recentFolders.addAll(items);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        return false;
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iittqq) {
            // Preview opens only with at least one selected image, and the extra true flag and the
            // returnResult flag travel with it.
            if (adapter.selected.size() > 0) {
                boolean returnResultFlag = returnResult;
                Intent intent = new Intent(this, ImagePreviewActivity.class);
                intent.putExtra(KeyJoiner.join("", ""), true);
                intent.putExtra(KeyJoiner.join("", ""), returnResultFlag);
                startActivityForResult(intent, 10);
                // Enter animation R.anim.bbaa, with no exit animation for this screen.
                overridePendingTransition(R.anim.bbaa, 0);
            }
        } else if (id == R.id.iittpp) {
            // Does nothing while the store's hiddenFolders is empty, so the counter cannot confirm
            // an empty pick.
            if (ImageFolderStore.getInstance().hiddenFolders.size() > 0) {
                if (returnResult) {
                    Intent intent = new Intent();
                    // The cast requires the store's list to be an ArrayList, and that list object
                    // is passed directly rather than copied here.
                    ArrayList<ImageFolderBean> objects = (ArrayList<ImageFolderBean>) ImageFolderStore.getInstance().hiddenFolders;
                    intent.putParcelableArrayListExtra(KeyJoiner.join("", ""), objects);
                    ImageGridActivity.this.setResult(-1, intent);
                } else {
                    // A new bean with selected false serves as the signal; this class and
                    // ImageFolderActivity both finish when onEventMainThread receives an
                    // ImageFolderBean.
                    ImageFolderBean selected = new ImageFolderBean();
                    selected.selected = false;
                    EventCenter.getDefault().post(selected);
                }
                finish();
            }
        } else if (id == R.id.ccxxll) {
            finish();
        }
    }

    public void onEventMainThread(ImageFolderBean item) {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -1) {
            // Request 10 is the preview; in returnResult mode its list is forwarded unchanged and
            // this screen closes too.
            if (requestCode == 10) {
                if (returnResult) {
                    Intent intent = new Intent();
                    ArrayList<ImageFolderBean> objects = data.getParcelableArrayListExtra(KeyJoiner.join("", ""));
                    intent.putParcelableArrayListExtra(KeyJoiner.join("", ""), objects);
                    ImageGridActivity.this.setResult(-1, intent);
                    finish();
                } else {
                    // Otherwise the preview may have changed the shared selection, so the grid and
                    // counter are redrawn.
                    adapter.notifyDataSetChanged();
                    countText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddkkzz, adapter.selected.size()));
                }
            }
        }

        // super runs after handling, whatever the request and result codes were.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Any Observable this observer is added to forces the same full redraw of grid and
        // counter.
        adapter.notifyDataSetChanged();
        countText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ddkkzz, adapter.selected.size()));
    }
}
