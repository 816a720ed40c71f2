/*
 * Plain MutableLiveData subtype that adds no members of its own.
 */
package com.hl.network;

import androidx.lifecycle.MutableLiveData;

public class NetworkLiveData<T> extends MutableLiveData<T> {
}
