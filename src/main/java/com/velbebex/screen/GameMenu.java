/*
 * Main menu: it builds a background, a top-left group holding sound and music toggles, and a
 * centred play button that opens the game screen, all from "menuAtlass.pack". Each toggle starts
 * from its Settings flag, and its callback flips that flag and persists it with Settings.save().
 * show() sets _G.currentScreen before calling super.show(), because BaseScreen.show() reads that
 * value for the tracker name and the back key uses it.
 */
package com.velbebex.screen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.velbebex.Puzzle_game;
import com.velbebex.Settings;
import com.velbebex.Sounds;
import com.velbebex._G;
import com.velbebex.gameObject.MyActor;
import com.velbebex.ui.SimpleButton;
import com.velbebex.ui.SimpleSwitchButton;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;

public class GameMenu extends BaseScreen {


	private MyActor bg;
	private SimpleButton btnPlay;
	private SimpleSwitchButton btnSound, btnMusic;

	private Group btn_group;
	private MyActor btnFrame;


	public GameMenu() {
		
		Puzzle_game.showBaner(Puzzle_game.actionResolver);
		
		// With the back key caught, keyBackPressed exits the app while this menu is current.
		setActiveBackButton(true);
		
		Sounds.load();
		AssetsLoader asset = new AssetsLoader("menuAtlass.pack");
		// SplashScreen branches on this flag after Settings.load(); it is persisted by the save at
		// the end of this constructor.
		Settings.contentLoad = true;
		btn_group = new Group();

		btnSound = new SimpleSwitchButton(asset.getTexture("btn_sound_on"), asset.getTexture("btn_sound_off"));
		btnSound.setScale(0.8f);
		// Offsets are multiplied by the 0.8 scale: (70*0.8, 20*0.8) = (56, 16) inside the group.
		btnSound.setPosition(70 * btnSound.getScaleX(), btnSound.getScaleX() * 20);
		btnSound.setValue(Settings.soundEnabled);
		btnSound.setButtonPress(new CallBack() {

			@Override
			public void run() {
				// The button's own state is set only once by setValue; this callback only flips
				// and saves the setting.
				Settings.soundEnabled = !Settings.soundEnabled;
				Settings.save();		
				
			}
		});
		
		btnMusic = new SimpleSwitchButton(asset.getTexture("btn_music_on"), asset.getTexture("btn_music_off"));
		btnMusic.setScale(0.8f);
		// Uses btnSound's scale, which is also 0.8, giving (136, 16).
		btnMusic.setPosition(170 * btnSound.getScaleX(),btnSound.getScaleX() * 20);
		btnMusic.setValue(Settings.musicEnabled);
		btnMusic.setButtonPress(new CallBack() {

			@Override
			public void run() {
				Settings.musicEnabled = !Settings.musicEnabled;
				// Music plays or pauses to match the new flag; Sounds.music comes from
				// Sounds.load() above.
				if (Settings.musicEnabled) {
					Sounds.music.play();
				}else {
					Sounds.music.pause();
				}
				
				Settings.save();
				
			}
		});	
		
		btn_group.addActor(btnMusic);
		btn_group.addActor(btnSound);
		
		btn_group.setSize(200, 120);
		// x = -40*0.8 = -32, y = _G.screenHeight - 120*0.8 = _G.screenHeight - 96.
		btn_group.setPosition(-40 * btnSound.getScaleX(), _G.screenHeight-btn_group.getHeight() * btnSound.getScaleX());

		btnPlay = new SimpleButton(asset.getTexture("btn_play"));
		btnPlay.setScale(1.3f);			
		btnPlay.setPosition(_G.screenWidth2 - btnPlay.getWidth()/2,_G.screenHight2 - btnPlay.getHeight()/2+60);
		btnPlay.setButtonPress(new CallBack() {
			@Override
			public void run() {				
				ScreenManager.getInstance().show(Screens.GAME);					
			}
		});	

		bg = new MyActor(asset.getTexture("bg_memu"));
		bg.setPosition(_G.screenWidth2-bg.getWidth()/2,_G.screenHight2 - bg.getHeight()/2);
		
		// Add order is draw order, so the background goes first and stays behind the buttons.
		stage.addActor(bg);
		stage.addActor(btn_group);
		stage.addActor(btnPlay);

		Settings.save();
	}

	@Override
	public void show() {
		System.out.println("Menu");
		Settings.save();	
		// Must precede super.show(), which reads _G.currentScreen.
		_G.currentScreen = Screens.MAIN_MENU;
		super.show();
		
		
		
	}

	@Override
	public void render(float delta) {	
		super.render(delta);
				
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	/**
	 * Empty overrides replace BaseScreen's logging, so nothing happens here on pause, resume or
	 * hide.
	 */
	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}


	@Override
	public void dispose() {
		super.dispose();

	}

}
