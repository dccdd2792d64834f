/*
 * Turns a region into a clickable actor: each click first plays the click sound, then runs the
 * callback if one is set.
 */
package com.velbebex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velbebex.Sounds;
import com.velbebex.gameObject.MyActor;
import com.velbebex.util.CallBack;

/**
 * A button that plays the click sound and runs its callback when clicked.
 */
public class SimpleButton extends MyActor {

	private CallBack buttonPress;

	public SimpleButton(TextureRegion region) {
		super(region);
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Sounds.playSound(Sounds.klikSound);
				if (buttonPress != null) {
					buttonPress.run();
				}
			}
		});
	}

	/**
	 * Replaces any earlier callback; passing null leaves the click with only its sound.
	 */
	public void setButtonPress(CallBack buttonPress) {
		this.buttonPress = buttonPress;
	}
}
