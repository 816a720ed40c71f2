/*
 * Tallies the loaded bag into three counts and reports them to the owner's stats callback. It sums
 * item.count for types that pass ChatMessage.isSpecialType, for type 13 and for type 24.
 */
package app.fragment;

import app.chat.model.ChatItemWrapper;
import app.chat.send.ErrorHandler;
import chat2.ChatMessage;
import app.gift.lifecycle.GiftBagPresenter;

import java.util.Iterator;
import java.util.List;

public final class StatsListener implements GiftBagPresenter.ResultCallback {
    public final ErrorHandler owner;

    @Override
    public final void onBagLoaded(List list) {
        ErrorHandler host = this.owner;
        // A null list reports nothing, while an empty list reports three zeros.
        if (list != null) {
            int specialCount = 0;
            int bigCount = 0;
            int smallCount = 0;

            Iterator iterator;
            for (iterator = list.iterator(); iterator.hasNext(); ) {
                ChatItemWrapper item = (ChatItemWrapper) iterator.next();
                int type = item.flags;
                boolean isSpecial = ChatMessage.isSpecialType(type);
                // The three checks are independent, so an item of type 13 or 24 that isSpecialType
                // also accepts adds its count to two totals.
                if (isSpecial) {
                    specialCount += item.count;
                }

                boolean isBig = type == 13;
                if (isBig) {
                    bigCount += item.count;
                }

                boolean isSmall = type == 24;
                if (isSmall) {
                    smallCount += item.count;
                }
            }

            ErrorHandler.StatsCallback callback = host.statsCallback;
            if (callback != null) {
                callback.onCountsChanged(specialCount, bigCount, smallCount);
            }
        }
    }

    public StatsListener(ErrorHandler owner) {
        this.owner = owner;
    }
}
