/*
 * Builds one rank scene screen from three Bundle arguments: a scene type, a scene tag and a config
 * object. onCreateView inflates and wires everything once, then returns the cached view on later
 * calls. Scene type 1 shows the rank list and requests its data through the view model, whose
 * results reach infoObserver. Any other type hides the list and shows a rule panel styled from the
 * config. onDestroy clears the adapter's items.
 */
package com.valnelor.video.chat.presenter.alverel;

import app.core.ActionResult;
import app.dispatch.DispatchAdapter;
import app.dispatch3.CommonUtils;
import app.dispatch3.ObserverDispatcher;
import app.util2.ColorUtils2;
import app.util8.DisplayUtils;
import app.widget5.LabelImageView;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.strings.StringDecoder;

import app.dialog3.AvatarView;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.valnelor.video.chat.presenter.alverel.adapter.AlveRelListAdapter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelConfigInfo;
import com.valnelor.video.chat.presenter.alverel.viewmodel.AlveRelViewModel;

/**
 * 榜单场景化
 */
public class ObsSceneRankFragment extends BaseFra {

    /**
     * The three argument keys below are used by both newInstance and onCreateView, so a write and
     * its read always use the same key.
     */
    public static final String TAG = ObsSceneRankFragment.class.getSimpleName();
    public static final String ARG_SCENE_TAG = StringDecoder.decode("", "");
    public static final String ARG_SCENE_TYPE = StringDecoder.decode("", "");
    public static final String ARG_CONFIG_INFO = StringDecoder.decode("", "");

    /**
     * Stays null when no arguments were set or no config was passed, and then the rule panel keeps
     * its layout defaults.
     */
    public AlveRelConfigInfo configInfo;
    public FrameLayout frameContainer;
    /**
     * Defaults to 0 when arguments are missing, which selects the rule panel branch, not the list.
     */
    public int sceneType;
    public String sceneTag;
    public RecyclerView rankRecyclerView;
    public AlveRelListAdapter listAdapter;
    public ObsSceneRankCallback callback;
    public ConstraintLayout contentLayout;
    public ScrollView ruleScrollView;
    public LinearLayout ruleLayout;
    public TextView ruleContentView;
    public TextView emptyHintView;
    public LinearLayout emptyLayout;
    public TextView rankSubtitleView;
    public TextView rankTitleView;
    public TextView rankFooterView;
    public LabelImageView sceneView;
    public AvatarView headerView;
    public AlveRelViewModel viewModel;

    /**
     * @param sceneType 场景类型
     * @param sceneTag  场景标签
     * @param info      配置信息
     */
    public static ObsSceneRankFragment newInstance(int sceneType, String sceneTag, AlveRelConfigInfo info) {
        // Values go into the arguments Bundle rather than fields so they are restored if the
        // system recreates the fragment.
        ObsSceneRankFragment fragment = new ObsSceneRankFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SCENE_TYPE, sceneType);
        bundle.putString(ARG_SCENE_TAG, sceneTag);
        bundle.putParcelable(ARG_CONFIG_INFO, info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All setup is guarded by the cached view, so the observer, request and adapter are
        // created only on the first call.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_obs_scene_rank, container, false);
            Bundle bundle = getArguments();
            if (bundle != null) {
                sceneTag = bundle.getString(ARG_SCENE_TAG);
                sceneType = bundle.getInt(ARG_SCENE_TYPE);
                // getParcelable may return null here, which the rule-panel branch checks before
                // styling.
                configInfo = bundle.getParcelable(ARG_CONFIG_INFO);
            }
            viewModel = (AlveRelViewModel) CommonUtils.createViewModel(AlveRelViewModel.class);
            // infoObserver is a field initializer, so it already exists when this runs during
            // onCreateView.
            viewModel.rankResult.observe(getViewLifecycleOwner(), infoObserver);

            // Only the list scene fetches data; the rule scene shows static text taken from
            // configInfo.
            if (sceneType == 1) {
                viewModel.requestRank(sceneTag, StringDecoder.decode("", ""));
            }

            contentLayout = contentView.findViewById(R.id.cl_rank_content);
            rankRecyclerView = contentView.findViewById(R.id.rv_rank_list);
            emptyLayout = contentView.findViewById(R.id.ll_empty);
            emptyHintView = contentView.findViewById(R.id.tv_empty_hint);
            // 榜单说明 start
            ruleScrollView = contentView.findViewById(R.id.sv_rule);
            ruleLayout = contentView.findViewById(R.id.ll_rule);
            ruleContentView = contentView.findViewById(R.id.tv_rule_content);
            // 榜单说明 end
            sceneView = contentView.findViewById(R.id.iv_scene_label);
            frameContainer = contentView.findViewById(R.id.fl_container);
            // 头像头部 start
            headerView = contentView.findViewById(R.id.iv_header_avatar);
            rankSubtitleView = contentView.findViewById(R.id.tv_rank_subtitle);
            rankTitleView = contentView.findViewById(R.id.tv_rank_title);
            rankFooterView = contentView.findViewById(R.id.tv_rank_footer);
            // 头像头部 end

            if (sceneType == 1) {
                contentLayout.setVisibility(View.VISIBLE);
                ruleScrollView.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.GONE);
                ruleScrollView.setVisibility(View.VISIBLE);
                if (configInfo != null) {
                    // rankFooter is parsed into a top and bottom colour for a vertical gradient
                    // behind the rule text.
                    Pair<Integer, Integer> pair = ColorUtils2.parseColorPair(configInfo.rankFooter, false);
                    int topColor = pair.first;
                    int bottomColor = pair.second;
                    boolean isFullGradient = false;
                    // If the top colour comes back as -10, both ends fall back to two fixed
                    // colours and a two-colour gradient is drawn.
                    if (topColor == -10) {
                        topColor = Color.parseColor(StringDecoder.decode("", ""));
                        bottomColor = Color.parseColor(StringDecoder.decode("", ""));
                        isFullGradient = false;
                    } else if (bottomColor == -10) {
                        isFullGradient = true;
                    }
                    GradientDrawable gradientDrawable;
                    if (isFullGradient) {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, topColor});
                    } else {
                        gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{topColor, bottomColor});
                    }
                    int ruleRadius = 0;
                    if (!TextUtils.isEmpty(configInfo.rankHint)) {
                        // rankHint is read as a corner radius in dp: empty gives square corners,
                        // and non-numeric text makes parseInt throw NumberFormatException.
                        ruleRadius = Integer.parseInt(configInfo.rankHint);
                    }
                    // The radius is converted to pixels before use, so "8" becomes 8 dp at the
                    // screen's density.
                    gradientDrawable.setCornerRadius(DisplayUtils.dpToPx(ruleRadius));
                    int ruleBorderColor;
                    // The border colour comes from rankExtra when present, otherwise from a fixed
                    // colour.
                    if (TextUtils.isEmpty(configInfo.rankExtra)) {
                        ruleBorderColor = Color.parseColor(StringDecoder.decode("", ""));
                    } else {
                        ruleBorderColor = ColorUtils2.parseColor(configInfo.rankExtra);
                    }
                    // GradientDrawable takes the stroke width in pixels, so the border is one
                    // physical pixel wide at every density.
                    gradientDrawable.setStroke(1, ruleBorderColor);
                    ruleLayout.setBackground(gradientDrawable);

                    ruleContentView.setText(configInfo.rankNote);
                }
            }

            // The adapter gets the same configInfo, which may be null, whichever scene type is
            // shown.
            listAdapter = new AlveRelListAdapter(getActivity(), configInfo);
            rankRecyclerView.setAdapter(listAdapter);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rankRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Item events from the adapter are routed through a DispatchAdapter bound to this
            // fragment.
            listAdapter.listener = new DispatchAdapter(this, 23);
        }
        return contentView;
    }

    public final androidx.lifecycle.Observer<ActionResult> infoObserver = new ObserverDispatcher(this, 7);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listAdapter != null) {
            // Drops the list's data references when the fragment is destroyed; this needs items to
            // be non-null.
            listAdapter.items.clear(); // 清空数据
        }
    }

    /**
     * 榜单场景
     */
    public interface ObsSceneRankCallback {
    }

    /** The callback under the name its dispatcher (app.download2.CallbackDispatcher) implements. */
    public interface Listener extends ObsSceneRankCallback {
        void onRankSelected(String name);
    }
}
