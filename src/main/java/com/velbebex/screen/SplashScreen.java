/*
 * Splash and loading screen. The constructor loads settings and builds a logo, a progress bar and
 * exit/restart buttons, all hidden at alpha 0. show() picks one of four paths from the saved
 * contentLoad flag and the connection state: it reports an error and offers exit, downloads the
 * content, opens the menu after a delay, or checks for a new version. render() polls the NetLoader
 * each frame to feed the bar, handle failures, and advance the bar once _G.LoadConten is set. The
 * bar's callback moves on to the main menu.
 */
package com.velbebex.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Timer;
import com.velbebex.Puzzle_game;
import com.velbebex.Settings;
import com.velbebex._G;
import com.velbebex.gameObject.MyActor;
import com.velbebex.ui.SimpleButton;
import com.velbebex.ui.SimpleProgressbar;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;
import com.velbebex.util.NetLoader;

public class SplashScreen extends BaseScreen {

	private NetLoader netLoader;
	private Group group;
	private SimpleProgressbar progressbar;
	private SimpleButton btn_exit;
	private SimpleButton btn_restart;
	/**
	 * Accumulates step once per rendered frame after _G.LoadConten becomes true.
	 */
	private float value = 0;	

	private MyActor logo;
	private Texture texture;

	/**
	 * Stays zero until show() sets it; the bar callback zeroes it again so value stops growing.
	 */
	private float step = 0f;

	public SplashScreen() {
		super();
		setActiveBackButton(true);
		Settings.load();
		AssetsLoader asset = new AssetsLoader("btn.pack");
		Group btn_Group = new Group();
	
		btn_exit = new SimpleButton(asset.getTexture("btn_exit_on"));
		btn_exit.setButtonPress(new CallBack() {
			@Override
			public void run() {
				Gdx.app.exit();
			}
		});
		btn_restart = new SimpleButton(asset.getTexture("btn_replay_on"));
		btn_restart.setButtonPress(new CallBack() {
			@Override
			public void run() {
				System.out.println("Restart download");
			}
		});
		
		// Places restart to the right of exit with a 10 px gap; the pair sits 10 px in from the
		// bottom-left corner.
		btn_restart.setPosition(btn_restart.getWidth()+10, 0);
		btn_Group.addActor(btn_exit);
		btn_Group.addActor(btn_restart);
		btn_Group.setPosition(10, 10);
		group = new Group();
	
		// A separate texture from BaseScreen's white one; this class's dispose() frees it.
		texture = new Texture(Gdx.files.internal("logo.png"));
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		logo = new MyActor(new TextureRegion(texture));
		
		
		
		progressbar = new SimpleProgressbar();
		progressbar.setCallback(new CallBack() {
			
			@Override
			public void run() {
				// Callback given to the progress bar: it halts the per-frame growth of value and
				// opens the main menu.
				step = 0;
				ScreenManager.getInstance().show(Screens.MAIN_MENU);				
			}
		});
		progressbar.setPosition(_G.screenWidth2 - progressbar.getWidth()/2, _G.screenHight2 - progressbar.getHeight()/2 - 180);		
		
		group.addActor(logo);
		group.addActor(progressbar);
		group.addActor(btn_Group);
		
		// Buttons and bar start invisible; show() reveals the bar and the failure paths fade in
		// the exit button.
		btn_exit.addAction(Actions.alpha(0));
		btn_restart.addAction(Actions.alpha(0));
	
		progressbar.addAction(Actions.alpha(0));
		stage.addActor(group);
		
		netLoader = new NetLoader();
		
	}

	@Override
	public void render(float delta) {
		// Only once the loader reports a file count, e.g. 10 files with 4 done sets the bar's
		// maximum to 10 and passes 4 as completed.
		if (netLoader.getAllFile() > 0) {
			progressbar.setMaxValue(netLoader.getAllFile());
			progressbar.setValueforMaxValue(netLoader.getLoadFileComplite());			
		}
		// A failed version check leaves the content here to play, as offline; any other failed
		// download leaves the game without content, so, as offline, only exit is offered.
		if (netLoader.loadFailed) {
			// Clearing the flag makes each failure handled once, not on every frame.
			netLoader.loadFailed = false;
			if (Settings.contentLoad && netLoader.getAllFile() == 0) {
				_G.LoadConten = true;
			} else {
				Puzzle_game.actionResolver.showAndroidMessage("sorry not connecting to Intertnet");
				btn_exit.addAction(Actions.fadeIn(1));
			}
		}

		if (_G.LoadConten) {
			// Grows per frame, not per second: at 0.01 it reaches 0.6 after 60 frames, whatever
			// the frame time.
			value = value+ step;		
			progressbar.setValue(value);									
		}

		// Drawn last, so this frame shows the values just set.
		super.render(delta);		
		
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void show() {
		// Reveals the bar on every show.
		progressbar.addAction(Actions.alpha(1));
		// Reloads so contentLoad reflects what the menu last saved.
		Settings.load();		
		_G.currentScreen = Screens.SPLASH;
		
		// No saved content and no connection: show the message, then fade in the exit button after
		// 2 s.
		if(!Settings.contentLoad && !Puzzle_game.actionResolver.isInternetConnected() ){
			Puzzle_game.actionResolver.showAndroidMessage("sorry not connecting to Intertnet");
			Timer.schedule(new Timer.Task(){
		        @Override
		        public void run() {
		        	btn_exit.addAction(Actions.fadeIn(1)); 
		        }
		    }, 2f);
			
		}else if (!Settings.contentLoad && Puzzle_game.actionResolver.isInternetConnected()) {
			System.out.println("LOAD CONTENT");
			if (netLoader!= null) {
				netLoader.loadContent();	
			}		
		}else if (Settings.contentLoad && !Puzzle_game.actionResolver.isInternetConnected()) {
			// No download runs offline, so the bar is moved to (1000, 1000), away from its centred
			// spot, before the menu opens 1.5 s later.
			progressbar.setPosition(1000f, 1000f);
			System.out.println("LOAD GAME");
			Timer.schedule(new Timer.Task(){
		        @Override
		        public void run() {
		        	ScreenManager.getInstance().show(Screens.MAIN_MENU);
		        }
		    }, 1.5f);
			
		}else if (Settings.contentLoad && Puzzle_game.actionResolver.isInternetConnected()) {
			System.out.println("CHECK NEW VERSION AND LOAD GAME");
			if (netLoader!= null) {
				// A failed check is handled in render() through loadFailed.
				netLoader.checkVersion();
			}
			
		}
		

		// Set after the branch for every path, but value only grows once _G.LoadConten is true.
		step = 0.01f;
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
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
		// super frees the stage and white texture; this frees the logo texture.
		super.dispose();
		texture.dispose();
	}

}
