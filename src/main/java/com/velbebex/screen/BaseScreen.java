/*
 * Base screen for the game: it builds a camera, a FillViewport of _G.width by _G.height, and a
 * Stage on that viewport, and subclasses add their actors to the stage. Each construction replaces
 * the shared _G.viewport, so it holds the viewport of the most recently built screen. Input goes
 * through a multiplexer that offers each event to this screen first and the stage second. The
 * screen reacts only to a released back key, which it routes by _G.currentScreen. show() installs
 * the multiplexer, reports the screen name to the tracker, and fades the white overlay away so the
 * new screen appears.
 */
package com.velbebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.velbebex.Puzzle_game;
import com.velbebex._G;
import com.velbebex.gameObject.MyActor;

public class BaseScreen implements Screen, InputProcessor{

	public boolean isChangeScreen = false;
	
	OrthographicCamera camera;

	public MyActor fon;
	private Texture texture;

	public Stage stage;
	public final InputMultiplexer inputMultiplexer;
	/**
	 * Gates keyUp's back handling; set only through setActiveBackButton.
	 */
	boolean isBackButtonActive;

	public BaseScreen() {
		System.out.println("-----------base screen init-------------");
		camera = new OrthographicCamera();
		camera.setToOrtho(false, _G.width, _G.height);
		_G.viewport = new FillViewport(_G.width, _G.height, camera);

		texture = new Texture(Gdx.files.internal("white.png"));
		TextureRegion textureRegion = new TextureRegion(texture);

		// full-screen white overlay used for the fade-in on show()
		fon = new MyActor(textureRegion);
		fon.setSize(_G.width, _G.height);
		
		stage = new Stage(_G.viewport);
		
		// Every handler in this class returns false, so each event still reaches the stage after
		// this screen sees it.
		inputMultiplexer = new InputMultiplexer(this);
		inputMultiplexer.addProcessor(stage);
		
		// Added before any subclass actor, so the overlay sits at the bottom until show() raises
		// it.
		stage.addActor(fon);
	}

	@Override
	public void render(float delta) {
		Gdx.gl20.glClearColor(1, 1, 1, 1);
		Gdx.gl20.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// Acting before drawing lets running actions, such as the overlay fade, advance before
		// this frame is drawn.
		stage.getCamera().update();
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int w, int h) {
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(inputMultiplexer);
		System.out.println(_G.currentScreen.toString() + " Trains Puzzle HANDMADE");
		Puzzle_game.actionResolver.setTrackerScreenName(_G.currentScreen.toString() + " Trains Puzzle");
		
		// A z-index equal to the actor count puts the overlay above everything the subclass
		// constructor added.
		fon.setZIndex(stage.getActors().size);
		// Alpha 1 makes the overlay opaque again on every show; it then fades out over 0.5 s and
		// finally drops to index 0 so it stops covering the other actors.
		fon.addAction(new SequenceAction(Actions.alpha(1), Actions.fadeOut(0.5f), Actions.run(new Runnable() {
			@Override
			public void run() {
				fon.setZIndex(0);
			}
		})));
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		System.out.println("PAUSE");
	}

	@Override
	public void resume() {
		System.out.println("RESSUME");
	}

	/**
	 * Subclasses call this through super, which frees the stage and the white texture.
	 */
	public void dispose() {
		stage.dispose();
		texture.dispose();
		System.out.println("DISPOSE");
	}

	/**
	 * Depends on _G.currentScreen, which each subclass sets in show(): back exits the app from the
	 * splash and the menu, and returns to the menu from the game.
	 */
	public void keyBackPressed(){
		Gdx.app.log("BaseScreen", "keyBackPressed");
		System.out.println(_G.currentScreen);
		
		switch (_G.currentScreen) {
		case SPLASH:
			Gdx.app.exit();
			break;

		case MAIN_MENU:
			Gdx.app.exit();
			break;

		case GAME:
			ScreenManager.getInstance().show(Screens.MAIN_MENU);
			break;
		default:
			break;
		}
	}

	public void setActiveBackButton(boolean _isActiveBackButton) {
		isBackButtonActive = _isActiveBackButton;
		// Catching the back key stops the system from handling it, so keyUp receives Keys.BACK.
		Gdx.input.setCatchBackKey(isBackButtonActive);
	}

	// *******************INPUT MULTIPLEXOR*********************//
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Acts on release, not press, and still returns false so the stage also gets the key.
		if (keycode == Keys.BACK && isBackButtonActive) {
			keyBackPressed();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

}
