/*
 * A panel for editing a lobby configuration. It has selectors for music, background and
 * battlefield, one selector for each property of the current game mode, and a Done button.
 * applyConfiguration loads a configuration into the selectors and rebuilds the mode selectors when
 * the mode type changes. getConfiguration builds a new configuration from the last applied one
 * plus the panel's current choices. layout stacks every selector vertically, with Done at the
 * bottom.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.music.MusicData;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.features.background.BackgroundData;
import com.drasavo.endcycle.features.battle.field.BattleFieldData;
import com.drasavo.endcycle.features.lobby.LobbyConfiguration;
import com.drasavo.endcycle.features.lobby.modes.LobbyGameModeType;
import com.drasavo.endcycle.utils.ID;

import java.util.ArrayList;
import java.util.List;

public class LobbyConfigPanel extends LayoutContainer {

	public OptionSelector<MusicData> musicSelector;
	public OptionSelector<BackgroundData> backgroundSelector;
	public OptionSelector<BattleFieldData> fieldSelector;
	public List<OptionSelector<?>> modeSelectors;
	public LobbyGameModeType modeType;
	public Button doneButton;
	/**
	 * The configuration last applied; getConfiguration starts from its values.
	 */
	public LobbyConfiguration applied = new LobbyConfiguration();

	public LobbyConfigPanel() {
		setBackgroundColor(Colors.PANEL_BACKGROUND);
		setBackgroundColor(Color.DARK_GRAY);
		// Only battle tracks are offered as music.
		musicSelector = new OptionSelector<MusicData>(getMusicOptions());
		musicSelector.getTitle()
				.setCentered(true)
				.setText("Music:");
		musicSelector.setRenderer(this::drawMusic);
		addChild(musicSelector);

		backgroundSelector = new OptionSelector<BackgroundData>(getBackgroundOptions());
		backgroundSelector.getTitle()
				.setCentered(true)
				.setText("Background:");
		backgroundSelector.setRenderer(this::drawBackground);
		addChild(backgroundSelector);

		// The field selector starts empty; updateModes fills it with the fields allowed for the
		// mode type.
		fieldSelector = new OptionSelector<BattleFieldData>();
		fieldSelector.getTitle()
				.setCentered(true)
				.setText("BattleField:");
		fieldSelector.setRenderer(this::drawBattleField);
		addChild(fieldSelector);

		modeSelectors = new ArrayList<OptionSelector<?>>();

		doneButton = new Button("Done");
		doneButton.setCentered(true);
		addChild(doneButton);

		setPinned(doneButton);
	}

	public List<BackgroundData> getBackgroundOptions() {
		List<BackgroundData> result = new ArrayList<BackgroundData>();
		// drawBackground renders this null entry as "Random", and saveConfiguration stores it as a
		// null background id.
		result.add(null); // will become the "Random" option
		result.addAll(BackgroundRegistry.getVisibleBackgrounds());
		return result;
	}

	public Button getDoneButton() {
		return doneButton;
	}

	public List<MusicData> getMusicOptions() {
		List<MusicData> result = new ArrayList<MusicData>();
		for (MusicData data : MusicRegistry.getAll()) {
			if (data.isBattle()) {
				result.add(data);
			}
		}
		return result;
	}

	public void applyConfiguration(boolean canChange, LobbyConfiguration config) {
		// The applied configuration is kept so that getConfiguration can carry over the fields
		// this panel does not edit.
		applied = config;

		musicSelector.setEnabled(canChange);
		musicSelector.setValue(MusicRegistry.findById(config.getMusic()));

		backgroundSelector.setEnabled(canChange);
		ID backgroundId = config.getBackground();
		backgroundSelector.setValue(backgroundId == null ? null : BackgroundRegistry.findBackground(backgroundId));

		// This runs before the field value and the mode values are set, because it replaces the
		// field options and the mode selector list they are applied to.
		updateModes(config.getModeType());

		fieldSelector.setEnabled(canChange);
		fieldSelector.setValue(BattleMapRepository.findMap(config.getField()));

		// Selector i is paired with property i of the configuration's mode, in the order
		// updateModes created them.
		for (int i = 0; i < modeSelectors.size(); i++) {
			OptionSelector<?> selector = modeSelectors.get(i);
			LobbyProperty<?> property = config.getMode().getProperty(i);
			applyModeValue(selector, canChange, property);
		}
	}

	public void updateModes(LobbyGameModeType mt) {
		// A repeated or null mode type leaves the existing selectors, and the choices in them,
		// untouched.
		if (modeType != mt && mt != null) {
			modeType = mt;
			fieldSelector.setOptions(getFieldOptions(mt));
			// Old mode selectors are removed from both the list and the container before the new
			// ones are added.
			while (modeSelectors.size() > 0) {
				removeChild(modeSelectors.remove(0));
			}

			for (LobbyProperty<?> p : mt.getMode().getProperties()) {
				OptionSelector<?> ms = createModeSelector(p);
				modeSelectors.add(ms);
				addChild(ms);
			}
		}
	}

	public void layout(float width, float height) {
		// The field selector takes the full given size; every later selector copies the size of
		// the one above it and attaches directly below it.
		ActorBuilder.wrap(fieldSelector)
					.setWidth(width)
					.setHeight(height);

		ActorBuilder.wrap(backgroundSelector)
					.matchSize(fieldSelector)
					.attachBelow(fieldSelector, 0);

		ActorBuilder.wrap(musicSelector)
					.matchSize(backgroundSelector)
					.attachBelow(backgroundSelector, 0);

		OptionSelector<?> last = musicSelector;
		for (OptionSelector<?> selector : modeSelectors) {
			ActorBuilder.wrap(selector)
						.matchSize(last)
						.attachBelow(last, 0);
			last = selector;
		}

		// Done sits 5 units below the last mode selector, or below music when the mode has no
		// properties.
		ActorBuilder.wrap(doneButton)
					.matchSize(last)
					.attachBelow(last, 5);
	}

	public <T> OptionSelector<T> createModeSelector(LobbyProperty<T> p) {
		// The property supplies the options and the title, and it also renders the options.
		OptionSelector<T> ms = new OptionSelector<T>(p.getValues());
		ms
				.setCentered(true)
				.setText(p.getName());

		ms.setRenderer(p);
		return ms;
	}

	public <T> void applyModeValue(OptionSelector<T> sl, boolean canChange, LobbyProperty<?> p) {
		sl.setEnabled(canChange);
		// This unchecked cast relies on the selector having been built from the same property, so
		// that the value type matches the options.
		sl.setValue((T)p.getValue());
	}

	public void saveConfiguration(LobbyConfiguration config) {

		// The music and field selectors must hold a value here, since getId is called on their
		// selection directly.
		config.setMusic(musicSelector.getValue().getId());
		config.setBackground(backgroundSelector.getValue() == null ? null : backgroundSelector.getValue().getId());
		config.setField(fieldSelector.getValue().getId());

		// Mode values are written back by index, in the same order the selectors were created.
		for (int i = 0; i < modeSelectors.size(); i++) {
			OptionSelector<?> selector = modeSelectors.get(i);
			config.getMode().setProperty(i, selector.getValue());
		}
	}

	/**
	 * A new configuration with the values of the one last applied and the choices made on this
	 * panel, so the applied one stays as it is.
	 */
	public LobbyConfiguration getConfiguration() {
		// Name, password, mode type, spectators and items are not edited on this panel, so they
		// are copied from the configuration last applied.
		LobbyConfiguration config = new LobbyConfiguration();
		config.setName(applied.getName());
		config.setPassword(applied.getPassword());
		config.setModeType(applied.getModeType());
		config.setSpectators(applied.isSpectators());
		config.setItems(applied.isItems());
		saveConfiguration(config);
		return config;
	}

	public List<BattleFieldData> getFieldOptions(LobbyGameModeType lm) {
		List<BattleFieldData> result = new ArrayList<BattleFieldData>();
		for (BattleFieldData f : BattleMapRepository.getFields()) {
			// Only fields that list this mode type are offered; the result is an empty list if
			// none do.
			if (f.getModes().contains(lm)) {
				result.add(f);
			}
		}
		return result;
	}

	public void drawMusic(MusicData x, LabelBuilder lb) {
		lb.centerAndReset()
				.setFont(Fonts.FONT_WHITED)
				.draw(x.getName());
	}

	public void drawBackground(BackgroundData x, LabelBuilder lb) {
		lb.centerAndReset()
				.setFont(Fonts.FONT_WHITED)
				.draw(x == null ? "Random" : x.getName());
	}

	public void drawBattleField(BattleFieldData x, LabelBuilder lb) {
		lb.centerAndReset()
				.setFont(Fonts.FONT_WHITED)
				.draw(x.getName());
	}
}
