/*
 * Holds a typed array of page icons loaded from app resources when the class initializes; the
 * static block obtains a second array.
 */
package app.report4;

import android.content.res.TypedArray;

import com.highlive.live.R;

import app.AppRuntime;

public class IconResources {

    static public TypedArray pageIcons = AppRuntime.application.getResources().obtainTypedArray(R.array.pp);

    static {
        AppRuntime.application.getResources().obtainTypedArray(R.array.qq);
    }

}
