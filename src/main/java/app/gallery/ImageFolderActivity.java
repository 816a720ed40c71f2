/*
 * Lists image folders, opens one in ImageGridActivity, and passes the chosen selection back to its
 * own caller. A FolderListLoader thread hands the folder collection to handleMessage with what
 * code 10. handleMessage refills the same list the adapter wraps. A folder tap starts the grid
 * with request code 23 when returnResult is set, otherwise 22, and onActivityResult turns a
 * RESULT_OK reply into this activity's own result. The shared ImageFolderStore hiddenFolders list
 * is seeded from the launching intent in onCreate and cleared in onDestroy, and an ImageFolderBean
 * delivered to onEventMainThread finishes the screen.
 */
package app.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.format.TextHelper;
import app.gallery3.ImageFolderStore;
import app.task5.ThreadPools;
import app.util2.ActivityUtil;
import com.highlive.live.R;
import com.hl.letter.Gallery.adapter.ImageFolderAdapter;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import gallery.FolderListLoader;
import util.strings.StringDecoder;
import keys.KeyJoiner;
import events.EventCenter;
import ui.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.Collection;

public class ImageFolderActivity extends AppCompatActivity implements Handler.Callback, ItemClickListener, View.OnClickListener {

    public ArrayList<ImageFolderBean> folders;

    public ImageFolderAdapter adapter;

    public RecyclerView recyclerView;

    public Handler handler;

    /**
     * Static, so all instances share one value; each onCreate overwrites it from an intent extra,
     * falling back to 9 when the extra is absent.
     */
    public static int maxCount = 9;

    /**
     * Extra key whose boolean fills returnResult in onCreate, which decides between request codes
     * 23 and 22 on a folder tap.
     */
    public static final String extraSingleMode = KeyJoiner.join("", "");
    public boolean returnResult = false;
    public boolean multiSelect = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created on the main thread in onCreate, so handleMessage also runs there and may touch
        // the adapter and views directly.
        handler = new Handler(this);
        folders = new ArrayList<>();
        maxCount = getIntent().getIntExtra(KeyJoiner.join("", ""), 9);
        multiSelect = getIntent().getBooleanExtra(KeyJoiner.join("", ""), false);
        returnResult = getIntent().getBooleanExtra(extraSingleMode, false);

        setContentView(R.layout.bbqqxx);

        View titleDone = findViewById(R.id.hhzzss);
        titleDone.setVisibility(View.GONE);

        recyclerView = ((RecyclerView) findViewById(R.id.ffeejj));
        // Without an item animator, the full refresh in handleMessage redraws rows with no change
        // animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);

        findViewById(R.id.ccxxll).setOnClickListener(this);

        LMTextView title = findViewById(R.id.hhzzyy);
        TextHelper.setLocalizedText(R.string.ffwwee, title);

        // The 10 passed to the loader is the what code handleMessage switches on; changing only
        // one side means the loaded folders are never shown.
        ThreadPools.startNamedThread(new FolderListLoader(handler, 10), StringDecoder.decode("", ""), Thread.MAX_PRIORITY);
        ImageFolderStore cache = ImageFolderStore.getInstance();
        ArrayList hiddenFolders = (ArrayList) getIntent().getSerializableExtra(KeyJoiner.join("", ""));
        // Clearing first makes the store hold only what this caller passed; with no extra it stays
        // empty.
        cache.hiddenFolders.clear();
        if (hiddenFolders != null) {
            cache.hiddenFolders.addAll(hiddenFolders);
        }
        // The adapter keeps this same list object, so folders must be refilled in place rather
        // than reassigned.
        adapter = new ImageFolderAdapter(this, folders);
        recyclerView.setAdapter(adapter);
        adapter.itemClickListener = this;

        // Paired with the unregister call in onDestroy.
        EventCenter.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so revoking any permission in ActivityUtil.permissionPairOne
        // while away closes the screen.
        if (ActivityUtil.hasAnyDenied(ActivityUtil.permissionPairOne)) {
            finish();
        }
    }

    @Override
    public void onItemClick(View v, int data) {
        // data is the adapter position and must be a valid index into folders.
        ImageFolderBean bean = this.folders.get(data);

        if (this.returnResult) {
            boolean multiSelect = this.multiSelect;
            int maxCount = this.maxCount;
            String folderPath = bean.folderPath;

            Intent subIntent = new Intent(this, ImageGridActivity.class);
            subIntent.putExtra(KeyJoiner.join("", ""), folderPath);
            subIntent.putExtra(KeyJoiner.join("", ""), multiSelect);
            subIntent.putExtra(KeyJoiner.join("", ""), maxCount);
            // Request 23 differs from 22 only by this extra true flag and by how onActivityResult
            // builds the reply.
            subIntent.putExtra(KeyJoiner.join("", ""), true);
            startActivityForResult(subIntent, 23);
        } else {
            boolean multiSelect = this.multiSelect;
            int maxCount = this.maxCount;
            String folderPath = bean.folderPath;

            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra(KeyJoiner.join("", ""), folderPath);
            intent.putExtra(KeyJoiner.join("", ""), multiSelect);
            intent.putExtra(KeyJoiner.join("", ""), maxCount);
            startActivityForResult(intent, 22);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                folders.clear();
                // msg.obj must be a non-null collection of ImageFolderBean; its contents fully
                // replace the current rows.
                folders.addAll(((Collection<ImageFolderBean>) msg.obj));
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        // Returning false lets the Handler fall through to its own handleMessage after this one.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leaves the shared store empty for the next screen that reads it.
        ImageFolderStore.getInstance().hiddenFolders.clear();
        EventCenter.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is RESULT_OK; cancelled or other replies are ignored and the activity stays open.
        if (resultCode == -1) {
            if (requestCode == 22) {
                // Reuses the launching intent, so the result carries its original extras plus a
                // copy of the store's hiddenFolders.
                Intent intent = getIntent();
                ArrayList<ImageFolderBean> selected = new ArrayList<>();
                selected.addAll(ImageFolderStore.getInstance().hiddenFolders);
                intent.putExtra(KeyJoiner.join("", ""), selected);
                this.setResult(-1, intent);
                finish();
            } else if (requestCode == 23) {
                Intent intent = new Intent();
                // For request 23 the list comes from the grid's reply data rather than from the
                // store.
                ArrayList<ImageFolderBean> selected = data.getParcelableArrayListExtra(KeyJoiner.join("", ""));
                intent.putExtra(KeyJoiner.join("", ""), selected);
                ImageFolderActivity.this.setResult(-1, intent);
                finish();
            }
        }
    }

    public void onEventMainThread(ImageFolderBean item) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ccxxll) {
            finish();
        }
    }
}
