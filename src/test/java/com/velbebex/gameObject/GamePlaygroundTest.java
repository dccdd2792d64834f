/*
 * Plays puzzles by touch on the game screen and checks how parts are cut, laid out, picked,
 * dragged, placed and cleared, and how a won puzzle gives way to the next of three in a cycle.
 * Helpers find stage points on a part, drag a part onto its start_pos and read the private
 * currentImage index.
 */
package com.velbebex.gameObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.XmlReader;
import com.google.android.gms.ads.InterstitialAd;
import com.velbebex.GameRun;
import com.velbebex._G;

import org.junit.Test;

import static org.junit.Assert.*;

public class GamePlaygroundTest extends GameRun {

    GamePlayground playground;

    /** The middle of the part as it lies now, where its mask is opaque, in the game's world. */
    Vector2 on(PuzzleParts part) {
        return part.localToStageCoordinates(new Vector2(part.getWidth() / 2, part.getHeight() / 2));
    }

    /** Near the part's bottom-left corner, where its mask is transparent, in the game's world. */
    Vector2 corner(PuzzleParts part) {
        return part.localToStageCoordinates(new Vector2(2, 2));
    }

    void dragHome(PuzzleParts part) {
        // The target is the touch point shifted by the gap between the part's position and its
        // home, so the part's origin ends exactly at start_pos.
        Vector2 from = on(part), to = from.cpy().add(part.start_pos).sub(part.getX(), part.getY());
        device.down(0, from.x, from.y);
        // A part is checked against its home before each move, so the finger rests there a moment.
        for (int i = 1; i <= 11; i++) device.move(0, from.x + (to.x - from.x) * Math.min(i, 10) / 10, from.y + (to.y - from.y) * Math.min(i, 10) / 10);
        device.up(0);
    }

    int current() {
        return (Integer) field(playground, "currentImage");
    }

    @Test
    public void aPuzzleOpensWithOnePartPerMaskCutFromThePictureInAColumnAtTheRight() throws Exception {
        playground = openGame().myGame;
        assertTrue(current() < 3);
        // The expected layout is rebuilt from the files the game reads: sprite.xml has one child
        // per part with its x and y in the picture, and names the picture file.
        String dir = "assets/data/" + playground.puzzleList.get(current()) + "/";
        XmlReader.Element sprite = new XmlReader().parse(Gdx.files.local(dir + "sprite.xml"));
        Pixmap picture = new Pixmap(Gdx.files.local(dir + sprite.get("imagePath")));
        int count = sprite.getChildCount();
        assertEquals(count, playground.puzzleParts.size());
        assertEquals(picture.getWidth(), playground.myGroup.getChildren().get(0).getWidth(), 0);
        // Parts share a column 80% of the picture's height; for a 500 px tall picture with 4
        // parts, step is 100 and each part is scaled to stand 100 px tall.
        int step = (int) (picture.getHeight() * 0.8f / count);
        for (int i = 0; i < count; i++) {
            PuzzleParts part = playground.puzzleParts.get(i);
            XmlReader.Element element = sprite.getChild(i);
            int x = element.getInt("x"), y = element.getInt("y"), w = part.pixMask.getWidth(), h = part.pixMask.getHeight();
            // The mask's middle pixel equals the picture pixel under it, so the part carries
            // picture colour where opaque, while the alpha byte of its corner is zero.
            assertEquals(picture.getPixel(x + w / 2, y + h / 2), part.pixMask.getPixel(w / 2, h / 2));
            assertEquals(0, part.pixMask.getPixel(0, 0) & 0xff);
            // Home flips the sprite's top-down y into the world's bottom-up y: picture height
            // minus y minus the part's height.
            assertEquals(new Vector2(x, picture.getHeight() - y - h), part.start_pos);
            float scale = (float) step / h;
            assertEquals(scale, part.getScaleX(), 1e-6);
            // Each scaled part is centred 110 px right of the picture's right edge, and rows start
            // 40 px up.
            assertEquals(110 + picture.getWidth() - w * scale / 2, part.getX(), 1e-3);
            assertEquals(i * step + 40, part.getY(), 0);
            assertFalse(part.put);
        }
    }

    @Test
    public void aHeldPartDimsTheOthersAndReturnsUnlessDroppedHome() throws Exception {
        playground = openGame().myGame;
        PuzzleParts a = playground.puzzleParts.get(0), b = playground.puzzleParts.get(1);
        Vector2 slot = new Vector2(a.getX(), a.getY()), atA = on(a), atB = on(b), bSlot = new Vector2(b.getX(), b.getY());
        float slotScale = a.getScaleX();
        Vector2 atCorner = corner(a);
        device.down(0, atCorner.x, atCorner.y);
        device.seconds(0.4f);
        assertEquals("a touch on a transparent corner picks nothing", slotScale, a.getScaleX(), 1e-6);
        for (PuzzleParts part : playground.puzzleParts) assertEquals(1, part.alpha, 0);
        device.up(0);
        device.down(0, atA.x, atA.y);
        device.seconds(0.4f);
        // Holding an opaque point grows the part to full scale and dims every other part to alpha
        // 0.3.
        assertEquals(1, a.getScaleX(), 0);
        for (PuzzleParts part : playground.puzzleParts) assertEquals(part == a ? 1 : 0.3f, part.alpha, 0);
        device.down(1, atB.x, atB.y);
        device.move(1, atB.x - 100, atB.y + 50);
        device.up(1);
        assertEquals(bSlot, new Vector2(b.getX(), b.getY()));

        device.move(0, atA.x - 150, atA.y + 30);
        assertEquals(new Vector2(slot.x - 150, slot.y + 30), new Vector2(a.getX(), a.getY()));
        device.up(0);
        device.seconds(0.4f);
        // Released away from home, the part returns to its slot and scale within 0.4 s, and every
        // part regains full alpha.
        assertEquals(slot, new Vector2(a.getX(), a.getY()));
        assertEquals(slotScale, a.getScaleX(), 1e-6);
        for (PuzzleParts part : playground.puzzleParts) assertEquals(1, part.alpha, 0);
        assertFalse(a.put || played("put_part.ogg"));

        dragHome(a);
        device.seconds(0.4f);
        assertTrue(a.put);
        assertEquals(a.start_pos, new Vector2(a.getX(), a.getY()));
        assertTrue(played("put_part.ogg"));
        assertFalse(_G.SetectPart);
    }

    @Test
    public void aWonPuzzleSmokesThenGivesWayToTheNextAfterFourSecondsOrATap() throws Exception {
        playground = openGame().myGame;
        int first = current();
        InterstitialAd ad = (InterstitialAd) field(device.launcher, "interstitialAd");
        int loads = ad.loads, textures = Texture.getNumManagedTextures();
        PuzzleParts left = playground.puzzleParts.get(0);
        for (PuzzleParts part : playground.puzzleParts) dragHome(part);
        assertTrue(playground.gameWin());
        assertTrue(played("win.ogg"));
        assertTrue((Boolean) field(playground.effect, "start"));
        // At 3.5 s the won puzzle still shows; the switch to the next index, wrapping from 2 to 0,
        // comes within 1.5 s more.
        device.seconds(3.5f);
        assertEquals(first, current());
        assertTrue(device.until(() -> current() == (first + 1) % 3, 1.5f));
        assertFalse(playground.gameWin());
        assertEquals("each puzzle start loads an interstitial", loads + 1, ad.loads);
        assertEquals("the puzzle left frees its textures", textures, Texture.getNumManagedTextures());
        assertEquals(0, left.tex0.getTexture().getTextureObjectHandle());
        assertTrue((Boolean) field(left.pixMask, "disposed"));

        // Solves and taps through puzzles until the index wraps back to 0, at least once and at
        // most three times; e.g. starting at 1, it solves 1 and 2 and stops at 0.
        for (int solved = 0, last = current(); solved < 3 && last != 0 || solved == 0; solved++, last = current()) {
            for (PuzzleParts part : playground.puzzleParts) dragHome(part);
            // The picture shows through a placed part's empty corner, and takes the tap there.
            Vector2 atCorner = corner(playground.puzzleParts.get(0));
            device.tap(atCorner.x, atCorner.y);
            assertEquals((last + 1) % 3, current());
            assertFalse(playground.puzzleParts.get(0).put);
        }
        assertEquals(0, current());
    }
}
