/*
 * Hosts a two-page flow for picking a local video, with a list page and a trim page stacked in one
 * container. onCreate reads the record type, source type and two extra strings from the intent,
 * then shows the list. PageHandler messages switch between the pages: what 2 adds a
 * VideoTrimFragment built from an Info, and what 1 removes it and shows the list again. pageState
 * records which page is up, so back either steps back to the list or finishes. openEditor hands
 * the chosen video to VideoEditActivity and closes this screen.
 */
package live.room;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.FragmentTransaction;

import com.highlive.live.R;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import app.live.ui3.MusicPlayerFragment;
import app.live.ui3.VideoTrimFragment;
import app.live.ui3.VideoListFragment;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseActivity;

import app.text.TextDecoder;

public class LocalVideoActivity extends BaseActivity {
    /**
     * Keys for recordType and sourceType. parseIntent reads both from the intent, but only the
     * record type is also written to saved state.
     */
    public static final String KEY_RECORD_TYPE = TextDecoder.decode("", "");
    public static final String KEY_SOURCE_TYPE = TextDecoder.decode("", "");
    /**
     * Holds the last transaction begun by showVideoList; each call replaces it.
     */
    public FragmentTransaction transaction;
    /**
     * The trim page while it is attached, or null once showVideoList(true) has removed it.
     * PageHandler sets it on message 2.
     */
    public VideoTrimFragment thumbnailFragment = null;
    /**
     * Created by the first showVideoList call; after that it is only hidden or shown, never
     * replaced.
     */
    public VideoListFragment listFragment = null;
    public PageHandler handler = new PageHandler();
    public String extraText;
    public String extraData;
    /**
     * 1-显示视频列表，2-显示缩略图页面
     */
    public int pageState = 0;
    /**
     * Defaults to 1 and stays 1 when the intent lacks the extra. onRestoreInstanceState can later
     * override it.
     */
    public int recordType = 1;
    public int sourceType;

    /**
     * obj must be a BaseMediaHelper.EditVideoInfo or the cast throws ClassCastException. The
     * editor gets a new, empty MusicPlayerFragment.MusicInfo, and finish() closes this screen so
     * the editor does not lead back here.
     */
    public void openEditor(Object obj) {
        VideoEditActivity.start(this,sourceType, recordType,(BaseMediaHelper.EditVideoInfo) obj, extraText, new MusicPlayerFragment.MusicInfo(), extraData);
        finish();
    }

    /**
     * Android calls this after onCreate, so saved values override those parseIntent just read.
     * sourceType is not saved, so it keeps the value it got from the intent.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            recordType = savedInstanceState.getInt(KEY_RECORD_TYPE);
            extraText = savedInstanceState.getString(TextDecoder.decode("","") );
            extraData = savedInstanceState.getString(TextDecoder.decode("",""));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            outState.putInt(KEY_RECORD_TYPE, recordType);
            // Null strings are not written, so getString returns null for them on restore, which
            // matches their unset state.
            if (null != extraText) {
                outState.putString(TextDecoder.decode("",""), extraText);
            }
            if (null != extraData) {
                outState.putString(TextDecoder.decode("",""), extraData);
            }
        }
    }

    /**
     * Describes one chosen video. It reaches VideoTrimFragment inside a Bundle through
     * putSerializable, which is why it implements Serializable. Its fields are public and also
     * have getters and setters.
     */
    public static class Info implements Serializable {
        public int high;
        public int width;
        public String path;
        public long time;
        public ArrayList<String> sor;

        private Uri uri;

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setSor(ArrayList<String> sor) {
            this.sor = sor;
        }

        public int getHigh() {
            return high;
        }

        public int getWidth() {
            return width;
        }

        public String getPath() {
            return path;
        }

        public long getTime() {
            return time;
        }

        public ArrayList<String> getSor() {
            return sor;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first because showVideoList adds the list into the R.id.eeddmm
        // container of this layout.
        setContentView(R.layout.ffww);
        parseIntent();
        showVideoList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean parseIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            recordType = intent.getIntExtra(KEY_RECORD_TYPE, 1);
            extraText = intent.getStringExtra(TextDecoder.decode("","") );
            extraData = intent.getStringExtra(TextDecoder.decode("","") );
            sourceType = intent.getIntExtra(KEY_SOURCE_TYPE,0);
        }
        return super.parseIntent();
    }

    @Override
    public void onBackPressed() {
        if (pageState == 1) {
            finish();
        } else if (pageState == 2) {
            showVideoList(true);
        }
    }

    public final void showVideoList(boolean destroy) {
        // The trim page is removed only when destroy is true and it is attached; a trim page that
        // is not attached is left untouched.
        if (destroy) {
            if (null != thumbnailFragment && thumbnailFragment.isAdded()) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(thumbnailFragment);
                ft.commitAllowingStateLoss();
                thumbnailFragment.onDestroy();
                thumbnailFragment = null;
            }
        }
        // When finishing, the removal above still runs, but no list transaction is started.
        if (isFinishing()) {
            return;
        }
        transaction = getSupportFragmentManager().beginTransaction();
        if (null == listFragment) {
            listFragment = new VideoListFragment();
            transaction.add(R.id.eeddmm, listFragment);
        }
        // Both pages are hidden and then the list is shown in the same transaction, so the list
        // ends up as the only visible page even if it was hidden before.
        FragmentTransaction ft = transaction;
        if (null != listFragment) {
            ft.hide(listFragment);
        }
        if (null != thumbnailFragment) {
            ft.hide(thumbnailFragment);
        }
        transaction.show(listFragment);
        transaction.commitAllowingStateLoss();
        pageState = 1;
    }

    public class PageHandler extends Handler {
        /**
         * what 1 goes back to the list and drops the trim page. what 2 requires msg.obj to be an
         * Info; it adds the trim page on top of the list without hiding the list, and does nothing
         * while finishing. Any other code is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showVideoList(true);
                    break;

                case 2:
                    final Info info = (Info) msg.obj;
                    if (!isFinishing()) {
                        VideoTrimFragment fragment = new VideoTrimFragment();

                        Bundle data = new Bundle();
                        data.putSerializable(VideoTrimFragment.INFO_ARG_KEY, info);
                        fragment.setArguments(data);

                        thumbnailFragment = fragment;
                        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                        ft.add(R.id.eeddmm, thumbnailFragment);
                        ft.commitAllowingStateLoss();
                        pageState = 2;
                    }
                    break;

                default:break;
            }
        }
    }
}
