/*
 * A draggable puzzle piece. The constructor copies the picture's pixels into the mask pixmap
 * wherever the mask is not transparent, makes a texture from the result, sizes the actor to the
 * mask and places it at start_pos, its home position. hit only accepts touches on pixels with
 * non-zero alpha in that pixmap. The inner listener lets one piece be grabbed at a time through
 * _G.SetectPart, snaps it home when it comes within shiftChek of start_pos, and otherwise sends it
 * back to current_pos and its layout scale when released.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.velbebex.Sounds;
import com.velbebex._G;

import java.util.Random;

public class PuzzleParts extends Actor {
	boolean touch;
	Texture mask;
	float alpha=1;
	public Vector2 start_pos=new Vector2();
	public Vector2 current_pos=new Vector2();
	Vector2 wh=new Vector2();
	Vector2 gwh=new Vector2();
	Vector2 center=new Vector2();
	public boolean put=false;
	public boolean putSoundPlay=false;
	int shiftChek=20;
	int shiftShadow=10;
	private float mytime=0;
	private float myScale=1;
	Random rnd=new Random();
	int countList;
	Pixmap pixMask;
	GamePlayground gamePlayground;
	TextureRegion tex0;
	String nameFile;
	Texture texture;
   
	public PuzzleParts(Pixmap image,Pixmap mask,Vector2 pos,int count, GamePlayground gamePlayground){
		 
		//расчет координат (левый угол) и размеров фишки 
		float maskPosX=pos.x;
		// The XML offsets are kept before ConvertPos rewrites pos.y in place, because the cut-out
		// reads the picture in top-down pixmap rows.
		float maskPosY=pos.y;
		 
		// gwh and wh must be set before ConvertPos, which reads both.
		gwh=new Vector2(image.getWidth(),image.getHeight());
		wh=new Vector2(mask.getWidth(),mask.getHeight());
		start_pos=ConvertPos(pos);
		countList=count;
		
		pixMask=mask;
		this.gamePlayground=gamePlayground;
		// вырезаем часть пазла из основного изображения
		Texture tmp=new Texture(applyGrayscaleMaskToAlpha(image, mask, (int)maskPosX, (int)maskPosY));
		tmp.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		tex0 = new TextureRegion(tmp);
		//размеры фишки
		setWidth(mask.getWidth());
        setHeight(mask.getHeight()); 
        // Only the size matters here; the position is set on the next step.
        setBounds(0, 0, getWidth(), getHeight());
		//расположить фишку на ее месте в пазле
		setPosition(start_pos.x, start_pos.y );

		//слушатель событий
		setTouchable(Touchable.enabled); 
		addListener(new PartListener(this));

		
	}
	private boolean checkPixel(float x,float y){
	 // Проверка пикселей. Если 0 а, то значит за границами частей пазла нечего не делаем, если >0 то включаем обработчик событий касания
	 int value=pixMask.getPixel((int)x, (int)(pixMask.getHeight()-y));
     int A = (value & 0x000000ff);
      if (A==0){
    	  return false;
      }else{
    	  
    	  return true;
    	  
      }
	
	}
    
	@Override
	public Actor hit(float x, float y, boolean touchable) {
		if (touchable && this.getTouchable() != Touchable.enabled) return null;
		// The rectangle test runs first, so checkPixel is only reached for points inside the
		// actor.
		return x >= 0 && x < getWidth()  && y >= 0 && y < getHeight() && checkPixel(x, y) ? this : null;
	}
    
    //проверка попала ли фишка на свое место
	public boolean checkPositionPart(float touch_x,float touch_y){
		// Both axes must be strictly within shiftChek (20). With home at (100, 200), (115, 190)
		// counts as home, but (120, 200) does not.
		float x=start_pos.x;
		float y=start_pos.y;
		if ((x-shiftChek<touch_x & touch_x<x+shiftChek)
		&
		(y-shiftChek<touch_y & touch_y<y+shiftChek)
		){
		return true;
		}else{
		return false;	
		}
	}
	public void setAlpha(float alpha){
		this.alpha=alpha;
	}
	public void setCurrentPos(Vector2 pos){
		this.current_pos=pos;
	}
	public String getNameFile(){
		return nameFile;
	}
	public Actor getPart(){
		return this;
	}
	public int getCount(){
		
		return countList;
	}
	public Vector2 getPosition(){
		return current_pos;
	}
	public Vector2 getWH(){
		return  wh;
	}
	public Vector2 getCenter (){
		return  center;
	}
//преобразование координат 
	private Vector2 ConvertPos(Vector2 pos){
		// Turns a top-left y into a bottom-left y, in place. With a picture 600 tall, a part 150
		// tall at y 100 becomes 600 - (100 + 150) = 350.
		pos.y=(gwh.y-(pos.y+wh.y));
		return pos;
        
	}
	public Vector2 mix(){
		   int _W = (int) _G.screenWidth;
		    int _H = (int)(_G.screenHeight*0.95);
		    float x,y;
		    // x is random across the screen width less the part width and its home x. y lands,
		    // with even chance, either in a 150-wide band lowered by half the spare screen height
		    // or in a band starting at 0.7 of the picture height.
		    double ran =rnd.nextDouble();
		    x=(float)(ran*( _W-(int)wh.x-(int)start_pos.x));
		    ran = rnd.nextDouble()*2;
		    if (ran>1){
		    	y=(float)(rnd.nextDouble()*150) - (_H-gwh.y)/2;
		    }else {
		    	y=(float)(rnd.nextDouble()*150) + gwh.y*0.7f;
		    }
		    // разброс только по бокам, если в центр не попал
		 return new Vector2(x,y);
	}
    //применить трафарет и отсечь просторы к Альфа каналу. При чем переносится только серый цвет 
	// соответсвенно пиксель совпадает с пикселем в этом же мест маске и он становится по цвету как на изображении
		public Pixmap applyGrayscaleMaskToAlpha(Pixmap image, Pixmap mask, int shift_x,int shift_y) {
			
			// mask is grayscale
			for (int x = 0; x < mask.getWidth(); x++) {
				for (int y = 0; y < mask.getHeight(); y++) {
					int t = mask.getPixel(x, y);
					int A = (t & 0x000000ff);
					if (A != 0) 
						mask.drawPixel(x, y, image.getPixel(shift_x + x, shift_y + y));
				}
			}
			return mask;
		}
		
		@Override
	    public void draw(Batch batch, float parentAlpha) {
			
		    	mytime+=Gdx.graphics.getDeltaTime();
		        Color color = getColor();
		        if (touch){
		        batch.setColor(1, 1, 1, 0.4f); 
		        batch.draw(mask, getX()+shiftShadow, getY()-shiftShadow, getWidth(), getHeight()); 
		        batch.setColor(1, 1, 1, 1);
		        }
		        // alpha is the dimming level from selectPart, multiplied into the actor's own
		        // alpha.
		        batch.setColor(color.r, color.g, color.b, color.a *alpha);
		        batch.draw(tex0, getX(), getY(),getOriginX(), getOriginY(),getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	         
		       
		        // Alpha goes back to 1 so that actors drawn after this one are not dimmed.
		        batch.setColor(color.r, color.g, color.b, 1);
		        
		    }	
		public void Scale(float scale) {
			// Kept so that touchUp can shrink the piece back to its layout scale after a drag.
			myScale=scale;
			setScale( scale);
		}
	class PartListener extends InputListener {
		boolean playSound=false;
		PuzzleParts part;
		public PartListener(PuzzleParts part){
			this.part=part;
		}
		@Override

		public boolean touchDown(InputEvent event, float x, float y,
				int pointer, int button) {
			boolean ret=false;
			// Only an unplaced piece can be grabbed, and only while no other piece is held.
			// Returning true makes scene2d send this listener the drag and release events.
			if(!put&!_G.SetectPart){
				_G.SetectPart=true;
				//проверка кликнули ли на следующий пазл после победы
				if(gamePlayground.gameWin()){
					gamePlayground.nextPuzzle();
				}
				//Проверка на то что части еще не встали на свое место
				if(getScaleX()!=1){
				// Loose pieces are shrunk by the column layout, so grabbing one restores it to
				// full size.
				part.addAction(Actions.scaleTo(1, 1, 0.3f));
				}
				
			     gamePlayground.selectPart(part.getCount());
			     //переносит часть на вехний слой
			    part.setZIndex(part.getParent().getChildren().size);
				//часть кликнута
				
				ret=true;
			}
			return ret;
			
		}
		@Override
		public void touchUp(InputEvent event, float x, float y,
				int pointer, int button) {
			// Releases the hold so another piece can be grabbed. A placed piece stays where it
			// snapped.
			_G.SetectPart=false;
			if (!put){
			part.addAction(Actions.moveTo(part.current_pos.x, part.current_pos.y,0.3f));
			part.addAction(Actions.scaleTo(myScale, myScale, 0.3f));
			}
			gamePlayground.unselectPart();
			
			
		}
		@Override
		public  void touchDragged (InputEvent event, float x, float y, int pointer){
			// This tests the actor's own position, not the touch point, against home.
			if (checkPositionPart(getX(), getY())) {
				//выставляем часть на ее позицию без лепежющего эффекта
				setX(start_pos.x);
				setY(start_pos.y);
				put = true;
				touch = false;
				gamePlayground.unselectPart();
				// Index 0 holds the background, so a placed piece drops just above it and below
				// any loose pieces.
				part.setZIndex(1);
				if (gamePlayground.gameWin()){
					gamePlayground.showWinFrame();
				}
				if (!putSoundPlay){
					putSoundPlay=true;
					Sounds.playSound(Sounds.pushSound);
				}
			} else {
			setX(getX() + Gdx.input.getDeltaX()*_G.scaleX);
			// Input y grows downward while actor y grows upward, hence the subtraction; _G.scaleX
			// and _G.scaleY convert screen pixels to stage units.
			setY(getY() - Gdx.input.getDeltaY()*_G.scaleY);
		
			
			}
			

		}


		   
	}
	
	
}
