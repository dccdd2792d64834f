/*
 * Draws a texture region as a scene2d actor, sized once at construction to the region's pixel size
 * and tinted by the actor's colour times the parent's alpha; a subclass may swap the protected
 * region later without resizing.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/**
 * An actor that draws its region at its position, size, origin, scale, rotation and colour.
 */
public class MyActor extends Actor {

	protected TextureRegion region;

	public MyActor(TextureRegion region) {
		this.region = region;
		setSize(region.getRegionWidth(), region.getRegionHeight());
	}

	public void setTouchEnable(boolean enable) {
		setTouchable(enable ? Touchable.enabled : Touchable.disabled);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color c = getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		// Resets the batch tint to opaque white so actors drawn after this one are not left
		// tinted.
		batch.setColor(1, 1, 1, 1);
	}
}
