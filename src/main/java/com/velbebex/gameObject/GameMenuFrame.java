/*
 * Builds a win panel: a background, a row of star actors and an OK button, held in one group that
 * waits off-screen to the right. show slides the group in to x 0, and hide slides it back out;
 * both take 0.5 s with a bounce, and clicking OK runs hide. The group, star row and asset loader
 * are static and are reassigned by each constructor, so the static methods act on the last frame
 * built and need a constructor call first.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.velbebex._G;
import com.velbebex.ui.SimpleButton;
import com.velbebex.util.AssetsLoader;

public class GameMenuFrame {
	SimpleButton ok;
	static AssetsLoader asset;
	static Group stars;
	MyActor fon;
	static boolean soundPlay=false;
	static Group myGroup;
	public GameMenuFrame(AssetsLoader assets){
		asset=assets;
		myGroup=new Group();
		fon=new MyActor(asset.getTexture("frame_win"));
		stars=new Group();
		ok=new SimpleButton(asset.getTexture("btn_ok"));
		ok.setPosition(_G.screenWidth2-ok.getWidth()/2,_G.screenHight2-ok.getHeight()/2-160);
		ok.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				hide(); 
				super.clicked(event, x, y);
			}
		});
		
		 
		// Adding order sets drawing order, so the background is at the back and the OK button is
		// on top.
		myGroup.addActor(fon);
		myGroup.addActor(stars);
		myGroup.addActor(ok);
		myGroup.setPosition(_G.screenWidth, 0);//хранить экран
		 
		
		
	}
	 

	/**
	 * count must be at least 1, because the sizing step reads the last star. With stars 50 wide,
	 * each slot is 50 × 0.8 + 10 = 50, so three stars sit at x 0, 50 and 100 in a row 150 wide.
	 */
	public final static void setCountStar(int count) {  
        MyActor star=null;
        int lenght=0;
        // убрать звезды, оставшиеся с прошлого раза
        stars.clear();
        for (int i=0; i<count;i++){
        star=new MyActor(asset.getTexture("star"));
        star.setScale(0.8f, 0.8f);
        star.setPosition((star.getWidth()*star.getScaleX()+10)*i, 0);
        star.setOrigin(star.getWidth()/2, star.getHeight()/2);
        stars.addActor(star);
        lenght++;
        starTween(star, lenght);
        }
        	stars.setSize((star.getWidth()*star.getScaleX()+10)*lenght, star.getHeight()*star.getScaleX());
        	stars.setPosition(_G.screenWidth2-stars.getWidth()/2, _G.screenHight2-stars.getHeight()/2-40);
		
	}
	private static void starTween(MyActor star, int i) {
	
		
	}
	public static void show(){
		 
		myGroup.addAction(Actions.moveTo(0, 0,0.5f, Interpolation.bounceOut));
	 
		
	}
	public  static void hide(){
		myGroup.addAction(Actions.moveTo(_G.screenWidth, 0,0.5f, Interpolation.bounceOut));
	 
	}
	public Group getGroup(){
		return myGroup;
	}

}
