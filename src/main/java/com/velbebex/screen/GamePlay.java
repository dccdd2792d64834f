/*
 * Game screen: it shows a background, the actor group of a GamePlayground and a home button that
 * returns to the main menu. Every show() marks the screen as GAME and starts the playground with a
 * random value from 0 to 2 before the fade-in. hide() stops the playground. Each frame the stage
 * renders first and then the playground updates.
 */
package com.velbebex.screen;

import com.velbebex._G;
import com.velbebex.gameObject.GameMenuFrame;
import com.velbebex.gameObject.GamePlayground;
import com.velbebex.gameObject.MyActor;
import com.velbebex.ui.SimpleButton;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;

import java.util.Random;

public class GamePlay extends BaseScreen {

	public GamePlayground myGame;
	public MyActor frame;
	public GameMenuFrame win_frame;
	public SimpleButton btn_home;
	public static MyActor pidsvitka;
	public MyActor bg;
	private MyActor bgLeaves;

	public Random rnd;

	public GamePlay() {

		setActiveBackButton(true);
		rnd = new Random();
		AssetsLoader asset = new AssetsLoader("gameAtlass.pack");

		bg = new MyActor(asset.getTexture("game_bg"));
		// The background ignores touches, so input passes on to the actors that need it.
		bg.setTouchEnable(false);
		bg.setPosition(_G.screenWidth2 - bg.getWidth()/2,_G.screenHight2 - bg.getHeight()/2);

		

		btn_home = new SimpleButton(asset.getTexture("btn_back"));
		btn_home.setScale(0.8f);	
		// Shifted right by _G.shiftX and aligned to the top using the unscaled height.
		btn_home.setPosition(26 + _G.shiftX,_G.screenHeight - btn_home.getHeight());	
		btn_home.setButtonPress(new CallBack() {
			@Override
			public void run() {
				ScreenManager.getInstance().show(Screens.MAIN_MENU);					
			}
		});	
		
	
		myGame = new GamePlayground(null);
	
		stage.addActor(bg);
		// Order sets layering: background, then playground, then the home button on top.
		stage.addActor(myGame.getGameObjects());
		stage.addActor(btn_home);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		// Runs after the stage has acted and drawn for this frame.
		myGame.update();
	}

	@Override
	public void resize(int width, int height) {	
		super.resize(width, height);
	}

	@Override
	public void show() {
		_G.currentScreen = Screens.GAME;
		
		// nextInt(3) yields 0, 1 or 2; the game starts again on every show, matching stop() in
		// hide().
		myGame.start(rnd.nextInt(3));
		
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
		myGame.stop();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The stage is freed first and the playground after it.
		myGame.dispose();
	}
}
