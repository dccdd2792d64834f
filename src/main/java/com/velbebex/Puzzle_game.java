/*
 * Game entry point that stores one shared ActionResolver and sets up global state and screens. The
 * constructor stores the resolver in a static field. create() then initializes screen metrics,
 * loads settings and shows the splash screen through ScreenManager. dispose() saves settings
 * before it tears the screens down. The static ad helpers take a resolver argument rather than
 * reading the field.
 */
package com.velbebex;

import com.badlogic.gdx.Game;
import com.velbebex.screen.ScreenManager;
import com.velbebex.screen.Screens;

public class Puzzle_game extends Game {

	public static ActionResolver actionResolver;

	public Puzzle_game(ActionResolver ar) {
		// A null resolver is swapped for DummyActionResolver, so the static field is never left
		// null after construction.
		if (ar == null) {
			actionResolver = new DummyActionResolver();
		} else {
			actionResolver = ar;
		}
	}

	public static void showBaner(ActionResolver actionResolver) {
		actionResolver.showBannerAd();
	}

	public static void showFullBaner(ActionResolver actionResolver) {
		// Interstitials are shown only when a mobile or wifi link is up or coming up; otherwise
		// the call only logs.
		if (actionResolver.isInternetConnected()) {
			actionResolver.showInterstitialAd();
		} else {
			System.out.println("isInternetConnected showFullBaner");
		}
	}


	public static void loadFullBaner(ActionResolver actionResolver) {
		if (actionResolver.isInternetConnected()) {
			actionResolver.loadInterstitialAd();
		} else {
			System.out.println("isInternetConnected loadFullBaner");
		}
	}

	public static void loadAndShowFullBaner(ActionResolver actionResolver) {
		if (actionResolver.isInternetConnected()) {
			actionResolver.showAndLoadInterstitialAd();
		} else {
			System.out.println("Interstitial ad not (yet) loaded");
		}
	}


    @Override
	public void create() {
		System.out.println("Puzzle_game  Game ");

		// _G.init fills the viewport and scale fields, and Settings.load reads the stored flags,
		// both before the ScreenManager shows the first screen.
		_G.init();
		Settings.load();
		ScreenManager.getInstance().initialize(this);
		ScreenManager.getInstance().show(Screens.SPLASH);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

	}

	@Override
	public void dispose() {
		// Settings are saved first, while the static flags still hold this session's values.
		Settings.save();
		ScreenManager.getInstance().dispose();
		super.dispose();
	}
}
