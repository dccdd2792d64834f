/*
 * Runs puzzle rounds. Each subfolder of local assets/data is one puzzle; start loads that folder's
 * sprite.xml into a background actor and one PuzzleParts per child element, then stacks the parts
 * in a column beside the picture. update must run every frame: it adds up round and ad time, and
 * once gameWin finds every part placed it waits autoChangePictureTime seconds before nextPuzzle,
 * which wraps through the list and calls start again. start frees the previous puzzle's textures,
 * pixmaps and effect first. Parts call back into selectPart, unselectPart, gameWin and
 * showWinFrame while they are dragged.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;
import com.velbebex.Puzzle_game;
import com.velbebex.Sounds;
import com.velbebex._G;
import com.velbebex.util.AssetsLoader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GamePlayground {
	public ArrayList<String> puzzleList;
	public AssetsLoader asset;
	public ArrayList<PuzzleParts> puzzleParts = new ArrayList<PuzzleParts>();
	/**
	 * Seconds since the current puzzle started; gameWin turns it into a star count.
	 */
	private float timeStars = 0;
	private float timeOneStar = 20;
	private float timeTwoStar = 40;
	private float timeThreeStar = 60;
	/**
	 * Seconds since the last full-screen banner; nextPuzzle shows another one only after
	 * showTimeAds has passed.
	 */
	private float timeAds = 0;
	private float showTimeAds =60;
	private int currentImage = 0;
	private boolean soundPlay = false;
	public static StarFly stars;
	private float autoChangePictureTime = 4f;
	private float ChangePictureTime = 0;
	private MyActor pidsvitka;
	public Group myGroup = new Group();
	public GameMenuFrame win_frame;

	public Smoke effect;
	// The puzzle's background, freed with the puzzle.
	private Texture texture;

	public GamePlayground(GameMenuFrame win_frame) {
		if (win_frame != null) {
			this.win_frame = win_frame;
		}
		puzzleList = new ArrayList<String>();
		// Puzzles are indexed in whatever order list() returns the entries, and each entry's name
		// is used as a folder name by getPuzzleList.
		FileHandle[] files = Gdx.files.local("assets/data").list();
		for (FileHandle file : files) {
			puzzleList.add(file.name());
		}

	}

	/**
	 * index must be a valid index into puzzleList. The previous puzzle is cleared first so its
	 * parts and effect leave the group.
	 */
	public void start(int index) {
		Puzzle_game.loadFullBaner(Puzzle_game.actionResolver);
		timeStars = 0;
		_G.SetectPart = false;
		dispose();
		// The effect must exist before getPuzzleList runs, because the loader moves it to the x
		// and y given in the XML root.
		effect = new Smoke(new Vector2());
		currentImage = index;
		// загрузка частей пазла в группу
		puzzleParts = getPuzzleList(puzzleList.get(index));
		// This must follow loading, since getPuzzleList sizes the group to the picture that the
		// centring reads.
		myGroup.setPosition(_G.screenWidth2 - myGroup.getWidth() / 2-114,
				_G.screenHight2 - myGroup.getHeight() / 2+24);
		// разброс фишек
		List<Vector2> listPos = mixPartPuzzleLineVertical(puzzleParts.size());
		for (int i = 0; i < puzzleParts.size(); i++) {
			PuzzleParts obj = puzzleParts.get(i);
			obj.setCurrentPos(listPos.get(i));
			obj.setPosition(listPos.get(i).x, listPos.get(i).y);
		}

		hideLight();
		// Added last so the effect is drawn above the background and every part.
		myGroup.addActor(effect);

	}

	/**
	 * The XML root gives imagePath, x and y, and each child gives a mask file name and x, y
	 * offsets. Parts are numbered from 1, which selectPart relies on. If an IOException is thrown,
	 * the stack trace is printed and whatever parts were built so far are returned.
	 */
	public ArrayList<PuzzleParts> getPuzzleList(String dirName) {
		ArrayList<PuzzleParts> list = new ArrayList<PuzzleParts>();

		try {

			Element root = new XmlReader().parse(Gdx.files.local("assets/data/"
					+ dirName + "/sprite.xml"));
			Pixmap mask;
			Vector2 pos;
			// Пример путь к файлу
			// .../card1/sprite.xml
			String str = root.get("imagePath");
			effect.SetPositionEffect(new Vector2(root.getFloat("x"), root
					.getFloat("y")));
			// создание pixmap для рисования в пазле
			Pixmap image = new Pixmap(Gdx.files.local("assets/data/" + dirName
					+ "/" + str));
			texture = new Texture(Gdx.files.local("assets/data/"
					+ dirName + "/" + "image_fon.png"));

			MyActor image_fon = new MyActor(new TextureRegion(texture));
			image_fon.addListener(new ClickListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					// Tapping the background after the puzzle is complete moves on at once instead
					// of waiting for the timer.
					if (gameWin()) {
						nextPuzzle();
					}
					super.touchUp(event, x, y, pointer, button);
				}
			});
			// The group takes the full picture size, and the centring in start and the layout
			// methods measure from it.
			myGroup.setSize(image.getWidth(), image.getHeight());
			myGroup.addActor(image_fon);
			for (int i = 0; i <= root.getChildCount() - 1; i++) {
				Element obj = root.getChild(i);
				mask = new Pixmap(Gdx.files.local("assets/data/" + dirName
						+ "/" + obj.get("name")));
				pos = new Vector2(obj.getInt("x"), obj.getInt("y"));
				PuzzleParts prt = new PuzzleParts(image, mask, pos,
						list.size() + 1, this);
				list.add(prt);
				myGroup.addActor(prt);

			}
			// Each part has cut its own texture from the picture, so the picture is no longer needed.
			image.dispose();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * indexPart is the 1-based number from getCount. Every other part still loose is dimmed to 0.3
	 * alpha; placed parts keep their look.
	 */
	public void selectPart(int indexPart) {
		for (int i = 0; i < puzzleParts.size(); i++) {
			if (i != indexPart - 1) {
				if (!puzzleParts.get(i).put) {
					puzzleParts.get(i).setAlpha(0.3f);
				}
			}
		}

	}

	public void unselectPart() {

		for (int i = 0; i < puzzleParts.size(); i++) {
			puzzleParts.get(i).setAlpha(1f);
		}
	}

	public void showLight() {

	}

	public void hideLight() {

	}

	/**
	 * Besides reporting, this has side effects. On the first win after start it plays the win
	 * sound and starts the smoke, guarded by soundPlay, and on every winning call it also sends a
	 * star count to the win frame. An empty part list counts as won.
	 */
	public boolean gameWin() {

		int count = 0;
		boolean win;
		for (int i = 0; i < puzzleParts.size(); i++) {
			if (puzzleParts.get(i).put) {
				count++;
			}
		}
		if (puzzleParts.size() == count) {
			win = true;
		} else {
			win = false;
		}
		if (!soundPlay & win) {
			soundPlay = true;
			Sounds.playSound(Sounds.winSound);
			showLight();
			effect.start();
		}
		// определить кол-во звезд по времени сборки
		if (win_frame != null & win) {
			// Under 20 s gives three stars, 20 to 40 s gives two and over 40 s gives one.
			if (timeStars < timeOneStar) {
				win_frame.setCountStar(3);
			} else if (timeStars <= timeTwoStar) {
				win_frame.setCountStar(2);
			} else {
				win_frame.setCountStar(1);
			}

		}
		return win;
	}

	public void showWinFrame() {
		if (win_frame != null) {
			win_frame.show();
		}
	}

	public void restart() {

	}

	public void nextPuzzle() {
		_G.SetectPart = false;
		// For example, after 65 s of play the banner is shown and the timer restarts from 0.
		if (timeAds > showTimeAds) {
			timeAds = 0;
			Puzzle_game.showFullBaner(Puzzle_game.actionResolver);
		}
		effect.stop();
		System.out.println("nextPuzzle");
		// With five puzzles, index 4 wraps to 0.
		if (currentImage < puzzleList.size() - 1) {
			currentImage++;
		} else {
			currentImage = 0;
		}
		System.out.println(currentImage);
		start(currentImage);
		// Reset after start so that the next completed puzzle plays its win sound again.
		soundPlay = false;
	}

	public void stop() {

	}

	public void update() {
		timeStars = timeStars + Gdx.graphics.getDeltaTime();
		timeAds = timeAds + Gdx.graphics.getDeltaTime();
		// пока пазл собран, идет отсчет до перехода на следующий пазл
		if (gameWin()) {
			// Time only adds up while the puzzle is complete, so it measures how long the finished
			// picture has been on screen.
			ChangePictureTime = ChangePictureTime + Gdx.graphics.getDeltaTime();
		}
		if (ChangePictureTime > autoChangePictureTime) {
			ChangePictureTime = 0;
			nextPuzzle();
		}

	}

	/**
	 * Frees each part's texture and mask pixmap, the background texture and the particle effect,
	 * then empties the group. The puzzleParts list itself is kept until start replaces it.
	 */
	public void dispose() {
		for (int i = 0; i < puzzleParts.size(); i++) {
			puzzleParts.get(i).remove();
			puzzleParts.get(i).tex0.getTexture().dispose();
			puzzleParts.get(i).pixMask.dispose();
		}
		if (texture != null) {
			texture.dispose();
		}
		if (effect != null) {
			effect.particleEffect.dispose();
		}
		myGroup.clear();

	}

	// Рандомные координаты сверху и снизу пазла, кол-во в каждом ряду расчитывается исходя
	// из кол-ва частей пазла
	public List<Vector2> mixPartPuzzleAround(int count) {
		// For example, with count 5 and a width of 600: p is 2 and p1 is 3, so step1 is 300 and
		// step2 is 200. The top row gets x 0 and 300 at y 480 to 499 (0.8 × the width plus
		// jitter), and the bottom row gets x 0, 200 and 400 at y -60 to -41.
		List<Vector2> listPos = new ArrayList<Vector2>();
		Random random = new Random();
		int p = count / 2;
		int p1 = count - p;

		int step1 = (int) (myGroup.getWidth() / p);
		int step2 = (int) (myGroup.getWidth() / p1);

		for (int i = 0; i < count; i++) {
			if (i < p) {
				// квадратик1
				listPos.add(new Vector2(listPos.size() * step1, myGroup
						.getWidth() * 0.8f + random.nextInt(20)));
			} else {
				// квадратик2
				listPos.add(new Vector2((listPos.size() - p) * step2,
						random.nextInt(20) - 60));
			}

		}
		return listPos;
	}

	// Расположить в шеренгу с вмещением всех фигур по ширине экрана
	public List<Vector2> mixPartPuzzleLineHorizontal(int count) {
		List<Vector2> listPos = new ArrayList<Vector2>();
		// доделать с учетом размеров фишки если она больше чем ширина пазла;
		int step = (int) (myGroup.getWidth() / count);
		for (int i = 0; i < count; i++) {
			PuzzleParts obj = puzzleParts.get(i);
			float scale = step / obj.getWidth();
			obj.Scale(scale);

			System.out.println(scale);
			listPos.add(new Vector2(listPos.size() * step, -60));
		}
		return listPos;
	}

	// Расположить в столбец с вмещением всех фигур по высоте пазла
	public List<Vector2> mixPartPuzzleLineVertical(int count) {
		List<Vector2> listPos = new ArrayList<Vector2>();
		// доделать с учетом размеров фишки если она больше чем высота пазла;
		int step = (int) (myGroup.getHeight() * 0.8f / count);
		for (int i = 0; i < count; i++) {
			PuzzleParts obj = puzzleParts.get(i);
			float scale = step / obj.getHeight();
			obj.Scale(scale);

			listPos.add(new Vector2(110 + obj.getParent().getWidth()
					- (obj.getWidth() * scale) / 2
					, listPos.size() * step+ 40));
		}
		return listPos;
	}

	public Group getGameObjects() {
		return myGroup;
	}

}
