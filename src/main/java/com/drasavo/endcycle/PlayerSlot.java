package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.battle.BattleEntityCpuShell;
import com.drasavo.endcycle.features.battle.BattleEntityShell;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.vocs.Voc;
import com.drasavo.endcycle.features.vocs.packs.RolePack;
import com.drasavo.endcycle.features.vocs.packs.VocPack;
import com.drasavo.endcycle.screens.battle.entities.attributes.Party;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;

import java.util.List;

/**
 * One player's panel on the local multiplayer setup screen: team side, character, voc pack and CPU
 * level, driven by a controller, by mouse clicks or as a CPU.
 */
public class PlayerSlot implements ScreenElement {

    public static final float WIDTH = 100;
    public static final float HEIGHT = 200;
    public static final float WIDTH_BUTTON = 94;
    public static final int HEIGHT_BUTTON_TEAM = 18;
    public static final int HEIGHT_BUTTON_CHARACTER = 70;
    public static final int HEIGHT_BUTTON_VOC = 90;
    public static final int HEIGHT_BUTTON_STATUS = 16;

    public static final Color RED_COLOR = new Color(1, 0.2F, 0.2F, 1);
    public static final Color BLUE_COLOR = new Color(0.3F, 0.3F, 1, 1);

    public final LocalMultiplayerScreen battle;

    public final int slot;

    public float panelX, panelY;

    public Controller controller;

    public boolean vocOpen, teamSelected;

    public int characterIndex, side;

    public final List<VocPack> vocPacks;
    public VocPack vocPack;
    public final List<BattleEntityData> unlockedCharacters;
    public final AnimatedDrawable frameRenderer;
    public final AnimatedDrawable boxRenderer;
    public BoundedFloat joinTimer;
    public CharacterStatusPanel characterSelection;
    public int cpuLevel;

    /**
     * Character index, side and pack index all go through their setters so they are wrapped into
     * range; an empty character or pack list makes the modulo throw.
     */
    public PlayerSlot(final LocalMultiplayerScreen battle, final int slot) {
        this.unlockedCharacters = Globals.getProgress().getUnlockedCharacters();
        this.frameRenderer = Colors.frame;
        this.boxRenderer = Colors.box;
        Drawables.Battle_HP_BG.get();
        Drawables.Battle_HP_FG.get();
        joinTimer = new BoundedFloat(45F);
        characterSelection = new CharacterStatusPanel();
        cpuLevel = 0;
        this.battle = battle;
        this.slot = slot;
        this.vocPacks = VocPackFactory.getPacks();

        setCharacterIndex(0);
        setSide(0);
        setVocPackIndex(0);
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }

    public void setTeamSelected(boolean val) {
        this.teamSelected = val;
    }

    public Controller getController() {
        return controller;
    }

    public int getCpuLevel() {
        return cpuLevel;
    }

    @Override
    public void draw(DrawBatch b, float x, float y) {
        b.setColor(getPanelColor());

        final int msgIndex = 0;
        // Top edge of the status bar along the panel bottom, one pixel above the panel's bottom
        // edge (200 - 16 - 1 = 183 below panelY).
        float roleLine = panelY + HEIGHT - HEIGHT_BUTTON_STATUS - 1;

        // Draw character panel front
        {
            // Option Box
            frameRenderer.drawBox(b, panelX, panelY, WIDTH, HEIGHT_BUTTON_TEAM);

            // Character Info

            float infoY = panelY + HEIGHT_BUTTON_TEAM;
            frameRenderer.drawBox(b, panelX, infoY, WIDTH, HEIGHT - HEIGHT_BUTTON_TEAM - HEIGHT_BUTTON_STATUS);

            // Status Bar
            frameRenderer.drawBox(b, panelX, roleLine, 60, HEIGHT_BUTTON_STATUS);
            // The right-hand status box for the CPU level is drawn only for CPU slots.
            if (cpuLevel != 0) {
                frameRenderer.drawBox(b, panelX + WIDTH - 40, roleLine, 40, HEIGHT_BUTTON_STATUS);
            }
        }

        // An inactive slot has no controller and no CPU level, so it shows only the join prompt.
        if (!isActive()) {
            // Press any button to join
            final int offset = 83;

            FontDraw.lookup(b)
                    .setPosition(panelX + WIDTH / 2, panelY + HEIGHT_BUTTON_TEAM + offset)
                    .setIndexAndLength(msgIndex)
                    .setFont(Fonts.FONT_WHITED)
                    .draw("Press\nany Button\nto join");
        } else {

            // Draw character panel options

            drawTeamInfo(b);

            if (vocOpen) {
                drawVocSelector(b);
            }

            // Status Bar

            final float padding = 1;

            final float playerStatusX = panelX + padding;

            float statusLineX = playerStatusX + 5;
            float statusLineY = roleLine + 8;

            // Player numbers are shown one-based: slot 0 reads "Player 1".
            FontDraw.lookup(b)
                    .setPosition(statusLineX, statusLineY)
                    .setRange(-1, 0)
                    .setFont(Fonts.FONT_TINY_WHITED)
                    .draw(cpuLevel == 0 ? ("Player " + (slot + 1)) : "CPU");

            if (cpuLevel != 0) {
                FontDraw.lookup(b)
                        .setPosition(panelX + WIDTH - 6, statusLineY)
                        .setRange(1, 0)
                        .setFont(Fonts.FONT_TINY_WHITED)
                        .draw("Level " + cpuLevel);
            }

            float labelX = panelX + WIDTH / 2;

            final float tY = panelY + HEIGHT_BUTTON_TEAM / 2;

            if (controller != null) {
                KeyHintRenderer.drawKeyHint(b, KeyCode.MENU_SWITCH_LEFT, panelX + 15, tY);
                KeyHintRenderer.drawKeyHint(b, KeyCode.MENU_SWITCH_RIGHT, panelX + WIDTH - 15, tY);
            }

            FontDraw.lookup(b)
                    .setPosition(labelX, tY)
                    .setRange(0, 0)
                    .setFont(Fonts.FONT_TINY_WHITED)
                    .draw("Change Team");
        }
    }

    public ID getCharacterId() {
        return characterSelection.getCharacterId();
    }

    public VocPack getVocPack() {
        return vocPack;
    }

    public void setVocPackIndex(int d) {
        // Adding the size first keeps a step of -1 from index 0 in range: with 4 packs, (-1 + 4) %
        // 4 = 3. Steps below -size still go negative.
        currentPackIndex = (d + vocPacks.size()) % vocPacks.size();
        updateVocPack();
    }

    public void setSide(int i) {
        // Maps any int to 0 or 1, so negative steps work too: -3 % 2 = -1, abs gives 1.
        this.side = Math.abs(i % 2);
    }

    public float getX() {
        return panelX;
    }

    public float getY() {
        return panelY;
    }

    /**
     * Confirmed means both steps are done: the voc pack is open and the team is locked in.
     */
    public boolean isConfirmed() {
        return vocOpen && teamSelected;
    }

    public boolean isVocOpen() {
        return vocOpen;
    }

    public boolean isTeamSelected() {
        return teamSelected;
    }

    public void resetJoinTimer() {
        joinTimer.toMin();
    }

    public void updateVocPack() {
        vocPack = vocPacks.get(currentPackIndex);
        // A null entry in the pack list stands for a random pack, generated at the CPU level, or
        // at level 6 for a human player.
        if (vocPack == null) {
            if (cpuLevel != 0) {
                vocPack = CpuGenerator.generatePack(cpuLevel);
            } else {
                vocPack = CpuGenerator.generatePack(6);
            }

            vocPack.setName("Random");
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int w, int h) {
        // Panels sit 102 px apart, which leaves a 2 px gap between 100 px panels; 406 is the span
        // the row is centred on.
        this.panelX = (ScreenUtils.getWidth() - 406F) * 0.5F + 102F * slot;
        this.panelY = (h - HEIGHT) * 0.5F - 12;
    }

    @Override
    public void show(BaseScreen screen) {
        resetJoinTimer();

        updateVocPack();

        // A human slot whose controller is gone has its choices reset, so it cannot stay
        // confirmed.
        if (cpuLevel == 0 && !ControllerUtils.isConnected(getController())) {
            teamSelected = false;
            vocOpen = false;
        }
    }

    @Override
    public void update(float delta) {
        characterSelection.updateValues(delta);
        // In controller mode an unconfirmed player is dropped once the join timer runs out, and
        // the ready state is recomputed.
        if (GameSettings.getInstance().isConMode() && controller != null && !isConfirmed()) {
            if (!joinTimer.increase(delta)) {
                setController(null);
                setVocOpen(false);
                setTeamSelected(false);
                battle.refreshReadyState();
            }
        }
    }

    public void setVocOpen(boolean val) {
        this.vocOpen = val;
    }

    public final void drawVocSelector(DrawBatch b) {
        final float vocLineY = panelY + HEIGHT_BUTTON_TEAM + 3;

        // Vocpack option

        drawOptionRow(b, vocLineY, HEIGHT_BUTTON_VOC, vocPack
                .getName(), Fonts.FONT_WHITED, null, !teamSelected);

        float vocLineY2 = vocLineY + HEIGHT_BUTTON_VOC - 4;

        RolePack front = vocPack.get(0);
        RolePack middle = vocPack.get(1);
        RolePack back = vocPack.get(2);

        // With only a front role filled, that role is drawn in the middle row, 44 px up, instead
        // of the first row.
        if ((middle != null && middle.size() != 0) || (back != null && back.size() != 0)) {
            drawRolePack(b, front, vocLineY2 - 22);

            drawRolePack(b, middle, vocLineY2 - 44);

            drawRolePack(b, back, vocLineY2 - 66);
        } else {
            drawRolePack(b, front, vocLineY2 - 44);
        }

        if (!teamSelected && cpuLevel == 0) {
            KeyHintRenderer.drawKeyHint(b, KeyCode.MENU_SPECIAL, KeyMessages.Tips_Help, panelX + 12, vocLineY2 + 1);
        }
    }

    public int currentPackIndex;

    public void shiftVocPack(int d) {
        setVocPackIndex(currentPackIndex + d);
    }

    public void shiftCharacter(int d) {
        setCharacterIndex(characterIndex + d);
    }

    public void shiftSide(int d) {
        setSide(side + d);

        // Changing team can change whether the match may start, so the screen re-checks readiness.
        battle.refreshReadyState();
    }

    public void setCharacterIndex(int i) {
        // Same wrap-around as the pack index; the panel then shows the character at the new index.
        this.characterIndex = (i + unlockedCharacters.size()) % unlockedCharacters.size();
        this.characterSelection.setCharacter(unlockedCharacters.get(characterIndex).getId());
    }

    public final Color getPanelColor() {
        // Inactive human slots are grey; active ones are red for side 0 and blue for side 1.
        if (cpuLevel == 0 && controller == null) {
            return Colors.inactive;
        } else {
            switch (side) {
                case 0:
                    return RED_COLOR;
                default:
                    return BLUE_COLOR;
            }
        }
    }

    public void handleClick(int x, int y) {
        // Clicks are turned into panel-local coordinates before the hit tests.
        y -= panelY;
        x -= panelX;

        if (x >= 0 && x <= WIDTH && y >= 0 && y < HEIGHT) {
            // Status bar or inactive slot: change CPU level or toggle CPU mode
            if (y > HEIGHT - HEIGHT_BUTTON_STATUS || !isActive()) {
                if (isActive() && x > 65) {
                    if (cpuLevel == 9) {
                        cpuLevel = 1;
                    } else {
                        cpuLevel++;
                    }
                    // The level changes the random pack's strength, so the pack is rebuilt.
                    updateVocPack();
                } else {
                    if (cpuLevel != 0) {
                        cpuLevel = 0;
                        teamSelected = false;
                        vocOpen = false;
                    } else {
                        controller = null;
                        cpuLevel = 5;
                    }
                }
                return;
            }

            if (y < HEIGHT_BUTTON_TEAM) {
                shiftSide(1);
            } else if (!vocOpen) {
                // Only the character row (y 108 to 178) reacts: the left and right 30 px step the
                // character, and the middle opens the voc selection.
                if (y > HEIGHT_BUTTON_TEAM + HEIGHT_BUTTON_VOC && y < HEIGHT_BUTTON_TEAM + HEIGHT_BUTTON_CHARACTER + HEIGHT_BUTTON_VOC) {
                    if (x < 30) shiftCharacter(-1);
                    else if (x > 70) shiftCharacter(1);
                    else vocOpen = true;
                }
            } else if (!teamSelected) {
                // While picking a pack, a click below the pack row goes back to character choice;
                // the middle of the row confirms the team.
                if (y > HEIGHT_BUTTON_TEAM + HEIGHT_BUTTON_VOC) {
                    vocOpen = false;
                } else if (x < 30) {
                    shiftVocPack(-1);
                }
                else if (x > 70) {
                    shiftVocPack(1);
                }
                else teamSelected = true;
            } else {
                teamSelected = false;
            }
        }
    }

    public Party getParty() {
        return side == 0 ? Party.FRIENDLY : Party.ENEMY;
    }

    public float getRoleY(int i) {
        float yf = panelY + 2 + HEIGHT_BUTTON_TEAM + HEIGHT_BUTTON_VOC - 3.5F;

        // The same rule as drawVocSelector: a front-only pack puts its row at the 44 px offset.
        SlotArray back = vocPack.get(1);
        SlotArray middle = vocPack.get(2);


        return yf - ((middle == null || middle.size() == 0) && (back == null || back.size() == 0) ? 44F : ((i + 1) * 22));
    }

    public BattleEntityShell createShell() {
        BattleEntityShell p;
        // CPU shells carry a level and take no controller; human shells take this slot's
        // controller.
        if (getCpuLevel() != 0) {
            p = new BattleEntityCpuShell(getCpuLevel());
            p.setId(getCharacterId());

            p.setParty(getParty());
        } else {
            p = new BattleEntityShell(getCharacterId(), true, getParty());
            p.setController(controller);
        }
        p.setPack(vocPack);
        p.setPlayerCustom(Globals.getCustomizations().get(getCharacterId()));
        return p;
    }

    public boolean isActive() {
        return controller != null || cpuLevel != 0;
    }

    public final void drawTeamInfo(DrawBatch b) {
        float statusY = panelY + 3 + HEIGHT_BUTTON_TEAM + HEIGHT_BUTTON_VOC;
        drawOptionRow(b, statusY, HEIGHT_BUTTON_CHARACTER, characterSelection.getCharacterName(), Fonts.FONT_TINY_WHITED, Color.WHITE, !vocOpen);
        PatchworkSprite playerIcon = characterSelection.getView();
        if (playerIcon != null) {
            float playerX = panelX + WIDTH - 30;
            float playerY = statusY + HEIGHT_BUTTON_CHARACTER / 2;
            final LabelBuilder drawParams = FontDraw.lookup(b)
                    .setPosition(playerX, playerY + 4)
                    .setIndexAndLength(0);
            if (vocOpen) {
                drawParams
                        .setMaxWidth(0)
                        .setTintGray(0.6F)
                        .setAlpha(1);
            }
            drawParams.draw(playerIcon);
        }
        characterSelection.render(b, panelX + 31, statusY + HEIGHT_BUTTON_CHARACTER - 15);
    }

    public final void drawRolePack(DrawBatch b, RolePack vocs, float drawY) {
        if (vocs != null) {
            boolean showBattleButtons = GameSettings.getInstance().isConMode();
            if (showBattleButtons) {
                // Room is made below the icons for the battle key hints.
                drawY -= 20;
            }
            float x = panelX + 10;

            drawVocIcon(b, vocs.get(0), x, drawY);
            drawVocIcon(b, vocs.get(1), x + 20.5F, drawY);
            drawVocIcon(b, vocs.get(2), x + 41, drawY);
            drawVocIcon(b, vocs.get(3), x + 61.5F, drawY);
            if (showBattleButtons) {
                KeyCode k1 = KeyCode.BATTLE_ATTACK_1;
                KeyCode k2 = KeyCode.BATTLE_ATTACK_2;

                // ATTACK_4 and ATTACK_3 are swapped on purpose so each hint lines up with its icon
                // column.
                KeyCode k3 = KeyCode.BATTLE_ATTACK_4;
                KeyCode k4 = KeyCode.BATTLE_ATTACK_3;

                float x2 = x + 9.5F;
                drawY -= 5;

                KeyHintRenderer.drawKeyHint(b, k1, x2, drawY);
                KeyHintRenderer.drawKeyHint(b, k2, x2 + 20.5F, drawY);
                KeyHintRenderer.drawKeyHint(b, k3, x2 + 41F, drawY);
                KeyHintRenderer.drawKeyHint(b, k4, x2 + 61.5F, drawY);
            }
        }
    }

    public final void drawVocIcon(DrawBatch b, Voc v, float x, float y) {
        if (v != null) {
            LabelBuilder fontDrawParams = FontDraw.lookup(b)
                    .setPosition(x, y);

            fontDrawParams.draw(v);

            VocRenderer.drawStyleIcon(b, v.getStyle(), x + 10, y);
        }
    }

    public float getRoleX(int i) {
        // Matches the 20.5 px icon spacing used in drawRolePack.
        return panelX + 10 + i * 20.5F;
    }

    public final void drawOptionRow(DrawBatch b, float vocLineY, float height, String name, Fonts font, Color tint, boolean bgToggle) {
        final float columnX1 = panelX + WIDTH / 2;

        // A row that is not in focus is drawn grey, and only a focused row gets arrows and key
        // hints.
        Color currentColor = bgToggle ? getPanelColor() : Colors.inactive;

        b.setColor(currentColor);

        boxRenderer.drawBox(b, columnX1 - WIDTH_BUTTON / 2, vocLineY, WIDTH_BUTTON, height);

        float vocNameY = vocLineY + 6;

        float vocNameX = columnX1;

        LabelBuilder q = FontDraw.lookup(b)
                .setPosition(vocNameX, vocNameY)
                .setRange(0, -1)
                .setFont(font);

        q
                .setTint(tint)
                .draw(name);

        if (bgToggle) {
            // The arrows bob by up to 2 px on the triangle lerp.
            float lr = 30 + Interpolations.triangleLerp(0, 2, 2);
            q
                    .setTint(null)
                    .setFont(Fonts.FONT_TINY_WHITED);

            float lt = columnX1 - lr;
            q.setX(lt)
                    .draw("<");

            q.setX(lr + columnX1)
                    .draw(">");

            drawKey(b, KeyCode.MENU_SELECT, columnX1, vocNameY - 5);
            drawKey(b, KeyCode.MENU_LEFT, lt - 7, vocNameY + 4);
            drawKey(b, KeyCode.MENU_RIGHT, lr + columnX1 + 7, vocNameY + 4);

            if (controller != null) {
                final float x = panelX + WIDTH - 11;
                final float y = vocNameY + height - 9;
                drawKey(b, KeyCode.MENU_CANCEL, x, y);
                FontDraw.lookup(b)
                        .setPosition(x - 5, y)
                        .setRange(1, 0)
                        .setFont(Fonts.FONT_TINY_WHITED)
                        .draw(KeyMessages.Tips_Back);
            }
        }
    }

    public void drawKey(DrawBatch b, KeyCode e, float x, float ty) {
        if (controller != null) {
            KeyHintRenderer.drawKeyHint(b, controller, e, x, ty);
        }
    }

    @Override
    public void dispose() {
        NotificationHooks.dispose(this);
    }

    @Override
    public float getComparisonKey() {
        return NotificationHooks.getComparisonKey(this);
    }

    @Override
    public byte getLayer() {
        // Fixed draw layer for all player slots.
        return 5;
    }

    @Override
    public String getName() {
        return NotificationHooks.getName(this);
    }

    @Override
    public void hide(BaseScreen screen) {
        NotificationHooks.hide(this, screen);
    }

    @Override
    public void init(BaseScreen screen) {
        NotificationHooks.init(this, screen);
    }

    @Override
    public boolean isHidden() {
        return NotificationHooks.isHidden(this);
    }

    @Override
    public boolean remove() {
        return NotificationHooks.isPersistent(this);
    }
}
