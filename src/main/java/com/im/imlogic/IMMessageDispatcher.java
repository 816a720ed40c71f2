/*
 * Routes received IM messages and read events to an IMBridger.IMReceiveMessageListener, either at
 * once on the caller's thread or through one worker thread owned by a lazily created singleton.
 * While start() has put mWorkState in starting or started, dispatchReceiveMessage and
 * dispatchEventsMessage wrap their arguments in IMDispatcherData and push them onto mWaitings. The
 * worker loop moves these to mPendings in batches and replays them through
 * dispatchReceiveMessageNow or dispatchEventsMessageNow; with no worker running, those Now methods
 * are called directly. Each Now method reaches the listener only when the item's owner equals the
 * user set by onUserLogin, and writes one log line per message. stop() asks the worker to leave
 * its loop and polls until it resets the state to 0.
 */
package com.im.imlogic;

import android.text.TextUtils;

import app.format.TextHelper;
import util.strings.StringDecoder;
import app.vcall.ninebeam.VcallUtils;
import com.im.imcore.IMBridger;
import com.im.imcore.IMCore;
import com.im.imcore.IMDB;
import com.im.imlogic.utils.LvImLogs;
import com.im.imtools.IMDebuger;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reached through getInstance(); callers hand messages to the dispatch methods, and the worker
 * launched by start() drains the queued ones.
 */
@SuppressWarnings({"UnusedDeclaration", "BooleanMethodIsAlwaysInverted"})
public final class IMMessageDispatcher
{
    // Created on first use by getInstance() and never reset here; the constructor is private.
    private static IMMessageDispatcher _singleton = null;

    // handlePendings replays queued items of this type through dispatchReceiveMessageNow.
    public static final int cmimDispatchTypeDefault = 0x0000;
    // Set by dispatchEventsMessage on its queued items, so handlePendings sends them to
    // dispatchEventsMessageNow.
    public static final int cmimDispatchTypeReaded = 0x0001;

    // Each Now method delivers only when its owner argument equals this value. Queued items copy
    // it when they are queued, so a logout or user switch between queueing and replay makes the
    // item fail that check.
    private String mCurrentUserID;
    // Set by start(); pushWaitMessage and handleWaitings read it under the mWaitings lock and give
    // up when it is null.
    private Thread mWorkThread = null;
    // 0: 未开始, 1: 开始中, 2: 已开始, 3: 停止中
    private AtomicInteger mWorkState = new AtomicInteger(0);

    // Producer queue filled by pushWaitMessage from any thread; it is also the monitor for
    // wait/notify between producers and the worker, and size() reads it under that lock.
    private final List<IMDispatcherData> mWaitings = new ArrayList<IMDispatcherData>();
    // Worker batch: handleWaitings moves every waiting item here, and handlePendings removes them
    // from the front, both on the worker thread.
    private final List<IMDispatcherData> mPendings = new ArrayList<IMDispatcherData>();

    // Worker body. State moves 0 to 1 in start(), 1 to 2 here, 1 or 2 to 3 in stop(), and back to
    // 0 when this runnable exits. If stop() has already set 3 before the first compareAndSet, that
    // compareAndSet fails and the loop runs a single cycle before leaving.
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private final Runnable mWorkRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // 设置的开始状态才正式开始
            mWorkState.compareAndSet(1, 2);

            // Each cycle delivers queued work, sleeps for a time picked from how long that work
            // took, then checks the state.
            while (true)
            {
                // 记录开始时间
                long lStartTime = System.currentTimeMillis();

                // 工作逻辑
                handle();

                // 记录结束时间
                long lEndTime = System.currentTimeMillis();

                // 时间间隔计算
                long lInterval = Math.abs(lEndTime - lStartTime);

                // 合适的等待时间计算
                long lWaitTime = 30;
                // Longer cycles get shorter sleeps. Example: a handle() taking 12 ms is below 0x14
                // (20) and sleeps 30 ms; an idle cycle spends about 167 ms blocked in
                // handleWaitings, which is at least 0x28 (40), so it sleeps only 5 ms.
                if (lInterval < 0x05)
                {
                    lWaitTime = 45L;
                }
                else if (lInterval < 0x0A)
                {
                    lWaitTime = 40L;
                }
                else if (lInterval < 0x14)
                {
                    lWaitTime = 30L;
                }
                else if (lInterval < 0x1e)
                {
                    lWaitTime = 20L;
                }
                else if (lInterval < 0x28)
                {
                    lWaitTime = 10L;
                }
                else
                {
                    lWaitTime = 5L;
                }

                // Interrupts and any other throwable are printed and ignored; the state check
                // below still decides whether the loop goes on.
                try
                {
                    // 线程挂起，交出资源
                    Thread.sleep(lWaitTime);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }

                // stop() moves the state to 3, so the loop can only end here, after the current
                // handle() and sleep have finished.
                if (2 == mWorkState.get())
                {
                    // 如果是开始成功的状态，则继续运行。
                    continue;
                }
                else
                {
                    break;
                }
            }

            // 退出线程后，尝试恢复为未开始的状态。
            mWorkState.set(0);
        }
    };

    private IMMessageDispatcher()
    {
        super();
    }

    // Drains the pending batch first, for about 333 ms at most, so items moved in the previous
    // cycle go out before new ones are collected; the waiting step may then block up to 167 ms.
    // The return value is always 0 and the loop ignores it.
    private int handle()
    {
        // 先处理同时已等待的数据
        handlePendings(333);

        // 再处理待处理的数据
        handleWaitings(167);

        return 0;
    }

    // The timeout is checked before each item, so an item started just under the limit can carry
    // the call past it; items not reached stay in mPendings for the next cycle.
    private void handlePendings(int timeout)
    {
        long lStartTime = System.currentTimeMillis();
        while (true)
        {
            long lCurrentTime = System.currentTimeMillis();
            // Math.abs makes a backward clock jump count as elapsed time as well.
            if (Math.abs(lCurrentTime - lStartTime) > timeout)
            {
                // 超时退出
                break;
            }

            if (mPendings.isEmpty())
            {
                // 没有数据退出
                break;
            }

            // Taking index 0 keeps delivery in the order items were pushed.
            IMDispatcherData data = mPendings.remove(0);
            // A null entry ends this drain early; whatever follows it waits for the next cycle.
            if (null == data)
            {
                break;
            }

            // Only the default type goes to the receive path; any other value, including
            // cmimDispatchTypeReaded, goes to the events path.
            if (data.dispatchType == IMMessageDispatcher.cmimDispatchTypeDefault)
            {
                dispatchReceiveMessageNow(data.owner, data.msg, data.packetSize, data.waitLength, data.bufferSize, data.listener);
            }
            else
            {
                dispatchEventsMessageNow(data.owner, data.msg, data.packetSize, data.waitLength, data.bufferSize, data.listener);
            }
        }
    }

    // The mWaitings lock is held throughout; wait() releases it while blocked, so producers can
    // push and their notify() wakes the worker before the timeout.
    private void handleWaitings(int timeout)
    {
        synchronized (mWaitings)
        {
            if (null == mWorkThread)
            {
                return;
            }

            // The worker blocks only when nothing is waiting; with items already queued it moves
            // them at once.
            if (mWaitings.size() <= 0 && timeout > 0)
            {
                try
                {
                    // 暂停调度工作
                    mWaitings.wait(timeout);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }

            // Copying and clearing under the same lock means an item pushed by a producer lands
            // either in this batch or in the next one.
            if (mWaitings.size() > 0)
            {
                mPendings.addAll(mWaitings);
                mWaitings.clear();
            }
        }
    }

    // Returns -1 for a null item, -2 when no worker thread is held, -3 when the state is neither
    // starting (1) nor started (2), as in 0 or stopping (3), and 0 once the item is queued.
    private int pushWaitMessage(IMDispatcherData data)
    {
        if (null == data)
        {
            return -1;
        }

        synchronized (mWaitings)
        {
            if (null == mWorkThread)
            {
                return -2;
            }

            if (1 != mWorkState.get()
                    && 2 != mWorkState.get())
            {
                return -3;
            }

            mWaitings.add(data);
            // Wakes the worker if it is blocked in handleWaitings, so the item is moved without
            // waiting out the 167 ms timeout.
            mWaitings.notify();
        }

        return 0;
    }

    // The unlocked test skips the class lock once the instance exists; the second test inside the
    // lock keeps two racing first callers from each creating one.
    public static IMMessageDispatcher getInstance()
    {
        if (null == _singleton)
        {
            synchronized (IMMessageDispatcher.class)
            {
                if (null == _singleton)
                {
                    _singleton = new IMMessageDispatcher();
                }
            }
        }

        return _singleton;
    }

    // Returns -1 for a null message, -2 for a null listener, -3 when queueing fails, and 0
    // otherwise; 0 does not show whether the listener was reached.
    public int dispatchEventsMessage(final IMMsg msg, int packetSize, int waitLength, int bufferSize, final IMBridger.IMReceiveMessageListener listener)
    {
        if (null == msg)
        {
            return -0x01;
        }

        if (null == listener)
        {
            return -0x02;
        }

        // With no worker starting or running, the event is handled at once on the caller's thread
        // with the current user as owner.
        if (!this.isStarting() && !this.isStarted())
        {
            dispatchEventsMessageNow(mCurrentUserID, msg, packetSize, waitLength, bufferSize, listener);
        }
        else
        {
            IMDispatcherData data = new IMDispatcherData();

            data.dispatchType = IMMessageDispatcher.cmimDispatchTypeReaded;
            data.owner = mCurrentUserID;
            data.msg = msg;
            data.packetSize = packetSize;
            data.waitLength = waitLength;
            data.bufferSize = bufferSize;
            data.listener = listener;

            // A failed push, for example right after stop() has moved the state to 3, returns -3
            // and the event goes down neither path.
            if (this.pushWaitMessage(data) != 0)
            {
                return -3;
            }
        }

        return 0;
    }

    // Reports a read event to the listener when the owner matches the logged-in user, then logs
    // the outcome. After the null checks it returns 0 whether or not the listener was called.
    @SuppressWarnings("UnusedAssignment")
    public int dispatchEventsMessageNow(String owner, final IMMsg msg, int packetSize, int waitLength, int bufferSize, final IMBridger.IMReceiveMessageListener listener)
    {
        int iCommon = -1;

        if (null == msg)
        {
            return -0x01;
        }

        if (null == listener)
        {
            return -0x02;
        }

        // Base text of the log line built below.
        String strMessage = StringDecoder.decode("", "");

        boolean blAllowed = !TextUtils.isEmpty(owner);
        // The ternary binds looser than &&, so the whole chain is its condition: owner and
        // mCurrentUserID must both be non-empty and equal. Example: owner "a" with current user
        // "a" passes; once onUserLogout has set the current user to null it fails.
        blAllowed = blAllowed && !TextUtils.isEmpty(mCurrentUserID) && mCurrentUserID.contentEquals(owner) ? true : false;
        int iPrivate;
        int iGroup;
        // The three counters are all -1 when the owner check fails and all 0 when it passes; they
        // only feed the log line.
        if (!blAllowed)
        {
            iPrivate = -1;
            iGroup = -1;
        }
        else
        {
            iCommon = 0;
            iPrivate = 0;
            iGroup = 0;
        }

        if (blAllowed)
        {
            // subType 86 reports the read by sender id and server time; every other subType
            // reports it by server message id.
            if (msg.subType == 86)
            {
                listener.onIMMessageReadedForStime(msg.fromID, msg.stime);
            }
            else
            {
                listener.onIMMessageReaded(msg.smsgid);
            }
        }

        // Send log infos
        StringBuilder builder = TextHelper.newBuilder(strMessage);

        // The log line carries the owner and the group, private and common counters, followed by
        // message fields, origin and the current queue size.
        builder.append(StringDecoder.decode("", ""))
                .append(owner)
                .append(StringDecoder.decode("", ""))
                .append(iGroup)
                .append(StringDecoder.decode("", ""))
                .append(iPrivate)
                .append(StringDecoder.decode("", ""))
                .append(iCommon)
                .append(StringDecoder.decode("", ""));

        VcallUtils.appendIntPair(
                builder, msg.cmdType, "", "");

        builder.append(msg.subType)
                .append(StringDecoder.decode("", ""))
                .append(msg.getMsgType())
                .append(StringDecoder.decode("", ""));

        twitter4j.c_2.s(builder, msg.cmsgid, "", "");
        twitter4j.c_2.s(builder, msg.smsgid, "", "");
        twitter4j.c_2.s(builder, msg.sequence, "", "");
        twitter4j.c_2.s(builder, msg.ctime, "", "");
        twitter4j.c_2.s(builder, msg.stime, "", "");
        twitter4j.c_2.s(builder, msg.dbid, "", "");

        // this.size() takes the mWaitings lock, so building this line briefly contends with
        // producers.
        builder.append(msg.origin)
                .append(StringDecoder.decode("", ""))
                .append(this.size())
                .append(StringDecoder.decode("", ""));

        IMCore.writeLogContent(true, builder.toString());

        return 0;
    }

    // Same return codes as dispatchEventsMessage, but queued items use cmimDispatchTypeDefault and
    // are replayed through dispatchReceiveMessageNow.
    public int dispatchReceiveMessage(final IMMsg msg, int packetSize, int waitLength, int bufferSize, final IMBridger.IMReceiveMessageListener listener)
    {
        if (null == msg)
        {
            return -0x01;
        }

        if (null == listener)
        {
            return -0x02;
        }

        if (!this.isStarting() && !this.isStarted())
        {
            dispatchReceiveMessageNow(mCurrentUserID, msg, packetSize, waitLength, bufferSize, listener);
        }
        else
        {
            IMDispatcherData data = new IMDispatcherData();

            data.dispatchType = IMMessageDispatcher.cmimDispatchTypeDefault;
            data.owner = mCurrentUserID;
            data.msg = msg;
            data.packetSize = packetSize;
            data.waitLength = waitLength;
            data.bufferSize = bufferSize;
            data.listener = listener;

            if (this.pushWaitMessage(data) != 0)
            {
                return -3;
            }
        }

        return 0;
    }

    // Routes one received message by category after the same owner check as the events path,
    // records and clears IMDB receive state for private, group and system messages, and logs
    // iResult, iSetState and iRemoveState. After the null checks it returns 0 whatever the
    // listener returned.
    @SuppressWarnings({"StringConcatenationMissingWhitespace", "UnusedAssignment"})
    public int dispatchReceiveMessageNow(String owner, final IMMsg msg, int packetSize, int waitLength, int bufferSize, final IMBridger.IMReceiveMessageListener listener)
    {
        int iSetState = -1;

        if (null == msg)
        {
            return -0x01;
        }

        if (null == listener)
        {
            return -0x02;
        }

        String strMessage = StringDecoder.decode("", "");
        boolean blAllowed = !TextUtils.isEmpty(owner);
        // Same owner rule as in dispatchEventsMessageNow: both ids non-empty and equal.
        blAllowed = blAllowed && !TextUtils.isEmpty(mCurrentUserID) && mCurrentUserID.contentEquals(owner) ? true : false;

        int iResult;
        int iRemoveState;
        // With a failed owner check all three values stay -1; with a passing one they start at 0
        // and are overwritten by the branch taken.
        if (!blAllowed)
        {
            iResult = -1;
            iRemoveState = -1;
        }
        else
        {
            iSetState = 0;
            iResult = 0;
            iRemoveState = 0;
        }

        // Categories are tried in the order chatroom, private, event, group, system, and the first
        // match wins. A failed owner check, or a message in none of these categories, falls
        // through to the last else.
        if (blAllowed && msg.isChatroomMessage())
        {
            // 聊天室消息
            if (101 == msg.subType)
            {
                // subType 101 goes to IMDebuger in each category and does not reach the listener.
                IMDebuger.handle(msg);
            }
            else
            {
                // The listener gets the current queue size along with the caller's packet, wait
                // and buffer values; chatroom results cause no IMDB change.
                iResult = listener.onIMReceiveMessageHandler(owner, msg, this.size(), packetSize, waitLength, bufferSize);
            }
        }
        else if (blAllowed && msg.isPrivateMessage())
        {
            // 私有消息
            iSetState = IMDB.setReceiveMessageStateBySMsgID(3, msg.smsgid, 4);
            // For private messages the receive state (category 3) is written before this subType
            // check, so it is recorded even for subType 101.
            if (101 == msg.subType)
            {
                IMDebuger.handle(msg);
            }
            else
            {
                // 开启私聊时通知会话管理
                if (LVIMSDK.sharedInstance().getConfig().mIsPrivateEnabled)
                {
                    // The conversation manager is told before the listener runs, and only while
                    // private chat is enabled in the config.
                    LVIMSDK.sharedInstance().getConversationManager().notifyMessage(msg);
                }

                // 处理消息，然后决定是否删除
                iResult = listener.onIMReceiveMessageHandler(owner, msg, this.size(), packetSize, waitLength, bufferSize);
                // A non-zero listener result removes the state recorded above; a zero result
                // leaves it in place.
                if (0 != iResult)
                {
                    iRemoveState = IMDB.removeReceiveMessageStateBySMsgID(
                            3, msg.smsgid, 4);
                }
            }
        }
        else if (blAllowed && msg.isEventMessage())
        {
            // 事件消息
            if (101 == msg.subType)
            {
                // Event messages, like chatroom ones, touch no IMDB state in either case.
                IMDebuger.handle(msg);
            }
            else
            {
                // 处理消息
                iResult = listener.onIMReceiveMessageHandler(owner, msg, this.size(), packetSize, waitLength, bufferSize);
            }
        }
        else if (blAllowed && msg.isGroupMessage())
        {
            // 群组消息
            iSetState = IMDB.setReceiveMessageStateBySMsgID(2, msg.smsgid, 4);
            // Group messages follow the private path with category 2 for both set and remove,
            // gated by mIsGroupEnabled instead.
            if (101 == msg.subType)
            {
                IMDebuger.handle(msg);
            }
            else
            {
                // 开启群聊时通知会话管理
                if (LVIMSDK.sharedInstance().getConfig().mIsGroupEnabled)
                {
                    LVIMSDK.sharedInstance().getConversationManager().notifyMessage(msg);
                }

                // 处理消息
                iResult = listener.onIMReceiveMessageHandler(owner, msg, this.size(), packetSize, waitLength, bufferSize);
                if (0 != iResult)
                {
                    iRemoveState = IMDB.removeReceiveMessageStateBySMsgID(
                            2, msg.smsgid, 4);
                }
            }
        }
        else if (blAllowed && msg.isSystemMessage())
        {
            // 系统消息
            iSetState = IMDB.setReceiveMessageStateBySMsgID(4, msg.smsgid, 4);
            // System messages use category 4: subTypes 100 and 102 trigger log uploads, 0 and 5 go
            // to the listener, and the rest only change the log text.
            if (101 == msg.subType)
            {
                IMDebuger.handle(msg);
            }
            else
            {
                if (100 == msg.subType)
                {
                    // A null or empty map from the message content skips the upload entirely.
                    Map<String, String> fields = IMJsonHelper.toStringKVMap(msg.getMsgContent());
                    if (null != fields && fields.size() > 0)
                    {
                        Map<String, String> filesDic = null;
                        Map<String, String> folderDic = null;
                        // Without the static filter listener, the file and folder maps stay null
                        // and the upload gets only the parsed fields.
                        IMBridger.IMUploadLogFilterListener listener1 = IMBridger.mUploadLogFilterListener;
                        if (null != listener1)
                        {
                            // The second key is looked up only when the first is absent from the
                            // map.
                            String filterKey = fields.get(StringDecoder.decode("", ""));
                            if (null == filterKey)
                            {
                                filterKey = fields.get(StringDecoder.decode("", ""));
                            }

                            filesDic = listener1.onIMUploadLogFilterFile(filterKey);
                            folderDic = listener1.onIMUploadLogFilterDirectory(filterKey);
                        }

                        // 上传日志请求
                        IMBaseHelper.getInstance().uploadUserLogByParams(fields, folderDic, filesDic);
                    }
                }
                else if (102 == msg.subType)
                {
                    // Connection uploads happen only while LVIMSDK allows recording connection
                    // info.
                    if (LVIMSDK.sharedInstance().allowRecordConnectionInfo())
                    {
                        Map<String, String> fields = IMJsonHelper.toStringKVMap(msg.getMsgContent());
                        if (null != fields && fields.size() > 0)
                        {
                            int iLoginType = 0;
                            // A null or empty extend1 leaves the login type at 0.
                            if (null != msg.extend1 && msg.extend1.length > 0)
                            {
                                try
                                {
                                    // Any decoding or parse failure is printed and leaves
                                    // iLoginType at 0, so a malformed value is handled like type
                                    // 0.
                                    String strLoginType = new String(msg.extend1, StringDecoder.decode("", ""));
                                    iLoginType = Integer.parseInt(strLoginType);
                                }
                                catch (UnsupportedEncodingException e)
                                {
                                    e.printStackTrace();
                                }
                                catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                                catch (Throwable e)
                                {
                                    e.printStackTrace();
                                }
                            }

                            // Type 1 uploads as Connect, 0 as SendAck, and 2 as both; any other
                            // value uploads nothing. Example: extend1 text "2" produces two
                            // uploads of the same fields.
                            if (1 == iLoginType)
                            {
                                // 上传日志请求
                                IMBaseHelper.getInstance().uploadUserLogByParams(fields, null, null, LvImLogs.CM_LogTypes_Connect);
                            }
                            else if (0 == iLoginType)
                            {
                                // 上传日志请求
                                IMBaseHelper.getInstance().uploadUserLogByParams(fields, null, null, LvImLogs.CM_LogTypes_SendAck);
                            }
                            else if (2 == iLoginType)
                            {
                                // 上传日志请求
                                IMBaseHelper.getInstance().uploadUserLogByParams(fields, null, null, LvImLogs.CM_LogTypes_Connect);
                                IMBaseHelper.getInstance().uploadUserLogByParams(fields, null, null, LvImLogs.CM_LogTypes_SendAck);
                            }
                        }
                    }

                }
                else if (0 != msg.subType
                        && 5 != msg.subType)
                {
                    // System subTypes other than 0, 5, 100, 101 and 102 reach neither the listener
                    // nor IMDB removal; only the log text is replaced.
                    strMessage = StringDecoder.decode("", "");
                }
                else
                {
                    // 处理消息
                    iResult = listener.onIMReceiveMessageHandler(owner, msg, this.size(), packetSize, waitLength, bufferSize);
                    // As for private and group messages, a non-zero result removes the category 4
                    // state set above.
                    if (0 != iResult)
                    {
                        iRemoveState = IMDB.removeReceiveMessageStateBySMsgID(
                                4, msg.smsgid, 4);
                    }
                }
            }
        }
        else
        {
            // Only the log text is chosen here, depending on whether the owner check passed.
            if (blAllowed)
            {
                strMessage = StringDecoder.decode("", "");
            }
            else
            {
                strMessage = StringDecoder.decode("", "");
            }
        }

        // Send log infos
        StringBuilder builder = TextHelper.newBuilder(strMessage);

        // Example: a private message whose listener returns non-zero logs that result, the IMDB
        // set return and the IMDB remove return; a failed owner check logs -1 three times.
        builder.append(StringDecoder.decode("", ""))
                .append(owner)
                .append(StringDecoder.decode("", ""))
                .append(iResult)
                .append(StringDecoder.decode("", ""))
                .append(iSetState)
                .append(StringDecoder.decode("", ""))
                .append(iRemoveState)
                .append(StringDecoder.decode("", ""));

        VcallUtils.appendIntPair(
                builder, msg.cmdType, "", "");

        builder.append(msg.subType)
                .append(StringDecoder.decode("", ""))
                .append(msg.getMsgType())
                .append(StringDecoder.decode("", ""));

        twitter4j.c_2.s(builder, msg.cmsgid, "", "");
        twitter4j.c_2.s(builder, msg.smsgid, "", "");
        twitter4j.c_2.s(builder, msg.sequence, "", "");
        twitter4j.c_2.s(builder, msg.ctime, "", "");
        twitter4j.c_2.s(builder, msg.stime, "", "");
        twitter4j.c_2.s(builder, msg.dbid, "", "");

        builder.append(msg.origin)
                .append(StringDecoder.decode("", ""))
                .append(this.size())
                .append(StringDecoder.decode("", ""));

        IMCore.writeLogContent(true, builder.toString());

        return 0;
    }

    // True only in state 2, after the worker has promoted it from 1.
    public boolean isStarted()
    {
        return (2 == mWorkState.get());
    }

    // True in state 1, between start() and the worker's first compareAndSet; the dispatch methods
    // queue in this state too.
    public boolean isStarting()
    {
        return (1 == mWorkState.get());
    }

    // A null or empty id is ignored and the previous user stays current.
    public void onUserLogin(String userID)
    {
        if (!TextUtils.isEmpty(userID))
        {
            mCurrentUserID = userID;
        }
    }

    // Every later Now call, including replays of items already queued, now fails the owner check
    // and only logs.
    public void onUserLogout()
    {
        mCurrentUserID = null;
    }

    // Sums both queues under the mWaitings lock; the count is a snapshot that can change once the
    // lock is released.
    public int size()
    {
        int iCount = 0;

        synchronized (mWaitings)
        {
            // 等待中的数据
            iCount += mWaitings.size();

            // 添加同时已等待的数据
            iCount += mPendings.size();
        }

        return iCount;
    }

    // Returns 0 when already starting or started, or after launching; -2 when a thread object is
    // still held; -3 when the state is not 0, such as while stopping.
    public int start()
    {
        // Unlocked fast path; for racing callers the checks inside the lock decide.
        if (this.isStarting() || this.isStarted())
        {
            return 0;
        }

        synchronized (this)
        {
            if (null != mWorkThread)
            {
                return -0x02;
            }

            // Only one caller can move the state from 0 to 1.
            if (!mWorkState.compareAndSet(0, 1))
            {
                return -0x03;
            }

            IMCore.writeLogContent(true, StringDecoder.decode("", ""));
            // The new thread runs mWorkRunnable, which promotes the state to 2.
            mWorkThread = new Thread(mWorkRunnable);
            mWorkThread.setName(StringDecoder.decode("", ""));
            mWorkThread.start();
        }

        return 0;
    }

    // Asks the worker to stop and waits up to timeout ms for it to reset the state to 0. Returns 0
    // when no thread is held, when the state is 0 or already stopping, or after the worker exits;
    // -1 when it has not finished in time.
    public int stop(int timeout)
    {
        synchronized (this)
        {
            if (null == mWorkThread)
            {
                return 0;
            }

            // compareAndSet(0, 0) only tests for 0 and changes nothing.
            if (mWorkState.compareAndSet(0, 0))
            {
                return 0;
            }

            // Starting or started becomes stopping; if the state is already 3, another stop() is
            // handling shutdown and this call returns 0.
            if (!mWorkState.compareAndSet(1, 3)
                    && !mWorkState.compareAndSet(2, 3))
            {
                return 0;
            }
        }

        IMCore.writeLogContent(true, StringDecoder.decode("", ""));
        if (null != mWorkThread)
        {
            // Polls every 100 ms. The worker sees state 3 only after its current cycle, about 167
            // ms of waiting plus 5 ms of sleep when idle and longer when busy, so a timeout near
            // 200 ms can expire first. Example: a timeout of 1000 allows about ten polls.
            long lStartTime = System.currentTimeMillis();
            while (true)
            {
                long lCurrentTime = System.currentTimeMillis();
                if (Math.abs(lCurrentTime - lStartTime) > timeout)
                {
                    // 超时退出
                    break;
                }

                try
                {
                    // 线程挂起，交出资源
                    Thread.sleep(100);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }

                if (0 == mWorkState.get())
                {
                    // 调度成功退出了
                    break;
                }
            }
        }

        // A worker still short of state 0 while a thread object is held yields -1, leaving
        // mCurrentUserID unchanged.
        if (0 != mWorkState.get())
        {
            if (null != mWorkThread)
            {
                return -0x01;
            }

            mWorkThread = null;
        }

        // Cleared only after the worker has exited, so later direct dispatches fail the owner
        // check until onUserLogin is called again.
        mCurrentUserID = null;

        return 0;
    }

    // Holds the arguments of one queued dispatch call until the worker replays them; owner is
    // copied from mCurrentUserID when the item is queued.
    public static class IMDispatcherData
    {
        public int dispatchType;
        public String owner;
        public IMMsg msg;
        public int packetSize;
        public int waitLength;
        public int bufferSize;
        public IMBridger.IMReceiveMessageListener listener;
    }
}
