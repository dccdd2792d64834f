/*
 * An actor that draws the smoke particle effect, loaded from internal smoke.p with its images
 * taken from the internal root. The effect is drawn and advanced by the frame delta only between
 * start and stop. It starts at (290, 400) whatever the constructor is given, and stays there until
 * SetPositionEffect moves it.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Smoke  extends Actor{
	ParticleEffect particleEffect = new ParticleEffect();
	private boolean start=false;
	public  Smoke(Vector2 position){
		particleEffect.load(Gdx.files.internal("smoke.p"), Gdx.files.internal(""));
		particleEffect.setPosition(290, 400);
      
	}
	public void SetPositionEffect(Vector2 position) {
		 
		particleEffect.setPosition(position.x, position.y);
		
	}


	public void start(){
		start=true;
		  
	}
	public void stop(){
		start=false;
		 
	}
	@Override
    public void draw(Batch batch, float parentAlpha) {
        // The frame delta is passed only while started, so the particles do not advance while the
        // effect is stopped.
        if (start)
        particleEffect.draw(batch, Gdx.graphics.getDeltaTime());

        super.draw(batch, parentAlpha);
    }
	
	

}
