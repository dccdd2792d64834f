/*
 * Loads one texture atlas from internal files at construction and looks its regions up by name;
 * findRegion gives null for an unknown name.
 */
package com.velbebex.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A texture atlas from the game's internal files.
 */
public class AssetsLoader {

	private final TextureAtlas atlas;

	public AssetsLoader(String atlasFile) {
		atlas = new TextureAtlas(Gdx.files.internal(atlasFile));
	}

	public TextureRegion getTexture(String name) {
		return atlas.findRegion(name);
	}
}
