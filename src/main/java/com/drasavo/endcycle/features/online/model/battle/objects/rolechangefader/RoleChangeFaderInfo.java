/*
 * Holds what is needed to recreate a RoleChangeFader: position, layer, patchwork ID, color and
 * invert flag. update copies these from a live fader and turns its PatchworkSprite into an ID.
 * create builds a new fader from them, with a patchwork copied through PatchworkFactory. apply
 * does nothing and isDifferent always answers false, so the fields change only when update is
 * called.
 */
package com.drasavo.endcycle.features.online.model.battle.objects.rolechangefader;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.PatchworkFactory;
import com.drasavo.endcycle.PatchworkSprite;
import com.drasavo.endcycle.RoleChangeFader;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.engine.online.model.infos.objects.ScreenObjectInfo;
import com.drasavo.endcycle.utils.ID;

public class RoleChangeFaderInfo extends ScreenObjectInfo<RoleChangeFader, RoleChangeFader> {

    public float x, y;
    /**
     * Stored as a byte, the same type that getLayer returns on the fader.
     */
    public byte layer;
    public ID patchwork;
    public Color color;
    public boolean invert;

    /**
     * Argument order x, y, layer, patchwork, color, invert must match RoleChangeFader's
     * constructor. Before update runs, the fields hold Java defaults: zeros, false and null ID and
     * color.
     */
    public RoleChangeFader create() {
        // The patchwork is rebuilt from its ID. A null ID is passed to PatchworkFactory.copy as
        // it is.
        return new RoleChangeFader(getX(), getY(), getLayer(), PatchworkFactory.copy(getPatchwork()), getColor(), isInvert());
    }

    @Override
    public void apply(final OnlineClientGameScreen screen, final RoleChangeFader object, final float alpha) {

    }

    @Override
    public boolean isDifferent(final RoleChangeFader duplicate) {
        return false;
    }

    @Override
    public void update(final RoleChangeFader object) {
        setX(object.getX());
        setY(object.getY());
        setLayer(object.getLayer());
        // The sprite is reduced to its ID through the static helper, so a fader without a
        // patchwork stores a null ID.
        setPatchwork(getPatchwork(object.getPatchwork()));
        setColor(object.getColor());
        setInvert(object.isInvert());
    }

    public static ID getPatchwork(final PatchworkSprite patchwork) {
        // Null-safe: a null sprite maps to null without calling getId.
        return patchwork == null ? null : patchwork.getId();
    }

    public Color getColor() {
        return color;
    }

    public byte getLayer() {
        return layer;
    }

    public ID getPatchwork() {
        return patchwork;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isInvert() {
        return invert;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setLayer(byte layer) {
        this.layer = layer;
    }

    public void setPatchwork(ID patchwork) {
        this.patchwork = patchwork;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
