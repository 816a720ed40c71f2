/*
 * Runs a share screen that sends a link either to chosen friends or through external share
 * channels. parseShareJson takes JSON from a web page and fills the share fields, the static
 * shareId and the optional channel list that loadChannels turns into channel entries. onCreateView
 * picks one of three layouts from an argument. Only the friend layout wires a horizontal friend
 * strip, a paged vertical friend list and a paged search list, then requests the first friend
 * page. Network callbacks are posted to the main thread before they touch lists, and the page
 * fields decide whether a response replaces or appends. Share outcomes go to TaskReporter and,
 * when the host is WebActivity, back into its web view as a script call carrying JSON.
 */
package app.launch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.analytics2.TaskReporter;
import app.api2.JoinedNameRequest;
import app.assets.ResourceHelper;
import app.download2.CallbackDispatcher;
import app.live.listener.FragmentClickListener;
import app.live.ui3.BaseQrCardFragment;
import app.listeners.ConditionalClickListener;
import app.listeners.DialogCreateListener;
import app.listeners.LoadMoreScrollListener;
import app.listeners.LoadMoreScrollListener2;
import app.listeners.SearchTextWatcher;
import app.listeners.ShareFriendListener;
import app.listeners.ShareSearchBinder;
import app.net6.HomeChannelConfig;
import app.net6.ShareHandler;
import app.lordenix.SwitchingListener;
import util.strings.StringDecoder;
import app.task5.MainHandler;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

import com.google.gson.Gson;
import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.notification.adapter.ShareFriendAdapter;
import com.hl.notification.adapter.ShareSearchFriendAdapter;
import com.hl.notification.adapter.ShareSearchResultAdapter;
import com.hl.security.util.AlertDialog;
import com.hl.user.login.view.util.LoadingDlgManager;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;
import com.lorbenix.lmviewcomponent.edittext.LMEditText;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import live.room.GameItem;

import app.net3.FeedEntry;
import app.net3.RequestHelper;
import app.net3.RoomInfo;
import app.net3.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShareFriendFragment extends BaseQrCardFragment {
    /**
     * Bound to the main looper; onDestroy removes everything still queued on it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ConstraintLayout contentLayout;
    public EditText messageEdit;
    public LabelImageView avatarView;
    public LMTextView noFollowingText;
    public RecyclerView friendRecycler;
    public ShareFriendAdapter friendAdapter;
    public ConstraintLayout searchLayout;
    public LMEditText searchInput;
    public RecyclerView searchRecycler;
    public ShareSearchResultAdapter searchResultAdapter;
    public ShareSearchFriendAdapter searchFriendAdapter;
    public LMTextView sendButton;
    public View overlayView;
    public HorizontalScrollView emptyView;
    public String shareSource;
    public String shareLink;
    public String linkParam;
    public Callback listener;
    /**
     * Recipients that submitShare passes to JoinedNameRequest. selectedFriends is bound to this
     * object when the instance is built, so it does not follow a later reassignment of friendList.
     */
    public List<FeedEntry> friendList = new ArrayList<>();
    /**
     * Holds every entry of each friend page loaded so far. A page-1 response clears it first, and
     * searchFriends reads it to copy selection flags by uid.
     */
    public final List<FeedEntry> loadedFriends = new ArrayList<>();
    // The friends picked to share with, under the search lists' name: the same list as friendList.
    public final List<FeedEntry> selectedFriends = friendList;
    public String coverUrl;
    public AlertDialog shareDialog;
    public String shareChannel;
    public String channelList;
    public String shareTitle;
    /**
     * Static, so every instance shares it. It is set only after a successful parseShareJson, and
     * showConfirmDialog does nothing while it is null.
     */
    public static String shareId;
    public String shareDesc;
    /**
     * True when the last friend page held 100 or more entries, the request size, so another page
     * may exist.
     */
    public boolean hasMoreFriends;
    public boolean loadingFriends;
    public String searchKeyword;
    /**
     * A value of 1 makes the next friend response replace the lists; any other value appends.
     * loadFriends reads this field, not its own argument, for that choice.
     */
    public int friendPage = 1;
    /**
     * A value of 1 makes the next search response replace the results; any other value appends.
     */
    public int searchPage = 1;
    public int pageSize = 5;
    public boolean hasMoreSearch;
    public boolean searching;
    public LoadingDlgManager mShower;
    public boolean overlayVisibleOnCreate;
    /**
     * Argument key that onCreateView reads to choose the layout: 1, 2, or anything else.
     */
    public static String argSourceType = StringDecoder.decode("", "");
    /**
     * Fallback link for TaskReporter when shareLink is empty.
     */
    public String defaultShareUrl;
    /**
     * Created on demand in parseShareJson and returned by getShareParams, so it is null until the
     * first parse.
     */
    public GameItem shareService;

    public interface Callback {
        void onFinished();
    }

    @Override
    public int getShareType() {
        // The same type, 208, is passed to every ShareHandler this class builds.
        return 208;
    }

    @Override
    public int getSourceFlag() {
        return 10;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

    /**
     * Returns early if no share has been parsed yet or the activity is gone. Otherwise z picks one
     * of two sets of three strings. All three go with z to DialogCreateListener, which fills the
     * custom view. The dialog cannot be cancelled by the user and is stored in shareDialog before
     * it is shown.
     */
    public static void showConfirmDialog(ShareFriendFragment fragment, boolean z) {
        if (shareId == null || !fragment.isActivityAlive()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext(), StringDecoder.decode("", ""));
        String string = ResourceHelper.getInstance().getString(z ? R.string.hhkkmm : R.string.hhkkjj);
        String string2 = ResourceHelper.getInstance().getString(z ? R.string.hhkkll : R.string.hhkkii);
        String string3 = ResourceHelper.getInstance().getString(z ? R.string.hhkkkk : R.string.hhkkhh);
        builder.setCustomView(R.layout.vvpp);
        builder.createCallback = new DialogCreateListener(fragment, string, string2, string3, z);
        builder.cancelable = false;
        AlertDialog build = builder.build();
        fragment.shareDialog = build;
        build.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any loading dialog still showing is dismissed each time the fragment resumes.
        setLoading(false);
    }

    @Override
    public void loadChannels() {
        // Falls back to the parent's channels when the parsed channel string is empty or equals a
        // fixed marker value.
        if (TextUtils.isEmpty(channelList) || TextUtils.equals(channelList, StringDecoder.decode("", ""))) {
            super.loadChannels();
            return;
        }
        // The channels list is cleared first, so only codes from channelList remain. Each split
        // code goes through channelCodeToType and is looked up in HomeChannelConfig.configs. Codes
        // with no config are skipped, the order follows the string, and a repeated code is added
        // twice.
        String[] split = channelList.split(StringDecoder.decode("", ""));
        channels.clear();
        HashMap<Integer, HomeChannelConfig.ChannelEntry> map = HomeChannelConfig.configs;
        for (String str : split) {
            if (map.get(channelCodeToType(str)) != null) {
                channels.add(map.get(channelCodeToType(str)));
            }
        }
    }

    @Override
    public void onShareResult(int i) {
        // Reports action 2 with the raw result code. The link falls back to defaultShareUrl when
        // shareLink is empty.
        TaskReporter.reportAction(!TextUtils.isEmpty(shareLink) ? shareLink : defaultShareUrl, shareSource, 2, i);
        // Codes 100 and 101 are reported but not echoed to the page here; onChannelSelected sends
        // those two codes itself.
        if (i == 100 || i == 101) {
            return;
        }
        sendShareMessage(shareChannel, i, 2);
    }

    /**
     * One or more entries enable the button at full opacity; an empty list disables it at 40%
     * opacity.
     */
    public final void updateSendButton(List<FeedEntry> list) {
        if (list.size() > 0) {
            sendButton.setAlpha(1.0f);
            sendButton.setEnabled(true);
            return;
        }
        sendButton.setAlpha(0.4f);
        sendButton.setEnabled(false);
    }

    public final void updateEmptyState(List<FeedEntry> list) {
        // A null list leaves both views as they are. An empty list shows emptyView and hides
        // contentLayout, and a non-empty list does the reverse.
        if (list == null) {
            return;
        }
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setLoading(boolean z) {
        if (z) {
            // The loading dialog is made once on first use and reused. Hiding it before it exists
            // does nothing.
            if (mShower == null) {
                mShower = new LoadingDlgManager(getActivity());
            }
            mShower.setTitleRes(R.string.ffwwjj);
            mShower.show();
            return;
        }
        LMDialogProxy lMDialogProxy = mShower;
        if (lMDialogProxy != null) {
            lMDialogProxy.dismiss();
        }
    }

    /**
     * str is the page callback name, i is the result code that picks a message, and i2 is a status
     * flag copied into the JSON. Code 103 and any code without a case leave the message empty; 103
     * also closes the loading dialog.
     */
    public final void sendShareMessage(String str, int i, int i2) {
        String str2 = "";
        switch (i) {
            case 100:
                str2 = StringDecoder.decode("", "");
                break;
            case 101:
                str2 = StringDecoder.decode("", "");
                break;
            case 103:
                setLoading(false);
                break;
            case 105:
                str2 = StringDecoder.decode("", "");
                break;
            case 106:
                str2 = StringDecoder.decode("", "");
                break;
            case 107:
                str2 = StringDecoder.decode("", "");
                break;
            case 108:
                str2 = StringDecoder.decode("", "");
                break;
            case 109:
                str2 = StringDecoder.decode("", "");
                break;
            case 110:
                str2 = StringDecoder.decode("", "");
                break;
            case 111:
                str2 = StringDecoder.decode("", "");
                break;
            case 112:
                str2 = StringDecoder.decode("", "");
                break;
            case 118:
                str2 = StringDecoder.decode("", "");
                break;
            case 119:
                str2 = StringDecoder.decode("", "");
                break;
            default:
                break;
        }
        // Only a WebActivity host gets the result. The script joins a prefix, the callback name,
        // the Gson JSON of PendingArgs and a suffix, and is loaded into its web view before
        // onShareCallback runs. Any other host receives nothing.
        if (getActivity() instanceof WebActivity) {
            WebActivity webActivity = (WebActivity) getActivity();
            WebActivity.PendingArgs shareResult = new WebActivity.PendingArgs(str2, i2);
            String json = new Gson().toJson(shareResult);
            String script = StringDecoder.decode("", "") + str + StringDecoder.decode("", "") + json
                    + StringDecoder.decode("", "");
            webActivity.webView.loadUrl(script);
            webActivity.onShareCallback();
        }
    }

    /**
     * Returns false and prints the trace when the text is not JSON or a key read with getString is
     * missing. shareLink, shareDesc, coverUrl and shareTitle may already hold new values by then.
     * shareId, shareChannel and channelList change only on success.
     */
    public boolean parseShareJson(String str) {
        // Each object is made only if absent, so an existing shareService or shareHandler is kept.
        if (shareService == null) {
            shareService = new GameItem("");
        }
        if (shareHandler == null) {
            shareHandler = new ShareHandler(this, 208);
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Read with optString and a default, so a missing channel list never fails the parse.
            String optString = jSONObject.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            shareLink = jSONObject.getString(StringDecoder.decode("", ""));
            // When this optional key is present, its value replaces the link just read.
            if (jSONObject.has(StringDecoder.decode("", ""))) {
                shareLink = jSONObject.getString(StringDecoder.decode("", ""));
            }
            if (jSONObject.has(StringDecoder.decode("", ""))) {
                shareDesc = jSONObject.getString(StringDecoder.decode("", ""));
            }
            String string = jSONObject.getString(StringDecoder.decode("", ""));
            if (jSONObject.has(StringDecoder.decode("", ""))) {
                coverUrl = jSONObject.getString(StringDecoder.decode("", ""));
            }
            String string2 = jSONObject.getString(StringDecoder.decode("", ""));
            if (jSONObject.has(StringDecoder.decode("", ""))) {
                shareTitle = jSONObject.getString(StringDecoder.decode("", ""));
            }
            // linkParam is taken from a query parameter of the final link. It is null when the
            // link lacks that parameter and keeps its old value when the link is empty.
            if (!TextUtils.isEmpty(shareLink)) {
                Uri parse = Uri.parse(shareLink);
                if (parse != null) {
                    linkParam = parse.getQueryParameter(StringDecoder.decode("", ""));
                }
            }
            // The cover and link go into shareService with flag 2 before reload, so getShareParams
            // afterwards carries the new values.
            shareService.rawJson.access_videocapture(coverUrl, 2);
            shareService.rawJson.access_shareurl(shareLink, 2);
            shareService.reload();
            shareId = string;
            shareChannel = string2;
            channelList = optString;
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Replaces any handler that parseShareJson made earlier.
        shareHandler = new ShareHandler(this, 208);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments, defaultShareUrl and shareSource stay null and the overlay starts
            // hidden.
            defaultShareUrl = args.getString(StringDecoder.decode("", ""));
            shareSource = args.getString(StringDecoder.decode("", ""));
            overlayVisibleOnCreate = args.getBoolean(StringDecoder.decode("", ""));
        }
    }

    @Override
    public void onDestroy() {
        // Pending posts are dropped before the share handler is cancelled and released, and the
        // parent is torn down last.
        handler.removeCallbacksAndMessages(null);
        if (shareHandler != null) {
            shareHandler.cancel();
            shareHandler.release();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Activity results reach the share handler after the parent has seen them.
        if (shareHandler != null) {
            shareHandler.handleActivityResult(i, i2, intent);
        }
    }

    /**
     * Requests page i with 100 entries and marks loadingFriends until the response, which is
     * handled on the main thread through MainHandler.post2.
     */
    public final void loadFriends(int i) {
        loadingFriends = true;
        RequestHelper.sendPage(2, UserManager.instance.getUserId(), i, 100, new app.listener2.Callback() {
            @Override
            public void onResult(final int i2, final Object obj) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        ShareFriendFragment.this.loadingFriends = false;
                        if (i2 == 1) {
                            List list = (List) obj;
                            // A full page of 100 means more may follow.
                            ShareFriendFragment.this.hasMoreFriends = list.size() >= 100;
                            // An empty page shows the no-friends text only when friendPage is 1;
                            // later empty pages change nothing.
                            if (list.size() <= 0) {
                                if (ShareFriendFragment.this.friendPage != 1) {
                                    return;
                                }
                                ShareFriendFragment.this.noFollowingText.setVisibility(View.VISIBLE);
                                VcallUtils.setTextFromId(R.string.hhkkpp, ShareFriendFragment.this.noFollowingText);
                                return;
                            }
                            // Later pages append only to the vertical list's adapter; the
                            // horizontal strip keeps its first-page entries.
                            if (ShareFriendFragment.this.friendPage != 1) {
                                ShareSearchFriendAdapter adapter = ShareFriendFragment.this.searchFriendAdapter;
                                adapter.friends.addAll(list);
                                adapter.notifyDataSetChanged();
                            } else {
                                ArrayList arrayList = new ArrayList();
                                List subList = arrayList;
                                // Show at most 20 friends, followed by a "more" entry
                                if (list.size() > 20) {
                                    arrayList.addAll(list);
                                    // subList is a view of arrayList, so adding to it inserts the
                                    // extra entry at index 20 of the backing list. With 35 friends
                                    // the strip shows entries 0 to 19 and then the flag 3 entry,
                                    // 21 rows in all. With 20 or fewer, all are shown with no
                                    // extra entry.
                                    subList = arrayList.subList(0, 20);
                                    FeedEntry feedEntry = new FeedEntry();
                                    feedEntry.flag = 3;
                                    subList.add(feedEntry);
                                } else {
                                    arrayList.addAll(list);
                                }
                                ShareFriendAdapter adapter = friendAdapter;
                                adapter.friends = subList;
                                adapter.notifyDataSetChanged();
                                // A page-1 response restarts the record here, before the addAll
                                // below.
                                loadedFriends.clear();
                            }
                            // Stores every entry of the page, including those past the first 20,
                            // but never the flag 3 entry.
                            loadedFriends.addAll(list);
                            return;
                        }
                        // Any result code other than 1 shows the error text and leaves the lists
                        // as they are.
                        ShareFriendFragment.this.noFollowingText.setVisibility(View.VISIBLE);
                        VcallUtils.setTextFromId(R.string.hhkkgg, ShareFriendFragment.this.noFollowingText);
                    }
                });
            }
        });
    }

    /**
     * Null, empty and whitespace-only keywords send nothing. Otherwise the trimmed keyword is
     * queried at searchPage with 100 per request.
     */
    public final void searchFriends(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        String trim = str.trim();
        if (TextUtils.isEmpty(trim)) {
            return;
        }
        searching = true;
        RequestHelper.fetchUserInfo(StringDecoder.decode("", ""), trim, searchPage, 100, new app.listener2.Callback() {
            @Override
            public void onResult(final int i, final Object obj) {
                MainHandler.post2(new Runnable() {
                    @Override
                    public void run() {
                        List<RequestHelper.Detail> arrayList;
                        // Cleared on every response. A failed response leaves the result list as
                        // it was.
                        searching = false;
                        if (i == 1) {
                            RequestHelper.HomeData homeData = (RequestHelper.HomeData) obj;
                            // A null body or user list counts as an empty page. A response without
                            // a label is accepted whatever searchKeyword holds.
                            if (homeData == null || homeData.users == null) {
                                arrayList = new ArrayList<>();
                            } else if (homeData.label == null || TextUtils.equals(searchKeyword, homeData.label)) {
                                arrayList = (ArrayList) homeData.users;
                            } else {
                                // Drop results of an outdated keyword
                                return;
                            }
                            // A full page of 100 means more results may follow.
                            hasMoreSearch = arrayList.size() >= 100;
                            ArrayList<FeedEntry> arrayList2 = new ArrayList<>();
                            if (arrayList.size() > 0) {
                                for (RequestHelper.Detail detail : arrayList) {
                                    // Each user becomes a FeedEntry whose RoomInfo takes avatar
                                    // into note, name into key and nickname into nickname, and it
                                    // starts unselected.
                                    FeedEntry feedEntry = new FeedEntry();
                                    RoomInfo roomInfo = new RoomInfo();
                                    roomInfo.note = detail.avatar;
                                    roomInfo.key = detail.name;
                                    roomInfo.nickname = detail.nickname;
                                    feedEntry.info = roomInfo;
                                    feedEntry.enabled = false;
                                    arrayList2.add(feedEntry);
                                }
                            }
                            // Carry over the selection state of already loaded friends
                            for (FeedEntry feedEntry2 : arrayList2) {
                                for (FeedEntry feedEntry3 : loadedFriends) {
                                    if (feedEntry2 != null && feedEntry3 != null && feedEntry2.info != null && feedEntry3.info != null && TextUtils.equals(feedEntry2.info.getUid(), feedEntry3.info.getUid())) {
                                        // The first loaded friend with the same uid decides the
                                        // flag. Users not among the loaded friends stay
                                        // unselected.
                                        feedEntry2.enabled = feedEntry3.enabled;
                                        break;
                                    }
                                }
                            }
                            // Any page other than 1 appends; page 1 clears the old results and
                            // replaces them.
                            if (searchPage != 1) {
                                ShareSearchResultAdapter shareSearchResultAdapter = searchResultAdapter;
                                shareSearchResultAdapter.results.addAll(arrayList2);
                                shareSearchResultAdapter.notifyDataSetChanged();
                                return;
                            }
                            ShareSearchResultAdapter shareSearchResultAdapter2 = searchResultAdapter;
                            shareSearchResultAdapter2.results.clear();
                            shareSearchResultAdapter2.results.addAll(arrayList2);
                            shareSearchResultAdapter2.notifyDataSetChanged();
                        }
                    }
                });
            }
        });
    }

    /**
     * The hash case only narrows the candidates. The equals check against the constant confirms
     * the match, and any mismatch or unlisted hash gives index -1. The index is then turned into a
     * type code below.
     */
    public final int channelCodeToType(String str) {
        int i;
        switch (str.hashCode()) {
            case 49:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 0;
                    break;
                }
                i = -1;
                break;
            case 50:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 1;
                    break;
                }
                i = -1;
                break;
            case 51:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 2;
                    break;
                }
                i = -1;
                break;
            case 52:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 3;
                    break;
                }
                i = -1;
                break;
            case 53:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 4;
                    break;
                }
                i = -1;
                break;
            case 54:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 5;
                    break;
                }
                i = -1;
                break;
            case 55:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 7;
                    break;
                }
                i = -1;
                break;
            case 56:
                if (str.equals(StringDecoder.decode("", ""))) {
                    i = 6;
                    break;
                }
                i = -1;
                break;
            default:
                i = -1;
                break;
        }
        // Index 0 gives 100, 1 gives 101, 2 gives 106, 3 gives 111, 4 gives 109, 5 gives 108, 6
        // gives 112, 7 gives 103, and -1 gives 0. The hashes 55 and 56 give indices 7 and 6, so a
        // match under hash 55 returns 103 and under hash 56 returns 112.
        if (i == 0) {
            return 100;
        }
        if (i == 1) {
            return 101;
        }
        if (i == 2) {
            return 106;
        }
        if (i == 3) {
            return 111;
        }
        if (i == 4) {
            return 109;
        }
        if (i == 5) {
            return 108;
        }
        if (i == 6) {
            return 112;
        }
        if (i != 7) {
            return 0;
        }
        return 103;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The first inflated view is kept, so later calls return it without re-binding views or
        // reloading friends.
        if (rootView != null) {
            return rootView;
        }
        // With no arguments the type is 0. Types 1 and 0 or any other value inflate plain layouts;
        // only type 2 builds the friend picker.
        int i = getArguments() != null ? getArguments().getInt(argSourceType) : 0;
        if (i == 1) {
            rootView = View.inflate(getActivity(), R.layout.vvss, null);
        } else if ((getArguments() != null ? getArguments().getInt(argSourceType) : 0) == 2) {
            rootView = View.inflate(getActivity(), R.layout.vvrr, null);
            RecyclerView followingRecycler = (RecyclerView) rootView.findViewById(R.id.rv_friend_list);
            noFollowingText = (LMTextView) rootView.findViewById(R.id.tv_no_following);
            emptyView = (HorizontalScrollView) rootView.findViewById(R.id.hhppvv);
            contentLayout = (ConstraintLayout) rootView.findViewById(R.id.aakkff);
            messageEdit = (EditText) rootView.findViewById(R.id.bbkkuu);
            avatarView = (LabelImageView) rootView.findViewById(R.id.ddrrzz);
            TextView searchText = (LMTextView) rootView.findViewById(R.id.iixxgg);
            // Orientation 0 is horizontal for LinearLayoutManager.
            followingRecycler.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
            LoadingImageView imageView = avatarView;
            if (imageView != null) {
                // coverUrl is read once here, so the cover shows only if parseShareJson ran before
                // the view was created.
                imageView.loadWithCallback(coverUrl, R.drawable.aawwjj, null);
            }
            friendAdapter = new ShareFriendAdapter(new ShareFriendListener(this));
            searchText.setOnClickListener(new ConditionalClickListener(this, 0));
            followingRecycler.setAdapter(friendAdapter);
            View root = rootView;
            searchLayout = (ConstraintLayout) root.findViewById(R.id.aakkdd);
            ImageView back = (LabelImageView) root.findViewById(R.id.iv_back);
            searchInput = (LMEditText) root.findViewById(R.id.bbkkgg);
            friendRecycler = (RecyclerView) root.findViewById(R.id.hhaajj);
            searchRecycler = (RecyclerView) root.findViewById(R.id.hhaagg);
            sendButton = (LMTextView) root.findViewById(R.id.iivvww);
            // The vertical list uses searchFriendAdapter and pages through
            // LoadMoreScrollListener2. The search list pages through LoadMoreScrollListener.
            searchFriendAdapter =
                    new ShareSearchFriendAdapter(getContext(), new SwitchingListener(this, 20));
            searchInput.addTextChangedListener(new SearchTextWatcher(this));
            back.setOnClickListener(new FragmentClickListener(this, 1));
            sendButton.setOnClickListener(new ConditionalClickListener(this, 1));
            friendRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            friendRecycler.setAdapter(searchFriendAdapter);
            friendRecycler.addOnScrollListener(new LoadMoreScrollListener2(this));
            searchResultAdapter = new ShareSearchResultAdapter(getContext(), new ShareSearchBinder(this));
            searchRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
            searchRecycler.setAdapter(searchResultAdapter);
            searchRecycler.addOnScrollListener(new LoadMoreScrollListener(this));
            // Starts with page 1, so the response replaces the lists while friendPage is still 1.
            loadFriends(1);
        } else {
            rootView = View.inflate(getActivity(), R.layout.vvqq, null);
        }
        // Every layout must contain this view, since it is looked up and passed to initQrView
        // whatever the type.
        overlayView = rootView.findViewById(R.id.ffkkii);
        if (overlayVisibleOnCreate) {
            overlayView.setVisibility(View.VISIBLE);
        }
        initQrView(overlayView);
        return rootView;
    }

    /**
     * true reports action 1 with result -1, shows the overlay at once, focuses the root and plays
     * the enter animation. false plays the exit animation and hides the overlay when it ends. Both
     * animations run on rootView, not on the overlay.
     */
    public void animateOverlay(Boolean bool) {
        Animation animation;
        if (bool) {
            TaskReporter.reportAction(!TextUtils.isEmpty(shareLink) ? shareLink : defaultShareUrl, shareSource, 1, -1);
            overlayView.setVisibility(View.VISIBLE);
            rootView.requestFocus();
            animation = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.aatt);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation2) {
                }

                @Override
                public void onAnimationStart(Animation animation2) {
                }

                @Override
                public void onAnimationEnd(Animation animation2) {
                    overlayView.setVisibility(View.VISIBLE);
                }
            });
        } else {
            animation = AnimationUtils.loadAnimation(AppRuntime.application, R.anim.aass);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation2) {
                }

                @Override
                public void onAnimationStart(Animation animation2) {
                }

                @Override
                public void onAnimationEnd(Animation animation2) {
                    overlayView.setVisibility(View.GONE);
                }
            });
        }
        rootView.startAnimation(animation);
    }

    @Override
    public void onChannelSelected(boolean z, int i) {
        // Channel 1 sends code 100 and channel 2 sends 101, with z as status 1 or 0; other
        // channels send nothing.
        if (i == 1) {
            sendShareMessage(shareChannel, 100, z ? 1 : 0);
        }
        if (i == 2) {
            sendShareMessage(shareChannel, 101, z ? 1 : 0);
        }
    }

    public final void submitShare() {
        // messageEdit is bound only in layout type 2, so this method relies on that layout.
        String charSequence = messageEdit.getText().toString();
        // Sends title, shareId, the selected friends, description, cover, a resource string, the
        // typed message and linkParam in one request through HttpManager. The response goes to
        // CallbackDispatcher with tag 16.
        HttpManager.b().c(new JoinedNameRequest(shareTitle, shareId, friendList, shareDesc, coverUrl,
                ResourceHelper.getInstance().getString(R.string.hhkkqq), charSequence,
                linkParam, new CallbackDispatcher(this, 16)));
    }

    @Override
    public GameItem getShareParams() {
        return shareService;
    }

    @Override
    public void onShareResult(boolean z) {
    }
}
