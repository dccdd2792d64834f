package com.velbebex.screen;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

/**
 * Builds each screen from its enum constant and sets it on the game.
 */
public class ScreenManager {

	private static ScreenManager instance;

	private Game game;

	/**
	 * Created lazily and without synchronisation, so it is meant to be used from the render thread
	 * only.
	 */
	public static ScreenManager getInstance() {
		if (instance == null) {
			instance = new ScreenManager();
		}
		return instance;
	}

	/**
	 * Must run before show() or dispose(), as both use the game.
	 */
	public void initialize(Game game) {
		this.game = game;
	}

	public void show(Screens screen) {
		final Screen left = game.getScreen();
		// The previous screen is disposed after this, so it must not be set on the game again.
		game.setScreen(screen.getScreenInstance());
		if (left != null) {
			// The screen left may be in the middle of drawing the frame that called show(), so it is
			// disposed at the start of the next frame.
			Gdx.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					left.dispose();
				}
			});
		}
	}

	public void dispose() {
		// Disposes only the current screen; screens left earlier were disposed by show().
		if (game.getScreen() != null) {
			game.getScreen().dispose();
		}
	}
}
