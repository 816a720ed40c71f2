/*
 * Runs on the main handler for one finished list request and applies it to the shared
 * GiftListCache. On success with a non-empty item list, it records the paging data and the
 * orderId-to-title mapping, then compares the items with the cached list for that title. If they
 * changed, it stores them, derives specialId, notifies the ResultCallback and trims old keys. A
 * failure drops the cached list for the requested key and reloads through GiftListCache.load,
 * which starts the cycle again with a new LoadCallback.
 */
package app.gift3;

import android.text.TextUtils;

import app.net3.UserManager;
import app.format.TextHelper;
import app.chat.model.ChatMessage;
import app.chat.model.Product;
import app.report4.AppUtils;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.vcall.ninebeam.VcallUtils;

import com.hl.livesdk.GiftSelectedInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseHandler implements Runnable {
    public final LoadCallback outer;
    public final int code;
    public final Object payload;

    public ResponseHandler(LoadCallback outer, int code, Object payload) {
        this.outer = outer;
        this.code = code;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Code 1 is the only success value; any other code takes the failure branch.
        if (this.code == 1) {
            boolean valueChanged;
            ListRequest2.ListResult result = (ListRequest2.ListResult) this.payload;
            List<ChatMessage> items = result.items;
            // A null or empty item list changes nothing and logs nothing.
            if (items != null && !items.isEmpty()) {
                String title = result.title;
                // The paging fields are taken from the result before any comparison, so they
                // update even when the list itself is unchanged.
                this.outer.cache.pageSize = result.resultCode;
                this.outer.cache.total = result.score;
                this.outer.cache.pageToken = result.message;
                this.outer.cache.pageNumber = result.status;
                if (this.outer.cache.resolvedKeys == null) {
                    this.outer.cache.resolvedKeys = new HashMap();
                }
                // From now on, load for this orderId uses title as its key.
                this.outer.cache.resolvedKeys.put(this.outer.orderId, title);

                // 比对 items 与 listsByKey，是否有变化
                if (items.size() <= 0) {
                    valueChanged = false;
                } else if (!(this.outer.cache.listsByKey != null
                        && this.outer.cache.listsByKey.containsKey(title)
                        && this.outer.cache.listsByKey.get(title).size() > 0)) {
                    valueChanged = true;
                } else {
                    List<ChatMessage> oldList = this.outer.cache.listsByKey.get(title);
                    if (oldList.size() != items.size()) {
                        valueChanged = true;
                    } else {
                        valueChanged = false;
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            ChatMessage chatMessage = items.get(i);
                            ChatMessage chatMessage2 = oldList.get(i);
                            // Two nulls at the same index count as equal; otherwise
                            // ChatMessage.equals decides, and the first mismatch ends the loop.
                            if (chatMessage == null && chatMessage2 != null
                                    || chatMessage != null && chatMessage2 == null
                                    || chatMessage != null && !chatMessage.equals(chatMessage2)) {
                                valueChanged = true;
                                break;
                            }
                        }
                    }
                }

                // 加入缓存
                if (valueChanged) {
                    GiftListCache cache = this.outer.cache;
                    // The new list replaces the old one whole; nothing is merged.
                    cache.listsByKey.put(title, items);

                    for (ChatMessage chatMessage : items) {
                        // specialId is scanned only while it is still null, so the first message
                        // that yields a value fixes it for later responses.
                        if (chatMessage != null && chatMessage.items != null && this.outer.cache.specialId == null) {
                            Integer specialId = null;

                            try {
                                if (chatMessage.items != null && chatMessage.items.size() > 0) {
                                    for (Product product : chatMessage.items) {
                                        // Only a product whose count is exactly 3000 is used; a
                                        // non-numeric id makes parseInt throw and leaves specialId
                                        // null.
                                        if (product != null && product.count == 3000) {
                                            specialId = Integer.parseInt(product.getId());
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                specialId = null;
                            }

                            this.outer.cache.specialId = specialId;
                        }
                    }

                    // The callback gets the title the server returned, which may differ from the
                    // key that was requested.
                    GiftListCache.ResultCallback resultCallback = this.outer.resultCallback;
                    if (resultCallback != null) {
                        resultCallback.onResult(this.outer.cache.listsByKey,
                                title, -1, this.outer.cache.total,
                                this.outer.selectedInfo, this.outer.settings);
                    }

                    // 最近使用的 key 达到 100 个时，裁剪最早的一批缓存，保留当前 key
                    this.outer.cache.recentKeys.add(title);
                    if (this.outer.cache.recentKeys.size() >= 100) {
                        // Trims back to 50 entries: at 100 recorded keys, the 50 oldest are polled
                        // and their lists are removed from listsByKey.
                        int removeCount = Math.max(this.outer.cache.recentKeys.size() - 50, 0);

                        String upperKey;
                        if (TextUtils.isEmpty(title)) {
                            upperKey = "";
                        } else {
                            upperKey = title.toUpperCase();
                        }

                        boolean flag = false;

                        for (int i = 0; i < removeCount; ++i) {
                            String key = this.outer.cache.recentKeys.poll();
                            if (!TextUtils.isEmpty(key)) {
                                // The current title, compared in uppercase, is not dropped from
                                // listsByKey; it goes back to the head of recentKeys instead.
                                if (key.equals(upperKey)) {
                                    flag = true;
                                } else {
                                    this.outer.cache.listsByKey.remove(key);
                                }
                            }
                        }

                        if (flag) {
                            this.outer.cache.recentKeys.addFirst(upperKey);
                        }
                    }
                } else if (!title.equalsIgnoreCase(this.outer.upperKey)) {
                    MainHandler.post2(new ErrorNotifier(this));
                }

                // The log line is built for both changed and unchanged lists and ends with the
                // valueChanged flag.
                StringBuilder sb = new StringBuilder();
                sb.append(StringDecoder.decode("", ""));
                VcallUtils.appendCallValue(UserManager.instance, sb,
                        "", "");
                TextHelper.appendPair(sb, this.outer.orderItems,
                        "", "");
                sb.append(this.outer.upperKey);
                sb.append(StringDecoder.decode("", ""));
                sb.append(valueChanged);
                AppUtils.logError(sb.toString());
            }
        } else {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            VcallUtils.appendCallValue(UserManager.instance, sb,
                    "", "");
            TextHelper.appendPair(sb, this.outer.orderItems,
                    "", "");
            sb.append(this.outer.upperKey);
            sb.append(StringDecoder.decode("", ""));
            AppUtils.logError(sb.toString());

            // The failed key's cached list is dropped, so a later load does not treat it as
            // cached.
            Map<String, List<ChatMessage>> lists = this.outer.cache.listsByKey;
            if (lists != null) {
                lists.remove(this.outer.upperKey);
            }

            // 请求失败时最多重试 3 次
            if (this.outer.index < 3) {
                // The retry passes upperKey as priceListUrl and a null gift selection, while load
                // still prefers any title already resolved for orderId. For example, a failure at
                // index 2 retries with 3, and a failure at 3 ends the chain.
                this.outer.cache.load(this.outer.index + 1,
                        this.outer.orderItems, this.outer.upperKey,
                        this.outer.resultCallback, this.outer.orderId,
                        this.outer.hd, (GiftSelectedInfo) null,
                        this.outer.settings);
            }
        }
    }
}
