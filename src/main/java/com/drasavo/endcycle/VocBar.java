/*
 * Draws one battle entity's attack bar: four voc slots in a diamond, key hints beside filled
 * slots, and the names of the current role and its neighbours. The role drawn is held in
 * currentRoleIndex and follows the VocSelector through syncSelection, which resets every slot view
 * when the index changes. advance and moveSizeLimit decide when that sync happens. Compact mode
 * draws a stretched three-piece background and extra slot info at fixed screen positions. The full
 * layout instead draws a multiplayer background flipped by the vertical anchor. Battle events for
 * this entity trigger use or error feedback on the matching slot view.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.events.EventType;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.RolePack;

public class VocBar extends Widget
{
    public final BattleEntity battle;
    public final VocHealthBar battleState;
    public final VocSelector vocSelector;
    /**
     * Four views indexed by slot: 0 sits at y minus the slot height, 1 at x plus the slot width, 2
     * at x minus the width and 3 at y plus the height.
     */
    public VocEntryView[] slots;
    /**
     * Role index currently drawn; it can lag the selector, and isShown stays false until the two
     * match.
     */
    public int currentRoleIndex;

    public boolean compact;
    public AnimatedDrawable leftBackground = Drawables.Battle_BG_Left.getImage();
    public AnimatedDrawable midBackground = Drawables.Battle_BG_Mid.getImage();
    public AnimatedDrawable rightBackground = Drawables.Battle_BG_Right.getImage();

    public Drawable multiplayerBackground = Drawables.Battle_BG_Multiplayer.get();
    public Drawable vocBackground = Drawables.Battle_Voc_BG.get();
    public Drawable vocForeground = Drawables.Battle_Voc_FG.get();

    public VocBar(BattleEntity battle, VocSelector vocSelector, float offsetX, float offsetY, float width, float height, boolean visible)
    {
        super(offsetX, offsetY, width, height, visible);

        this.battle = battle;
        this.battleState = new VocHealthBar(battle);
        this.vocSelector = vocSelector;

        this.slots = new VocEntryView[4];
        for (int i = 0; i < slots.length; i++)
        {
            slots[i] = new VocEntryView(battle, vocSelector, battleState, i);
        }

        applyVocProMode(GameSettings.getInstance().isVocProMode());
    }

    @Override
    public boolean moveSizeLimit(float deltaTime)
    {
        // While the base class still returns true, the selection is left alone; syncing waits
        // until it returns false.
        if (super.moveSizeLimit(deltaTime))
        {
            return true;
        }
        syncSelection();
        return false;
    }

    public void setCompact(boolean compact)
    {
        this.compact = compact;
    }

    public float getX()
    {
        return compact ? super.getScreenX() : super.getDrawX();
    }

    public float getY()
    {
        return compact ? super.getScreenY() : super.getDrawY();
    }

    @Override
    public boolean isShown()
    {
        return super.isShown() && currentRoleIndex == vocSelector.getRoleIndex();
    }

    @Override
    public boolean isFocusable()
    {
        // Focusable only on tablets or with the mobile battle UI setting, and then only in
        // landscape or after touch input.
        return (ScreenMetrics.isTablet() || GameSettings.getInstance().isMobileBattleUI()) && (!ScreenMetrics.isPortrait() || InputManager.isLastInputWasTouch());
    }

    public float getSlotWidth()
    {
        // Compact slots are 30 by 17 units and full slots 37 by 21; draw uses the same values to
        // space the diamond.
        return compact ? 30 : 37;
    }

    public float getSlotHeight()
    {
        return compact ? 17 : 21;
    }

    public BattleEntity getBattle()
    {
        return battle;
    }

    public VocEntryView[] getSlots()
    {
        return slots;
    }

    public boolean isAnimatedRoleChange()
    {
        return GameSettings.getInstance().isAnimateRoleChange();
    }

    public final void syncSelection()
    {
        // Resets the slot views only when the selector's index differs, so calling this every
        // frame costs only the comparison.
        if (currentRoleIndex != vocSelector.getRoleIndex())
        {
            currentRoleIndex = vocSelector.getRoleIndex();
            for (int i = 0; i < slots.length; i++)
            {
                slots[i].reset();
            }
        }
    }

    @Override
    public void advance(float speed)
    {
        // Only a compact bar with animated role change skips the sync here and leaves it to
        // moveSizeLimit; until then, draw keeps using the old role.
        if (!isAnimatedRoleChange() || !compact)
        {
            syncSelection();
        }

        float absoluteSpeed = 3.5f;
        // The base animation runs 3.5 times faster than the given speed, while the slot views get
        // the raw speed.
        super.advance(speed * absoluteSpeed);

        for (VocEntryView vocSlot : slots)
        {
            vocSlot.update(speed);
        }
    }

    @Override
    public void draw(DrawBatch batch, float deltaX, float deltaY)
    {
        // Positions are measured from the centre of the widget, whose rectangle containsPoint
        // tests.
        final float x = getX() + getOffsetWidth() * .5f + deltaX;
        final float y = getY() + getOffsetHeight() * .5f + deltaY;

        // draw basic UI bar
        if (compact)
        {
            drawBackground(batch);
        }
        else
        {
            // anchorY 1 gives -1, which flips the background through a negative scale and moves it
            // up 3 units instead of down.
            final float direction = -getAnchorY();

            // Uses the entity's tint only when the battle has mixed parties, and white otherwise.
            Color color = battle.getBattle().hasMixedParties() ? battle.getTint() : Colors.WHITE;

            FontDraw.lookup(batch).setPosition(x, y - 3 * direction).setScale(direction).setIndexAndLength(0).setTint(color).draw(multiplayerBackground);
        }

        final int currentRoleIndex = this.currentRoleIndex;
        final RolePack currentRole = vocSelector.getRolePack(currentRoleIndex);
        // Stops after the background when there is no role pack, or when the bar is not visible
        // and its animation has reached its limit.
        if (currentRole == null || !isVisible() && isAtLimit())
        {
            return;
        }

        // Slides the diamond diagonally as the percentage drops: at 1 the shift is 0, at 0.5 both
        // axes move by -27.5, and at 0 by -55.
        float roleShift = -55 * (1.0f - getPercentage());

        float vocPositionX = roleShift + x;
        float vocPositionY = roleShift + y;

        float slotWidth = getSlotWidth();
        float slotHeight = getSlotHeight();

        drawSlot(batch, currentRole, 0, vocPositionX, vocPositionY - slotHeight);
        drawSlot(batch, currentRole, 1, vocPositionX + slotWidth, vocPositionY);
        drawSlot(batch, currentRole, 2, vocPositionX - slotWidth, vocPositionY);
        drawSlot(batch, currentRole, 3, vocPositionX, vocPositionY + slotHeight);

        // Top and bottom hints are pulled 11 units toward the centre, and left and right hints 14
        // units.
        int keyOffset = 11;
        int keyPadding = 14;

        drawKeyHint(batch, KeyCode.BATTLE_ATTACK_1, currentRole, 0, vocPositionX, vocPositionY - slotHeight + keyOffset);
        drawKeyHint(batch, KeyCode.BATTLE_ATTACK_2, currentRole, 1, vocPositionX + slotWidth - keyPadding, vocPositionY);
        drawKeyHint(batch, KeyCode.BATTLE_ATTACK_4, currentRole, 2, vocPositionX - slotWidth + keyPadding, vocPositionY);
        drawKeyHint(batch, KeyCode.BATTLE_ATTACK_3, currentRole, 3, vocPositionX, vocPositionY + slotHeight - keyOffset);

        int roleCount = vocSelector.getRoleCount();
        int normalRole = vocSelector.getNormalRole();

        Color normalColor = vocSelector.getRoleColor(normalRole);
        // With a single role, the pack name replaces the role name.
        String normalName = roleCount == 1 ? vocSelector.getPackName() : vocSelector.getRolePack(normalRole).getName();
        // last marks the label of the role currently drawn, which gets the larger font and the
        // full tint.
        boolean last = normalRole == currentRoleIndex;
        drawRoleName(batch, x, y, normalColor, normalName, 0, last);
        if (roleCount > 1)
        {
            boolean infiniteScroll = GameSettings.getInstance().isInfiniteScroll();

            int plusOne = (normalRole + 1) % roleCount;
            // Without infinite scroll, a neighbour is skipped when it is also the opposite
            // neighbour, which happens only with two roles. For normal role 0 of 2, plusOne and
            // minusOne are both 1, so neither side label is drawn. With three roles the neighbours
            // differ and both are drawn.
            if (infiniteScroll || plusOne != ((vocSelector.getNormalRole() - 1 + roleCount) % roleCount))
            {
                Color plusColor = vocSelector.getRoleColor(plusOne);
                String plusName = vocSelector.getRolePack(plusOne).getName();
                last = plusOne == currentRoleIndex;
                drawRoleName(batch, x, y, plusColor, plusName, 1, last);
            }
            int minusOne = (normalRole - 1 + roleCount) % roleCount;
            if (infiniteScroll || minusOne != ((vocSelector.getNormalRole() + 1) % roleCount))
            {
                Color minusColor = vocSelector.getRoleColor(minusOne);
                String minusName = vocSelector.getRolePack(minusOne).getName();
                last = minusOne == currentRoleIndex;
                drawRoleName(batch, x, y, minusColor, minusName, -1, last);
            }
        }
    }

    public VocBar(BattleEntry entry)
    {
        // Builds a compact bar at offset 0, 5 with height 50 that starts invisible.
        this(entry.getEntity(), entry.getVocSelector(), 0, 5, 0, 50, false);
        // One step of moveSizeLimit and advance runs before compact is set, so advance syncs the
        // selection at once instead of deferring it.
        moveSizeLimit(0);
        advance(0);
        setCompact(true);
    }

    public final void drawBackground(DrawBatch batch)
    {
        // The middle frame width gives the width of the middle piece, and its width at time 0 gives
        // the left piece's extra width.
        final float middle = midBackground.getFrameWidth(ScreenMetrics.stateTime);

        final float offset = getX() + midBackground.getFrameWidth(0);

        // All three pieces share a y one unit below the left frame's height.
        LabelBuilder builder = FontDraw.lookup(batch).setTint(Colors.WHITE).setY(leftBackground.getFrameHeight(ScreenMetrics.stateTime) - 1).setLength(1);
        builder.setWidth(offset).draw(leftBackground);
        builder.translateX(offset).setWidth(0).draw(midBackground);
        // Width is measured from the builder's current x, so the right piece always ends at the
        // screen's right edge.
        builder.translateX(middle).setWidth(ScreenMetrics.getWidth() - builder.getX()).draw(rightBackground);
    }

    public final void drawKeyHint(DrawBatch batch, KeyCode code, RolePack role, int slot, float x, float y)
    {
        Voc voc = role.get(slot);
        // Key hints are drawn only for slots that hold a voc.
        if (voc != null)
        {
            drawKey(batch, code, x, y, 1);
        }
    }

    public final void drawKey(DrawBatch batch, KeyCode code, float x, float y, float scale)
    {
        KeyHintRenderer.drawKeyHint(batch, battle.getController(), code, x, y, scale);
    }

    public void drawRoleName(DrawBatch batch, float x, float y, Color color, String name, int slot, boolean last)
    {
        if (compact)
        {
            // Compact labels use fixed screen positions 50 units apart per slot. With a screen
            // width of 400, slot -1 lands at x 265 and slot 1 at x 365, both at y 52.
            x = 115 + ScreenMetrics.getWidth() * 0.5f + slot * 50;
            y = 52;
        }
        else
        {
            x += 33 * slot;
            // Neighbour labels move 33 units sideways per slot and 26 units up with anchorY 1, or
            // 18 down otherwise; the current label stays at the centre.
            y += slot == 0 ? 0 : getAnchorY() == 1 ? 26 : -18;
        }

        // name label
        drawLabel(batch, color, name, slot, last, x, y);
    }

    public void drawLabel(DrawBatch batch, Color color, String roleName, int slot, boolean last, float x, float y)
    {
        // A missing name also suppresses the role-switch key hint.
        if (roleName == null)
        {
            return;
        }

        Fonts font = last ? Fonts.FONT_WHITED : Fonts.FONT_TINY_WHITED;

        LabelBuilder builder = FontDraw.lookup(batch).setRange(0, 0).setFont(font).setTint(color);
        if (!last)
        {
            // Labels for roles other than the current one get half the tint, with alpha forced
            // back to 1.
            builder.multiplyTint(0.5f).setAlpha(1);
        }

        // Compact hints sit 25 units to the side of the label, and full-layout hints 10 units
        // below it.
        final int horizontalOffset = compact ? 25 : 0;
        final int verticalOffset = compact ? 0 : 10;

        if (slot == -1)
        {
            drawKey(batch, KeyCode.BATTLE_ROLE_LEFT, x - horizontalOffset, y - verticalOffset, 1);
        }
        else if (slot == 1)
        {
            drawKey(batch, KeyCode.BATTLE_ROLE_RIGHT, x + horizontalOffset, y - verticalOffset, 1);
        }

        builder.setPosition(x, y).draw(roleName);
    }

    public void drawSlot(DrawBatch batch, RolePack currentRole, int slot, float x, float y)
    {
        final Voc vocModel = currentRole.get(slot);

        if (vocModel != null)
        {
            final Color roleColor = vocModel.getRole().getColor();
            final boolean rightSide = slot > 1;
            final double gauge = battle.getGaugeValue(vocModel.getSlot());
            // True for any gauge below 1; a gauge of 1 or more leaves the slot active.
            final boolean inactive = Math.min(1.0 - gauge, 1.0) > 0;

            if (compact)
            {
                float width = vocBackground.getWidth() + 17;
                // Slots 2 and 3 move left by half of the background width plus 17, and slots 0 and
                // 1 move right by the same amount.
                float voffset = rightSide ? -0.5f * width : 0.5f * width;
                float offsetX = x + voffset;

                float alphaFactor = inactive ? 0.4f : 1.0f;
                // Inactive slots dim their colour to 40 percent while keeping the role's alpha.
                vocBackground.setTint(roleColor.r * alphaFactor, roleColor.g * alphaFactor, roleColor.b * alphaFactor, roleColor.a);
                vocBackground.draw(batch, offsetX, y, 0, 0);

                // Mirrored for slots 0 and 1, so the foreground faces the opposite way from slots
                // 2 and 3.
                vocForeground.setScaleX(rightSide ? 1 : -1);
                vocForeground.draw(batch, offsetX, y, 0, 0);

                drawVocInfo(batch, vocModel, offsetX, y, rightSide, inactive);
            }
        }

        // The slot view draws even for an empty slot, and then receives a null voc.
        slots[slot].render(batch, vocModel, x, y);
    }

    public void drawVocInfo(DrawBatch batch, Voc voc, float x, float y, boolean rightSide, boolean inactive)
    {
        // Sign of the horizontal layout: the icon goes 54 units outward and the text 3 units the
        // opposite way.
        int width = rightSide ? -1 : 1;

        AnimatedDrawable drawable = ElementColors.getElementIcon(voc.getElement());
        FontDraw.lookup(batch).setPosition(54 * width + x, y).setIndexAndLength(0).draw(drawable);

        Color color = voc.getElement().getNameColor();
        float fontAlpha = inactive ? 0.4f : 1.0f;

        LabelBuilder labelBuilder = FontDraw.lookup(batch).setPosition(x - 3 * width, y).setTint(color).multiplyTint(fontAlpha).setAlpha(1).setIndexAndLength(0);

        // While the battle is in state -2, the label alternates every 2.5 seconds between the full
        // name and the description, which wraps at width 97. A voc with no description shows
        // nothing during the description phase.
        if (battle.getBattle().isState(-2) && ScreenMetrics.stateTime % 5.0 > 2.5)
        {
            labelBuilder.setFont(Fonts.FONT_TINY_WHITED);
            String description = voc.getDescription();
            if (description != null)
                labelBuilder.setWidth(97).draw(description);
        }
        else
        {
            labelBuilder.setFont(Fonts.FONT_WHITED).draw(voc.getFullName());
        }
    }

    @Override
    public void handleEvent(GameEvent event)
    {
        // Use and buffer events both play the same use feedback.
        if (event.getType() == EventType.BATTLE_VOC_USE || event.getType() == EventType.BATTLE_VOC_BUFFER)
        {
            // Only events whose first argument is this bar's entity count. The trigger serves as
            // the slot index, so it must be 0 to 3.
            if (event.getArgument(0) == battle)
            {
                slots[(int) event.getTrigger()].playUse();
            }
        }
        else if (event.getType() == EventType.BATTLE_VOC_USE_ERROR)
        {
            if (event.getArgument(0) == battle)
            {
                slots[(int) event.getTrigger()].showError();
            }
        }
    }

    /**
     * Empty here. Because the constructor calls it, an override runs before the subclass's own
     * field initialisers and constructor body.
     */
    public void applyVocProMode(boolean vocProMode)
    {
    }
}
