/*
 * Builds the tab list for a label pager and supplies one fragment per tab. The constructor puts
 * two fixed tabs, with ids -1 and -2, ahead of tags parsed from a JSON array. That array comes
 * from HomePageDataMgr's in-memory cache once it is marked loaded, and otherwise from the
 * PrefsStore value under KEY_TAGS. getItem picks a fragment type from each tag's id.
 * instantiateItem and destroyItem keep a position-indexed record of the live HomeTabBaseFragment
 * pages, which callers reach through getFragment. This class fills the tag list only in its
 * constructor, and getCount and getPageTitle read it directly.
 */
package com.hl.user.lable.adapter;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.common.util.StringHelper;
import app.settings3.PrefsStore;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.highlive.live.R;
import com.hl.homepage.presenter.HomePageDataMgr;
import com.hl.user.fra.HomeTabBaseFragment;
import com.hl.user.lable.LabelSubAllFragment;
import com.hl.user.lable.LabelSubCommonFragment;
import com.hl.user.lable.LabelSubNewFragment;
import com.valnelor.video.chat.drarelia.UpDrareLiaDataTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelMainAdapter extends FragmentStatePagerAdapter {
    /**
     * List order is tab order: index 0 holds id -1, index 1 holds id -2, and parsed tags follow in
     * array order. getCount, getItem and getPageTitle all index this list by pager position.
     */
    public List<UpDrareLiaDataTag> tags;
    /**
     * Holds only the pages the pager has currently instantiated; a destroyed page's slot is set to
     * null instead of being removed.
     */
    public SparseArray<HomeTabBaseFragment> fragments = new SparseArray<>();

    /**
     * Returns null for a position whose page was never created, has been destroyed, or is not a
     * HomeTabBaseFragment, so callers must check the result.
     */
    public HomeTabBaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.destroyItem(container, position, object);
        // Clearing the slot stops getFragment from handing out a page the pager has already torn
        // down.
        fragments.put(position, null);
    }

    public LabelMainAdapter(@NonNull FragmentManager fm) {
        super(fm);
        // 初始化
        tags = new ArrayList<>();
        tags.clear();
        UpDrareLiaDataTag tag1 = new UpDrareLiaDataTag();
        tag1.tagId = -1;
        // The negative ids are what getItem's switch matches to send these two tabs to their
        // dedicated fragments.
        tag1.tagName = ResourceHelper.getInstance().getString(R.string.ddbbll);
        tags.add(tag1);

        UpDrareLiaDataTag tag2 = new UpDrareLiaDataTag();
        tag2.tagId = -2;
        tag2.tagName = ResourceHelper.getInstance().getString(R.string.ddbbmm);
        tags.add(tag2);

        int pageVersion = HomePageDataMgr.pageVersion;
        HomePageDataMgr dataMgr = HomePageDataMgr.Holder.INSTANCE;
        // The in-memory copy is used only after tagCacheLoaded is set. Otherwise the persisted
        // string is read, defaulting to empty, which skips parsing and leaves just the two fixed
        // tabs.
        String json = dataMgr.tagCacheLoaded ? dataMgr.tagCache : PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_TAGS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Malformed JSON or a non-object element throws JSONException, which is caught
                // below. Tags added before the failure stay in the list, so the two fixed tabs are
                // always present.
                JSONArray array = new JSONArray(json);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jobja = array.getJSONObject(i);
                        if (null != jobja) {
                            UpDrareLiaDataTag tag = new UpDrareLiaDataTag();
                            // The opt getters return 0 or an empty string for a missing key
                            // instead of throwing, so an incomplete entry still becomes a tab.
                            tag.tagId = jobja.optInt(StringHelper.convert("", ""));
                            tag.tagName = jobja.optString(StringHelper.convert("", ""));
                            tag.tagType = jobja.optInt(StringHelper.convert("", ""));
                            tag.tagCount = jobja.optInt(StringHelper.convert("", ""));
                            tag.tagRank = jobja.optInt(StringHelper.convert("", ""));
                            tag.tagScore = jobja.optInt(StringHelper.convert("", ""));
                            // The nested object is optional. When it is absent, the title, icon,
                            // url and description keep whatever values a new UpDrareLiaDataTag
                            // starts with.
                            JSONObject jTagInfo = jobja.optJSONObject(StringHelper.convert("", ""));
                            if (null != jTagInfo) {
                                tag.tagTitle = jTagInfo.optString(StringHelper.convert("", ""));
                                tag.tagIcon = jTagInfo.optString(StringHelper.convert("", ""));
                                tag.tagUrl = jTagInfo.optString(StringHelper.convert("", ""));
                                tag.tagDesc = jTagInfo.optString(StringHelper.convert("", ""));
                            }
                            // Parsed tags come after the fixed pair, so the first one appears at
                            // pager position 2.
                            tags.add(tag);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getCount() {
        // Never below 2, because the constructor always adds the two fixed tabs.
        return tags.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        UpDrareLiaDataTag tag = tags.get(position);
        Fragment fragment = null;
        // Example: position 0 holds id -1 and gets a LabelSubAllFragment. Position 2, holding a
        // parsed tag with id 15, gets a LabelSubCommonFragment that receives that tag as a
        // Parcelable under ARG_KEY.
        switch (tag.tagId) {
            case -1:
                fragment = new LabelSubAllFragment();
                break;
            case -2:
                fragment = new LabelSubNewFragment();
                break;
            default:
                fragment = new LabelSubCommonFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable(LabelSubCommonFragment.ARG_KEY, tag);
                fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).tagName;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The superclass either reuses an existing fragment or calls getItem. Only
        // HomeTabBaseFragment results are recorded, so any other type never shows up in
        // getFragment.
        Object object = super.instantiateItem(container, position);
        if (object instanceof HomeTabBaseFragment) {
            // SparseArray.append is tuned for keys greater than any already present and otherwise
            // acts like put, so a page re-created at an existing position overwrites the old slot.
            fragments.append(position, (HomeTabBaseFragment) object);
        }
        return object;
    }
}
