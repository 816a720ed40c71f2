/*
 * Keeps one shared DynamicBean LiveData. The private constructor makes InstanceHolder.INSTANCE the
 * only instance, and Holder's two fields refer to that same object.
 */
package com.hl.follow.impl.livedata;

import androidx.lifecycle.MutableLiveData;

import com.hl.follow.bean.DynamicBean;

public class DynamicLiveData extends MutableLiveData<DynamicBean> {

    public   static final int DEFAULT_VALUE = 0;
    private DynamicLiveData(){

    }
    /**
     * Goes through setValue, so callers must be on the main thread; LiveData expects postValue
     * from background threads.
     */
    public void setBean(DynamicBean bean){
        super.setValue(bean);
    }
    public static class InstanceHolder{
        public static final DynamicLiveData INSTANCE=new DynamicLiveData();
    }
    /** The same instance, under the names the publish and delete callbacks use. */
    public static class Holder {
        public static final DynamicLiveData INSTANCE = InstanceHolder.INSTANCE;
        public static final DynamicLiveData instance = INSTANCE;
    }
}
