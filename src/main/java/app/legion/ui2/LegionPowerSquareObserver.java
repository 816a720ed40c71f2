/*
 * Applies two LiveData results to the power-square view model. Kind 0 handles the
 * unfinished-legion list: it sets a count text capped above 99, fills up to three avatar slots,
 * and sets hasUnfinished. It clears loading on every path and also clears hasUnfinished on
 * failure. Every other kind applies the basic-info flash style, with a fixed colour when none is
 * configured, and leaves the view model unchanged on failure.
 */
package app.legion.ui2;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import app.assets.ResourceHelper;
import app.core.ActionResult;
import app.lifecycle.FlashStyle;
import app.legion.request.LegionNoFinishListRequest;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.legion.fragment.LegionPowerSquareFragment;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionNoFinishModel;

import java.util.ArrayList;

public final class LegionPowerSquareObserver implements Observer {
    public final int kind;
    public final LegionPowerSquareFragment fragment;

    public LegionPowerSquareObserver(LegionPowerSquareFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                LegionPowerSquareFragment this_ = this.fragment;
                ActionResult result = (ActionResult) obj;
                int initialTab = LegionPowerSquareFragment.INITIAL_TAB;
                if (result.status == 1) {
                    Object data = result.data;
                    if ((data instanceof LegionNoFinishListRequest.LegionNoFinishListResult)) {
                        LegionNoFinishListRequest.LegionNoFinishListResult listResult = (LegionNoFinishListRequest.LegionNoFinishListResult) data;
                        ArrayList<LegionNoFinishModel> list = listResult.list;
                        ResourceHelper instance = ResourceHelper.getInstance();
                        // Totals above 99 use a fixed overflow text. For example, 120 gives that
                        // text and 99 gives "99".
                        boolean overflow = listResult.total > 99;
                        String countText;
                        if (overflow) {
                            countText = StringDecoder.decode("", "");
                        } else {
                            countText = "" + listResult.total;
                        }
                        String formattedString = instance.getFormattedString(R.string.ddiiee, countText);
                        this_.viewModel.unfinishedCountText.set(formattedString);
                        // hasUnfinished is only set true here. A successful but empty list leaves
                        // whatever value was already there.
                        if (list != null && list.size() > 0) {
                            int i = 0;
                            // The loop visits every entry, but only indexes 0 to 2 fill slots.
                            // With 5 entries three avatars are set, and with 2 entries the third
                            // slot keeps its earlier value.
                            while (i < list.size()) {
                                if (i == 0) {
                                    this_.viewModel.hasUnfinished.set(true);
                                    this_.viewModel.firstAvatar.set(list.get(i).avatarUrl);
                                } else if (i == 1) {
                                    this_.viewModel.secondAvatar.set(list.get(i).avatarUrl);
                                } else if (i == 2) {
                                    this_.viewModel.thirdAvatar.set(list.get(i).avatarUrl);
                                }
                                i++;
                            }
                        }
                        this_.viewModel.loading.set(false);
                        return;
                    }
                }
                // Reached for a non-success status or an unexpected payload: loading stops and the
                // unfinished row is hidden.
                this_.viewModel.loading.set(false);
                this_.viewModel.hasUnfinished.set(false);
                return;
            }
            default: {
                LegionPowerSquareFragment squareFragment = this.fragment;
                ActionResult basicResult = (ActionResult) obj;
                int initialTab = LegionPowerSquareFragment.INITIAL_TAB;
                // Only a success carrying LegionBasicInfo changes flashStyle, and any other result
                // leaves the current style.
                if (basicResult.status == 1) {
                    Object data = basicResult.data;
                    if ((data instanceof LegionBasicInfo)) {
                        LegionBasicInfo detail = (LegionBasicInfo) data;
                        FlashStyle fromFlash = FlashStyle.fromFlash(detail.flash);
                        ObservableField field = squareFragment.viewModel.flashStyle;
                        FlashStyle style;
                        if (fromFlash != null) {
                            style = fromFlash;
                        } else {
                            // Fallback fixed ARGB colour, used when the legion's flash config
                            // yields no style.
                            style = FlashStyle.ofColor(-10668002);
                        }
                        field.set(style);
                    }
                }
                return;
            }
        }
    }

}
