/*
 * Window for editing a VocFilter. The constructor builds a search field, role, type and element
 * selectors seeded from the filter, a sort selector, and Apply and Reset buttons. Nothing is
 * written to the filter until apply runs; apply copies every widget value back, hands the chosen
 * sort to onApply and closes the window. reset only clears the widgets, and resize stacks the
 * controls in one column below the search field.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.features.vocs.VocType;
import com.drasavo.utils.java.Consumer;

import java.util.Arrays;

public class VocFilterScreen extends BaseWindow {

	public final VocFilter filterSource;
	public final Consumer<NamedVocComparator> onApply;

	public LayoutContainer layout;
	public TextField searchField;
	public OptionSelector<Role> roleFilter;
	public OptionSelector<VocType> typeFilter;
	public OptionSelector<VocElement> elementFilter;
	public OptionSelector<NamedVocComparator> sortFilter;
	public Button applyButton;
	public Button resetButton;

	public VocFilterScreen(final VocFilter filterSource, final Consumer<NamedVocComparator> onApply) {
		this.filterSource = filterSource;
		this.onApply = onApply;
		layout = new LayoutContainer();
		layout.setBackgroundColor(Colors.BACKGROUND);
		
		searchField = new TextField();
		searchField.setPlaceholder("Search");
		searchField.setText(filterSource.getSearch());
		searchField.setMaxLength(30);
		layout.addChild(searchField);
		// The leading null entry stands for no role filter, and renderRole draws nothing for it.
		// setValue preselects the filter's current role.
		roleFilter = new OptionSelector<>(Arrays.asList(null, Role.ATTACK,Role.GUARD,Role.EFFECT,Role.EXECUTION));
		roleFilter.setLabel("Role:").setSelectable(true).setRenderer(this::renderRole);
		roleFilter.setValue(filterSource.getRole());
		layout.addChild(roleFilter);
		typeFilter = new OptionSelector<>(Arrays.asList(null,VocType.PROJECTILE,VocType.CAST,VocType.DAMAGE,VocType.SPAWN));
		typeFilter.setLabel("Type:").setSelectable(true).setRenderer(this::renderType);
		typeFilter.setValue(filterSource.getType());
		layout.addChild(typeFilter);
		elementFilter = new OptionSelector<>(Arrays.asList(null,VocElement.NORMAL,VocElement.FIRE,VocElement.WATER,VocElement.NATURE,VocElement.ELEC));
		elementFilter.setLabel("Element:").setSelectable(true).setRenderer(this::renderElement);
		elementFilter.setValue(filterSource.getElement());
		layout.addChild(elementFilter);
		// Unlike the other selectors, the sort selector is not seeded from filterSource, and reset
		// does not touch it.
		sortFilter = new OptionSelector<>(VocSorts.SORT_OPTIONS);
		sortFilter.setLabel("Sort:").setSelectable(true).setRenderer(this::renderSort);
		layout.addChild(sortFilter);
		applyButton = new Button("Apply");
		applyButton.setSelectable(true).setAction(this::apply);
		layout.addChild(applyButton);
		resetButton = new Button("Reset");
		resetButton.setSelectable(true).setAction(this::reset);
		layout.addChild(resetButton);
		setContent(layout);
		// Giving Apply the initial focus lets a single confirm press apply the seeded values.
		setInitialFocus(applyButton);
	}

	public void apply() {
		// An empty search box is stored as null. The filter fields are set before onApply runs so
		// the callback sees the updated filter, and close comes last.
		filterSource.setSearch(searchField.getText().isEmpty() ? null : searchField.getText());
		filterSource.setRole(roleFilter.getValue());
		filterSource.setElement(elementFilter.getValue());
		filterSource.setType(typeFilter.getValue());
		onApply.accept(sortFilter.getValue());
		close();
	}

	public void reset() {
		searchField.setText(null);
		roleFilter.setValue((Role)null);
		elementFilter.setValue((VocElement)null);
		typeFilter.setValue((VocType)null);
	}

	/**
	 * A null choice draws nothing, so the no-filter entry shows as blank. The other render methods
	 * behave the same way.
	 */
	public void renderRole(final Role roleFilterTarget, final LabelBuilder drawParams) {
		if ( roleFilterTarget != null ) {
			drawParams.centerAndReset()
					  .setTint(roleFilterTarget.getColor())
					  .draw(roleFilterTarget.getName());
		}
	}

	@Override
	public void resize(final Input.Orientation orientation, final int width, final int height) {
		// resetAll clears any earlier placement before the search field is set to 160 by 25 at y
		// 25. The filters then stack directly below it in element, role, type order, which differs
		// from the order in which they were added.
		ActorBuilder.wrap(searchField).setWidth(160).setHeight(25).resetAll().setY(25);
		ActorBuilder.wrap(elementFilter).matchSize(searchField).attachBelow(searchField,0);
		ActorBuilder.wrap(roleFilter).matchSize(elementFilter).attachBelow(elementFilter,0);
		ActorBuilder.wrap(typeFilter).matchSize(roleFilter).attachBelow(roleFilter,0);

		// A 5-pixel gap separates the sort selector from the filters, and the buttons from the
		// sort selector.
		ActorBuilder.wrap(sortFilter).matchSize(roleFilter).attachBelow(typeFilter,5);

		// Reset takes half the sort width and lines up with the left edge of typeFilter. Apply
		// copies its size and is attached to it with no gap.
		ActorBuilder.wrap(resetButton).setWidth(sortFilter.getWidth() * 0.5f).attachLeft(typeFilter).attachBelow(sortFilter,5).alignBottomLeft();
		ActorBuilder.wrap(applyButton).matchSize(resetButton).attachBottom(resetButton,0);

		// The container is laid out again after its children are placed, and before the base
		// resize runs.
		ActorBuilder.wrap(layout).resetAll();layout.onReset();

		super.resize(orientation, width, height);
	}

	@Override
	public boolean triggerButton(final InputEvent event) {
		if ( event.isPressed() ) {
			//Abort
			if ( event.matchesKey( KeyCode.MENU_CANCEL ) ) {
				close();
			} else if ( !event.matchesKey( KeyCode.MENU_SELECT ) && event.matchesKey( KeyCode.BATTLE_PAUSE ) ) {
				getMenu().activate(applyButton);
				return true;
			}
		}
		return super.triggerButton(event);
	}

	/**
	 * Element names are tinted with the element's name color.
	 */
	public void renderElement(final VocElement elementFilterTarget, final LabelBuilder drawParams) {
		if ( elementFilterTarget != null ) {
			drawParams.centerAndReset()
					  .setTint(elementFilterTarget.getNameColor())
					  .draw(elementFilterTarget.name());
		}
	}

	public void renderType(final VocType typeFilterTarget, final LabelBuilder drawParams) {
		if ( typeFilterTarget != null ) {
			drawParams.centerAndReset()
					  .draw(typeFilterTarget.name());
		}
	}

	public void renderSort(final NamedVocComparator sortFilterTarget, final LabelBuilder drawParams) {
		if ( sortFilterTarget != null ) {
			drawParams.centerAndReset()
					  .draw(sortFilterTarget.getName());
		}
	}
}
