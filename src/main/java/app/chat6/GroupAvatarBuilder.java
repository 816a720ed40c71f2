/*
 * Keeps a small set of chat users (user id to avatar URL), saves it as JSON under the current user
 * id, and combines their avatars into one square group image on the main looper. addUser and
 * removeUser change pendingUsers only while composing is false, set it, and then call saveUsers.
 * saveUsers records how many loads to expect and, with two or more users, posts one BitmapLoadTask
 * per avatar. avatarHandler counts each 1001 message until the expected count is reached, tiles
 * the bitmaps, posts the result as TaskRunnable 19 and clears composing so the next change can
 * start a new round.
 */
package app.chat6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.AppRuntime;
import app.chat.sync.ConversationManager;
import util.strings.StringDecoder;
import app.handlers.TaskRunnable;
import app.net3.UserManager;
import app.settings3.PrefsStore;
import app.storage2.StorageDirs;
import app.userlist2.ChatItem;
import app.userlist2.UserList;
import app.util8.DisplayUtils;
import app.util8.ThreadHandlers;

import com.hl.common.resource.LMBitmapHelper;
import com.hl.letter.data.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupAvatarBuilder {

    /**
     * addUser keeps this at four entries unless forceUpdate is passed, in which case it can grow
     * past four.
     */
    public final Map<String, String> pendingUsers = new HashMap(4);

    /** The builder's main-thread handler; tasks posted back from it (TaskRunnable 19) reach the builder as its owner. */
    public class LoadHandler extends Handler {
        public final GroupAvatarBuilder owner = GroupAvatarBuilder.this;

        public LoadHandler() {
            // Binding to the main looper makes handleMessage run on the UI thread, so loadedCount
            // and loadedBitmaps are only changed there.
            super(Looper.getMainLooper());
        }
    }

    public final Handler avatarHandler = new LoadHandler() {
        @Override
        public void handleMessage(@NonNull Message message) {
            // Every 1001 message counts toward expectedCount, even when obj is not a Bitmap, so a
            // failed load still lets the round finish, just with fewer bitmaps to draw.
            if (message.what == 1001) {
                if (GroupAvatarBuilder.this.loadedBitmaps == null) {
                    GroupAvatarBuilder.this.loadedBitmaps = new ArrayList<>();
                }
                GroupAvatarBuilder.this.loadedCount++;
                if (message.obj instanceof Bitmap) {
                    GroupAvatarBuilder.this.loadedBitmaps.add((Bitmap) message.obj);
                }
                // The round ends only on an exact match, e.g. expectedCount 3 after the third
                // message. With fewer than 2 or more than 4 bitmaps in hand, nothing is drawn and
                // result stays null.
                if (GroupAvatarBuilder.this.loadedCount == GroupAvatarBuilder.this.expectedCount) {
                    List<Bitmap> bitmaps = GroupAvatarBuilder.this.loadedBitmaps;
                    Bitmap result = null;
                    // Lays out 2 to 4 avatars on one square canvas
                    compose:
                    {
                        if (bitmaps != null && bitmaps.size() >= 2 && bitmaps.size() <= 4) {
                            int size = bitmaps.size();
                            int[] cellSize;
                            if (size >= 2) {
                                cellSize = new int[2];
                                // Two avatars become side-by-side strips of full height: with
                                // avatarSize 110 px and dividerWidth 2 px, each cell is 110/2 -
                                // 2/2 = 54 px wide and 110 px tall.
                                if (size == 2) {
                                    int full = avatarSize;
                                    cellSize[0] = full / 2 - dividerWidth / 2;
                                    cellSize[1] = full;
                                } else if (size == 3) {
                                    // Three or four avatars use square quarter cells, 54 x 54 px
                                    // in the same example.
                                    cellSize[1] = cellSize[0] = avatarSize / 2 - dividerWidth / 2;
                                } else if (size == 4) {
                                    cellSize[1] = cellSize[0] = avatarSize / 2 - dividerWidth / 2;
                                } else {
                                    cellSize = null;
                                }
                            } else {
                                cellSize = null;
                            }
                            if (cellSize != null) {
                                int cellWidth = cellSize[0];
                                int cellHeight = cellSize[1];
                                int full = avatarSize;
                                // The RGB_565 canvas is avatarSize square and is filled with
                                // backgroundColor first, so the gaps left between cells show as
                                // divider lines.
                                Bitmap canvasBitmap = Bitmap.createBitmap(full, full, Bitmap.Config.RGB_565);
                                Canvas canvas = new Canvas(canvasBitmap);
                                canvas.drawColor(backgroundColor);
                                float top = 0.0F;
                                if (size == 2) {
                                    for (int index = 0; index < bitmaps.size(); index++) {
                                        Bitmap source = bitmaps.get(index);
                                        if (source == null) {
                                            // A null entry abandons the whole layout through the
                                            // labelled break, leaving result null. The post and
                                            // the state reset below still run.
                                            break compose;
                                        }
                                        // left = index * (dividerWidth + cellWidth), so in the
                                        // example the second strip starts at x = 56.
                                        float left = dividerWidth * index + index * cellWidth;
                                        // The source is scaled with avatarSize on both sides, then
                                        // its top-left cellWidth x cellHeight region is cut out,
                                        // so the strip shows part of the avatar rather than a
                                        // squeezed copy.
                                        Bitmap scaled = LMBitmapHelper.scaleBitmap(source, avatarSize, avatarSize, null, true);
                                        canvas.drawBitmap(scaled == null ? null
                                                : Bitmap.createBitmap(scaled, 0, 0, cellWidth, cellHeight), left, 0.0F, null);
                                    }
                                } else if (size == 3) {
                                    int index = 0;
                                    while (index < bitmaps.size()) {
                                        Bitmap source = bitmaps.get(index);
                                        if (source == null) {
                                            break compose;
                                        }
                                        Bitmap cell;
                                        float left;
                                        // The first of three avatars fills the top half across the
                                        // full width, taking an avatarSize x cellHeight crop of
                                        // the scaled image. The other two share the bottom row.
                                        if (index == 0) {
                                            Bitmap scaled = LMBitmapHelper.scaleBitmap(source, avatarSize, avatarSize, null, true);
                                            cell = scaled == null ? null
                                                    : Bitmap.createBitmap(scaled, 0, 0, avatarSize, cellHeight);
                                            left = 0.0F;
                                        } else {
                                            // (index - 1) % 2 puts index 1 at x = 0 and index 2 at
                                            // x = dividerWidth + cellWidth (56 in the example).
                                            // Both are drawn at y = 56, and top is reset to 0
                                            // after each draw.
                                            int column = (index - 1) % 2;
                                            left = column * dividerWidth + cellWidth * column;
                                            top = dividerWidth + cellHeight;
                                            cell = LMBitmapHelper.scaleBitmap(source, cellWidth, cellHeight, null, true);
                                        }
                                        canvas.drawBitmap(cell, left, top, null);
                                        index++;
                                        top = 0.0F;
                                    }
                                } else {
                                    for (int index = 0; index < bitmaps.size(); index++) {
                                        Bitmap source = bitmaps.get(index);
                                        if (source == null) {
                                            break compose;
                                        }
                                        // Four avatars fill a 2 x 2 grid: index % 2 picks the
                                        // column, and indices 2 and 3 go to the lower row at
                                        // dividerWidth + cellHeight.
                                        int column = index % 2;
                                        float left = column * dividerWidth + column * cellWidth;
                                        float rowTop = index < 2 ? 0.0F : dividerWidth + cellHeight;
                                        canvas.drawBitmap(LMBitmapHelper.scaleBitmap(source, cellWidth, cellHeight, null, true), left, rowTop, null);
                                    }
                                }
                                result = canvasBitmap;
                            }
                        }
                    }
                    // The composed bitmap, or null when the layout was skipped, is posted before
                    // the reset. Clearing composing, loadedCount and the list is what lets a later
                    // addUser or removeUser start the next round.
                    ThreadHandlers.getPrimaryHandler().post(new TaskRunnable(this, result, 19));
                    GroupAvatarBuilder.this.composing = false;
                    GroupAvatarBuilder.this.loadedCount = 0;
                    GroupAvatarBuilder.this.loadedBitmaps.clear();
                }
            } else if (message.what == 1002) {
                // Message 1002 does no composing. It only asks the conversation top list to
                // refresh.
                ConversationManager.Holder.INSTANCE.topList.refresh("", 0);
            }
        }
    };

    /**
     * Side of the composed image in pixels (55 dp); every cell size is derived from it.
     */
    public final int avatarSize = DisplayUtils.dpToPx(55.0F);
    public final int backgroundColor = Color.parseColor(StringDecoder.decode("", ""));
    public final int dividerWidth = DisplayUtils.dpToPx(1.0F);
    /**
     * Set by addUser and removeUser for a round; while it is true, further add and remove requests
     * are dropped. It is cleared when the handler finishes a round or when saveUsers finds fewer
     * than two users.
     */
    public volatile boolean composing = false;
    public List<Bitmap> loadedBitmaps;
    /**
     * The number of 1001 messages a round waits for. saveUsers sets it to pendingUsers' size.
     */
    public int expectedCount;
    public int loadedCount;

    public final void saveUsers() {
        // Stores the map size in expectedCount and decides whether to compose; e.g. 3 users give
        // expectedCount 3, async true, and three posted load tasks.
        boolean async = (this.expectedCount = this.pendingUsers.size()) >= 2;
        JSONArray arr = new JSONArray();
        Iterator<String> keys = this.pendingUsers.keySet().iterator();
        // The outer loop makes exactly one pass: the return at its end runs once the key iterator
        // is drained.
        while(true) {
            while(keys.hasNext()) {
                String userId = keys.next();
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(StringDecoder.decode("", ""), userId);
                    String avatar = this.pendingUsers.get(userId);
                    if (async) {
                        ThreadHandlers.getPrimaryHandler().post(new BitmapLoadTask(this, avatar));
                    }

                    obj.put(StringDecoder.decode("", ""), avatar);
                    arr.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // With zero or one user no image is composed, so the cache file is deleted and
            // composing is cleared here, because no 1001 round will clear it.
            if (!async) {
                this.deleteCacheFile();
                this.composing = false;

            }

            String jsonStr = arr.toString();
            // The JSON list is stored under the current user id whether or not a composition round
            // was started.
            PrefsStore.getInstance(AppRuntime.getContext()).putString(UserManager.instance.getUserId(), jsonStr);
            return;
        }
    }

    /**
     * Does nothing for an empty id, an id not in pendingUsers, or while a round is composing.
     * After the removal, if the conversation list has at least four items and more items than
     * remaining users, the first listed user with a non-empty id not already pending is added
     * through addUser with forceUpdate, which saves and recomposes. Otherwise saveUsers runs with
     * the reduced set.
     */
    public void removeUser(String accountId) {
        if (!TextUtils.isEmpty(accountId)) {
            if (this.pendingUsers.containsKey(accountId)) {
                if (!this.composing) {
                    this.composing = true;
                    this.pendingUsers.remove(accountId);
                    UserList listView = ConversationManager.Holder.INSTANCE.topList.userList;
                    if (listView.size() >= 4 && listView.size() > this.pendingUsers.size()) {
                        for (ChatItem item : listView.items) {
                            UserInfo targetUser = item.user;
                            String targetId = targetUser.userId;
                            String avatarUrl = targetUser.avatarUrl;
                            if (TextUtils.isEmpty(targetId) || this.pendingUsers.containsKey(targetId)) {
                                continue;
                            }
                            // composing must be cleared first because addUser ignores calls while
                            // it is set; addUser then sets it again and saves.
                            this.composing = false;
                            this.addUser(targetId, avatarUrl, true);
                            return;
                        }
                    }
                    // Reached when the list is short or holds no new user; e.g. removing one of
                    // four users with a three-item list saves and recomposes with three.
                    this.saveUsers();
                }
            }
        }
    }

    /**
     * Removes the per-user file from getCacheFile when it exists; the result of delete is not
     * checked.
     */
    public final void deleteCacheFile() {
        File fileUri = this.getCacheFile();
        if (fileUri.exists()) {
            fileUri.delete();
        }
    }

    /**
     * The file name combines the files directory from StorageDirs, decoded pieces and the current
     * user id, so each logged-in user gets a separate file.
     */
    public final File getCacheFile() {
        File dir = StorageDirs.getFilesDirectory(StringDecoder.decode("", ""), true, false);
        String userId = UserManager.instance.getUserId();
        String path = dir.getPath() + StringDecoder.decode("", "") + userId + StringDecoder.decode("", "");
        return new File(path);
    }

    /**
     * Ignored for an empty id, an id already present, or while composing. When four users are
     * already pending, the call returns unless forceUpdate is true, so forced calls can raise the
     * count to five.
     */
    public final void addUser(String userId, String avatarUrl, boolean forceUpdate) {
        if (!TextUtils.isEmpty(userId)) {
            if (!this.pendingUsers.containsKey(userId)) {
                if (this.pendingUsers.size() >= 4) {
                    if (!forceUpdate) {
                        return;
                    }
                }

                if (!this.composing) {
                    this.composing = true;
                    this.pendingUsers.put(userId, avatarUrl);
                    this.saveUsers();
                }
            }
        }
    }

}
