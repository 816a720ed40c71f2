package app.report4;

import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.chat7.ChatHistoryEmptyCallback;
import app.chat7.ChatService;
import app.download3.CacheManager;
import app.download3.DownloadInfo;
import app.format.TextHelper;
import app.live.extras.RankListRequest;
import app.util8.ThreadHandlers;
import util.strings.StringDecoder;

public class FileCacheSaver {

    public HashMap<Long, ChatHistoryReader> readers;
    public int retryCount;
    public ArrayList<RankListRequest.RankItem> pendingList;
    public Handler handler;
    public ArrayList<RankListRequest.RankItem> retryList;

    private FileCacheSaver() {
    }

    public void ensureCached(final RankListRequest.RankItem item, final String key) {
        if (item != null) {
            System.out.println(StringDecoder.decode("", ""));
            if (this.handler == null) {
                this.handler = new Handler(ThreadHandlers.getPrimaryHandler().getLooper());
            }

            this.handler.post(new Runnable() {
                public void run() {
                    File file = ChatCacheStore.getInstance().getFile(key, TextHelper.appendLongAndString(new StringBuilder(), item.userId, ""));
                    if (!file.exists()) {
                        // Download the cache file when it is missing
                        int default_type = ChatService.DEFAULT_STATUS;
                        ChatService chatService = ChatService.InstanceHolder.INSTANCE;
                        String url = item.nickname;
                        String userId = "" + item.userId;
                        Objects.requireNonNull(chatService);
                        ChatCacheStore store = ChatCacheStore.getInstance();
                        ChatHistoryEmptyCallback callback = new ChatHistoryEmptyCallback(chatService);
                        store.owner = url;
                        File target = store.getFile(key, userId);
                        StringDecoder.decode("", "");
                        target.getAbsolutePath();
                        if (!target.exists()) {
                            try {
                                target.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                                return;
                            }
                            DownloadInfo.Builder builder = new DownloadInfo.Builder(url);
                            builder.filePath = target.getAbsolutePath();
                            builder.saveToFile = true;
                            builder.mode = 1;
                            builder.tag = StringDecoder.decode("", "");
                            DownloadInfo request = new DownloadInfo(builder);
                            CacheManager.InstanceHolder.INSTANCE.requestDownloadListened(request, new ForwardingCallback(store, callback));
                        }
                    } else {
                        ArrayList<RankListRequest.RankItem> list_ = InstanceHolder.INSTANCE.pendingList;
                        if (list_ == null) {
                            return;
                        }

                        ArrayList<RankListRequest.RankItem> itemsAddedThisRound = new ArrayList<RankListRequest.RankItem>();

                        for(int i = 0; i < list_.size(); ++i) {
                            RankListRequest.RankItem it = (RankListRequest.RankItem)list_.get(i);
                            File f = ChatCacheStore.getInstance().getFile(key, TextHelper.appendLongAndString(new StringBuilder(), it.userId, ""));
                            if (!f.exists()) {
                                FileCacheSaver.this.ensureCached(item, key);
                                itemsAddedThisRound.add(it);
                                break;
                            }

                            itemsAddedThisRound.add(it);
                        }

                        for (RankListRequest.RankItem removeIt : itemsAddedThisRound) {
                            list_.remove(removeIt);
                        }
                    }
                }
            });
        }
    }

    public static class InstanceHolder {
        public static FileCacheSaver INSTANCE = new FileCacheSaver();
    }
}
