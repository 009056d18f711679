/*
 * Shows a window for editing one battle entity's customization: a preview, an optional name field,
 * an optional patchwork selector and one color picker per customizable slot of the chosen
 * patchwork. Edits go into a CustomCache loaded from the global customization entry. Each frame,
 * update copies selector and picker changes into that cache and reloads the preview. Only save
 * writes the cache back to the global entry. Done and Cancel both end in close, which runs the
 * onClose callback.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.drasavo.endcycle.engine.graphics.patchworks.data.PatchworkData;
import com.drasavo.endcycle.features.battle.entities.BattleEntityData;
import com.drasavo.endcycle.features.custom.Customizable;
import com.drasavo.endcycle.player.CustomCache;

import java.util.ArrayList;
import java.util.List;

public class CustomizeWindow extends BaseWindow {

    public final BattleEntityData entity;
    public final CustomCache cache;
    public final PatchworkPanel preview;
    public final Runnable onClose;

    public LayoutContainer table;

    public List<ColorPicker> entries = new ArrayList<ColorPicker>();
    public Button cancelButton;
    public Button doneButton;
    public Spacer title;
    public NameField nameField;
    public PatchworkIdSelector patchworkSelector;


    public CustomizeWindow(BattleEntityData entity, Runnable onClose) {
        this.entity = entity;
        this.onClose = onClose;
        
        this.table = new LayoutContainer();
        this.table.setBackgroundColor(Colors.BACKGROUND);

        this.preview = new PatchworkPanel();
        table.addChild(preview);

        this.title = new Spacer();
        this.title.setBackground(null);
        this.title.setText("Customize " + entity.getName() + ":");
        table.addChild(this.title);

        this.cache = new CustomCache();
        // Loads the stored customization into the working cache. The name, patchwork and picker
        // starting values below all read from it, and save passes it back through set on the
        // global entry.
        this.cache.set(Globals.getCustomizations().get(entity));

        if (entity.isNameable()) {
            this.nameField = new NameField();
            this.nameField.setText(this.cache.getName());
            table.addChild(this.nameField);
        }

        // The selector appears only when there is a choice of at least two patchworks. Without it,
        // update never rebuilds the pickers.
        if (entity.getPatchworks().size() > 1) {
            this.patchworkSelector = new PatchworkIdSelector(entity.getPatchworks());
            this.patchworkSelector.setLooping(true);
            this.patchworkSelector.selectedIndex = this.cache.getPatchwork();
            this.table.addChild(this.patchworkSelector);
        }

        // The slots offered depend on the patchwork recorded in the cache, so this has to follow
        // the cache being filled.
        PatchworkData data = entity.getPatchworkData(cache);

        List<Customizable> customizables = data.getCustomizables();
        for (int i = 0; i < customizables.size(); i++) {
            Customizable option = customizables.get(i);
            ColorPicker entry = new ColorPicker(option, data.isKeepUncustomized());
            // Picker i starts at cached index i, so the cache's order follows the patchwork's
            // customizable list.
            entry.setSelectedIndex(cache.getCustomizations().get(i));
            entries.add(entry);
            table.addChild(entry);
        }

        this.doneButton = new Button("Done!");
        this.doneButton.setAction(this::save);
        table.addChild(this.doneButton);
        
        this.cancelButton = new Button("Cancel");
        this.cancelButton.setAction(this::close);
        table.addChild(this.cancelButton);

        setContent(table);

        setFocus(this.doneButton);
        // The preview is drawn from the cache rather than the global entry, so it shows unsaved
        // edits.
        preview.loadData(entity, cache);
    }

    /**
     * Trims the name, writes the cache into the global entry, redraws the preview from that entry
     * and closes. Because of that close, onClose runs after Done as well as after Cancel.
     */
    public void save() {

        if (this.nameField != null) {
            cache.setName(this.nameField.getText().trim());
        }

        Globals.getCustomizations().get(entity).set(cache);


        preview.loadData(entity, Globals.getCustomizations().get(entity));
        close();

    }

    @Override
    public void resize(Input.Orientation orientation, int screenWidth, int screenHeight) {

        ActorBuilder.wrap(preview)
                .setWidth(80)
                .setHeight(80);

        // Tablets get 25-high rows with no gap between them; other screens get 20-high rows with 2
        // units between.
        final float entryHeight = ScreenUtils.isTablet() ? 25 : 20;
        final float padding = ScreenUtils.isTablet() ? 0 : 2;

        float buttonWidth;

        // On wide screens the title sits beside the 80x80 preview in a fixed column, 300 wide on
        // tablets and 200 otherwise. On narrow screens it goes under the preview and spans the
        // screen less 10, e.g. 470 on a 480-wide screen.
        if (ScreenUtils.isWide()) {
            final float columnWidth = ScreenUtils.isTablet() ? 300 : 200;
            buttonWidth = columnWidth;
            ActorBuilder.wrap(this.title)
                    .setWidth(columnWidth)
                    .setHeight(entryHeight)
                    .attachSide(preview, 5)
                    .alignRight().setY(-20);
        } else {
            buttonWidth = screenWidth -10;
            ActorBuilder.wrap(this.title)
                    .setWidth(buttonWidth)
                    .setHeight(entryHeight)
                    .attachBelow(preview, 5);
        }

        // Each row attaches below the previous one, so an absent name field or selector simply
        // drops out of the chain.
        MenuElement lastElement = this.title;

        if (this.nameField != null) {
            ActorBuilder.wrap(this.nameField)
                    .setWidth(buttonWidth)
                    .setHeight(entryHeight)
                    .attachBelow(lastElement, padding);
            lastElement = nameField;
        }

        if (this.patchworkSelector != null) {
            ActorBuilder.wrap(this.patchworkSelector)
                    .setWidth(buttonWidth)
                    .setHeight(entryHeight)
                    .attachBelow(lastElement, padding);
            lastElement = patchworkSelector;
        }

        for (ColorPicker picker : entries) {
            ActorBuilder.wrap(picker)
                    .setWidth(buttonWidth)
                    .setHeight(entryHeight)
                    .attachBelow(lastElement, padding);
            lastElement = picker;
        }

        ActorBuilder.wrap(doneButton)
                .attachBelow(lastElement, 2)
                .setHeight(entryHeight);

        // Wide: Done takes the column less 100 with a 100 right margin, and Cancel sits beside it
        // 100 wide, so a 200 column gives two 100-wide buttons. Narrow: Cancel copies Done's size
        // and goes below it.
        if (ScreenUtils.isWide()) {
            doneButton.setWidth(-1).setMaxWidth(-1).setWidth(buttonWidth - 100).setRightMargin(100);

            ActorBuilder.wrap(cancelButton)
                    .setWidth(100)
                    .setHeight(entryHeight)
                    .attachSide(doneButton, padding + 2);

        } else {
            doneButton.setWidth(buttonWidth);

            ActorBuilder.wrap(cancelButton)
                    .matchSize(doneButton)
                    .attachBelow(doneButton, 2);

        }
        
        table.onReset();
        ActorBuilder.wrap(table).resetAll();

        super.resize(orientation, screenWidth, screenHeight);

    }

    @Override
    public boolean triggerTouch(TouchEvent event) {
        // Reports every touch as handled, wherever it lands.
        return true;
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        // Either branch sets this when the cache changed, so the preview reloads at most once per
        // frame.
        boolean updateCustomizations = false;

        if ((this.patchworkSelector != null) && (cache.getPatchwork() != this.patchworkSelector.selectedIndex)) {
            cache.setPatchwork(this.patchworkSelector.selectedIndex);
            // The pickers are made again for the new patchwork's slots, before Done and Cancel,
            // and the cached list is padded as PlayerCustomizations pads it.
            PatchworkData data = entity.getPatchworkData(cache);
            List<Customizable> customizables = data.getCustomizables();
            List<Integer> customizations = cache.getCustomizations();
            for (ColorPicker entry : entries) {
                table.removeChild(entry);
            }
            entries.clear();
            table.removeChild(doneButton);
            table.removeChild(cancelButton);
            for (int i = 0; i < customizables.size(); i++) {
                if (i == customizations.size()) {
                    // E.g. with 4 slots and 2 cached values, i=2 and then i=3 each meet the size
                    // check and append, giving 4 entries.
                    customizations.add(data.isKeepUncustomized() ? -1 : 0);
                }
                ColorPicker entry = new ColorPicker(customizables.get(i), data.isKeepUncustomized());
                entry.setSelectedIndex(customizations.get(i));
                entries.add(entry);
                table.addChild(entry);
                // Pickers added while the window is open are initialised and shown on the current
                // screen here.
                entry.init(getScreen());
                entry.show(getScreen());
            }
            table.addChild(doneButton);
            table.addChild(cancelButton);
            // Lays out the rebuilt rows using the current screen metrics.
            resize(ScreenMetrics.getOrientation(), ScreenMetrics.getWidth(), ScreenMetrics.getHeight());
            updateCustomizations = true;
        } else {
            List<Integer> customizations = cache.getCustomizations();
            // Walks the pickers; the cached list has at least as many slots, and may hold more
            // left from a patchwork with more. Only changed slots are written, and the preview
            // reloads once.
            for (int i = 0; i < entries.size(); i++) {
                int old = customizations.get(i);
                int current = entries.get(i).getSelectedIndex();
                if (old != current) {
                    updateCustomizations = true;
                    customizations.set(i, current);
                }
            }
        }

        if (updateCustomizations) {
            preview.loadData(entity, cache);
        }

    }

    @Override
    public void close() {
        super.close();
        if (this.onClose != null) {
            this.onClose.run();
        }
    }
}
