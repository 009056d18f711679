/*
 * Holds the wrapped attack back until the user charges it by holding the attack's key for
 * chargeDuration seconds. start resets the charge and shows the charging drawable and sound, and
 * it begins charging only when a key code is bound. update then fills the charge with frame time
 * and switches to the charged drawable once the charge is full. A release, or reaching full when
 * instant is set, either starts the wrapped attack or drops the charge. After the wrapped attack
 * starts, updating, moveability and bar filling all defer to it.
 */
package com.drasavo.endcycle.screens.battle.attacks.data.wrappers;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.InputEvent;
import com.drasavo.endcycle.OverlayEffect;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.audio.sound.SoundInfo;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.DrawableId;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.objects.flickers.types.ModulateTint;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

public class ChargeWrapperAttack extends WrapperAttack
{
    public boolean instant = false;
    public float chargeDuration;
    
    public Color chargeColor = new Color(0.6f, 0.6f, 1f, 0.9f);
    public DrawableId chargingDrawable = new DrawableId(Drawables.b_charging);
    public DrawableId chargedDrawable = new DrawableId(Drawables.b_charged);
    public SoundInfo chargingSound = Sounds.battle_programs_charge.get();
    public SoundInfo chargedSound = Sounds.battle_programs_charged.get();
    
    public boolean unmoveable = false;
    
    // transient
    public transient boolean charging = false;
    public transient boolean moveable;
    
    /**
     * start resets this to 0 and replaces the max with chargeDuration, so the bound given here
     * only holds before the first start.
     */
    public transient BoundedFloat charge = new BoundedFloat(0, 1, 1);
    
    public transient OverlayEffect attachedParticle;
    
    public ChargeWrapperAttack()
    {
        super(0);
    }
    
    @Override
    public String getName()
    {
        return null;
    }
    
    @Override
    public boolean active()
    {
        // Stays active during the charge even though the wrapped attack has not started yet, so it
        // keeps being updated.
        return (super.active() || charging);
    }
    
    public void addDrawable(DrawableId drawable)
    {
        // Only one overlay is attached at a time; if create returns null, the user is left with no
        // overlay.
        removeDrawable();
        Drawable particle = drawable.create();
        if (particle != null)
        {
            attachedParticle = new OverlayEffect(getUser(), particle, false);
            getBattle().addObject(attachedParticle, true);
        }
    }
    
    @Override
    public boolean fillsBar()
    {
        // The bar fills throughout the charge; after the wrapped attack starts, it fills only
        // while that attack is moveable.
        return !isWrappedStarted() || getWrapped().isMoveable();
    }
    
    @Override
    public void finish()
    {
        super.finish();
        super.finishWrapped();
        removeDrawable();
    }
    
    @Override
    public boolean isMoveable()
    {
        if (isWrappedStarted()) return getWrapped().isMoveable();
        return true;
    }
    
    public void removeDrawable()
    {
        if (attachedParticle != null)
        {
            attachedParticle.setActive(false);
            attachedParticle = null;
        }
    }
    
    @Override
    public void start()
    {
        super.start();
        // The charge is reset before the max is set, so each start counts up from 0 toward
        // chargeDuration.
        charge.toMin();
        charge.setMax(chargeDuration);
        updateDrawable();
        setMoveable(!unmoveable);
        // Without a key code, charging stays false, so update never fills the charge or starts the
        // wrapped attack.
        charging = (this.getKeyCode() != null);
    }
    
    @Override
    public boolean triggerButton(InputEvent event)
    {
        if (acceptsInput(event))
        {
            if (charging)
            {
                // For an unmoveable charge, any of the four move keys ends charging, and the
                // wrapped attack is then never started from update.
                if (unmoveable) // cancel charging if moving.
                {
                    if (event.matchesKey(KeyCode.BATTLE_MOVE_DOWN) ||
                        event.matchesKey(KeyCode.BATTLE_MOVE_LEFT) ||
                        event.matchesKey(KeyCode.BATTLE_MOVE_RIGHT) ||
                        event.matchesKey(KeyCode.BATTLE_MOVE_UP))
                    {
                        charging = false;
                    }
                }
            }
        }
        // The event is always passed on, including the move key that cancelled the charge.
        return super.triggerButton(event);
    }
    
    @Override
    public void update(float delta)
    {
        super.update(delta);
        if (isWrappedStarted())
        {
            updateWrapped(delta);
        }
        else
        {
            if (charging)
            {
                if (!charge.atMax())
                {
                    // The tint is added only on frames where the charge did not just become full,
                    // and only while the user is not already tinting. Example: chargeDuration 0.5
                    // at a delta of about 0.0167 fills in about 30 frames.
                    if (charge.increase(delta) && charge.atMax())
                    {
                        updateDrawable();
                    }
                    else if (!getUser().isTinting())
                    {
                        getUser().addTint(new ModulateTint(chargeColor), 0.15f);
                    }
                }
                
                // Charging ends on key release, or as soon as the charge is full when instant is
                // set.
                if (!getKeyCode().isPressed(getController()) || (instant && charge.atMax()))
                {
                    // When the charge is full but the user is still casting, charging stays true
                    // and this check repeats each frame. A release before full simply cancels the
                    // charge.
                    if (!charge.atMax() || !getUser().isCasting())
                    {
                        charging = false;
                        if (charge.atMax())
                        {
                            startWrapped();
                            Color color = getHitProperty().getElement().getNameColor();
                            // super.getName() is used because this class's getName returns null.
                            getUser().showLabel(super.getName(), color);
                            removeDrawable();
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Called at start and once more when the charge first becomes full.
     */
    public void updateDrawable()
    {
        if (charge.atMax())
        {
            addDrawable(chargedDrawable);
            playSound(chargedSound);
        }
        else
        {
            addDrawable(chargingDrawable);
            playSound(chargingSound);
        }
    }
}
