/*
 * Builds a new one-second blink: fade to full alpha over 0.5 s, then to zero over 0.5 s.
 */
package com.velbebex;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public class myActions {

    public static SequenceAction getAlphaBlink() {
        return new SequenceAction(Actions.alpha(1, 0.5f), Actions.alpha(0, 0.5f));
    }

}
