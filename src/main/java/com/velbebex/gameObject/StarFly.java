/*
 * Keeps six actors that share one texture from local assets/angel1.png, all spawned invisible at
 * the screen centre. show bursts them from one point: each is made opaque, scaled to 1.4, sent to
 * a random spot within 150 units over 2 s, turned by up to 359 degrees over 1.5 s and faded out
 * over 2 s, with these actions running side by side. The actions only run while the group from
 * getStars is on a stage.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velbebex._G;

import java.util.ArrayList;
import java.util.Random;

public class StarFly {
	
	int count=6;
	Random rnd;
	private Group stars;
	private ArrayList<MyActor> listStar;
	public StarFly(){
		rnd=new Random();
		stars =new Group();
		listStar=new ArrayList<MyActor>();
		Texture star = new Texture(Gdx.files.local("assets/angel1.png"));
		TextureRegion  regStar =    new TextureRegion(star);
		for (int i=0; i<count; i++){
		MyActor teststar= new MyActor(regStar);
		teststar.setPosition(_G.screenWidth2, _G.screenHight2);//spawn
		 
		// A zero-duration alpha action hides each star on its first update.
		teststar.addAction(Actions.alpha(0));
		stars.addActor(teststar);
		listStar.add(teststar);
		
		}
		
	}
	public void show(float x, float y){
		for(int i=0;i<listStar.size();i++){
			MyActor star=listStar.get(i);
			// Clearing first makes a repeated show restart the burst instead of stacking it on top
			// of running actions.
			star.clearActions();
			star.setPosition(x, y);
			star.addAction(Actions.alpha(1));
			star.addAction(Actions.scaleTo(1.4f, 1.4f));
			star.addAction(Actions.moveTo(rnd.nextInt(300)+x-150, rnd.nextInt(300)+y-150, 2f));
			star.addAction(Actions.rotateBy(rnd.nextInt(360), 1.5f));
			star.addAction(Actions.fadeOut(2f));
		}
	
	}
	
	
	public  Group  getStars(){
		return stars;
		
	}

}
