/*
 * Shows a wallet-connect dialog with two swipeable tabs, a wallet list and a QR code, plus a help
 * button that swaps in a rules page. The caller must set listContext and walletInfo before the
 * view is bound, because bindView passes them to the list and QR fragments it creates. The help
 * button hides ruleGroup and places an LMWalletRuleFra into a container. That fragment gets this
 * dialog as its listener, and its close button shows the group again and removes the fragment
 * stored in ruleFra.
 */
package com.hl.nft.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import util.strings.StringDecoder;

import app.assets.ResourceHelper;

import indicator.TabIndicator;

import app.vcall.ninebeam.VcallUtils;

import app.walletconnect.ResultListener;
import app.walletconnect.WalletConnectHandler;

import app.widget5.EmojiViewPager;
import app.widget5.LabelImageView;

import java.util.ArrayList;
import java.util.List;

public class LMWalletDialog extends LMDialogFragmentProxy implements BaseDialog.ViewBinder,
                                                                     View.OnClickListener, LMWalletRuleFra.OnRuleListener,
                                                                     LMWalletListFra.OnWalletSelectedListener {

    /**
     * Pages and their tab titles are parallel lists filled in the same order, wallet list first
     * and QR page second. The adapter counts pages by titles.
     */
    public List<BaseFra> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public Context listContext;
    public TabIndicator tabLayout;
    public EmojiViewPager viewPager;
    public LabelImageView closeButton;
    public LabelImageView helpButton;
    public Group ruleGroup;
    public LMWalletRuleFra ruleFra;
    public WalletConnectHandler walletInfo;
    public OnWalletDialogListener listener;
    public ResultListener resultListener;

    public LMWalletDialog() {
    }

    @Override
    public BaseDialog createDialog(Context context) {
        BaseDialog.DialogBuilder dialogBuilder = new BaseDialog.DialogBuilder(context);
        dialogBuilder.title = StringDecoder.decode("", "");
        dialogBuilder.setLayout(R.layout.xxtt);
        dialogBuilder.gravity = Gravity.FILL_HORIZONTAL;
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(dialogBuilder, 2);
        params.binder = this;
        return params.build();
    }

    @Override
    public void bindView(BaseDialog baseDialog, View contentView) {
        tabLayout = contentView.findViewById(R.id.wallet_tabs_layout);
        viewPager = contentView.findViewById(R.id.viewpager_wallet);
        closeButton = contentView.findViewById(R.id.dialog_close);
        helpButton = contentView.findViewById(R.id.iv_help);
        ruleGroup = contentView.findViewById(R.id.ccjjii);
        closeButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
        Context context = listContext;
        LMWalletListFra walletListFra = new LMWalletListFra();
        walletListFra.context = context;
        walletListFra.listener = this;
        WalletConnectHandler handler = walletInfo;
        LMWalletQRCodeFra qrCodeFra = new LMWalletQRCodeFra();
        qrCodeFra.walletInfo = handler;
        // Each fragment is added just before its title, so index 0 in both lists is the wallet
        // list and index 1 is the QR page.
        fragments.add(walletListFra);
        VcallUtils.addTextFromId(R.string.iiyykk, titles);
        fragments.add(qrCodeFra);
        titles.add(ResourceHelper.getInstance().getString(R.string.iiyyll));
        ViewPagerAdapter adapter = new ViewPagerAdapter(getFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);

        tabLayout.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        } else if (v == helpButton) {
            // Hides the main group so that the rules fragment placed into the container is shown
            // instead.
            ruleGroup.setVisibility(View.GONE);
            LMWalletRuleFra ruleFra = new LMWalletRuleFra();
            ruleFra.listener = this;
            // Kept so that LMWalletRuleFra can remove this same instance when its close button is
            // pressed.
            this.ruleFra = ruleFra;
            // commitAllowingStateLoss commits even after the host state has been saved instead of
            // throwing IllegalStateException. The cost is that the change may be lost when that
            // state is restored.
            getFragmentManager().beginTransaction().replace(R.id.kkaaff, this.ruleFra)
                    .commitAllowingStateLoss();
        }
    }

    public interface OnWalletDialogListener {
    }

    /**
     * Holds fragment instances itself rather than creating them in getItem. The list passed in is
     * the dialog's own list, so changes made here also change the dialog's fragments.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public List<BaseFra> fragments;
        public List<String> titles;

        public ViewPagerAdapter(FragmentManager fm, List<BaseFra> fragments, List<String> titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may return a fragment the manager already restored, so that live instance
            // overwrites the slot. The loop pads with nulls so that set stays in range; for
            // example, position 1 on an empty list first adds two nulls.
            BaseFra fragment = (BaseFra) super.instantiateItem(container, position);
            while (fragments.size() <=position) {
                fragments.add(null);
            }
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            // Clears the slot but keeps the list size, so later pages keep their positions.
            fragments.set(position, null);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            // Page count follows titles, not fragments, so the two lists must stay the same
            // length.
            return titles == null ? 0 : titles.size();
        }
    }

}
