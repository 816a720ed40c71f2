/*
 * Holds state for a SplashActivity. The non-null activity is fixed at construction; model and
 * status are public fields filled later, status by PresenterBinder.
 */
package ui.presenter;

import androidx.annotation.NonNull;

import app.widget3.AdBannerController;
import app.ui7.HomePageApi;
import live.room.SplashActivity;

public class PresenterHolder {
	public AdBannerController model;
	public HomePageApi status;
	@NonNull
	public final SplashActivity presenter;

	public PresenterHolder(@NonNull SplashActivity presenter) {
		this.presenter = presenter;
	}
}
