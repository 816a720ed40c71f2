/*
 * Holds the bindable state of a legion detail page: action visibility flags, name, style and
 * notice text, a subtitle, load and leader flags, and four network results for the detail, join,
 * quit and dissolve requests. The click and refresh events are plain LiveData that carry no useful
 * value, so observers react only to the emission itself. name and flashStyle are the same objects
 * as legionName and legionInfo, so a write through either name shows under both.
 */
package com.hl.legion.viewmodel;

import app.core.ActionResult;

import android.view.View;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.hl.network.NetworkLiveData;

import app.lifecycle.FlashStyle;

public class LegionDetailsViewModel extends LegionBaseViewModel {

    /**
     * Initial visibility is intro and join shown, edit and dissolve hidden, until something else
     * sets them.
     */
    public ObservableBoolean introVisible = new ObservableBoolean(true);
    public ObservableBoolean joinVisible = new ObservableBoolean(true);
    public ObservableBoolean editVisible = new ObservableBoolean(false);
    public ObservableBoolean dissolveVisible = new ObservableBoolean(false);

    public MutableLiveData<Void> clickEvent = new MutableLiveData<>();
    public MutableLiveData<View> clickViewEvent = new MutableLiveData<>();
    public MutableLiveData<Void> refreshEvent = new MutableLiveData<>();

    public ObservableField<String> legionName = new ObservableField<>();
    public ObservableField<FlashStyle> legionInfo = new ObservableField<>();
    public ObservableField<String> legionNotice = new ObservableField<>();
    public final ObservableField<String> name = legionName;
    public final ObservableField<FlashStyle> flashStyle = legionInfo;
    public ObservableField<String> subtitle = new ObservableField<>();
    /** 军团主页详情已取到；自己是否为团长。 */
    public ObservableBoolean loaded = new ObservableBoolean(false);
    public ObservableBoolean isLeader = new ObservableBoolean(false);

    public NetworkLiveData<ActionResult> detailResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> joinResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> quitResult = new NetworkLiveData<>();
    public NetworkLiveData<ActionResult> dissolveResult = new NetworkLiveData<>();

    public void refresh() {
        // setValue must be called on the main thread, and the null value only signals; the actual
        // reload is left to whoever observes refreshEvent.
        refreshEvent.setValue(null);
    }
}
