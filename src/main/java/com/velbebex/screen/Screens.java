/*
 * Names the three screens; each one's factory method builds a new screen object on every call.
 */
package com.velbebex.screen;

public enum Screens {
	
	SPLASH { 
		protected BaseScreen getScreenInstance() {
			return new SplashScreen();
		}
	},
	MAIN_MENU {
		protected BaseScreen getScreenInstance() {
			return new GameMenu();
		}
	},
	GAME {
		protected BaseScreen getScreenInstance() {
			return new GamePlay();
		}
	};
	
	protected abstract BaseScreen getScreenInstance();
}
