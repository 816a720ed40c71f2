/*
 * Drives the login home screen. It lays out a row of feature icons, taken from the configured item
 * group or from built-in id lists chosen by edition, role and region. It builds 250 ms slide
 * animators between a main panel and a side panel, and turns a formatted string into text with
 * clickable terms and privacy links. init acts on bits of pendingFlags to log out or show one
 * dialog, then either loads user data at once or waits as an ErrorReporter listener whose onAction
 * does the load. refreshIconBar and the expand button's click handler share iconGroup, and
 * onDestroy removes the listener registration.
 */
package app.login7;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import app.AppRuntime;
import app.analytics.AnalyticsReporter;
import app.analytics3.NoOpListener;
import app.bridge3.AppBridge;
import app.callback.ConfigCallback;
import app.core2.CountryResolver;
import app.dialog10.ActivityLaunchClickListener;
import app.dialog10.DialogFactory;
import app.dialog10.DismissClickHandler;
import app.dialog10.ZoneLaunchClickListener;
import app.assets.ResourceHelper;
import app.format.TextHelper;
import app.imageshare.AccountSession;
import app.lang.KeyCombiner;
import app.listener.ItemClickListener;
import app.listener.ItemClickListener2;
import app.login2.ActionButton;
import app.login2.PhoneLoginView;
import app.login3.BaseLoginProvider;
import app.login8.LoginRequests;
import app.main.MainApplication;
import app.manager.ConfigEvent;
import app.manager.ConfigManager;
import app.manager.ItemData;
import app.manager.ItemGroup;
import app.manager.NavigationTarget;
import app.nav.ConfigHolder;
import app.net3.ContentItem;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.net6.RoomHolder;
import app.net6.ShareHandler;
import app.report4.AppUtils;
import app.stats2.StatsManager;
import app.ui.dialog.SafeDialog;
import app.ui9.ForbidDialog;
import app.ui9.InputDialog;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import app.widget5.RoundedImageView;
import live.room2.WebPageActivity;
import login.LoginSessionManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.live.utils.CommonsSDK;
import com.hl.report.LoginRegisterNewReportUtils;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

public class HomeActivity extends BaseLiveActivity implements ErrorReporter.Listener {

    public static final String CLASS_NAME = LoginActivity2.class.getCanonicalName();

    /**
     * Created on the first loadUserData call and reused after that; each call replaces its
     * listener with a fresh request.
     */
    public ConfigHolder requestTask;
    public RoomInfo accountStore;
    public View badgeView;
    public LMTextView leftTextView;
    public LMTextView rightTextView;
    public ViewGroup contentContainer;
    public ViewGroup mainPanel, sidePanel;
    public LinearLayout iconContainer;
    public LinearLayout bannerLayout;
    public TextView titleText;
    public LMTextView descriptionView;

    public LabelImageView logoView;
    public ValueAnimator slideOutAnimator, slideInAnimator;

    /**
     * Set by the first loadUserData call and never cleared in this class.
     */
    public boolean dataRequested = false;

    public String hintText = "";

    /**
     * The group last drawn by refreshIconBar. The expand button reads it at click time, so it
     * reflects the latest refresh rather than the one that built the button.
     */
    public ItemGroup iconGroup;

    /**
     * At most one is kept: init dismisses and drops any previous one before showing a new dialog.
     */
    public ForbidDialog promptDialog;

    /**
     * Source for the dialog shown when bit 32 of pendingFlags is set; init writes the decorated
     * message back into its author field.
     */
    public ContentItem promptData;

    public boolean showBanner = true;

    public BitmapSafeImageView titleBar;

    public boolean navigating = false;

    public PhoneLoginView mediaHelper;

    public LabelImageView avatarView;

    public ActionButton sessionStore;

    public InputDialog sessionHelper;

    public Dialog progressDialog;

    public BaseLoginProvider statusHelper;

    public Dialog pendingDialog;

    /**
     * Bit mask read by init: 1 logs out, 16 and 64 show the progress alert, 32 shows the prompt
     * dialog, and 512 shows a toast.
     */
    public int pendingFlags;

    public String pendingText;

    public long timestamp2;

    public static final int[] tabIcons = {R.drawable.xxvv, R.drawable.yydd, R.drawable.xxww, R.drawable.yybb, R.drawable.xxyy, R.drawable.xxuu, R.drawable.yyaa, R.drawable.xxxx};

    public static final int[] bannerIcons = { R.drawable.ddooff, R.drawable.ddoojj, R.drawable.bbwwpp, R.drawable.ddooii, R.drawable.ddoogg, R.drawable.ddooee, R.drawable.ddoohh, R.drawable.bbwwzz };

    /**
     * 创建 LinearLayout.LayoutParams，宽高相同
     * @param marginStart 左右间距
     * @return LinearLayout.LayoutParams 对象
     */
    public final LinearLayout.LayoutParams createIconParams(int marginStart) {
        // Width and height come from the same dimension, so every icon is square. With margin m on
        // both sides, each icon takes size + 2m horizontally.
        int screenWidth = (int) ResourceHelper.getInstance().getDimension2(R.dimen.iiuu);
        int height = screenWidth;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        params.setMarginStart(marginStart);
        params.setMarginEnd(marginStart);
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        s40.g_2.c().o(this);
    }

    /**
     * Initialize slide animations for main and side views
     */
    public void setupSlideAnimations() {
        AppRuntime.getContext();
        // The screen width sets both the travel distance and the offset between the two panels, so
        // the animators must be rebuilt when it changes.
        final int screenWidth = DisplayUtils.displayMetrics.widthPixels;

        // Runs from -W to 0. The side panel moves from fully off the left edge into place, while
        // the main panel, kept W to its right, moves from 0 out to W.
        slideOutAnimator = ValueAnimator.ofInt(-screenWidth, 0);
        slideOutAnimator.setDuration(250L);
        slideOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sidePanel.setX((Integer) animation.getAnimatedValue());
                mainPanel.setX((Integer) animation.getAnimatedValue() + screenWidth);
            }
        });

        com.android.billingclient.api.c_2.w(slideOutAnimator);

        // Runs from W to 0. The main panel slides in from the right edge, while the side panel,
        // kept W to its left, moves from 0 out to -W.
        slideInAnimator = ValueAnimator.ofInt(screenWidth, 0);
        slideInAnimator.setDuration(250L);
        slideInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mainPanel.setX((Integer) animation.getAnimatedValue());
                sidePanel.setX((Integer) animation.getAnimatedValue() - screenWidth);
            }
        });
    }

    public void onIconSelected(int id) {}

    /**
     * 刷新图标栏
     */
    public void refreshIconBar() {
        // The snapshot may be null or carry an empty group; either case falls through to the
        // built-in id lists.
        ConfigEvent.Snapshot config = ConfigManager.getInstance().config;
        ItemGroup group = null;
        if (config != null) {
            group = config.iconGroup;
        }
        boolean hasGroupData = false;
        // A group counts as usable if any of its four lists has an entry, even if only the primary
        // or extra list does.
        if (group != null) {
            hasGroupData = !group.primary.isEmpty()
                    || !group.secondary.isEmpty()
                    || !group.tertiary.isEmpty()
                    || !group.extra.isEmpty();
        }
        if (!hasGroupData) {
            int[] primaryIdList;
            int[] secondaryIdList;
            int[] tertiaryIdList;
            int[] extraIdList;
            // Branches are checked in order: lite edition wins over admin role, admin role over
            // region, and region over global and regional editions. For example, an admin on a
            // non-lite build gets secondary {103, 112} and tertiary {108, 105, 110, 101}.
            if (CommonsSDK.isLiteEdition()) {
                primaryIdList = new int[]{104, 101};
                secondaryIdList = new int[]{103, 105, 102, 108};
                tertiaryIdList = new int[0];
                extraIdList = new int[0];
            } else if (AppBridge.isAdminRole()) {
                primaryIdList = new int[]{104, 102};
                secondaryIdList = new int[]{103, 112};
                tertiaryIdList = new int[]{108, 105, 110, 101};
                extraIdList = new int[0];
            } else if (CountryResolver.isRegionGroupN(CountryResolver.getRegion())) {
                primaryIdList = new int[]{104, 103};
                secondaryIdList = new int[]{110, 105};
                tertiaryIdList = new int[]{108, 102, 101};
                extraIdList = new int[0];
            } else if (CountryResolver.isRegionGroupP(CountryResolver.getRegion()) || CountryResolver.isRegionGroupL(CountryResolver.getRegion())) {
                primaryIdList = new int[]{104};
                secondaryIdList = new int[]{103, 110, 105};
                tertiaryIdList = new int[]{108, 102, 101};
                extraIdList = new int[0];
            } else if (CommonsSDK.isGlobalEdition()) {
                primaryIdList = new int[]{104};
                secondaryIdList = new int[]{103, 102, 108};
                tertiaryIdList = new int[0];
                extraIdList = new int[0];
            } else if (CommonsSDK.isRegionalEdition()) {
                primaryIdList = new int[]{104};
                secondaryIdList = new int[]{103, 102, 108};
                tertiaryIdList = new int[0];
                extraIdList = new int[0];
            } else {
                primaryIdList = new int[]{104};
                secondaryIdList = new int[]{103, 105};
                tertiaryIdList = new int[]{102, 108, 110, 101};
                extraIdList = new int[0];
            }
            // Ids that StatsManager cannot turn into an item return null and are skipped, so a
            // list can end up shorter than its id array.
            group = new ItemGroup(0);
            for (int id : primaryIdList) {
                ItemData info = StatsManager.buildItemInfo(id);
                if (info != null) {
                    group.primary.add(info);
                }
            }

            for (int id : secondaryIdList) {
                ItemData info = StatsManager.buildItemInfo(id);
                if (info != null) {
                    group.secondary.add(info);
                }
            }

            for (int id : tertiaryIdList) {
                ItemData info = StatsManager.buildItemInfo(id);
                if (info != null) {
                    group.tertiary.add(info);
                }
            }

            for (int id : extraIdList) {
                ItemData info = StatsManager.buildItemInfo(id);
                if (info != null) {
                    group.extra.add(info);
                }
            }
        }

        iconGroup = group;
        List<ItemData> primaryIcons = group.primary;
        List<ItemData> secondaryIcons = group.secondary;
        List<ItemData> tertiaryIcons = group.tertiary;
        List<ItemData> extraIcons = group.extra;

        // 清除现有图标
        iconContainer.removeAllViews();

        // 计算图标间距
        AppRuntime.getContext();
        int screenWidth = DisplayUtils.displayMetrics.widthPixels;
        // Only secondary icons are drawn directly. All tertiary items collapse into one expand
        // button, so they add at most 1 to the count.
        int totalIcons = secondaryIcons.size() + (tertiaryIcons.size() > 0 ? 1 : 0);
        int iconSize = (int) ResourceHelper.getInstance().getDimension2(R.dimen.iiuu);
        // Container padding s on each side, plus margin s on both sides of each of n icons, gives
        // 2(n+1) gaps of s. For example, width 1080, icon 120 and n 4 give (1080 - 480) / 10 = 60
        // px.
        float spacing = (screenWidth - (iconSize * totalIcons)) * 1.0F / ((totalIcons + 1) * 2);
        // A negative gap means the icons together are wider than the screen; the icons keep their
        // size and only the gap is replaced.
        if (spacing < 0.0F) {
            // 使用默认边距（8dp）
            spacing = DisplayUtils.dpToPx(8.0F);
        }

        // 添加 secondary 图标
        for (final ItemData item : secondaryIcons) {
            RoundedImageView imageView = new RoundedImageView(HomeActivity.this);
            imageView.enabled = true;
            imageView.alpha = 255;
            imageView.disabledAlpha = 128;

            LabelImageView labelImageView = new LabelImageView(imageView.context, null);
            labelImageView.setImageData(imageView);
            labelImageView.setLayoutParams(createIconParams((int) spacing));
            labelImageView.setImageResource(item.iconRes);
            // In the collapsed row, a secondary icon passes only its item id to onIconSelected.
            labelImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onIconSelected(item.id);
                }
            });
            iconContainer.addView(labelImageView);
        }

        // 添加 tertiary 按钮（如果存在）
        if (tertiaryIcons.size() > 0) {
            RoundedImageView imageView = new RoundedImageView(HomeActivity.this);
            imageView.enabled = true;
            imageView.alpha = 255;
            imageView.disabledAlpha = 128;

            LabelImageView labelImageView = new LabelImageView(imageView.context, null);
            labelImageView.setImageData(imageView);
            labelImageView.setLayoutParams(createIconParams((int) spacing));
            // The expand button uses a fixed drawable rather than any item's icon.
            labelImageView.setImageResource(R.drawable.ddoobb);
            labelImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both reports run before the group is read, so every tap is counted even when
                    // iconGroup is null.
                    AnalyticsReporter.mapCode(9);
                    AppUtils.reportPair(8, 1);

                    ItemGroup currentGroup = HomeActivity.this.iconGroup;
                    if (currentGroup != null) {
                        List<ItemData> currentSecondary = currentGroup.secondary;
                        List<ItemData> currentTertiary = currentGroup.tertiary;

                        // 两组都为空时隐藏 icon container
                        if (currentSecondary.isEmpty() && currentTertiary.isEmpty()) {
                            iconContainer.setVisibility(View.GONE);
                        } else {
                            iconContainer.setVisibility(View.VISIBLE);
                        }

                        // 清除现有图标并根据保存的列表重新添加
                        iconContainer.removeAllViews();

                        AppRuntime.getContext();
                        int screenW = DisplayUtils.displayMetrics.widthPixels;
                        // Expanded, every tertiary item gets its own icon, so the count is
                        // secondary plus tertiary and the gap is recomputed the same way. No
                        // expand button is added back; only a later refreshIconBar restores the
                        // collapsed row.
                        int totalIcons = currentSecondary.size() + currentTertiary.size();
                        int iconDim = (int) ResourceHelper.getInstance().getDimension2(R.dimen.iiuu);
                        float gap = (screenW - (iconDim * totalIcons)) * 1.0F / ((totalIcons + 1) * 2);
                        if (gap < 0.0F) {
                            gap = DisplayUtils.dpToPx(8.0F);
                        }

                        // 重新添加 secondary 图标
                        for (final ItemData item : currentSecondary) {
                            RoundedImageView imgView = new RoundedImageView(HomeActivity.this);
                            imgView.enabled = true;
                            imgView.alpha = 255;
                            imgView.disabledAlpha = 128;

                            LabelImageView lblView = new LabelImageView(imgView.context, null);
                            lblView.setImageData(imgView);
                            lblView.setLayoutParams(createIconParams((int) gap));
                            lblView.setImageResource(item.iconRes);
                            // In the expanded row, secondary icons use ItemClickListener and
                            // tertiary icons use ItemClickListener2 instead of onIconSelected.
                            lblView.setOnClickListener(new ItemClickListener(HomeActivity.this, item));
                            iconContainer.addView(lblView);
                        }

                        // 重新添加 tertiary 图标
                        for (final ItemData item : currentTertiary) {
                            RoundedImageView imgView = new RoundedImageView(HomeActivity.this);
                            imgView.enabled = true;
                            imgView.alpha = 255;
                            imgView.disabledAlpha = 128;

                            LabelImageView lblView = new LabelImageView(imgView.context, null);
                            lblView.setImageData(imgView);
                            lblView.setLayoutParams(createIconParams((int) gap));
                            lblView.setImageResource(item.iconRes);
                            lblView.setOnClickListener(new ItemClickListener2(HomeActivity.this, item));
                            iconContainer.addView(lblView);
                        }

                        // Padding uses the recomputed gap, so the expanded row keeps the same
                        // 2(n+1) gap layout as the collapsed one.
                        iconContainer.setPaddingRelative((int)gap, 0, (int)gap, 0);
                    }
                }
            });

            iconContainer.addView(labelImageView);
        }

        // 设置边距
        iconContainer.setPaddingRelative((int)spacing, 0, (int)spacing, 0);

        // 根据 primary/secondary/tertiary 图标显示/隐藏横幅
        bannerLayout.setVisibility(secondaryIcons.isEmpty() && tertiaryIcons.isEmpty() || primaryIcons.isEmpty() ? View.GONE : View.VISIBLE);

        // 检查是否有任何 ID 为 301 的 extra 图标并更新 badge 可见性
        boolean hasExtra301 = false;
        if (extraIcons != null) {
            for (int i = 0; i < extraIcons.size(); i++) {
                // Only id 301 among the extra items drives the badge; this method makes no other
                // use of the extra list.
                if (extraIcons.get(i).id == 301) {
                    hasExtra301 = true;
                    break;
                }
            }
        }
        // With badgeView unset, the result of the scan is ignored.
        if (badgeView != null) {
            badgeView.setVisibility(hasExtra301 ? View.VISIBLE : View.GONE);
        }
    }

    public void loadUserData() {
        // When no user is logged in, ShareHandler's action runs before the request is sent.
        if (!UserManager.instance.isLoggedIn()) {
            ShareHandler provider = new ShareHandler(null, 0);
            provider.onAction(KeyCombiner.combine("", ""));
        }

        // 获取或创建请求任务
        if (requestTask == null) {
            requestTask = new ConfigHolder();
        }

        // 创建请求并交给 HttpManager 执行
        ConfigHolder holder = requestTask;
        // Each call swaps in a new LoginRequestDefault whose ConfigCallback is bound to the same
        // holder, so responses report back through the reused task.
        holder.listener = new LoginRequests.LoginRequestDefault(true, new ConfigCallback(holder));
        HttpManager.getInstance().execute(holder.listener);

        // 标记为已请求
        if (!dataRequested) {
            dataRequested = true;
        }
    }

    public final void applyTermsLinks(TextView tv, @StringRes int stringResId, final LoginRegisterNewReportUtils.Position page) {
        if (tv == null) {
            return;
        }
        final int color = Color.parseColor(KeyCombiner.combine(CommonsSDK.isLiteEdition() ? "" : "", ""));
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        final String termsLabel = ResourceHelper.getInstance().getString(R.string.gghhdd);
        final String privacyLabel = ResourceHelper.getInstance().getString(R.string.gghhaa);
        // Both labels are formatted into the resource string, so each normally appears in fullText
        // and can receive its link.
        final String fullText = ResourceHelper.getInstance().getFormattedString(stringResId, termsLabel, privacyLabel);
        SpannableString spanStr = new SpannableString(fullText);
        // The base color covers the whole string first; the link spans below paint the same color
        // and add an underline.
        spanStr.setSpan(colorSpan, 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set terms clickable span
        int termsIndex = fullText.indexOf(termsLabel);
        // indexOf finds only the first occurrence; a label missing from the formatted text (index
        // -1) gets no link.
        if (termsIndex >= 0) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    // Terms open page type 1 and privacy opens page type 3; both taps report the
                    // same TERMS_PRIVACY button name for the given page.
                    WebPageActivity.start(MainApplication.instance, 1);
                    LoginRegisterNewReportUtils.report(page, LoginRegisterNewReportUtils.ButtonName.TERMS_PRIVACY);
                }
            }, termsIndex, termsIndex + termsLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Set privacy clickable span
        int privacyIndex = fullText.indexOf(privacyLabel);
        if (privacyIndex >= 0) {
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(color);
                    ds.setUnderlineText(true);
                }

                @Override
                public void onClick(View widget) {
                    WebPageActivity.start(MainApplication.instance, 3);
                    LoginRegisterNewReportUtils.report(page, LoginRegisterNewReportUtils.ButtonName.TERMS_PRIVACY);
                }
            }, privacyIndex, privacyIndex + privacyLabel.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Without LinkMovementMethod, the ClickableSpans would be drawn but would not receive
        // taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(ResourceHelper.getInstance().getColor(R.color.yyww));
        tv.setText(spanStr);
    }

    @Override
    public void onAction() {
        // ErrorReporter calls this on listeners registered in init; it runs the same load that
        // init runs directly when the logout flag is already set.
        loadUserData();
    }


    public void init() {
        // Refreshes launchSource from the current Intent before the flags are acted on.
        readPageType();
        // Bit 1 is checked on its own, so it can combine with any of the dialog bits below.
        if ((pendingFlags & 1) != 0) {
            BaseLoginProvider.inspectLoginType(this);
            AccountSession.logout();
        }

        // The remaining bits form one else-if chain checked in the order 16, 32, 64, 512, so only
        // the first set bit acts. For example, pendingFlags 48 (16 + 32) shows the progress alert
        // and never the prompt dialog.
        if ((pendingFlags & 16) != 0) {
            // An alert already on screen is left as is, so repeated init calls do not stack
            // alerts.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = DialogFactory.showAlertDialog(this, ResourceHelper.getInstance().getString(R.string.hhppmm) + KeyCombiner.combine("", ""));
                progressDialog.show();
            }
        } else if ((pendingFlags & 32) != 0) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                // Nothing is shown when promptData is null.
                if (promptData != null) {
                    String message = ResourceHelper.getInstance().getString(R.string.eess);
                    // The resource text is a fallback, used only when the author field is empty.
                    if (!TextUtils.isEmpty(promptData.author)) {
                        message = promptData.author;
                    }
                    if (!TextUtils.isEmpty(message)) {
                        if (promptDialog != null) {
                            promptDialog.dismiss();
                            promptDialog = null;
                        }

                        message = TextHelper.newBuilder(message).append(KeyCombiner.combine("", "")).append(CommonsSDK.getAppVersion()).append(KeyCombiner.combine("", "")).toString();
                        promptData.author = message;
                        int type = promptData.type;
                        // Non-positive types are clamped to 1; for example, type 0 or -2 opens the
                        // dialog with type 1.
                        if (type <= 0) {
                            type = 1;
                        }

                        promptDialog = new ForbidDialog(this, promptData, type);
                        promptDialog.show();
                    }
                }
            }
        } else if ((pendingFlags & 64) != 0) {
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = DialogFactory.showAlertDialog(this, ResourceHelper.getInstance().getString(R.string.hhppmm) + KeyCombiner.combine("", ""));
                progressDialog.show();
            }
        } else if ((pendingFlags & 512) != 0) {
            // Bit 512 only shows a toast, and it is reached only when bits 16, 32 and 64 are all
            // clear.
            showToastRes(R.string.iieeee);
        }

        // A no-op listener is installed only when none is set, so an existing one stays in place.
        if (RoomHolder.current == null) {
            RoomHolder.current = new NoOpListener();
        }

        // If the logout flag is already set, the load runs now. Otherwise this activity waits for
        // onAction, and onDestroy later removes it from the listener list.
        if (ErrorReporter.isLogoutFlagSet()) {
            loadUserData();
        } else {
            ErrorReporter.addListener(this);
        }

        // When the user manager is not authorized, an empty RoomInfo is saved.
        if (!UserManager.instance.isAuthorized()) {
            UserManager.instance.save(new RoomInfo());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Icon gaps and animator distances both depend on screen width, so both are rebuilt after
        // a configuration change.
        refreshIconBar();
        setupSlideAnimations();


        if (mainPanel != null && sidePanel != null) {
            AppRuntime.getContext();
            final int screenW = DisplayUtils.displayMetrics.widthPixels;
            float curX = mainPanel.getTranslationX();
            float sideX = sidePanel.getTranslationX();
            // When both panels sit at translation 0, nothing changes. Otherwise the hidden panel
            // is pushed a full new width off-screen; for example, -1080 becomes -2340 when the
            // width grows to 2340.
            if (curX != 0.0F || sideX != 0.0F) {
                if (mainPanel.getTranslationX() == 0.0F) {
                    // 主面板在中央显示，侧面板隐藏，需向左偏移屏幕宽
                    sidePanel.setTranslationX(-screenW);
                } else if (sidePanel.getTranslationX() == 0.0F) {
                    // 侧面板在中央显示，主面板隐藏，需向右偏移屏幕宽
                    mainPanel.setTranslationX(screenW);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        s40.g_2.c().q(this);
        // Removal locks ErrorReporter.class around the static listener list.
        synchronized (ErrorReporter.class) {
            ErrorReporter.listeners.remove(this);
        }

        LoginSessionManager.instance.callback = null;
    }

    public void onEventMainThread(ConfigEvent.Snapshot event) {
        // Events that arrive once the activity is finishing are dropped, because refreshIconBar
        // touches its views.
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // The event itself is not read; the bar is rebuilt from ConfigManager's current snapshot.
        refreshIconBar();
    }

    public class LostPwdClickListener implements View.OnClickListener {
        /**
         * Type 1 marks a tap from the login home screen and adds a LOST_PWD report; every type
         * also reports the pair (21, 1).
         */
        public int type;

        /** The lost-password dialog's two ways back in. */
        public interface LostPwdAction {
            void openPhoneLogin();

            void openEmailLogin();
        }

        public LostPwdClickListener(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            if (type == 1) {
                LoginRegisterNewReportUtils.report(LoginRegisterNewReportUtils.Position.LOGIN_HOME, LoginRegisterNewReportUtils.ButtonName.LOST_PWD);
            }

            AppUtils.reportPair(21, 1);

            Context ctx = HomeActivity.this;
            NavigationTarget target = new NavigationTarget() {
            };
            SafeDialog dialog = new SafeDialog(ctx, R.style.kkrr);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.pptt);
            // The window is pinned to the bottom of the screen at full width and content height.
            Window w = dialog.getWindow();
            WindowManager.LayoutParams lp = w.getAttributes();
            w.setGravity(Gravity.BOTTOM);
            lp.x = 0;
            lp.y = 0;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);

            dialog.findViewById(R.id.ccuuzz).setOnClickListener(new DismissClickHandler(dialog));

            View normalBtn = dialog.findViewById(R.id.ggbbtt);
            View domesticBtn = dialog.findViewById(R.id.bbhhii);
            // Both buttons receive the same empty NavigationTarget together with this dialog.
            normalBtn.setOnClickListener(new ActivityLaunchClickListener(target, dialog));
            domesticBtn.setOnClickListener(new ZoneLaunchClickListener(target, dialog));
            dialog.show();
        }
    }

}
