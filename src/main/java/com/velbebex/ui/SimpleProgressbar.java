/*
 * Draws a scene2d progress bar from four named atlas regions, layered floor, fill and face, with
 * the fill's width scaled by a fraction from 0 to 1; each draw then checks for a full bar and runs
 * an optional callback.
 */
package com.velbebex.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.velbebex.util.AssetsLoader;
import com.velbebex.util.CallBack;

public class SimpleProgressbar extends Actor {

	/**
	 * Fill fraction; setValue and setValueforMaxValue cap it at 1.
	 */
	private float value = 0;
	private  float maxValue = 0;
	
	private TextureRegion face;
	private Color faceColor;
	
	private TextureRegion floor;
	private Color floorColor;
	
	private TextureRegion progress;
	private Color progressColor;
	
	private TextureRegion progress_head;
	private Color progress_headColor;
	
	private CallBack callback;
	
	public SimpleProgressbar(TextureRegion face, TextureRegion floor,TextureRegion progress){
	}
	public  SimpleProgressbar(){
	    
	    
		AssetsLoader asset = new AssetsLoader("progressbar.txt");
		
		this.face =  asset.getTexture("face");
		faceColor = new Color(1f,1f,1f,1f);
		
		this.floor = asset.getTexture("floor");
		// Alpha 0 leaves the floor layer invisible.
		floorColor = new Color(1f,1f,1f,0f);
		
		this.progress = asset.getTexture("progress");
		progressColor = new Color(1f,1f,1f,1f);
		
		this.progress_head = asset.getTexture("progress_head");
		progress_headColor = new Color(1f,1f,1f,1f);
		
		
	    
		setWidth(this.face.getRegionWidth());
		setHeight(this.face.getRegionHeight());
	    
	    setBounds(0, 0, getWidth(),  getHeight());
	    
	}
	public void setPersent(int persent){
		// For example 75 gives 0.75; getPersent truncates, so 0.756 reads back as 75.
		value = persent *0.01f;
	}
	public int getPersent(){
		return (int)(value *100);
	}
	
	public void setValue(float v){
		value = v <= 1 ? v : 1 ;
	}
	public void setValueforMaxValue(float v){
		// Needs setMaxValue first; e.g. maxValue 200 with v 50 gives 0.25, and v 300 is capped to
		// 1.
		v = v / maxValue;
		value = v <= 1 ? v : 1 ;
	}
	public void setCallback(CallBack callback){
		this.callback = callback;
	}
	
	public void setMaxValue(float maxValue){
		this.maxValue = maxValue;
	}
	
	private void update(){
		// Draw calls this each frame, so the callback runs on every frame while the bar is full.
		if((int)value == 1){
			value = 1;
			if(callback != null){
				callback.run();
			}
		}
	}
	
	@Override
    public void draw(Batch batch, float parentAlpha) {
 
		Color c = this.getColor();
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        
        
        batch.setColor(floorColor.r,floorColor.g,floorColor.b,floorColor.a * c.a * parentAlpha);
		batch.draw(floor,getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
		
		batch.setColor(progressColor.r,progressColor.g,progressColor.b,progressColor.a * c.a * parentAlpha);
		// The fill sits at a fixed (26, 11) offset and its width is the region width times value,
		// e.g. 200 px at 0.5 gives 100 px; the face is drawn after it, on top.
		batch.draw(progress,26 + getX(), getY() + 11, getOriginX(), getOriginY(),progress.getRegionWidth() * value, progress.getRegionHeight(), getScaleX(), getScaleY(), getRotation());
		
		batch.setColor(faceColor.r,faceColor.g,faceColor.b,faceColor.a * c.a * parentAlpha);
		batch.draw(face,getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		
	    batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
	    
	    update();
		super.draw(batch, parentAlpha);
	}
}
