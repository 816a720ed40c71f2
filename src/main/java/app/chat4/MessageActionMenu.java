/*
 * Builds and shows the long-press action popup for a chat message. showMenu picks action ids and
 * labels from the shared StatementCache according to the message type, the viewer's admin status,
 * rank and credit. It lays them out as a horizontal row of IconTextViews, each wired to a
 * MessageMenuClickListener. It then measures the row and places the popup above the pressed view
 * with an arrow beneath it. The popup and the row width are stored on ChatActivity, and the popup
 * reference is cleared on dismiss.
 */
package app.chat4;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.dispatch.ChatHelper;
import app.dispatch.Pair2;
import app.dispatch.StatementCache;
import keys.KeyJoiner;
import app.net3.UserManager;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.SafePopupWindow;

import com.highlive.live.R;
import com.hl.letter.data.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageActionMenu implements MessageAdapter.ActionListener {
    public final ChatActivity chatActivity;

    public MessageActionMenu(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public boolean showMenu(View view, ChatMessage message) {
        // The model collects the action items and the context used to build their views; it
        // carries the target and message and is passed to every click listener.
        ActionMenu actionModel = new ActionMenu(chatActivity);
        actionModel.target = chatActivity.emptyCallback;
        actionModel.message = message;

        // Only type 1 counts as text here; this flag adds action 3.
        boolean isTextMsg = message.type == 1;

        // otherMsg holds only when the sender is someone else and the current user is an admin; it
        // adds action 4.
        boolean otherMsg = !message.senderId.equalsIgnoreCase(UserManager.instance.getUserId()) && UserManager.instance.getUser().isAdminUser();

        // Action 5 is offered only for another user's type 1 or 1048577 message with an empty
        // extra payload.
        boolean isOtherReceivedMsg = !message.senderId.equalsIgnoreCase(UserManager.instance.getUserId()) && (message.type == 1 || message.type == 1048577) && TextUtils.isEmpty(message.extra);

        // rank falls back to -1 without userInfo, so isPrivilege short-circuits to false before
        // the credit comparison reads userInfo.
        final int rank = chatActivity.userInfo != null ? chatActivity.userInfo.rank : -1;
        final UserInfo senderInfo = chatActivity.userCache.get(message.senderId);
        // isPrivilege needs rank 0, a cached sender, a sender credit above the viewer's and a
        // sender who is not the viewer; viewer credit 10 against sender credit 20 qualifies, equal
        // credits do not. It adds action 6.
        boolean isPrivilege = rank == 0 && senderInfo != null && (chatActivity.userInfo.credit < senderInfo.credit) && !UserManager.instance.getUserId().equals(senderInfo.userId);

        // The shared cache list is cleared and refilled on each call, so it holds only this
        // message's actions, and the order of the adds fixes the order of the buttons.
        if (message.type == 1 || message.type == 1048577 || message.type == 1048584) {
            StatementCache cache = StatementCache.getInstance();
            ((List) cache.items).clear();
            ((List) cache.items).add(cache.createItem(1, R.string.ddllxx));
            ((List) cache.items).add(cache.createItem(2, R.string.ddllyy));
            if (isPrivilege) {
                ((List) cache.items).add(cache.createItem(6, R.string.bbooss));
            }

            if (isOtherReceivedMsg) {
                ((List) cache.items).add(cache.createItem(5, R.string.ddnnll));
            }

            if (isTextMsg) {
                ((List) cache.items).add(cache.createItem(3, R.string.hhbbtt));
            }
            if (otherMsg) {
                ((List) cache.items).add(cache.createItem(4, R.string.ddllpp));
            }

            actionModel.addItems((List) StatementCache.instance.items);
        } else if (message.type == 20 || message.type == 1048596) {
            // Types 20 and 1048596 get items built from whether the JSON extra holds a non-empty
            // text field; a parse error is logged and treated as no text.
            StatementCache cache = StatementCache.getInstance();
            String text = "";
            boolean hasText = false;
            if (!TextUtils.isEmpty(message.extra)) {
                try {
                    JSONObject jsonObject;
                    jsonObject = new JSONObject(message.extra);
                    text = jsonObject.optString(KeyJoiner.join("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!TextUtils.isEmpty(text)) {
                    hasText = true;
                }
            }
            actionModel.addItems((List) cache.buildExtraItems(hasText, isPrivilege).items);
        } else if (message.type == 5
                || message.type == 1048581
                || message.type == 1048592
                || message.type == 1048595) {
            // Types 5, 1048581, 1048592 and 1048595 leave list building to buildSendItems with the
            // three flags.
            actionModel.addItems((List) StatementCache.getInstance().buildSendItems(isTextMsg, otherMsg, isPrivilege).items);
        } else if (message.type == 14 || message.type == 1048590) {
            // Types 14 and 1048590 start with action 1 under a different label, plus action 6 when
            // privileged.
            StatementCache cache = StatementCache.getInstance();
            ((List) cache.items).clear();
            if (isTextMsg) {
                ((List) cache.items).add(cache.createItem(3, R.string.hhbbtt));
            }
            ((List) cache.items).add(cache.createItem(1, R.string.ddnnee));
            if (isPrivilege) {
                ((List) cache.items).add(cache.createItem(6, R.string.bbooss));
            }
            actionModel.addItems((List) StatementCache.instance.items);
        } else if (message.type == 24) {
            // Type 24 uses the same builder as types 20 and 1048596, with hasText fixed at false.
            actionModel.addItems((List) StatementCache.getInstance().buildExtraItems(false, isPrivilege).items);
        } else {
            // Any other type returns true without showing a popup, unless the room type is 2, the
            // message type is 2 and otherMsg holds.
            if (chatActivity.getRoomType() != 2
                    || message.type != 2
                    || !otherMsg) {
                return true;
            }
            StatementCache cache = StatementCache.getInstance();
            ((List) cache.items).clear();
            if (otherMsg) {
                ((List) cache.items).add(cache.createItem(4, R.string.ddllpp));
            }
            actionModel.addItems((List) StatementCache.instance.items);
        }

        int itemIndex;
        final int len;
        Pair2 action;
        // The row sits in a horizontal scroll view, so a long list of actions scrolls instead of
        // overflowing.
        HorizontalScrollView container = new HorizontalScrollPanel(actionModel.context);
        container.setHorizontalScrollBarEnabled(false);

        LinearLayout actionModelContainer = new LinearLayout(actionModel.context);
        actionModelContainer.setOrientation(LinearLayout.HORIZONTAL);

        // Without a context no buttons are built and the scroll view stays empty.
        if (actionModel.context != null) {
            len = actionModel.items.size();
            for (itemIndex = 0; itemIndex < len; ++itemIndex) {
                action = actionModel.items.get(itemIndex);
                // Null entries are skipped, but they still take an index, so the first and last
                // backgrounds follow list positions.
                if (action != null) {

                    IconTextView actionItem = new IconTextView(actionModel.context);
                    actionItem.setAppText(action.second);
                    // The action id is kept as the view tag.
                    actionItem.setTag(Integer.valueOf(action.first));

                    actionItem.setTextColor(Color.parseColor(KeyJoiner.join("", "")));
                    actionItem.setTextSize(12f);
                    actionItem.setGravity(Gravity.CENTER);

                    actionItem.setPaddingRelative(DisplayUtils.dpToPx(12f), 0, DisplayUtils.dpToPx(12f), 0);

                    // Middle buttons keep the default background and the first and last get their
                    // own; a single button keeps the default and the row is centred instead.
                    int backgroundResId = R.drawable.ccwwyy;
                    if (len == 1) {
                        actionModelContainer.setGravity(Gravity.CENTER);
                    } else if (itemIndex == 0) {
                        backgroundResId = R.drawable.ccxxaa;
                    } else if (itemIndex == len - 1) {
                        backgroundResId = R.drawable.ccxxbb;
                    }

                    actionItem.setBackgroundResource(backgroundResId);

                    LinearLayout.LayoutParams paramsSupport = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, IconTextView.iconSize);
                    // Each button after the first gets a 1dp start margin as a separator.
                    if (itemIndex != 0) {
                        paramsSupport.setMarginStart(DisplayUtils.dpToPx(1f));
                    }
                    paramsSupport.gravity = Gravity.CENTER;

                    actionItem.setOnClickListener(new MessageMenuClickListener(actionModel, action));
                    actionModelContainer.addView(actionItem, paramsSupport);
                }
            }

            container.addView(actionModelContainer);
        }

        LinearLayout.LayoutParams popContentViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout popContent = new LinearLayout(chatActivity);
        popContent.setOrientation(LinearLayout.VERTICAL);
        popContent.addView(container, popContentViewParams);

        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // the width of the action bar, which the popup and its arrow are placed by
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        chatActivity.panelWidth = container.getMeasuredWidth();
        // width is the pressed view's measured width and sets which horizontal placement case
        // applies below.
        final int width = view.getMeasuredWidth();
        view.getMeasuredHeight();

        final int screenWidth = DisplayUtils.getScreenWidth();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        // x and y start from the view's screen position, with y raised by the button height plus
        // 12dp so the popup sits above the view.
        int y = location[1] - IconTextView.iconSize - DisplayUtils.dpToPx(12f);
        int arrowMarginStart;

        // Shift the popup and its arrow so that both stay on screen and the arrow points at the view
        if (chatActivity.panelWidth <= width) {
            // A row no wider than the view is centred over it; a 300px row over a 500px view moves
            // x right by 100, and the arrow sits 10dp left of the row's middle.
            x += (width - chatActivity.panelWidth) / 2;
            arrowMarginStart = chatActivity.panelWidth / 2 - DisplayUtils.dpToPx(10f);
        } else {
            // distance is the room from the view's left edge to the screen's right edge; if the
            // row fits there, it starts at the view's edge and the arrow points at the view's
            // middle.
            int distance = screenWidth - x;
            if (distance >= chatActivity.panelWidth) {
                arrowMarginStart = width / 2;
            } else if (width <= chatActivity.panelWidth / 4) {
                arrowMarginStart = chatActivity.panelWidth - distance - width / 4;
                x -= width * 2;
            } else if (width > chatActivity.panelWidth / 4 && width <= DisplayUtils.dpToPx(50f)) {
                arrowMarginStart = chatActivity.panelWidth - distance;
                x -= width * 4 / 3;
            } else if (width > DisplayUtils.dpToPx(50f) && width <= chatActivity.panelWidth / 3) {
                arrowMarginStart = chatActivity.panelWidth - distance;
                x -= width;
            } else if (width > chatActivity.panelWidth / 3 && width <= DisplayUtils.dpToPx(70f)) {
                arrowMarginStart = chatActivity.panelWidth - (distance - width / 4);
                x -= DisplayUtils.dpToPx(35f);
            } else if (width > DisplayUtils.dpToPx(70f) && width <= chatActivity.panelWidth / 2) {
                arrowMarginStart = chatActivity.panelWidth - (distance - width / 4);
                x -= width / 3;
            } else if (width > chatActivity.panelWidth / 2 && width <= DisplayUtils.dpToPx(100f)) {
                arrowMarginStart = chatActivity.panelWidth - (distance - width / 3) + DisplayUtils.dpToPx(10f);
            } else if (width > DisplayUtils.dpToPx(100f) && width <= DisplayUtils.dpToPx(120f)) {
                // Views 100 to 120dp wide keep x and put the arrow 10dp past the view's middle.
                arrowMarginStart = DisplayUtils.dpToPx(10f) + width / 2;
            } else {
                // Wider views keep x and place the arrow as in the narrow-row case.
                arrowMarginStart = chatActivity.panelWidth / 2 - DisplayUtils.dpToPx(10f);
            }
        }
        arrowParams.setMarginStart(arrowMarginStart);

        ImageView popWindowArrow = new BitmapSafeImageView(chatActivity);
        popWindowArrow.setImageResource(R.mipmap.bbff);
        popWindowArrow.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Types that take the centred menus (20, 1048596, 24, 14, 1048590 and the room-type-2
        // case) drop the computed arrow margin and centre the arrow under the row.
        if (message.type != 20
                && message.type != 1048596
                && message.type != 24
                && message.type != 14
                && message.type != 1048590
                && (chatActivity.getRoomType() != 2 || message.type != 2 || !otherMsg)) {
            popContent.addView(popWindowArrow, arrowParams);
        } else {
            popContent.addView(popWindowArrow);
            popContent.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        int w = LinearLayout.LayoutParams.WRAP_CONTENT;
        int h = LinearLayout.LayoutParams.WRAP_CONTENT;
        // Kept on the activity until the dismiss listener below resets it to null.
        chatActivity.popupWindow = new SafePopupWindow(
                popContent, w, h, true);
        ChatHelper.setTransparentBackground(chatActivity.popupWindow);
        chatActivity.popupWindow.setTouchable(true);
        chatActivity.popupWindow.setOutsideTouchable(true);
        chatActivity.popupWindow.setFocusable(false);
        // update applies the flag changes made after the window was constructed.
        chatActivity.popupWindow.update();

        chatActivity.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                chatActivity.popupWindow = null;
            }
        });

        KeyJoiner.join("", "");
        KeyJoiner.join("", "");
        KeyJoiner.join("", "");

        // x and y are screen coordinates, so START|TOP anchors the popup's top-left corner there.
        chatActivity.popupWindow.showAtLocation(view, Gravity.START | Gravity.TOP, x, y);

        // The second argument is 1 when the viewer's followCount is 4 and 2 otherwise, including
        // when userInfo is null.
        ChatActivity.insertSessionRecord(chatActivity, 0,
                chatActivity.userInfo != null && chatActivity.userInfo.followCount == 4 ? 1 : 2, 0, 1);
        return true;
    }

}
