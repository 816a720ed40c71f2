/*
 * Caches references to the child views of one inflated list item so they are looked up once, when
 * the holder is created, rather than on every bind. The constructor switches on an integer view
 * type and fills only the public fields that the layout for that type provides. Every other field
 * stays null, so code that reads a field must first know the holder's viewType. Five shared helper
 * methods bind recurring groups of views, and findView does the lookups that return a plain View.
 * Within a case, a later assignment to the same field replaces an earlier one, and two cases fall
 * through into the next, so the order of statements decides which reference each field ends up
 * holding.
 */
package app.chat4;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.AvatarView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util8.DisplayUtils;

import app.widget5.BitmapSafeImageView;
import app.widget5.FrescoImageView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.RoundProgressView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

/**
 * Each instance wraps one item view; callers read the public fields directly. Which fields are
 * non-null is fixed entirely by the view type passed to the constructor.
 */
public class MessageViewHolder extends RecyclerView.ViewHolder {


    /**
     * Holds the same object as itemView, because the constructor passes view to super. That is why
     * the constructor mixes rootView.findViewById, view.findViewById and itemView.findViewById
     * freely: all three search the same tree.
     */
    public View rootView;
    /**
     * Stored unchanged from the constructor argument; it is the only record of which field set was
     * bound.
     */
    public int viewType;

    /**
     * The constructor never assigns this, so it is null until other code stores a timer here.
     */
    public CountDownTimer countDownTimer;

    /**
     * Filled from R.id.aaccpp by most view types. Type 770 binds that same id to iconView instead
     * and leaves this field null.
     */
    public AvatarView avatarView;
    /**
     * Bound only by types 266 and 522, from R.id.bbzztt.
     */
    public SimpleDraweeView coverImage;
    public LMTextView contentText;
    public LinearLayout infoLayout;
    /**
     * Bound from R.id.aacctt by types 512, 513, 540, 544 and 773, together with infoLayout.
     */
    public ViewGroup bodyContainer;

    /**
     * Bound by whichever of bindBaseViews, bindAvatarViews or bindHeaderViews the case calls, from
     * R.id.aaddee. Types that call none of them leave it null.
     */
    public RelativeLayout contentLayout;
    public ProgressBar progressBar;
    public LMTextView titleText;
    public LMTextView moneyText;
    public LMTextView timeText;
    public LMTextView nicknameText;
    public LMTextView descText;

    public View dividerView;
    /**
     * Only type 772 binds this, from R.id.ccuuoo.
     */
    public LoadingImageView actionButton;
    public LMTextView actionText1;
    public LMTextView actionText2;
    public LMTextView actionText3;
    public LMTextView bottomText4;

    /**
     * The three action views and their three dividers are bound only by type 539.
     */
    public LoadingImageView actionView1;
    public LoadingImageView actionView2;
    public LoadingImageView actionView3;
    public View actionDivider1;
    public View actionDivider2;
    public View actionDivider3;

    /**
     * Types 524 and 538 both bind this, from R.id.ccwwvv; only 524 also binds the secondary
     * button.
     */
    public LoadingImageView primaryButton;
    public LMTextView primaryText;

    public LoadingImageView secondaryButton;
    public TextView secondaryText;

    /**
     * The three date texts and dateIcon are bound only by type 270.
     */
    public TextView dateText1;
    public TextView dateText2;
    /**
     * ServerImageView for the date row, from R.id.hhhhvv.
     */
    public ServerImageView dateIcon;
    public TextView dateText3;

    public TextView labelText1;
    public TextView labelText2;
    public LMTextView typeText;
    public TextView typeLabel;
    public LinearLayout typeLayout;
    public LinearLayout leftBottomLayout;
    public LinearLayout bottomContainer;
    /**
     * Bound from R.id.eessaa by types 267 and 525 only.
     */
    public LinearLayout swipeLayout;

    /**
     * Bound from R.id.aaccuu. Type 277 and type 552 bind the same id as statusView, a
     * FrescoImageView, so which field is set depends on the type.
     */
    public LabelImageView vipBadge;
    public LMTextView levelText;
    public LinearLayout topLayout;
    public BitmapSafeImageView topGiftView;
    public FrescoImageView statusView;
    /**
     * Only type 259 binds this RoundProgressView, from R.id.aaiiuu.
     */
    public RoundProgressView chatBubble;
    /**
     * Gets its corner radii set as soon as it is found, in bindBadgeViews and in cases 276 and
     * 551.
     */
    public SafeImageView roundedView;
    public BitmapSafeImageView headerGiftView;
    public LinearLayout nameLayout;
    public LMTextView nameText;

    public LinearLayout rankLayout;
    public TextView rankText;

    public LMTextView sideTextA;
    public LMTextView sideTextB;

    public RelativeLayout audioLayout;

    public AvatarView iconView;
    /**
     * Types 260 and 516 bind this and then read coverGift and audioLayout from it rather than from
     * the item view.
     */
    public LetterAudioPlayView mediaView;

    public LoadingImageView likeButton;
    public LMTextView extraText;
    public LMTextView hintText;

    public ServerImageView headerIcon;
    public RelativeLayout overlayLayout;
    /**
     * Bound from R.id.ffii by bindBadgeViews and by cases 276 and 551.
     */
    public AvatarView thumbView;

    public ConstraintLayout bottomBar;
    public LMTextView footerText;
    public View footerView;
    public BitmapSafeImageView footerGiftView;

    public TextView leftNameText;
    public TextView rightNameText;
    public LinearLayout leftLayout;
    public TextView leftCountText;
    public TextView rightCountText;

    public LMTextView liveText;
    /**
     * Type 555 binds both recycler views, from R.id.ggssvv and R.id.ggssww.
     */
    public RecyclerView firstRecyclerView;

    public LoadingImageView followButton;
    public LMTextView countText1;
    public LMTextView countText2;
    public LinearLayout tipLayout;
    public LMTextView tipText;

    public RecyclerView secondRecyclerView;
    public LinearLayout extraLayout;
    public BitmapSafeImageView extraGiftView;
    public LMTextView extraTitleText;

    /**
     * Set by bindAvatarViews and bindHeaderViews from R.id.aaddcc. For types 260 and 516 it comes
     * from mediaView.getImageFail() instead.
     */
    public BitmapSafeImageView coverGift;

    public BitmapSafeImageView rightGift;
    public LMTextView hintLabel;

    public ServerImageView statusImage1;

    public TextView statusText1;
    public TextView statusText2;
    public TextView statusText3;


    /**
     * Bound by cases 264, 521 and 520 and by bindFooterViews. The footer helper reads cardTitle
     * from R.id.iillaa, while the card cases read it from R.id.iillee.
     */
    public SafeImageView cardView;
    public LabelImageView cardBadge;
    public LMTextView cardTitle;
    public LMTextView cardSubtitle;

    public LabelImageView badgeView;

    public View coverDivider;
    public LMTextView coverText;
    public LMTextView coverSubText;

    public LMTextView footnoteText;
    public LabelImageView bottomBadge1;
    public LabelImageView bottomBadge3;
    public LabelImageView bottomBadge2;

    public LabelImageView coverBadge;
    public AppCompatTextView tagText1;
    public AppCompatTextView tagText2;
    public View tagDivider;

    public AppCompatTextView tagText3;
    public LMTextView replyText;
    public LabelImageView bannerBadge;

    public LMTextView bannerText;
    public RelativeLayout bannerLayout;

    public LMTextView hintLabel1;
    public LMTextView noticeText;
    public LMTextView detailText;

    public LMTextView giftText1;
    public LMTextView giftText2;

    public ServerImageView statusIcon;

    public LMTextView subText;
    public LMTextView infoText1;
    public LMTextView infoText2;
    public LMTextView infoText3;

    public LMTextView bottomText1;
    public LMTextView bottomText2;
    public LMTextView bottomText3;




    /**
     * Unknown view types hit the default branch, so only rootView and viewType are set. A lookup
     * whose id is absent from the inflated layout leaves its field null. A lookup that finds the
     * wrong view class throws ClassCastException here, at construction.
     */
    public MessageViewHolder(View view, int vt) {
        // Must run first, because itemView, which findView and the helpers search, is assigned by
        // the superclass constructor.
        super(view);
        rootView = view;
        viewType = vt;

        // Each view type binds the child views its item layout provides.
        switch (vt) {
            // Header group plus money, right gift and rank views; moneyText is bound directly
            // because bindHeaderViews does not set it.
            case 257:
                bindHeaderViews();
                // The generic findViewById infers its return type from the field, so no cast is
                // written. findView returns a plain View, which is why its results are cast.
                avatarView = view.findViewById(R.id.aaccpp);
                moneyText = (LMTextView) findView(R.id.aaddbb);
                rightGift = (BitmapSafeImageView) findView(R.id.aadddd);
                rankLayout = (LinearLayout) findView(R.id.eettjj);
                rankText = (TextView) findView(R.id.aaccxx);
                break;
            // Same lookups as 277, except that R.id.aaccuu is held as a LabelImageView in vipBadge
            // rather than as statusView.
            case 258:
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                vipBadge = (LabelImageView) findView(R.id.aaccuu);
                nameText = (LMTextView) findView(R.id.iiuuff);
                nameLayout = (LinearLayout) findView(R.id.eessvv);
                break;
            // The avatar group plus level, top-row and progress-bubble views.
            case 259:
                bindAvatarViews();
                chatBubble = (RoundProgressView) findView(R.id.aaiiuu);
                topLayout = (LinearLayout) findView(R.id.dduuhh);
                topGiftView = (BitmapSafeImageView) findView(R.id.aaccrr);
                levelText = (LMTextView) findView(R.id.iiyypp);
                avatarView = view.findViewById(R.id.aaccpp);
                vipBadge = (LabelImageView) findView(R.id.aaccuu);
                break;
            case 260:
            case 516:
                // Uses bindBaseViews, which skips coverGift, because coverGift is taken from
                // mediaView two lines later.
                bindBaseViews();
                avatarView = view.findViewById(R.id.aaccpp);
                // The media view must exist in this layout. The next two calls dereference it, and
                // a missing R.id.aaccss would throw NullPointerException.
                mediaView = view.findViewById(R.id.aaccss);
                coverGift = mediaView.getImageFail();
                audioLayout = mediaView.getAudioBox();
                rightGift = (BitmapSafeImageView) findView(R.id.aadddd);
                break;
            // bindBadgeViews needs R.id.ffhh in this layout, since it calls setCornerRadii on the
            // result without a null check.
            case 261:
            case 517:
                bindAvatarViews();
                bindBadgeViews();
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                break;
            // Falls into 262, which calls bindAvatarViews again and re-reads liveText,
            // nicknameText, badgeView and avatarView from the same ids. The net result for 518 is
            // therefore the 262 field set plus timeText.
            case 518:
                bindAvatarViews();
                liveText = (LMTextView) findView(R.id.iimmww);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                badgeView = view.findViewById(R.id.aaccvv);
                // falls through to the bindings of type 262
            case 262:
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                liveText = (LMTextView) findView(R.id.iimmww);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                badgeView = view.findViewById(R.id.aaccvv);
                break;
            // Full profile card: follow button, two counters, a tip row and two gift texts.
            case 263:
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                timeText = (LMTextView) findView(R.id.aaddnn);
                descText = (LMTextView) findView(R.id.aaddoo);
                overlayLayout = (RelativeLayout) findView(R.id.eerrpp);
                followButton = (LoadingImageView) findView(R.id.ccwwjj);
                countText1 = (LMTextView) findView(R.id.jjccuu);
                countText2 = (LMTextView) findView(R.id.jjggjj);
                tipLayout = (LinearLayout) findView(R.id.eeqqkk);
                tipText = (LMTextView) findView(R.id.jjccqq);
                giftText1 = (LMTextView) findView(R.id.bbnnrr);
                giftText2 = (LMTextView) findView(R.id.bbvvvv);
                break;
            // Binds the same fields as 263, then falls into the 264/521 card bindings. Type 520
            // therefore ends with both sets; titleText and moneyText are assigned twice from the
            // same ids.
            case 520:
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                timeText = (LMTextView) findView(R.id.aaddnn);
                descText = (LMTextView) findView(R.id.aaddoo);
                overlayLayout = (RelativeLayout) findView(R.id.eerrpp);
                followButton = (LoadingImageView) findView(R.id.ccwwjj);
                countText1 = (LMTextView) findView(R.id.jjccuu);
                countText2 = (LMTextView) findView(R.id.jjggjj);
                tipLayout = (LinearLayout) findView(R.id.eeqqkk);
                tipText = (LMTextView) findView(R.id.jjccqq);
                giftText1 = (LMTextView) findView(R.id.bbnnrr);
                giftText2 = (LMTextView) findView(R.id.bbvvvv);
                // falls through to the card bindings of types 264 and 521
            case 264:
            case 521:
                // bindAvatarViews binds titleText and moneyText; moneyText is then looked up again
                // a few lines below with the same id.
                bindAvatarViews();
                cardView = (SafeImageView) findView(R.id.ccwwmm);
                cardTitle = (LMTextView) findView(R.id.iillee);
                cardSubtitle = (LMTextView) findView(R.id.iillww);
                avatarView = view.findViewById(R.id.aaccpp);
                moneyText = (LMTextView) findView(R.id.aaddbb);
                cardBadge = (LabelImageView) findView(R.id.ddiizz);
                break;
            // The braces scope the local giftView so that case 522 can declare a local of the same
            // name. bindAvatarViews has already stored the same R.id.aaddcc element in coverGift,
            // so it is still reachable.
            case 266: {
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                contentText = (LMTextView) findView(R.id.iiyyyy);
                coverImage = (SimpleDraweeView) findView(R.id.bbzztt);
                coverText = (LMTextView) findView(R.id.aarrcc);
                coverDivider = findView(R.id.ffffrr);
                coverSubText = (LMTextView) findView(R.id.ccaaoo);
                // looked up but not kept
                BitmapSafeImageView giftView = (BitmapSafeImageView) findView(R.id.aaddcc);
                break;
            }
            // The swipe container is bound alongside the avatar group.
            case 267:
                bindAvatarViews();
                swipeLayout = rootView.findViewById(R.id.eessaa);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            // These five types call no bind helper, so contentLayout, progressBar and coverGift
            // stay null for them. Here nicknameText comes from R.id.jjccjj rather than the
            // R.id.aaccww used elsewhere.
            case 268:
            case 269:
            case 541:
            case 542:
            case 771:
                // Replaces the item's layout params with full width and wrap-content height before
                // any views are bound. Types 460, 478 and 574 do the same.
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                contentText = (LMTextView) findView(R.id.iiyyyy);
                nicknameText = (LMTextView) findView(R.id.jjccjj);
                actionText1 = (LMTextView) findView(R.id.jjccmm);
                actionText2 = (LMTextView) findView(R.id.jjccnn);
                actionText3 = (LMTextView) findView(R.id.jjccoo);
                bottomText4 = (LMTextView) findView(R.id.jjccpp);
                titleText = (LMTextView) findView(R.id.aacczz);
                dividerView = findView(R.id.ddwwhh);
                bottomBadge1 = (LabelImageView) findView(R.id.ddaaff);
                bottomBadge2 = (LabelImageView) findView(R.id.ddaagg);
                bottomBadge3 = (LabelImageView) findView(R.id.ddaahh);
                footnoteText = (LMTextView) findView(R.id.jjcczz);
                break;
            // No helper is called here, so only the four date views are bound.
            case 270:
                dateText1 = view.findViewById(R.id.iixxww);
                dateText2 = rootView.findViewById(R.id.iixxuu);
                dateIcon = rootView.findViewById(R.id.hhhhvv);
                dateText3 = rootView.findViewById(R.id.iixxvv);
                break;
            case 272:
            case 528:
                bindAvatarViews();
                badgeView = view.findViewById(R.id.aaccvv);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                avatarView = view.findViewById(R.id.aaccpp);
                titleText = (LMTextView) findView(R.id.aacczz);
                subText = (LMTextView) findView(R.id.aaccyy);
                break;
            // descText is filled from R.id.aaddnn, the id that other types bind as timeText. With
            // the generic lookup, the view at that id must be an LMTextView.
            case 273:
            case 275:
            case 529:
            case 545:
                bindAvatarViews();
                bindBadgeViews();
                descText = view.findViewById(R.id.aaddnn);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                avatarView = view.findViewById(R.id.aaccpp);
                titleText = (LMTextView) findView(R.id.aacczz);
                subText = (LMTextView) findView(R.id.aaccyy);
                break;
            // A single hint text, with no avatar or shared group.
            case 274:
            case 519:
            case 547:
                hintLabel1 = view.findViewById(R.id.iippbb);
                break;
            // Rounds the image inline instead of calling bindBadgeViews. It passes the pixel value
            // of DisplayUtils.dpToPx(12.0F) for the first two corner arguments and 0 for the last
            // two, and it does not bind labelText2.
            case 276: {
                thumbView = view.findViewById(R.id.ffii);
                roundedView = (SafeImageView) view.findViewById(R.id.ffhh);
                int radius = DisplayUtils.dpToPx(12.0F);
                roundedView.setCornerRadii(radius, radius, 0, 0);
                labelText1 = view.findViewById(R.id.ffvv);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                titleText = (LMTextView) findView(R.id.aacczz);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            }
            // R.id.aaccuu is cast to FrescoImageView here, so this layout must supply that class
            // at that id, where types 258 and 259 expect a LabelImageView.
            case 277:
                bindAvatarViews();
                avatarView = view.findViewById(R.id.aaccpp);
                statusView = (FrescoImageView) findView(R.id.aaccuu);
                nameText = (LMTextView) findView(R.id.iiuuff);
                nameLayout = (LinearLayout) findView(R.id.eessvv);
                break;
            // All lookups for these types live in bindDetailViews.
            case 278:
            case 553:
                bindDetailViews();
                break;
            // All lookups for these types live in bindFooterViews.
            case 279:
            case 559:
                bindFooterViews();
                break;
            // Header group plus the info row and body container.
            case 512:
            case 540:
            case 544:
                bindHeaderViews();
                avatarView = view.findViewById(R.id.aaccpp);
                infoLayout = (LinearLayout) findView(R.id.aaddrr);
                bodyContainer = (ViewGroup) findView(R.id.aacctt);
                break;
            // Extends the 512 set with time, right gift, rank and two side texts.
            case 513:
                bindHeaderViews();
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                infoLayout = (LinearLayout) findView(R.id.aaddrr);
                bodyContainer = (ViewGroup) findView(R.id.aacctt);
                rightGift = (BitmapSafeImageView) findView(R.id.aadddd);
                rankLayout = (LinearLayout) findView(R.id.eettjj);
                rankText = (TextView) findView(R.id.aaccxx);
                sideTextA = view.findViewById(R.id.iiqqww);
                sideTextB = view.findViewById(R.id.iiqqvv);
                break;
            // The avatar group plus VIP badge and time.
            case 514:
                bindAvatarViews();
                vipBadge = (LabelImageView) findView(R.id.aaccuu);
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            // Like 259 without the progress bubble and top gift, plus timeText.
            case 515:
                bindAvatarViews();
                topLayout = (LinearLayout) findView(R.id.dduuhh);
                vipBadge = (LabelImageView) findView(R.id.aaccuu);
                levelText = (LMTextView) findView(R.id.iiyypp);
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            // Same bindings as 266 plus timeText; the local giftView is again discarded.
            case 522: {
                bindAvatarViews();
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                contentText = (LMTextView) findView(R.id.iiyyyy);
                coverImage = (SimpleDraweeView) findView(R.id.bbzztt);
                coverText = (LMTextView) findView(R.id.aarrcc);
                coverDivider = findView(R.id.ffffrr);
                coverSubText = (LMTextView) findView(R.id.ccaaoo);
                // looked up but not kept
                BitmapSafeImageView giftView = (BitmapSafeImageView) findView(R.id.aaddcc);
                break;
            }
            // Uses RelativeLayout params where the other full-width types use LinearLayout params;
            // width still matches the parent and height wraps content.
            case 523:
            case 526:
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                statusImage1 = rootView.findViewById(R.id.ccxxoo);
                titleText = rootView.findViewById(R.id.aacczz);
                typeText = rootView.findViewById(R.id.jjddvv);
                typeLabel = rootView.findViewById(R.id.jjeeaa);
                typeLayout = rootView.findViewById(R.id.eesscc);
                break;
            // R.id.jjeeaa is bound as primaryText here, the same id that types 523 and 526 bind as
            // typeLabel.
            case 524:
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                primaryButton = rootView.findViewById(R.id.ccwwvv);
                secondaryButton = rootView.findViewById(R.id.ccwwww);
                primaryText = rootView.findViewById(R.id.jjeeaa);
                secondaryText = rootView.findViewById(R.id.jjeebb);
                leftBottomLayout = rootView.findViewById(R.id.eettii);
                bottomContainer = rootView.findViewById(R.id.ll_bottom);
                break;
            case 525:
                bindAvatarViews();
                swipeLayout = rootView.findViewById(R.id.eessaa);
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            // A single detail text.
            case 527:
                detailText = view.findViewById(R.id.iizztt);
                break;
            // A subset of type 524: only the primary button and its text.
            case 538:
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                primaryButton = rootView.findViewById(R.id.ccwwvv);
                primaryText = rootView.findViewById(R.id.jjeeaa);
                break;
            // Three action views, each with its own divider, three bottom texts and a title.
            case 539:
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bottomText1 = rootView.findViewById(R.id.hhwwvv);
                bottomText2 = rootView.findViewById(R.id.hhwwww);
                bottomText3 = rootView.findViewById(R.id.hhwwxx);
                actionView1 = rootView.findViewById(R.id.ccwwrr);
                actionView2 = rootView.findViewById(R.id.ccwwss);
                actionView3 = rootView.findViewById(R.id.ccwwtt);
                actionDivider1 = rootView.findViewById(R.id.eeggbb);
                actionDivider2 = rootView.findViewById(R.id.eeggcc);
                actionDivider3 = rootView.findViewById(R.id.eeggdd);
                titleText = (LMTextView) findView(R.id.aacczz);
                break;
            // Title and hint only.
            case 549:
            case 550:
                titleText = (LMTextView) findView(R.id.aacczz);
                hintText = (LMTextView) findView(R.id.aaddhh);
                break;
            // Like 276 plus timeText and labelText2, so it binds the same five views as
            // bindBadgeViews without calling it.
            case 551: {
                timeText = (LMTextView) findView(R.id.aaddnn);
                thumbView = view.findViewById(R.id.ffii);
                roundedView = (SafeImageView) view.findViewById(R.id.ffhh);
                int radius = DisplayUtils.dpToPx(12.0F);
                roundedView.setCornerRadii(radius, radius, 0, 0);
                labelText1 = view.findViewById(R.id.ffvv);
                labelText2 = view.findViewById(R.id.kkaapp);
                nicknameText = (LMTextView) findView(R.id.aaccww);
                titleText = (LMTextView) findView(R.id.aacczz);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            }
            // Like 514, but R.id.aaccuu is bound as a FrescoImageView in statusView.
            case 552:
                bindAvatarViews();
                statusView = (FrescoImageView) findView(R.id.aaccuu);
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                break;
            // A single notice text.
            case 554:
                noticeText = (LMTextView) findView(R.id.iippaa);
                break;
            // No avatar group. It binds two recycler views plus the profile-card controls that 263
            // also uses, but without nicknameText, timeText or the gift texts.
            case 555:
                firstRecyclerView = (RecyclerView) findView(R.id.ggssvv);
                descText = (LMTextView) findView(R.id.aaddoo);
                overlayLayout = (RelativeLayout) findView(R.id.eerrpp);
                followButton = (LoadingImageView) findView(R.id.ccwwjj);
                countText1 = (LMTextView) findView(R.id.jjccuu);
                countText2 = (LMTextView) findView(R.id.jjggjj);
                tipLayout = (LinearLayout) findView(R.id.eeqqkk);
                tipText = (LMTextView) findView(R.id.jjccqq);
                secondRecyclerView = (RecyclerView) findView(R.id.ggssww);
                extraLayout = (LinearLayout) findView(R.id.eeqqxx);
                extraGiftView = (BitmapSafeImageView) findView(R.id.ffzzpp);
                extraTitleText = (LMTextView) findView(R.id.ffzzqq);
                break;
            // Reads nicknameText from R.id.eehhzz, as the detail and footer helpers do, and adds a
            // status icon with three status texts.
            case 556:
                avatarView = itemView.findViewById(R.id.aaccpp);
                titleText = itemView.findViewById(R.id.aacczz);
                nicknameText = itemView.findViewById(R.id.eehhzz);
                statusIcon = itemView.findViewById(R.id.ccggaa);
                statusText1 = itemView.findViewById(R.id.eexxkk);
                statusText2 = itemView.findViewById(R.id.eexxll);
                statusText3 = itemView.findViewById(R.id.eexxmm);
                break;
            // The tag views are AppCompatTextView casts, unlike the LMTextView fields elsewhere.
            case 557:
                titleText = (LMTextView) findView(R.id.aacczz);
                coverBadge = (LabelImageView) findView(R.id.aaddll);
                tagText1 = (AppCompatTextView) findView(R.id.iivvee);
                tagText2 = (AppCompatTextView) findView(R.id.iivvbb);
                tagText3 = (AppCompatTextView) findView(R.id.iiooyy);
                tagDivider = findView(R.id.aajjpp);
                break;
            // Title plus reply text.
            case 558:
                titleText = (LMTextView) findView(R.id.aacczz);
                replyText = (LMTextView) findView(R.id.aaddkk);
                break;
            // A single hint label from R.id.iiyybb.
            case 768:
                hintLabel = view.findViewById(R.id.iiyybb);
                break;
            // Banner container, its text and its badge.
            case 769:
                bannerLayout = view.findViewById(R.id.eeddmm);
                bannerText = view.findViewById(R.id.iittii);
                bannerBadge = view.findViewById(R.id.aaccmm);
                break;
            // The only case that puts R.id.aaccpp into iconView, leaving avatarView null.
            case 770:
                bindAvatarViews();
                likeButton = (LoadingImageView) findView(R.id.dduuff);
                contentText = (LMTextView) findView(R.id.iiyyyy);
                extraText = (LMTextView) findView(R.id.hhjjdd);
                iconView = view.findViewById(R.id.aaccpp);
                titleText = (LMTextView) findView(R.id.aacczz);
                break;
            // Like 268 with no badges or footnote. It binds actionButton and three info texts
            // instead of the action and bottom texts.
            case 772:
                view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                timeText = (LMTextView) findView(R.id.aaddnn);
                avatarView = view.findViewById(R.id.aaccpp);
                contentText = (LMTextView) findView(R.id.iiyyyy);
                nicknameText = (LMTextView) findView(R.id.jjccjj);
                titleText = (LMTextView) findView(R.id.aacczz);
                dividerView = findView(R.id.ddwwhh);
                actionButton = (LoadingImageView) findView(R.id.ccuuoo);
                infoText1 = (LMTextView) findView(R.id.jjcckk);
                infoText2 = (LMTextView) findView(R.id.jjffbb);
                infoText3 = (LMTextView) findView(R.id.jjccll);
                break;
            // bindHeaderViews runs last here, but it writes none of the fields set earlier in this
            // case, so the order does not matter.
            case 773:
                leftNameText = view.findViewById(R.id.iinncc);
                rightNameText = rootView.findViewById(R.id.iinnee);
                leftLayout = rootView.findViewById(R.id.eeaabb);
                leftCountText = rootView.findViewById(R.id.iinndd);
                rightCountText = rootView.findViewById(R.id.iinnbb);
                avatarView = view.findViewById(R.id.aaccpp);
                infoLayout = (LinearLayout) findView(R.id.aaddrr);
                bodyContainer = (ViewGroup) findView(R.id.aacctt);
                bindHeaderViews();
                break;
            // Leaves every view field null.
            default:
                break;
        }
    }

    /**
     * Binds the four views common to the simplest layouts. Unlike bindAvatarViews, it does not set
     * coverGift.
     */
    public final void bindBaseViews() {
        contentLayout = (RelativeLayout) findView(R.id.aaddee);
        progressBar = (ProgressBar) findView(R.id.aaddpp);
        titleText = (LMTextView) findView(R.id.aacczz);
        moneyText = (LMTextView) findView(R.id.aaddbb);
    }

    /**
     * Despite its name, it does not bind avatarView; every caller looks up R.id.aaccpp itself. It
     * differs from bindBaseViews only by also binding coverGift.
     */
    public final void bindAvatarViews() {
        contentLayout = (RelativeLayout) findView(R.id.aaddee);
        coverGift = (BitmapSafeImageView) findView(R.id.aaddcc);
        progressBar = (ProgressBar) findView(R.id.aaddpp);
        titleText = (LMTextView) findView(R.id.aacczz);
        moneyText = (LMTextView) findView(R.id.aaddbb);
    }

    /**
     * Binds nicknameText where bindAvatarViews binds moneyText, so header-group types that need
     * moneyText look it up separately, as 257 does.
     */
    public final void bindHeaderViews() {
        contentLayout = (RelativeLayout) findView(R.id.aaddee);
        coverGift = (BitmapSafeImageView) findView(R.id.aaddcc);
        progressBar = (ProgressBar) findView(R.id.aaddpp);
        nicknameText = (LMTextView) findView(R.id.aaccww);
        titleText = (LMTextView) findView(R.id.aacczz);
    }

    /**
     * Requires R.id.ffhh to exist. setCornerRadii is called on the lookup result at once and would
     * throw NullPointerException if it were null. The generic lookup infers SafeImageView from the
     * field type.
     */
    public final void bindBadgeViews() {
        thumbView = itemView.findViewById(R.id.ffii);
        roundedView = itemView.findViewById(R.id.ffhh);
        int radius = DisplayUtils.dpToPx(12.0F);
        roundedView.setCornerRadii(radius, radius, 0, 0);
        labelText1 = itemView.findViewById(R.id.ffvv);
        labelText2 = itemView.findViewById(R.id.kkaapp);
    }

    /**
     * Uses only itemView lookups, and shares every field with bindFooterViews except bottomBar and
     * headerIcon.
     */
    public final void bindDetailViews() {
        avatarView = itemView.findViewById(R.id.aaccpp);
        headerGiftView = itemView.findViewById(R.id.eehhss);
        titleText = itemView.findViewById(R.id.aacczz);
        nicknameText = itemView.findViewById(R.id.eehhzz);
        bottomBar = itemView.findViewById(R.id.aaddmm);
        footerText = itemView.findViewById(R.id.eeiibb);
        headerIcon = itemView.findViewById(R.id.eehhrr);
    }

    /**
     * Adds the footer views and card views to the detail-style header; cardTitle here comes from
     * R.id.iillaa.
     */
    public final void bindFooterViews() {
        avatarView = itemView.findViewById(R.id.aaccpp);
        headerGiftView = itemView.findViewById(R.id.eehhss);
        titleText = itemView.findViewById(R.id.aacczz);
        nicknameText = itemView.findViewById(R.id.eehhzz);
        footerView = itemView.findViewById(R.id.eeiiaa);
        footerText = itemView.findViewById(R.id.eeiibb);
        footerGiftView = itemView.findViewById(R.id.eeiiii);
        cardView = (SafeImageView) findView(R.id.ccwwmm);
        cardSubtitle = (LMTextView) findView(R.id.iillww);
        cardTitle = (LMTextView) findView(R.id.iillaa);
    }

    /**
     * Returns a plain View, so each caller casts to the field's class. As with any findViewById
     * call, an id missing from the layout yields null.
     */
    public final View findView(int id) {
        return itemView.findViewById(id);
    }

}
