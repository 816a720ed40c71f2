/*
 * Singleton that turns each public request method into an Intent and posts it through ChatHelper
 * to the handler of its LetterIntentService. Each Intent carries the method's arguments, a fixed
 * int extra and usually a ResultReceiver. Replies come back through those receivers, where result
 * code 1 means the bundle holds the answer. Most methods then call one DataObserver method,
 * passing null or false on other codes. Nothing is sent while the service's workerHandler is null,
 * and then no callback fires. Registered DataListeners live in a shared map guarded by its own
 * monitor, and only broadcastMsgUpdate notifies them.
 */
package com.hl.letter.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import analytics.WorkQueue;

import app.AppRuntime;
import app.dispatch.ChatHelper;
import app.util2.ListenerMap;

import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.view.BO.GroupDetailBo;

import util.strings.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataController {
    public Context context;
    /**
     * Marked volatile so that the unlocked read in getInstance never sees a reference to a
     * controller whose constructor has not finished.
     */
    public static volatile DataController instance = null;
    /**
     * Every request in this class is posted to this object's workerHandler. While that handler is
     * null, every request is dropped without notice.
     */
    public LetterIntentService serviceBridge;
    /**
     * Maps each registered listener to the string list given when it was registered. Every read
     * and write in this class synchronizes on the map itself, so other code touching it must lock
     * the same monitor.
     */
    public final Map<DataListener, List<String>> listeners = new ListenerMap<>();
    /**
     * Shared by pureMsgQueue and pureMsgSender; see the constructor.
     */
    public WorkQueue.Builder<PureMsg> pureMsgBuilder;
    public WorkQueue.Builder<ArrayList<PureMsg>> msgListBuilder;
    public WorkQueue pureMsgQueue;
    public static final String SERVICE_KEY = StringDecoder.a("", "");
    public WorkQueue msgListSender;
    public WorkQueue pureMsgSender;

    public DataController() {
        this.context = AppRuntime.application;
        this.pureMsgBuilder = new WorkQueue.Builder<>();
        this.msgListBuilder = new WorkQueue.Builder<>();
        this.serviceBridge = new LetterIntentService();
        WorkQueue.Builder<PureMsg> builder = this.pureMsgBuilder;
        // Both PureMsg queues and the list queue are built with capacity 60000.
        builder.setCapacity(60000);
        builder.listener = new IncomingMsgHandler(this);
        this.pureMsgQueue = this.pureMsgBuilder.build();
        // The same builder is reused for the second queue.
        WorkQueue.Builder<PureMsg> builder2 = this.pureMsgBuilder;
        builder2.setCapacity(60000);
        // The listener field is overwritten before this second build(), so pureMsgSender is built
        // with ReadMsgHandler rather than IncomingMsgHandler.
        builder2.listener = new ReadMsgHandler(this);
        this.pureMsgSender = this.pureMsgBuilder.build();
        WorkQueue.Builder<ArrayList<PureMsg>> builder3 = this.msgListBuilder;
        builder3.setCapacity(60000);
        // The list queue has its own builder, so setting MsgListHandler here leaves the PureMsg
        // builder as it was.
        builder3.listener = new MsgListHandler(this);
        this.msgListSender = this.msgListBuilder.build();
    }

    /**
     * Double-checked locking. The first check keeps the common path free of the lock. The second
     * check, inside the class lock, stops two threads that both saw null from building two
     * controllers, each with its own queues and listener map.
     */
    public static DataController getInstance() {
        if (instance == null) {
            synchronized (DataController.class) {
                if (instance == null) {
                    instance = new DataController();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the nine arguments as extras together with int 23. It reports back through
     * onStatusChanged only when the result code is 1; any other code leaves the observer uncalled.
     */
    public void reportMsgState(int i, final String str, long j, long j2, long j3, String str2, int i2, String str3, DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putExtra(StringDecoder.a("", ""), j3);
        intent.putExtra(StringDecoder.a("", ""), j2);
        intent.putExtra(StringDecoder.a("", ""), str);
        intent.putExtra(StringDecoder.a("", ""), j);
        intent.putExtra(StringDecoder.a("", ""), i2);
        intent.putExtra(StringDecoder.a("", ""), str2);
        final DataObserver dataObserver2 = dataObserver;
        // The receiver gets a null Handler, so onReceiveResult runs directly on whichever thread
        // calls send on it, not on the main thread. Every observer callback in this class arrives
        // on that thread.
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                if (i == 1) {
                    // A missing key reads as 0. For example, a returned 2 gives
                    // onStatusChanged(true), while 0 or -1 gives false.
                    int i2 = bundle.getInt(StringDecoder.a("", ""));
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onStatusChanged(i2 > 0);
                    }
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 23);
        intent.putExtra(StringDecoder.a("", ""), str3);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        // Without a worker handler the Intent is dropped: nothing is queued, and the receiver, and
        // so the observer, is never called. The same guard ends every request method below.
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Posts the string with int 35 and reports nothing to its caller; on code 1 the receiver only
     * reads the list.
     */
    public void loadMsgs(final String str) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), str);
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                if (i == 1) {
                    bundle.getParcelableArrayList(StringDecoder.a("", ""));
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 35);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * A null list sends nothing and never calls the observer. An empty list is sent as it is.
     */
    public void queryUsers(ArrayList<String> arrayList, final DataObserver dataObserver) {
        if (arrayList != null) {
            // A non-empty list is copied, so changes the caller makes after this call cannot alter
            // the list held in the Intent.
            final ArrayList arrayList2 = !arrayList.isEmpty() ? new ArrayList<>(arrayList) : arrayList;
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.a("", ""), arrayList2);
            intent.putExtra(StringDecoder.a("", ""), 67);
            final DataObserver dataObserver2 = dataObserver;
            intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
                @Override
                public void onReceiveResult(int i, Bundle bundle) {
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        // Code 1 forwards the returned list. Any other code still calls
                        // onUsersSynced, with null, so observers must accept null.
                        if (i == 1) {
                            dataObserver.onUsersSynced(bundle.getParcelableArrayList(StringDecoder.a("", "")));
                        } else {
                            dataObserver.onUsersSynced(null);
                        }
                    }
                }
            });
            LetterIntentService worker = this.serviceBridge;
            android.os.Handler handler = worker.workerHandler;
            if (handler != null) {
                ChatHelper.post(worker, intent, handler);
            }
        }
    }

    /**
     * Sends no arguments besides int 55. onUserListLoaded gets the list on code 1 and null
     * otherwise.
     */
    public void loadConversations(final DataObserver dataObserver) {
        Intent intent = new Intent();
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                DataObserver dataObserver = dataObserver2;
                if (dataObserver != null) {
                    if (i == 1) {
                        dataObserver.onUserListLoaded(bundle.getParcelableArrayList(StringDecoder.a("", "")));
                    } else {
                        dataObserver.onUserListLoaded(null);
                    }
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 55);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * The request string is handed back as the first argument of onGroupUsersLoaded, so one
     * observer can serve several pending requests and tell their replies apart.
     */
    public void loadHistory(final String str, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), str);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                DataObserver dataObserver = dataObserver2;
                if (dataObserver != null) {
                    if (i == 1) {
                        dataObserver.onGroupUsersLoaded(str, bundle.getParcelableArrayList(StringDecoder.a("", "")));
                    } else {
                        dataObserver.onGroupUsersLoaded(str, null);
                    }
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 52);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * A null or empty str sends nothing, and no callback fires. Otherwise int 1 is the fixed
     * extra, and both i and str are handed back to onUserInfoChanged.
     */
    public void fetchUserInfo(final String str, final int i, final DataObserver dataObserver) {
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.a("", ""), str);
            intent.putExtra(StringDecoder.a("", ""), i);
            intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
                @Override
                public void onReceiveResult(int resultCode, Bundle bundle) {
                    super.onReceiveResult(resultCode, bundle);
                    if (resultCode == 1) {
                        // The cast assumes the parcelable under this key is a UserInfo. A missing
                        // key gives null, which is passed on as it is.
                        UserInfo userInfo = (UserInfo) bundle.getParcelable(StringDecoder.a("", ""));
                        DataObserver observer = dataObserver;
                        if (observer != null) {
                            observer.onUserInfoChanged(i, userInfo, str);
                            return;
                        }
                        return;
                    }
                    DataObserver observer2 = dataObserver;
                    if (observer2 != null) {
                        observer2.onUserInfoChanged(i, null, str);
                    }
                }
            });
            intent.putExtra(StringDecoder.a("", ""), 1);
            LetterIntentService worker = this.serviceBridge;
            android.os.Handler handler = worker.workerHandler;
            if (handler != null) {
                ChatHelper.post(worker, intent, handler);
            }
        }
    }

    /**
     * Unlike the other requests, the reply goes to every registered DataListener rather than to
     * one observer, and only when the result code is 1.
     */
    public void broadcastMsgUpdate(int i, ArrayList<String> arrayList, Integer num) {
        // Null and empty lists are sent as given. Only a non-empty list is copied, and that copy
        // is both the extra and what the listeners receive.
        if (arrayList != null && !arrayList.isEmpty()) {
            arrayList = new ArrayList<>(arrayList);
        }
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), arrayList);
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putExtra(StringDecoder.a("", ""), 5);
        // num may be null; the Integer goes through the Serializable overload of putExtra.
        intent.putExtra(StringDecoder.a("", ""), num);
        final ArrayList<String> arrayList2 = arrayList;
        final int i2 = i;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                if (i == 1) {
                    DataController controller = DataController.this;
                    // Listeners are called while this thread holds the map's lock, on the thread
                    // that delivered the result. A slow listener therefore blocks addListener and
                    // removeListener on other threads until the loop ends.
                    synchronized (controller.listeners) {
                        for (DataListener listener : controller.listeners.keySet()) {
                            if (listener != null) {
                                listener.onMessageListChanged(i2, arrayList2);
                            }
                        }
                    }
                }
            }
        });
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Sends four ints with int 6. Only i is handed back, as the first argument of
     * onMessagesLoaded, with the list on code 1 or null otherwise.
     */
    public void loadMsgPage(final int i, final int i2, final int i3, int i4, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putExtra(StringDecoder.a("", ""), i2);
        intent.putExtra(StringDecoder.a("", ""), i3);
        intent.putExtra(StringDecoder.a("", ""), i4);
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                if (resultCode == 1) {
                    ArrayList<Parcelable> parcelableArrayList = bundle.getParcelableArrayList(StringDecoder.a("", ""));
                    DataObserver observer = dataObserver;
                    if (observer != null) {
                        observer.onMessagesLoaded(i, parcelableArrayList);
                        return;
                    }
                    return;
                }
                DataObserver observer2 = dataObserver;
                if (observer2 != null) {
                    observer2.onMessagesLoaded(i, null);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 6);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * letterMsg must be non-null, since its messageCode and mediaUrl are read here.
     */
    public void checkMsgRead(LetterMsg letterMsg, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), 32);
        intent.putExtra(StringDecoder.a("", ""), letterMsg.messageCode);
        intent.putExtra(StringDecoder.a("", ""), letterMsg.mediaUrl);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                // Unlike the other receivers, this one ignores the result code. Any non-null
                // bundle reports its boolean, which reads false when the key is absent; a null
                // bundle means no callback.
                if (bundle != null) {
                    boolean z = bundle.getBoolean(StringDecoder.a("", ""));
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onSyncFinished(z);
                    }
                }
            }
        });
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * The identifying arguments i, str, i2 and i3 are handed back to onMessageReceived with the
     * record, so a reply can be matched to its request. i4 is sent but not handed back.
     */
    public void loadMessageRecord(final int i, final String str, final int i2, final int i3, int i4, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putExtra(StringDecoder.a("", ""), str);
        intent.putExtra(StringDecoder.a("", ""), i2);
        intent.putExtra(StringDecoder.a("", ""), i3);
        intent.putExtra(StringDecoder.a("", ""), i4);
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                if (resultCode == 1) {
                    DataObserver observer = dataObserver;
                    if (observer != null) {
                        observer.onMessageReceived(i, str, i2, i3, (MessageRecord) bundle.getParcelable(StringDecoder.a("", "")));
                        return;
                    }
                    return;
                }
                DataObserver observer2 = dataObserver;
                if (observer2 != null) {
                    observer2.onMessageReceived(i, str, i2, i3, null);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 20);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Sends the content with int 82. onSysMsgsLoaded gets the list on code 1 and null otherwise;
     * sendSysMsg sends the same kind of extra with 81.
     */
    public void loadSystemMsgs(LetterSysMsgContent letterSysMsgContent, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), letterSysMsgContent);
        intent.putExtra(StringDecoder.a("", ""), 82);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                DataObserver dataObserver = dataObserver2;
                if (dataObserver != null) {
                    if (i == 1) {
                        dataObserver.onSysMsgsLoaded(bundle.getParcelableArrayList(StringDecoder.a("", "")));
                    } else {
                        dataObserver.onSysMsgsLoaded(null);
                    }
                }
            }
        });
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * A null or empty list is answered at once with onUnreadLoaded(i, null) on the caller's
     * thread, before this method returns. Otherwise the reply arrives later, on the thread that
     * sends the result.
     */
    public void fetchMembers(final int i, ArrayList<String> arrayList, final DataObserver dataObserver) {
        if (arrayList == null || arrayList.isEmpty()) {
            if (dataObserver != null) {
                dataObserver.onUnreadLoaded(i, null);
            }
            return;
        }
        // The copy goes through putStringArrayListExtra, so the caller can keep changing its own
        // list.
        ArrayList<String> arrayList2 = new ArrayList<>(arrayList);
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putStringArrayListExtra(StringDecoder.a("", ""), arrayList2);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                if (resultCode == 1) {
                    ArrayList<UnReadMsgInfo> parcelableArrayList = bundle.getParcelableArrayList(StringDecoder.a("", ""));
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onUnreadLoaded(i, parcelableArrayList);
                        return;
                    }
                    return;
                }
                DataObserver dataObserver3 = dataObserver2;
                if (dataObserver3 != null) {
                    dataObserver3.onUnreadLoaded(i, null);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 3);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Same request as fetchMembers, but the receiver holds the observer only weakly, so a pending
     * request does not keep it reachable. If the observer has been collected when the reply
     * arrives, the reply is dropped. weakReference itself must be non-null when the list is null
     * or empty.
     */
    public void fetchMembersWeak(final int i, ArrayList<String> arrayList, final WeakReference<DataObserver> weakReference) {
        if (arrayList == null || arrayList.isEmpty()) {
            if (weakReference.get() != null) {
                weakReference.get().onUnreadLoaded(i, null);
                return;
            }
            return;
        }
        ArrayList<String> arrayList2 = new ArrayList<>(arrayList);
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putStringArrayListExtra(StringDecoder.a("", ""), arrayList2);
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle bundle) {
                super.onReceiveResult(resultCode, bundle);
                if (resultCode == 1) {
                    ArrayList<UnReadMsgInfo> parcelableArrayList = bundle.getParcelableArrayList(StringDecoder.a("", ""));
                    WeakReference<DataObserver> reference = weakReference;
                    if (reference != null && reference.get() != null) {
                        ((DataObserver) weakReference.get()).onUnreadLoaded(i, parcelableArrayList);
                        return;
                    }
                    return;
                }
                WeakReference<DataObserver> reference2 = weakReference;
                if (reference2 != null && reference2.get() != null) {
                    ((DataObserver) weakReference.get()).onUnreadLoaded(i, null);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 3);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * The first registration wins. If the listener already maps to a list, the call changes
     * nothing, even when a different list is passed. A null list is stored as a new empty list,
     * and a null listener is ignored.
     */
    public void addListener(DataListener dataListener, List<String> list) {
        if (dataListener != null) {
            synchronized (this.listeners) {
                if (this.listeners.get(dataListener) == null) {
                    if (list == null) {
                        this.listeners.put(dataListener, new ArrayList<>());
                    } else {
                        this.listeners.put(dataListener, list);
                    }
                }
            }
        }
    }

    /**
     * No receiver is attached, so the caller learns nothing of the outcome. Null and empty lists
     * are sent as given, non-empty ones as a copy.
     */
    public void syncUsers(ArrayList<String> arrayList) {
        ArrayList<String> arrayList2;
        if (arrayList == null || arrayList.isEmpty()) {
            arrayList2 = arrayList;
        } else {
            arrayList2 = new ArrayList<>(arrayList);
        }
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), arrayList2);
        intent.putExtra(StringDecoder.a("", ""), 17);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Sends the flag and the list with int 38. Code 1 reports onConnectionChanged(true); any other
     * code reports false.
     */
    public void updateMuteState(ArrayList<String> arrayList, boolean z, final DataObserver dataObserver) {
        ArrayList<String> arrayList2;
        if (arrayList == null || arrayList.isEmpty()) {
            arrayList2 = arrayList;
        } else {
            arrayList2 = new ArrayList<>(arrayList);
        }
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), z);
        intent.putExtra(StringDecoder.a("", ""), arrayList2);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                if (i == 1) {
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onConnectionChanged(true);
                        return;
                    }
                    return;
                }
                DataObserver dataObserver3 = dataObserver2;
                if (dataObserver3 != null) {
                    dataObserver3.onConnectionChanged(false);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 38);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Same shape as updateMuteState, but it uses int 9 and reports the result to onBusyChanged.
     */
    public void updateTopState(ArrayList<String> arrayList, boolean z, final DataObserver dataObserver) {
        ArrayList<String> arrayList2;
        if (arrayList == null || arrayList.isEmpty()) {
            arrayList2 = arrayList;
        } else {
            arrayList2 = new ArrayList<>(arrayList);
        }
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), z);
        intent.putExtra(StringDecoder.a("", ""), arrayList2);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                if (i == 1) {
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onBusyChanged(true);
                        return;
                    }
                    return;
                }
                DataObserver dataObserver3 = dataObserver2;
                if (dataObserver3 != null) {
                    dataObserver3.onBusyChanged(false);
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 9);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Sends all five values with int 21. On code 1, str2, j and str3 are handed back to
     * onTimeUpdated, while i and str are not; other codes produce no callback.
     */
    public void updateDraft(final int i, final String str, final String str2, final long j, final String str3, final DataObserver dataObserver) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), i);
        intent.putExtra(StringDecoder.a("", ""), str2);
        intent.putExtra(StringDecoder.a("", ""), j);
        intent.putExtra(StringDecoder.a("", ""), str3);
        intent.putExtra(StringDecoder.a("", ""), str);
        final DataObserver dataObserver2 = dataObserver;
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                super.onReceiveResult(i, bundle);
                if (i == 1) {
                    DataObserver dataObserver = dataObserver2;
                    if (dataObserver != null) {
                        dataObserver.onTimeUpdated(str2, j, str3);
                    }
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 21);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * A null or empty str sends nothing. Otherwise onConversationDeleted reports true for code 1
     * and false for any other code.
     */
    public void deleteConversation(String str, final DataObserver dataObserver) {
        if (!TextUtils.isEmpty(str)) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.a("", ""), str);
            final DataObserver dataObserver2 = dataObserver;
            intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
                @Override
                public void onReceiveResult(int i, Bundle bundle) {
                    super.onReceiveResult(i, bundle);
                    if (i == 1) {
                        DataObserver dataObserver = dataObserver2;
                        if (dataObserver != null) {
                            dataObserver.onConversationDeleted(true);
                            return;
                        }
                        return;
                    }
                    DataObserver dataObserver3 = dataObserver2;
                    if (dataObserver3 != null) {
                        dataObserver3.onConversationDeleted(false);
                    }
                }
            });
            intent.putExtra(StringDecoder.a("", ""), 8);
            LetterIntentService worker = this.serviceBridge;
            android.os.Handler handler = worker.workerHandler;
            if (handler != null) {
                ChatHelper.post(worker, intent, handler);
            }
        }
    }

    /**
     * Within this class, only onMessageListChanged is called, from the receiver in
     * broadcastMsgUpdate.
     */
    public interface DataListener {
        void onMessageListChanged(int i, ArrayList<String> arrayList);

        void onStateChanged(String str, int i);

        void onUserChanged(UserInfo userInfo);

        void onUserInfoLoaded(int i, UserInfo userInfo);

        void onUserUpdated(UserInfo userInfo);

        /** A user's messages were read (ReadMsgHandler): the user's record changed. */
        default void onUserRead(UserInfo userInfo) {
            onUserUpdated(userInfo);
        }
    }

    /**
     * Drops the listener and its stored list under the map lock; null is ignored. A removal made
     * while broadcastMsgUpdate is notifying waits until that loop finishes.
     */
    public void removeListener(DataListener dataListener) {
        if (dataListener != null) {
            synchronized (this.listeners) {
                this.listeners.remove(dataListener);
            }
        }
    }

    /**
     * Unlike saveUserInfo, this method does not check for a null userInfo and sends it as the
     * extra anyway.
     */
    public void updateUserInfo(UserInfo userInfo) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), 56);
        intent.putExtra(StringDecoder.a("", ""), userInfo);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * A null userInfo sends nothing.
     */
    public void saveUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            Intent intent = new Intent();
            intent.putExtra(StringDecoder.a("", ""), userInfo);
            intent.putExtra(StringDecoder.a("", ""), 80);
            LetterIntentService worker = this.serviceBridge;
            android.os.Handler handler = worker.workerHandler;
            if (handler != null) {
                ChatHelper.post(worker, intent, handler);
            }
        }
    }

    /**
     * The caller chooses the int extra. No receiver is attached, so there is no reply.
     */
    public void dispatchParcelable(Parcelable parcelable, int i) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), parcelable);
        intent.putExtra(StringDecoder.a("", ""), i);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * groupDetailBo must be non-null. Only the result of its packExtraInfo is sent, with int 49.
     */
    public void updateGroupDetail(GroupDetailBo groupDetailBo) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), 49);
        intent.putExtra(StringDecoder.a("", ""), groupDetailBo.packExtraInfo());
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }

    /**
     * Sends the content with int 81. On code 1 the receiver only reads the list, so the caller
     * gets nothing back.
     */
    public void sendSysMsg(LetterSysMsgContent letterSysMsgContent) {
        Intent intent = new Intent();
        intent.putExtra(StringDecoder.a("", ""), letterSysMsgContent);
        intent.putExtra(StringDecoder.a("", ""), new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int i, Bundle bundle) {
                if (i == 1) {
                    bundle.getParcelableArrayList(StringDecoder.a("", ""));
                }
            }
        });
        intent.putExtra(StringDecoder.a("", ""), 81);
        LetterIntentService worker = this.serviceBridge;
        android.os.Handler handler = worker.workerHandler;
        if (handler != null) {
            ChatHelper.post(worker, intent, handler);
        }
    }
}
