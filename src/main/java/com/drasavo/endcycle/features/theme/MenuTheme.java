/*
 * Holds one theme entry as public fields with defaults, so an entry that leaves out a colour,
 * drawable or condition still gets white, an empty DrawableId or a fresh UnlockCondition rather
 * than null; getModId hands back the id object itself.
 */
package com.drasavo.endcycle.features.theme;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.Identifiable;
import com.drasavo.endcycle.Identifiable2;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.player.progress.unlock.UnlockCondition;
import com.drasavo.endcycle.utils.ID;

import lombok.Data;

/**
 * A menu theme of data/themes.json: its colours and the images of its unlock notice. An automatic
 * theme is switched to as soon as it is unlocked.
 */
@KeepClass
@Data
public class MenuTheme implements Identifiable, Identifiable2 {

    public ID id;
    public String name;
    /**
     * Each theme gets its own Color built from Color.WHITE, so tinting one theme in place never
     * changes the shared constant or another theme.
     */
    public Color menuColor = new Color(Color.WHITE);
    public Color defaultColor = new Color(Color.WHITE);
    public DrawableId smallMessage = new DrawableId();
    public DrawableId panel = new DrawableId();
    public boolean automatic;
    public boolean visible = true;
    public UnlockCondition unlockCondition = new UnlockCondition();

    @Override
    public Object getModId() {
        return id;
    }
}
