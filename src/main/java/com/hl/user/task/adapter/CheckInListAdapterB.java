/*
 * Shows check-in reward groups using three row layouts, picked by position: one with one reward
 * slot, one with two and one with three. updateItems replaces the list and selection and rebinds
 * every row. Each bind resets the row, marks rows before selectedPosition as checked, highlights
 * and animates the selected row's rings, and picks a title for the first seven positions. It then
 * fills the row's icons and formatted counts from the group's rewards. Up to three animators are
 * kept so the SpinAnimatorHost getters can expose them, and each one is cancelled before it is
 * replaced.
 */
package com.hl.user.task.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.user.checkin.presenter.info.RewardItem;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.assets.ResourceHelper;
import checkin.reward.data.CheckinRewardGroup;
import checkin2.RewardPopup;
import util.strings.StringDecoder;
import anim.SpinAnimatorHost;

public class CheckInListAdapterB extends RecyclerView.Adapter implements SpinAnimatorHost {

    public final Context context;
    /**
     * Drives highlightRing of the selected row, whatever its layout.
     */
    public ObjectAnimator spinAnimator;
    /**
     * Set only when the selected row uses the two-slot layout; it drives that row's ring2.
     */
    public ObjectAnimator secondSpinAnimator;
    /**
     * Set only when the selected row uses the three-slot layout; it drives that row's ring3.
     */
    public ObjectAnimator thirdSpinAnimator;
    /**
     * Rows with a lower index get check marks, and the row at this index is highlighted. Values
     * outside 0..6 skip that handling and the titles.
     */
    public int selectedPosition = 1;
    public List<CheckinRewardGroup> items = new ArrayList<>();
    public RewardPopup listener;

    public CheckInListAdapterB(Context context) {
        this.context = context;
    }

    @Override
    public void updateItems(List<CheckinRewardGroup> items, int position) {
        // Stores the caller's list reference and rebinds all rows. The list must be non-null,
        // since getItemCount calls size on it.
        this.items = items;
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public ObjectAnimator getSecondSpinAnimator() {
        return secondSpinAnimator;
    }

    @Override
    public ObjectAnimator getSpinAnimator() {
        return spinAnimator;
    }

    @Override
    public ObjectAnimator getThirdSpinAnimator() {
        return thirdSpinAnimator;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 is tested first, so with two items position 1 gets type 2, not 3. With one
        // item, position 0 is also the last and gets type 3. With seven items, position 1 gets
        // type 2, position 6 gets type 3 and the rest get type 1.
        if (position == 1) {
            return 2;
        }
        if (position == getItemCount() - 1) {
            return 3;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder built in onCreateViewHolder extends BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        final CheckinRewardGroup reward;
        reward = items.get(position);
        // A null group returns before the listener code at the end, so a recycled row keeps its
        // previous content and click listener.
        if (reward == null) {
            return;
        }
        // If the context or the group's reward list is null, all visual binding is skipped, but
        // the popup is still dismissed and the click listener installed.
        if (context != null && reward.rewards != null) {
            int size = reward.rewards.size();
            // A recycled holder may carry an earlier highlight, so the rings, checked icon,
            // background, selected state, label background and text enablement go back to their
            // defaults first.
            viewHolder.highlightRing.setVisibility(View.GONE);
            viewHolder.checkedIcon.setVisibility(View.GONE);
            viewHolder.container.setBackgroundResource(R.drawable.llqq);
            viewHolder.container.setSelected(false);
            viewHolder.dayLabel.setBackground(null);
            viewHolder.rewardText.setEnabled(false);

            // The holder subtype follows from the view type, so it decides which extra rings and
            // slots exist.
            boolean isDoubleGroup = viewHolder instanceof DoubleRewardViewHolder;
            boolean isTripleGroup = viewHolder instanceof TripleRewardViewHolder;
            if (isDoubleGroup) {
                DoubleRewardViewHolder doubleViewHolder = (DoubleRewardViewHolder) viewHolder;
                doubleViewHolder.ring2.setVisibility(View.GONE);
            } else if (isTripleGroup) {
                TripleRewardViewHolder tripleViewHolder = (TripleRewardViewHolder) viewHolder;
                tripleViewHolder.ring2.setVisibility(View.GONE);
                tripleViewHolder.ring3.setVisibility(View.GONE);
            }

            // Example with selectedPosition 2: positions 0 and 1 show the check mark and checked
            // icon, position 2 is highlighted, and positions 3 and up hide the check mark.
            if (selectedPosition >= 0 && selectedPosition < 7) {
                if (position <= selectedPosition - 1) {
                    viewHolder.checkMark.setVisibility(View.VISIBLE);
                    viewHolder.checkedIcon.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkMark.setVisibility(View.GONE);
                }

                if (position == selectedPosition) {
                    viewHolder.highlightRing.setVisibility(View.VISIBLE);
                    // Replaces the default container background set in the reset above.
                    viewHolder.container.setBackgroundResource(R.drawable.aaeegg);
                    if (isDoubleGroup) {
                        DoubleRewardViewHolder doubleViewHolder = (DoubleRewardViewHolder) viewHolder;
                        doubleViewHolder.ring2.setVisibility(View.VISIBLE);
                    } else if (isTripleGroup) {
                        TripleRewardViewHolder tripleViewHolder = (TripleRewardViewHolder) viewHolder;
                        tripleViewHolder.ring2.setVisibility(View.VISIBLE);
                        tripleViewHolder.ring3.setVisibility(View.VISIBLE);
                    }
                    viewHolder.dayLabel.setBackgroundResource(R.drawable.llxx);

                    viewHolder.container.setSelected(true);
                    viewHolder.dayLabel.setEnabled(true);
                    viewHolder.rewardText.setEnabled(true);

                    if (spinAnimator != null) {
                        spinAnimator.cancel();
                        spinAnimator = null;
                    }
                    // Turns the ring from 0 to 359 on the property named by the decoded string,
                    // one pass every 16 seconds at constant speed, without end; the other two
                    // animators use the same settings.
                    spinAnimator = ObjectAnimator.ofFloat(viewHolder.highlightRing, StringDecoder.decode("", ""), 0f, 359f);
                    spinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    spinAnimator.setDuration(16000);
                    spinAnimator.setInterpolator(new LinearInterpolator());
                    spinAnimator.start();
                    // Only a two-slot row animates ring2.
                    if (isDoubleGroup) {
                        if (secondSpinAnimator != null) {
                            secondSpinAnimator.cancel();
                            secondSpinAnimator = null;
                        }
                        DoubleRewardViewHolder doubleViewHolder = (DoubleRewardViewHolder) viewHolder;
                        secondSpinAnimator = ObjectAnimator.ofFloat(doubleViewHolder.ring2, StringDecoder.decode("", ""), 0f, 359f);
                        secondSpinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        secondSpinAnimator.setDuration(16000);
                        secondSpinAnimator.setInterpolator(new LinearInterpolator());
                        secondSpinAnimator.start();
                        doubleViewHolder.rewardText2.setEnabled(true);
                    }
                    // A three-slot row shows ring2 above, but only highlightRing and ring3 get
                    // animators; secondSpinAnimator is left as it was.
                    if (viewHolder instanceof TripleRewardViewHolder) {
                        if (thirdSpinAnimator != null) {
                            thirdSpinAnimator.cancel();
                            thirdSpinAnimator = null;
                        }
                        TripleRewardViewHolder tripleViewHolder = (TripleRewardViewHolder) viewHolder;
                        thirdSpinAnimator = ObjectAnimator.ofFloat(tripleViewHolder.ring3, StringDecoder.decode("", ""), 0f, 359f);
                        thirdSpinAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                        thirdSpinAnimator.setDuration(16000);
                        thirdSpinAnimator.setInterpolator(new LinearInterpolator());
                        thirdSpinAnimator.start();
                        tripleViewHolder.rewardText2.setEnabled(true);
                        tripleViewHolder.rewardText3.setEnabled(true);
                    }
                }

                String title = "";
                // Position 0 maps to case 1 and position 6 to case 7; a higher position leaves the
                // title empty.
                switch (position + 1) {
                    case 1:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqpp);
                        break;
                    case 2:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqqq);
                        break;
                    case 3:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqrr);
                        break;
                    case 4:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqss);
                        break;
                    case 5:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqtt);
                        break;
                    case 6:
                        title = ResourceHelper.getInstance().getString(R.string.aaqquu);
                        break;
                    case 7:
                        title = ResourceHelper.getInstance().getString(R.string.aaqqvv);
                        break;
                }
                viewHolder.dayLabel.setAppText(title);
            }

            // A one-slot row first takes the group's subtitle and name, then replaces them with
            // the first reward's formatted count and title when that entry is non-null. A group
            // with an empty reward list therefore shows its own subtitle and an image from its
            // name.
            if (viewHolder instanceof SingleRewardViewHolder) {
                //单一物品
                String dateSubtitle = reward.subtitle;
                String rewardIconUrl = reward.name;
                if (size > 0) {
                    RewardItem rewardItem = reward.rewards.get(0);
                    if (rewardItem != null) {
                        // The decoded string is the format pattern, and the reward's count is its
                        // only argument.
                        dateSubtitle = String.format(StringDecoder.decode("", ""), rewardItem.count);
                        rewardIconUrl = rewardItem.title;
                    }
                }
                viewHolder.rewardIcon.loadWithCallback(rewardIconUrl, 0, null);
                viewHolder.rewardText.setAppText(dateSubtitle);
            } else if (isDoubleGroup) {
                //两个物品
                if (size > 0) {
                    // The loop runs over all size entries, but only indexes 0 and 1 write
                    // anything, so a third reward is ignored. With size 1 the second slot is not
                    // written and shows whatever an earlier bind left.
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            viewHolder.rewardIcon.loadWithCallback(reward.rewards.get(0).title, 0, null);
                            //物品--设置显示
                            RewardItem rewardItem = reward.rewards.get(0);
                            if (rewardItem != null) {
                                viewHolder.rewardText.setAppText(String.format(StringDecoder.decode("", ""), rewardItem.count));
                            }
                        } else if (i == 1) {
                            DoubleRewardViewHolder doubleViewHolder = (DoubleRewardViewHolder) viewHolder;
                            doubleViewHolder.rewardIcon2.loadWithCallback(reward.rewards.get(1).title, 0, null);
                            //物品--设置显示
                            RewardItem rewardItem = reward.rewards.get(1);
                            if (rewardItem != null) {
                                doubleViewHolder.rewardText2.setAppText(String.format(StringDecoder.decode("", ""), rewardItem.count));
                            }
                        }

                    }

                }
            } else if (viewHolder instanceof TripleRewardViewHolder) {
                //三个物品
                if (size > 0) {
                    // Only indexes 0 to 2 are handled here. With size 2 the third slot is not
                    // written, and entries past index 2 are ignored.
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            viewHolder.rewardIcon.loadWithCallback(reward.rewards.get(0).title, 0, null);
                            //物品--设置显示
                            RewardItem rewardItem = reward.rewards.get(0);
                            if (rewardItem != null) {
                                viewHolder.rewardText.setAppText(String.format(StringDecoder.decode("", ""), rewardItem.count));
                            }
                        } else if (i == 1) {
                            //物品--设置显示
                            RewardItem rewardItem = reward.rewards.get(1);
                            if (rewardItem != null) {
                                ((TripleRewardViewHolder) viewHolder).rewardText2.setAppText(String.format(StringDecoder.decode("", ""), rewardItem.count));
                            }
                            ((TripleRewardViewHolder) viewHolder).rewardIcon2.loadWithCallback(reward.rewards.get(1).title, 0, null);
                        } else if (i == 2) {
                            //物品--设置显示
                            RewardItem rewardItem = reward.rewards.get(2);
                            if (rewardItem != null) {
                                ((TripleRewardViewHolder) viewHolder).rewardText3.setAppText(String.format(StringDecoder.decode("", ""), rewardItem.count));
                            }
                            ((TripleRewardViewHolder) viewHolder).rewardIcon3.loadWithCallback(reward.rewards.get(2).title, 0, null);
                        }
                    }
                }
            }
        }


        // Closes any open popup whenever a row binds, including each rebind caused by updateItems.
        if (listener != null) {
            listener.dismiss();
        }
        // Installed even when the group's reward list is null, so the click handler receives the
        // group as it stands.
        viewHolder.itemView.setOnClickListener(new CheckInListBClickListener(this, position, viewHolder, reward));

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 1, 2 or 3, so one of the cases below always replaces this
        // null.
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case 3:
                //三个
                View itemViewC = LayoutInflater.from(context).inflate(R.layout.bbwwjj, parent, false);
                baseViewHolder = new TripleRewardViewHolder(itemViewC);
                break;
            case 2:
                //两个
                View itemViewB = LayoutInflater.from(context).inflate(R.layout.bbwwzz, parent, false);
                baseViewHolder = new DoubleRewardViewHolder(itemViewB);
                break;
            case 1:
                //一个
                View itemViewA = LayoutInflater.from(context).inflate(R.layout.bbqqjj, parent, false);
                baseViewHolder = new SingleRewardViewHolder(itemViewA);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    //一个物品的基础item
    public static  class BaseViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final LMTextView dayLabel;
        public final LoadingImageView rewardIcon;
        public final LMTextView rewardText;
        public final BitmapSafeImageView checkMark;
        public final LabelImageView highlightRing;
        public final LabelImageView checkedIcon;

        /**
         * Looks up the views that all three layouts share. bind calls methods on these fields
         * without null checks, so each layout must contain these ids.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.aaffxx);
            dayLabel = itemView.findViewById(R.id.aaffzz);
            rewardIcon = itemView.findViewById(R.id.aaffuu);
            rewardText = itemView.findViewById(R.id.aaffrr);
            checkMark = itemView.findViewById(R.id.aaffyy);
            highlightRing = itemView.findViewById(R.id.aaffmm);
            checkedIcon = itemView.findViewById(R.id.aaffqq);
        }
    }

    //一个物品的hold
    public static  class SingleRewardViewHolder extends BaseViewHolder {

        public SingleRewardViewHolder(View itemView) {
            super(itemView);
        }
    }
    //两个物品的holder
    public static  class DoubleRewardViewHolder extends BaseViewHolder {
        public final LoadingImageView rewardIcon2;
        public final LMTextView rewardText2;
        public final LabelImageView ring2;

        public DoubleRewardViewHolder(@NonNull View itemView) {
            super(itemView);
            // The three-slot holder reuses these same ids for its second slot, so both layouts
            // must define them.
            rewardIcon2 = itemView.findViewById(R.id.aaffww);
            rewardText2 = itemView.findViewById(R.id.aafftt);
            ring2 = itemView.findViewById(R.id.aaffoo);
        }
    }

    //三个物品的holder
    public static  class TripleRewardViewHolder extends BaseViewHolder {
        public final LoadingImageView rewardIcon2;
        public final LMTextView rewardText2;
        public final LabelImageView ring2;
        public final LoadingImageView rewardIcon3;
        public final LMTextView rewardText3;
        public final LabelImageView ring3;

        public TripleRewardViewHolder(@NonNull View itemView) {
            super(itemView);
            rewardIcon2 = itemView.findViewById(R.id.aaffww);
            rewardText2 = itemView.findViewById(R.id.aafftt);
            ring2 = itemView.findViewById(R.id.aaffoo);
            // Ids of the third slot, found only in the three-slot layout.
            rewardIcon3 = itemView.findViewById(R.id.aaffvv);
            rewardText3 = itemView.findViewById(R.id.aaffss);
            ring3 = itemView.findViewById(R.id.aaffnn);
        }
    }

}
