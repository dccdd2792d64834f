/*
 * Platform services the game can call: network checks, banner and interstitial ad control,
 * analytics screen names and short on-screen messages.
 */
package com.velbebex;

public interface ActionResolver {

	public boolean isWifiConnected();

	public boolean isInternetConnected();

	public void showBannerAd();

	public void hideBannerAd();

	public void loadInterstitialAd();

	public void showInterstitialAd();

	public void showAndLoadInterstitialAd();

    public void setTrackerScreenName(String screenName);

    public void showAndroidMessage(String s);
}
