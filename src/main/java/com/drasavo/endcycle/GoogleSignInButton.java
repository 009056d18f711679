/*
 * Button labelled for Google sign-in that runs the given action, on a nine-patch background scaled
 * to 15%, white whether selected or not, with centred text.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.drasavo.endcycle.engine.graphics.Drawables;

public class GoogleSignInButton extends Button {

    public GoogleSignInButton(Runnable onClick) {
        setAction(onClick);
        setText("Google Sign-in");

        AnimatedDrawable background = new AnimatedDrawable();
        background.setNinePatch(new NinePatch(Drawables.g9patch.getImage().getNinePatch()));
        background.getNinePatch().scale(0.15f, 0.15f);
        setBackground(background);

        setColor(Color.WHITE).setSelectedColor(Color.WHITE);
        setCentered(true);
    }
}
