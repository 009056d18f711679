/*
 * Shows a grid of the registry's characters, keeping unlocked ones and locked ones flagged as
 * tease, beside a panel with the current character's name, portrait, stats and one row per skill.
 * The list is its own selection listener and item renderer: retry draws each cell, and onSelect,
 * onPress and onConfirm handle input. Each cursor move goes through setSelectedIndex, which
 * reloads the status panel and rebuilds the skill bubbles. Those bubbles are advanced by update
 * and drawn by drawSelectedPanel. Picking an unlocked character passes its id to the consumer from
 * setOnSelect, and confirming opens the customizer.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.battle.entities.BattleEntitySkills;
import com.drasavo.endcycle.player.CustomCache;
import com.drasavo.endcycle.player.progress.AffinityProgress;
import com.drasavo.endcycle.player.progress.PlayerProgress;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.java.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CharacterSelectList extends BaseListScreen<BattleEntityData> implements SlotCollection<BattleEntityData>, RequestQueue<BattleEntityData> {

	/**
	 * Id the screen opened with. Cells matching it get the selected tint in retry. Later cursor
	 * moves do not change it.
	 */
	public final ID selectedId;

	public final AnimatedDrawable panelBackground = Colors.PANEL;

	public final Drawable guestIcon = Drawables.character_guest.get();
	public final Drawable lockIcon = Drawables.Lite_Lock.get();

	public final CharacterStatusPanel skillsPanel = new CharacterStatusPanel();

	/**
	 * One bubble per skill of the current character, rebuilt on every selection change in the same
	 * order as that character's skills.
	 */
	public List<SkillBubble> skillBubbles = new ArrayList<>();

	/* The characters that are unlocked */
	public final List<ID> unlockedIds;

	public Consumer<ID> onSelect;

	public CharacterSelectList(ID selectedId) {
		super("Select your Character!");

		this.selectedId = selectedId;

		// Read once here, so unlocks that happen while the list is open are not reflected.
		this.unlockedIds = Globals.getProgress().getUnlockedCharacterIDs();

		setObjects(getUnlockedCharacters());
		// Selection is made before the listener is attached; setSelectedIndex fills the
		// status panel for this first pick too.
		selectIndex(ID.findObjectIndex(getObjects(), selectedId));

		setSelectionListener(this);

		setTitle("Select");
		setSubtitle("Customize");
		setSpecial2Tip(KeyMessages.Tips_Customize);
		setSelectTip(KeyMessages.Tips_Character_Select);

		setPaddingLeft(2).setPaddingTop(2);
		setColumnGap(2).setRowGap(2);
		setCellWidth(52).setCellHeight(36);

		setItemRenderer(this);
	}

	public void openCustomizer() {
		BattleEntityData data = getSelectedItem();
		if (data != null) {
			if (LockedContent.isBattleEntityLocked(data)) {
				getScreen().addObject(new BuyFullDialog(false));
			} else {
				getScreen().addObject(new CustomizeWindow(data, skillsPanel::refreshCharacter));
			}
		}
	}

	/**
	 * Walks backwards so that remove(i) only shifts entries already visited. Locked characters
	 * stay in the list only when isTease is true.
	 */
	public List<BattleEntityData> getUnlockedCharacters() {
		List<BattleEntityData> all = BattleEntityRegistry.getAll();

		for (int i = all.size() - 1; i >= 0; --i) {
			BattleEntityData data = all.get(i);
			boolean locked = !unlockedIds.contains(data.getId());
			if (locked && !data.isTease()) {
				all.remove(i);
			}
		}
		return all;
	}

	public boolean canCustomizeSelected() {
		return canCustomize(getSelectedItem());
	}

	public boolean isSelectedUnlocked() {
		// Reads the id held by skillsPanel, which setSelectedIndex sets before calling this.
		return unlockedIds.contains(skillsPanel.getCharacterId());
	}

	/**
	 * Locked content opens the purchase dialog instead. onSelect has no null check, so setOnSelect
	 * must be called before a pick can succeed.
	 */
	public void selectCharacter() {
		BattleEntityData data = getSelectedItem();
		if (data != null) {
			if (LockedContent.isBattleEntityLocked(data)) {
				getScreen().addObject(new BuyFullDialog(false));
			} else {
				onSelect.accept(data.getId());
				Events.notifyChanged();
			}
		}
	}

	@Override
	public void draw(DrawBatch batch, float ox, float oy) {
		super.draw(batch, ox, oy);

		float boxW = 160;
		float boxH = 65;

		// On compact screens the panel sits 5 px right of the list with its top aligned to the
		// list's top. Otherwise it is centred horizontally, 80 px below the screen top; for
		// example, a 400-wide screen gives x = (400 - 160) * 0.5 = 120.
		float x = ox + computeX() + getWidth() + 5;
		float y = computeY() + oy + getHeight() - boxH;
		if (!ScreenMetrics.isCompact()) {
			x = (ScreenMetrics.getScreenWidth() - boxW) * 0.5f;
			y = ScreenMetrics.getScreenHeight() - 80 + oy;
		}
		drawSelectedPanel(batch, x, y, boxW, boxH);
	}

	@Override
	public void retry(RenderContext<BattleEntityData> ctx) {
		DrawBatch batch = ctx.getBatch();

		// draw panel
		{
			float x = ctx.getX();
			float y = ctx.getY();
			float width = ctx.getWidth();
			float height = ctx.getHeight();
			BattleEntityData data = ctx.getItem();
			// The tint marks the id passed in at construction, while the portrait colour further
			// down follows the cursor.
			boolean selected = ID.equals(selectedId, data.getId());
			batch.setColor(selected ? Colors.SELECTED_TINT : Colors.DEFAULT_TINT);
			panelBackground.drawBox(batch, x, y, width, height);
			batch.beginClip(x + 3, y + 3, width - 6, height - 6);
			boolean unlocked = unlockedIds.contains(data.getId());
			// When true, the cell is dimmed with a 0.6-alpha black fill and a centred lock icon.
			boolean canTease = LockedContent.isBattleEntityLocked(data);

			PatchworkSprite bp = Globals.getBattlePatchwork(data, false);
			if (bp != null) {
				// draw portrait
				bp.tryTransition(bp.getDefaultKey());
				// The portrait is black for characters not unlocked, white for the cell under the
				// cursor, and gray otherwise.
				bp.drawFrame(batch, x + width * 0.5f, y + height + 2f, 1f, 1f, 0, 0, 1, unlocked ? ctx.getIndex() == getSelectedIndexRaw() ? Color.WHITE : Color.GRAY : Color.BLACK);
			}
			batch.endClip();

			String name = data.getName();
			// Hidden characters show "???". A nameable character shows its custom name only when
			// that name is non-empty.
			if (!unlocked) {
				name = "???";
			} else if (data.isNameable()) {
				CustomCache pd = Globals.getCustomizations().get(data);
				if (pd != null && pd.getName() != null && pd.getName().length() > 0) {
					name = pd.getName();
				}
			}
			if (unlocked && data.isGuest()) {
				guestIcon.draw(batch, x + 3, y + height - 3, -1, 1);
			}
			if (canTease) {
				batch.fillRect(x, y, width, height, 0, 0, 0, 0.6f);
				lockIcon.draw(batch, x + width * 0.5f, y + height * 0.5f, 0, 0);
			}
			FontDraw.lookup(batch).setPosition(x + width * 0.5f, y + 1).setRange(0, -1).setFont(Fonts.FONT_TINY_WHITED).setWidth(width - 5).draw(name);
			PlayerProgress progress = Globals.getProgress();
			AffinityProgress affinity = progress.getAffinity(data.getId());
			LabelBuilder lb = FontDraw.lookup(batch).setPosition(x + width - 1, y + height - 1).setIndexAndLength(1).setFont(Fonts.FONT_TINY_WHITED).setTint(Colors.TEXT_ACCENT);
			if (unlocked) {
				// The affinity amount is scaled and truncated, so 0.456 prints as "45%".
				lb.draw((int) (affinity.getAmount() * 100) + "%");
				// The "=" and "-" marks at the left corner appear only when customization is both
				// unlocked in progress and allowed by the character.
				if (progress.isCharacterCustomizationUnlocked(data.getId()) && data.isCustomizable()) {
					lb.setX(x + 1).translateY(1).setIndex(-1).draw("=");
					lb.translateY(-3).draw("-");
				}
			}
		}
	}

	@Override
	public void update(float delta) {
		super.update(delta);
		// Advances panel values and every skill bubble by the same delta each frame.
		skillsPanel.updateValues(delta);
		for (SkillBubble skillBubble : skillBubbles) {
			skillBubble.advance(delta);
		}
	}

	@Override
	public void setSelectedIndex(int index, boolean last) {
		super.setSelectedIndex(index, last);
		BattleEntityData newCharacter = getSelectedObject();
		if (newCharacter != null) {
			// setCharacter must run before setSelectable below, because isSelectedUnlocked reads
			// the panel's character id.
			skillsPanel.setCharacter(newCharacter.getId());
			skillBubbles.clear();
			for (BattleEntitySkills skillSet : newCharacter.getSkills()) {
				SkillBubble bubble = new SkillBubble(150);
				bubble.setText(skillSet.getSkillDescription(), Fonts.FONT_TINY_WHITED);
				skillBubbles.add(bubble);
			}
			setSelectable(isSelectedUnlocked());
			// Click-to-select is enabled only when the entry is selectable and the current
			// character can be customized.
			setClickToSelect(isSelectable2() && canCustomizeSelected());
		}
	}

	public void setOnSelect(Consumer<ID> onSelect) {
		this.onSelect = onSelect;
	}

	@Override
	public void onSelect(int index, BattleEntityData item) {
		// Characters that are not unlocked only play the error sound.
		if (unlockedIds.contains(item.getId())) {
			selectCharacter();
			playSound(Sounds.ui_select);
		} else {
			playSound(Sounds.ui_error);
		}
	}

	@Override
	public void onPress(int index, BattleEntityData item, float screenX, float screenY) {
		// Presses that end a drag are ignored, so scrolling the grid does not pick a character.
		if (!dragging) {
			onSelect(index, item);
		}
	}

	public boolean canCustomize(BattleEntityData data) {
		data = getSelectedItem();
		// Requires customization unlocked in progress, the customizable flag, and a non-empty
		// customizables list from the patchwork data for the stored customization.
		return data != null && Globals.getProgress().isCharacterCustomizationUnlocked(data.getId()) && data.isCustomizable() && !data.getPatchworkData(Globals.getCustomizations().get(data)).getCustomizables().isEmpty();
	}

	@Override
	public void onConfirm(int index, BattleEntityData item) {
		// Confirm needs the character to be both unlocked and customizable; otherwise it plays the
		// error sound.
		if (unlockedIds.contains(item.getId()) && canCustomize(item)) {
			openCustomizer();
			playSound(Sounds.ui_select);
		} else {
			playSound(Sounds.ui_error);
		}
	}

	public final void drawSelectedPanel(DrawBatch batch, float x, float y, float width, float height) {
		batch.setColor(Colors.SELECTED_TINT);
		panelBackground.drawBox(batch, x, y, width, height);
		boolean unlocked = isSelectedUnlocked();

		// The name and portrait follow the panel's character. A locked character shows "???" and a
		// black-tinted portrait.
		FontDraw.lookup(batch).setPosition(x + width * 0.5f, y + height - 5).setRange(0, 1).draw(unlocked ? skillsPanel.getCharacterName() : "???");
		batch.clipRect(x + 3, y + 3, width - 6, height - 6);
		FontDraw.lookup(batch).setPosition(x + 30, y + height - 35).setIndexAndLength(0).setTint(unlocked ? null : Color.BLACK).draw(skillsPanel.getView());
		batch.endClip();
		float lineHei = 25f;

		// Skill rows exist only for unlocked characters. Each row is 25 high and steps down by 24,
		// so neighbouring boxes share a 1 px edge: the first row starts at y - 24 and the next at
		// y - 48.
		if (unlocked) {
			skillsPanel.render(batch, x + 80, y + height - lineHei);
			skillsPanel.drawSkills(batch, x + width - 5, y + height - lineHei);
			List<BattleEntitySkills> skills = skillsPanel.getSkills();
			float ay = y - lineHei + 1;
			// Indexes skillBubbles in step with skills; both come from the same character's list,
			// built in setSelectedIndex.
			for (int i = 0; i < skills.size(); i++) {
				BattleEntitySkills skill = skills.get(i);
				batch.setColor(Colors.SELECTED_TINT);
				panelBackground.drawBox(batch, x, ay, width, lineHei);
				FontDraw.lookup(batch).setPosition(x + 2, ay + lineHei - 2).setLength(1).setFont(Fonts.FONT_TINY_WHITED).draw(skill.getSkillName().format() + ":");
				batch.clipRect(x + 3, ay, width - 6, lineHei);
				LabelBuilder lb = FontDraw.lookup(batch).setPosition(x + 10, ay + lineHei * 0.5f - 2).setLength(0);
				SkillBubble skillBubble = skillBubbles.get(i);
				skillBubble.draw(lb);
				batch.endClip();
				ay -= lineHei - 1;
			}
		}
	}
}
