package app.live.ui;

import android.view.View;

import app.storage.ShareUtils;

/** A share file reference that holds the view shown for it; app.storage.DismissTask removes that view and clears it. */
public class ViewHolderRef implements ShareUtils.FileRef {
    public View view;
}
