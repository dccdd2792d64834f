package com.velbebex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A button that shows its on or its off region by its value; a click flips the value.
 */
public class SimpleSwitchButton extends SimpleButton {

	private final TextureRegion on, off;
	/**
	 * Starts on, to match the on region passed to the superclass.
	 */
	private boolean value = true;

	public SimpleSwitchButton(TextureRegion on, TextureRegion off) {
		super(on);
		this.on = on;
		this.off = off;
		// Added after the parent's listener, so the click sound and the callback run before the
		// value flips and see the old value.
		addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				setValue(!value);
			}
		});
	}

	public void setValue(boolean value) {
		this.value = value;
		// Only the region changes; the size taken from the on region stays.
		region = value ? on : off;
	}
}
