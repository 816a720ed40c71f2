/*
 * Parses a JSON configuration that maps original URLs to lists of backup URLs, and picks the set
 * of replacements that fits the device's current network. initialize turns the content into
 * CMUrlReplaceConfigData entries in mConfigTable, resolving names through the olds, news, wraps
 * and methods objects. The getWrapUrlData lookups then map a network or country key through mNets
 * or mCountrys to a config name in that table. getConfigReal reads the network type and SIM codes
 * and reports the chosen config to a listener, and onConfigQueryCompleted drains queued listeners
 * through it. Lookups return null until initialize has filled mNets and mConfigTable, and release
 * clears that state again.
 */
package com.im.imtools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import com.im.imlogic.IMBaseHelper;

import app.util2.ChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.stats3.ReportUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.lang.KeyCombiner;

/**
 * One shared instance from sharedInstance holds the parsed state in public fields, so readers see
 * whatever the last initialize or release left there.
 */
public class IMUrlReplaceConfigManager {

	private static IMUrlReplaceConfigManager _singleton = null;

    public long mTimestamp;
    public JSONArray mFormatVersions;
    public JSONArray mConfigUrls;
    public JSONObject mNets;
    public JSONObject mCountrys;
    public JSONObject mConfigs;
    public JSONObject mWraps;
    public JSONObject mOlds;
    public JSONObject mNews;
    public JSONObject mMethods;

    /**
     * Stored only when initialize passes the format-version check; release sets it back to null.
     */
    public String mContent = null;
    /**
     * Filled lazily by getWrapUrlDataDefault and cleared by release.
     */
    public CMUrlReplaceConfigData mDefault;
    /**
     * Maps a config name to its parsed data; it is rebuilt only when the configs object is
     * non-empty.
     */
    public Map<String, CMUrlReplaceConfigData> mConfigTable;

    /**
     * One named configuration: two flag strings plus an ordered list of (old URL, replacement
     * data) pairs.
     */
    public static class CMUrlReplaceConfigData {
        public String mCheck;
        public String mSwitch;
        public List<Pair<String, CMUrlReplaceUrlData>> mReplaces;
        
        /**
         * Returns -1 for null data and -2, -3 or -4 when olds, news or wraps is missing or empty;
         * otherwise it returns 0, even if data has no URL list. Each name in the list selects a
         * wrap; each wrap key selects an old URL in olds, and its array selects entries in news.
         * Example: wrap {"a":["x","y"]} with olds.a = O and news.x, news.y set yields one pair (O,
         * [news.x, news.y]).
         */
        public int initialize(JSONObject data, long def_method, JSONObject methods, JSONObject olds, JSONObject news, JSONObject wraps) {
            if (null == data) {
                return -1;
            }
            if (!(null != olds && olds.length() > 0)) {
            	return -2;
            }
            if (!(null != news && news.length() > 0)) {
            	return -3;
            }
            if (!(null != wraps && wraps.length() > 0)) {
            	return -4;
            }

            // Kept as raw strings; isNeedCheck and isNeedSwitch compare them against fixed keys
            // later.
            this.mCheck  = data.optString(KeyCombiner.combine("", ""));
            this.mSwitch = data.optString(KeyCombiner.combine("", ""));
            
            JSONArray url_lst = data.optJSONArray(KeyCombiner.combine("", ""));
            if (null == url_lst) {
            	return 0;
            }
            
            // Empty names, and wraps that are absent or empty, are skipped without any error code.
            for (int l = 0; l < url_lst.length(); l++) {
                String wrap_key = url_lst.optString(l);
                if (TextUtils.isEmpty(wrap_key))
                    continue;

                JSONObject wrap = wraps.optJSONObject(wrap_key);
                if (null == wrap || wrap.length() <= 0)
                    continue;
                Iterator<String> namesIter = wrap.keys();
                while (namesIter.hasNext()) {
                    String wrap_name = namesIter.next();
                    // A wrap key with no entry in olds is dropped, because there would be no URL
                    // to replace.
                    String wrap_old = olds.optString(wrap_name);
                    if (TextUtils.isEmpty(wrap_old))
                        continue;

                    JSONArray wrap_new_lst = wrap.optJSONArray(wrap_name);
                    ArrayList<String> wrap_new_lst2 = new ArrayList<>();
                    if (null != wrap_new_lst) {
                        for (int k = 0; k < wrap_new_lst.length(); k++) {
                            String wrap_new_key = wrap_new_lst.optString(k);
                            if (TextUtils.isEmpty(wrap_new_key))
                                continue;

                            String wrap_new = news.optString(wrap_new_key);
                            if (TextUtils.isEmpty(wrap_new))
                                continue;

                            wrap_new_lst2.add(wrap_new);
                        }
                    }
                    // The list is created once any wrap key resolves to an old URL, so mReplaces
                    // can be an empty list rather than null even when no pair is added.
                    if (null == this.mReplaces)
                        this.mReplaces = new ArrayList<>();
                    if (wrap_new_lst2.isEmpty())
                        continue;

                    CMUrlReplaceUrlData item = new CMUrlReplaceUrlData();
                    item.mMethods     = def_method;
                    item.mBackupUrls = wrap_new_lst2;
                    // The per-key override in methods uses the same wrap key; an unparsable value
                    // keeps def_method.
                    if (null != methods && methods.length() > 0) {
                    	String method_str = methods.optString(wrap_name);
                    	if (!TextUtils.isEmpty(method_str)) {
                            try {
                                item.mMethods = Long.parseLong(method_str);
                            } catch (NumberFormatException e) {
                            	e.printStackTrace();
                            } catch (Exception e) {
                            	e.printStackTrace();
                            }
                        }
                    }
                    // Pairs keep iteration order, and the same old URL reached from two wraps
                    // gives two separate pairs.
                    this.mReplaces.add(new Pair<>(wrap_old, item));
                }
            }
            return 0;
        }
        
        /**
         * True only when mCheck exactly equals the fixed key; a missing or empty value gives
         * false.
         */
        public boolean isNeedCheck() {
            if (TextUtils.isEmpty(mCheck))
                return false;
            return KeyCombiner.combine("", "").contentEquals(mCheck);
        }
        
        /**
         * Same rule as isNeedCheck, applied to mSwitch.
         */
        public boolean isNeedSwitch() {
            if (TextUtils.isEmpty(mSwitch))
                return false;
            return KeyCombiner.combine("", "").contentEquals(mSwitch);
        }
    }

    /**
     * mMethods works as a code: 1 allows GET only, 2 POST only, 3 both, and any other value
     * neither. With the default of 2, an item without an override allows POST only.
     */
    public static class CMUrlReplaceUrlData {
        public long mMethods;
        public List<String> mBackupUrls;
        
        public boolean isEnableGet() {
            return (1 == mMethods) || (3 == mMethods);
        }

        public boolean isEnablePost() {
            return (2 == mMethods) || (3 == mMethods);
        }
    }

	/**
	 * err is 0 on success, yet config can still be null when no table entry matches.
	 */
	public interface CMUrlReplaceConfigQueryListener {
		void onCMUrlReplaceConfigQueryResult(int err, boolean wifi, String country_name, String sim_mcc, String sim_mnc, CMUrlReplaceConfigData config);
	}

	private final AtomicBoolean mIsPending = new AtomicBoolean(false);
	/**
	 * Guarded by synchronizing on this in onConfigQueryCompleted.
	 */
	private final List<CMUrlReplaceConfigQueryListener> mPendingListeners = new ArrayList<>();

	private IMUrlReplaceConfigManager() {
	}

	/**
	 * Returns false without a callback when listener is null, and false after a -40000 callback
	 * when the network type is 0 or below; it returns true otherwise.
	 */
	@SuppressLint("MissingPermission")
	private boolean getConfigReal(Context context, CMUrlReplaceConfigQueryListener listener) {
        if (null == listener)
            return false;

        IMBaseHelper helper = IMBaseHelper.getInstance();
        int net_type = helper.getNetworkType();

        String country_name = null;
        String sim_mcc = null;
        String sim_mnc = null;

        // The service name comes from KeyCombiner and is cast to TelephonyManager; country_name
        // keeps the value from getSimCountryIso, the later of the two calls.
        TelephonyManager tele_mgr = (TelephonyManager)context.getSystemService(KeyCombiner.combine("", ""));
        if (null != tele_mgr) {
            country_name = tele_mgr.getNetworkCountryIso();
            country_name = tele_mgr.getSimCountryIso();

            String imsi = null;
            // getSubscriberId can throw SecurityException without phone-state permission; imsi
            // then stays null and the SIM-card fallback below runs.
            try {
                imsi = tele_mgr.getSubscriberId();
            	} catch (SecurityException exp) {
                exp.printStackTrace();
            	} catch (Exception e) {
                e.printStackTrace();
            	}

            // An IMSI begins with the 3-digit MCC, and the next two digits are taken as MNC:
            // "310260…" gives mcc "310" and mnc "26".
            if (!TextUtils.isEmpty(imsi)) {
                sim_mcc = imsi.substring(0, 3);
                sim_mnc = imsi.substring(3, 5);
            }
        }

        // Fallback uses the first sim_mcc_mnc entry with the same 3+2 split.
        if (TextUtils.isEmpty(sim_mcc) || TextUtils.isEmpty(sim_mnc)) {
            IMBaseHelper.IMSimCardInfo sim_info = new IMBaseHelper.IMSimCardInfo(true);
            if (!sim_info.invalid()) {
                String mcc_mnc = sim_info.sim_mcc_mnc[0];
                if (!TextUtils.isEmpty(mcc_mnc)) {
                    sim_mcc = mcc_mnc.substring(0, 3);
                    sim_mnc = mcc_mnc.substring(3, 5);
                }
            }
        }

        // network type 1 and types from 1000 up use the Wi-Fi table
        if (1 == net_type || net_type >= 1000) {
            // Tries the country-specific Wi-Fi key first. The generic retry happens only for a
            // non-empty country, since an empty one already used the generic key.
            CMUrlReplaceConfigData config = getWrapUrlDataByWifi(country_name);
            if (null == config && !TextUtils.isEmpty(country_name)) {
                config = getWrapUrlDataByWifi(null);
            }
            listener.onCMUrlReplaceConfigQueryResult(0, true, country_name, sim_mcc, sim_mnc, config);
        } else if (net_type > 0) {
            // Exact MCC/MNC key first, then the generic mobile key; either result, null included,
            // is reported with err 0.
            CMUrlReplaceConfigData config = getWrapUrlDataByMobile(sim_mcc, sim_mnc);
            if (null != config) {
                listener.onCMUrlReplaceConfigQueryResult(0, false, country_name, sim_mcc, sim_mnc, config);
            } else {
                config = getWrapUrlDataByMobile(null, null);
                listener.onCMUrlReplaceConfigQueryResult(0, false, country_name, sim_mcc, sim_mnc, config);
            }
        } else {
            listener.onCMUrlReplaceConfigQueryResult(-40000, false, country_name, sim_mcc, sim_mnc, null);
            return false;
        }
        return true;
    }

	/**
	 * Returns -1 for empty content, -2 for unparsable JSON, -3 with no format versions, -4 when
	 * none matches the supported version, and 0 otherwise. Fields are assigned as parsing
	 * proceeds, so a -3 or -4 return leaves mTimestamp and mFormatVersions updated while the other
	 * fields keep older values.
	 */
	private int initialize(String content) {
        if (TextUtils.isEmpty(content))
            return -1;

        JSONObject data = null;
        try {
            data = new JSONObject(content);
        	} catch (JSONException e) {
            e.printStackTrace();
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        if (null == data)
            return -2;

        this.mTimestamp  = data.optLong(KeyCombiner.combine("", ""));
        this.mFormatVersions = data.optJSONArray(KeyCombiner.combine("", ""));
        if (null == this.mFormatVersions || this.mFormatVersions.length() <= 0)
            return -3;

        boolean check_ok = false;
        for (int k = 0; k < this.mFormatVersions.length(); k++) {
        	String version = this.mFormatVersions.optString(k);
            if (null != version && version.contentEquals(KeyCombiner.combine("", ""))) {
                check_ok = true;
                break;
            }
        }
        if (!check_ok)
        	return -4;

        this.mConfigUrls = data.optJSONArray(KeyCombiner.combine("", ""));
        this.mOlds  = data.optJSONObject(KeyCombiner.combine("", ""));
        this.mNews  = data.optJSONObject(KeyCombiner.combine("", ""));
        this.mWraps = data.optJSONObject(KeyCombiner.combine("", ""));
        this.mMethods = data.optJSONObject(KeyCombiner.combine("", ""));
        this.mConfigs = data.optJSONObject(KeyCombiner.combine("", ""));

        this.mCountrys = data.optJSONObject(KeyCombiner.combine("", ""));
        this.mNets   = data.optJSONObject(KeyCombiner.combine("", ""));
        // The default is 2 (POST only) unless the methods object holds a parsable override under
        // the fixed key.
        long default_method = 2;
        if (null != this.mMethods && this.mMethods.length() > 0) {
        	String method_str = this.mMethods.optString(KeyCombiner.combine("", ""));
        	if (!TextUtils.isEmpty(method_str)) {
                try {
                    default_method = Long.parseLong(method_str);
                } catch (NumberFormatException e) {
                	e.printStackTrace();
                } catch (Exception e) {
                	e.printStackTrace();
                }
            }
        }

        // When configs is absent or empty, the previous mConfigTable is kept.
        if (null != this.mConfigs && this.mConfigs.length() > 0) {
            Iterator<String> namesIter = this.mConfigs.keys();
            this.mConfigTable = new HashMap<>();
            while (namesIter.hasNext()) {
                String config_key = namesIter.next();
                JSONObject config_val = this.mConfigs.optJSONObject(config_key);
                if (null == config_val || config_val.length() <= 0)
                    continue;

                CMUrlReplaceConfigData item = new CMUrlReplaceConfigData();
                int rtn_val = item.initialize(config_val, default_method, this.mMethods, this.mOlds, this.mNews, this.mWraps);
                // The first failing entry ends the loop. Failure depends only on olds, news and
                // wraps, which every entry shares, so either every non-empty entry is added or
                // none is.
                if (0 != rtn_val)
                    break;

                mConfigTable.put(config_key, item);
            }
        }

        // Reaching here means the content passed the version check, whatever the table holds.
        this.mContent = content;
        return 0;
    }

	/**
	 * A non-zero error gives every queued listener that error with null fields; otherwise each
	 * listener is answered through getConfigReal.
	 */
	private void onConfigQueryCompleted(Context context, int error) {
        List<CMUrlReplaceConfigQueryListener> tmp_list = new ArrayList<>();
        // Copy the pending listeners and call them outside the lock
        synchronized (this) {
            tmp_list.addAll(mPendingListeners);
            mPendingListeners.clear();
        }
        for (int k = 0; k < tmp_list.size(); k++) {
            final CMUrlReplaceConfigQueryListener listener = tmp_list.get(k);
            if (0 != error) {
                listener.onCMUrlReplaceConfigQueryResult(error, false, null, null, null, null);
            } else {
                getConfigReal(context, listener);
            }
        }        
	}

    /**
     * Double-checked creation: the class lock is taken only while no instance exists yet.
     */
    static public IMUrlReplaceConfigManager sharedInstance() {
        if (null == _singleton) {
            synchronized(IMUrlReplaceConfigManager.class) {
                if (null == _singleton)
                    _singleton = new IMUrlReplaceConfigManager();
            }
        }
        return _singleton;
    }


    public long getConfigTimestamp() {
        return mTimestamp;
    }
    
    /**
     * Returns null when the list is absent or empty; otherwise it copies each entry in order as a
     * string.
     */
    public String[] getConfigWrapUrls() {
    	if (null == mConfigUrls || mConfigUrls.length() <= 0)
    		return null;
    	
    	String[] urls = new String[mConfigUrls.length()];
    	for (int k = 0; k < mConfigUrls.length(); k++) {
    		urls[k] = mConfigUrls.optString(k);
        }
        return urls;
    }
    
    /**
     * Two-stage lookup: mNets maps a network key to a config name, and mConfigTable maps that name
     * to data. A miss at either stage gives null. A non-empty country is upper-cased and appended
     * with ReportUtils' builder; an empty one takes the generic suffix through ChatUtils.buildKey.
     */
    public CMUrlReplaceConfigData getWrapUrlDataByWifi(String country_name) {
        if (null == mNets || mNets.length() <= 0 || null == mConfigTable || mConfigTable.isEmpty())
            return null;

        String net_key = KeyCombiner.combine("", "");
        if (TextUtils.isEmpty(country_name)) {
            net_key = ChatUtils.buildKey(net_key, KeyCombiner.combine("", ""));
        } else {
            net_key = ReportUtils.newBuilder(net_key).append(country_name.toUpperCase()).toString();
        }
        net_key = net_key.toUpperCase();

        String config_key = this.mNets.optString(net_key);
        if (TextUtils.isEmpty(config_key))
            return null;
        CMUrlReplaceConfigData config_data = mConfigTable.get(config_key);
        if (null == config_data)
            return null;
        
        return config_data;
    }
    
    /**
     * With both codes present, MCC and then MNC are joined onto the base key; if either is empty,
     * the generic suffix is used instead. The whole key is upper-cased before the mNets lookup.
     */
    public CMUrlReplaceConfigData getWrapUrlDataByMobile(String sim_mcc, String sim_mnc) {
        if (null == mNets || mNets.length() <= 0 || null == mConfigTable || mConfigTable.isEmpty())
            return null;

        String net_key = KeyCombiner.combine("", "");
        if (TextUtils.isEmpty(sim_mcc) || TextUtils.isEmpty(sim_mnc)) {
            net_key = ChatUtils.buildKey(net_key, KeyCombiner.combine("", ""));
        } else {
            net_key = ChatUtils.buildKey(net_key, sim_mcc);
            net_key = ChatUtils.buildKey(net_key, sim_mnc);
        }
        net_key = net_key.toUpperCase();

        String config_key = this.mNets.optString(net_key);
        if (TextUtils.isEmpty(config_key))
            return null;
        CMUrlReplaceConfigData config_data = mConfigTable.get(config_key);
        if (null == config_data)
            return null;
        
        return config_data;
    }

    /**
     * Same two-stage lookup as the mobile variant, building the key from the IMSI string instead
     * of separate MCC and MNC values.
     */
    public CMUrlReplaceConfigData getWrapUrlDataByMobileIMSI(String imsi) {
        if (null == mNets || mNets.length() <= 0 || null == mConfigTable || mConfigTable.isEmpty())
            return null;

        String net_key = KeyCombiner.combine("", "");
        if (TextUtils.isEmpty(imsi) || TextUtils.isEmpty(imsi)) {
            net_key = ChatUtils.buildKey(net_key, KeyCombiner.combine("", ""));
        } else {
            net_key = ChatUtils.buildKey(net_key, imsi);
            net_key = ChatUtils.buildKey(net_key, imsi);
        }
        net_key = net_key.toUpperCase();

        String config_key = this.mNets.optString(net_key);
        if (TextUtils.isEmpty(config_key))
            return null;
        CMUrlReplaceConfigData config_data = mConfigTable.get(config_key);
        if (null == config_data)
            return null;

        return config_data;
    }

    /**
     * Uses mCountrys instead of mNets. A digits-only name, and so also an empty one, maps to a
     * fixed key; any other name is upper-cased.
     */
    public CMUrlReplaceConfigData getWrapUrlDataByCountry(String country_name) {
        if (null == mCountrys || mCountrys.length() <= 0 || null == mConfigTable || mConfigTable.isEmpty())
            return null;

        String country_key = TextUtils.isDigitsOnly(country_name) ? (KeyCombiner.combine("", "")) : (country_name.toUpperCase());
        String config_key = this.mCountrys.optString(country_key);
        if (TextUtils.isEmpty(config_key))
            return null;

        CMUrlReplaceConfigData config_data = mConfigTable.get(config_key);
        if (null == config_data)
            return null;

        return config_data;
    }
    
    /**
     * The result is cached once it is non-null; a null result is looked up again on the next call.
     */
    public CMUrlReplaceConfigData getWrapUrlDataDefault() {
    	if (null != mDefault)
    		return mDefault;
    	if (null == mConfigTable || mConfigTable.isEmpty())
    		return null;
    	
    	String config_key = KeyCombiner.combine("", "");
    	mDefault = mConfigTable.get(config_key);
        return mDefault;
    }
    
    /**
     * Clears the parsed state so that every lookup returns null until initialize runs again;
     * mFormatVersions, mMethods and the queued listeners are left as they are.
     */
    public void release() {
		mContent = null;
		mTimestamp = 0;
		mConfigUrls = null;

		mNets = null;
		mCountrys = null;
		mConfigs = null;

		mWraps = null;
		mOlds = null;
		mNews = null;
		mDefault = null;
		mConfigTable = null;
    }

}
