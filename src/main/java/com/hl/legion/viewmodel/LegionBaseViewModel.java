/*
 * Empty common parent for most of the legion view models; it adds no members to ViewModel.
 */
package com.hl.legion.viewmodel;

import androidx.lifecycle.ViewModel;

public class LegionBaseViewModel extends ViewModel {
}
