package com.velbebex;

/**
 * The resolver used without a platform: offline, no ads, no tracking; messages are printed.
 */
public class DummyActionResolver implements ActionResolver {

	@Override
	public boolean isWifiConnected() {
		// Reports no connection, so any caller that checks connectivity first takes its offline
		// path.
		return false;
	}

	@Override
	public boolean isInternetConnected() {
		return false;
	}

	@Override
	public void showBannerAd() {
	}

	@Override
	public void hideBannerAd() {
	}

	@Override
	public void loadInterstitialAd() {
	}

	@Override
	public void showInterstitialAd() {
	}

	@Override
	public void showAndLoadInterstitialAd() {
	}

	@Override
	public void setTrackerScreenName(String screenName) {
	}

	@Override
	public void showAndroidMessage(String s) {
		// Messages go to standard output, as there is no platform to show them.
		System.out.println(s);
	}
}
