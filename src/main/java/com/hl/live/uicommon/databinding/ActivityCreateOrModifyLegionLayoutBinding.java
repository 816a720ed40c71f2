package com.hl.live.uicommon.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionCreateOrModifyViewModel;

/**
 * The binding of the legion create/modify page (layout cczz) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityCreateOrModifyLegionLayoutBindingImpl hands them over.
 */
public abstract class ActivityCreateOrModifyLegionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final View rootLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText introInput;

  @Nullable
  public LegionCreateOrModifyViewModel viewModel;

  public ActivityCreateOrModifyLegionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, View rootLayout, EditText nameInput, EditText introInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.nameInput = nameInput;
    this.introInput = introInput;
  }

  public abstract void setViewModel(@Nullable LegionCreateOrModifyViewModel viewModel);
}
