package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.features.help.HelpData;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Nested help browser. history holds the path of opened entries, and scrollPositions keeps each
 * level's selected index so returning restores it.
 */
public class HelpScreen extends MenuScreen3 implements SlotCollection {
    public BaseListScreen<HelpData> helpList;
    public HelpPanel detailPanel;
    public LinkedList<HelpData> history;
    public Map<HelpData, Integer> scrollPositions;

    {
        history = new LinkedList<>();
        scrollPositions = new HashMap<>();
    }

    public HelpScreen(BaseScreen parent) {
        super("Tutorials + Tips", Color.ROYAL);
    }

    /**
     * Null means the root level.
     */
    public HelpData currentData() {
        return history.isEmpty() ? null : history.getLast();
    }

    public void refreshList() {
        HelpData current = currentData();
        if (current == null) {
            helpList.setObjects(HelpDataRegistry.getRootData());
        } else {
            helpList.setObjects(current.getChildData());
        }

        // The root level is stored under the null key, which HashMap accepts.
        Integer index = scrollPositions.get(current);
        helpList.selectIndex(index == null ? 0 : index);
    }

    @Override
    public void onSelect(int index, Object value) {
        openHelp(index, (HelpData) value);
    }

    @Override
    public void onDispose() {
        super.onDispose();
        GameServices.audio.play(Colors.helpMusic);
    }

    /**
     * At the root, cancel leaves the screen. Deeper down, it saves this level's selection and
     * steps back one level.
     */
    @Override
    public void onCancel() {
        if (history.isEmpty()) {
            super.onCancel();
        } else {
            HelpData exited = history.removeLast();
            scrollPositions.put(exited, helpList.getSelectedIndexRaw());
            refreshList();
            playSound(Sounds.ui_cancel);
        }
    }

    @Override
    public void clearPanel(LayoutContainer contents) {
        helpList = new BaseListScreen<>();
        helpList.setWrapHorizontal(false);
        helpList.setCancelable(false);
        helpList.setCellWidth(170).setCellHeight(25);
        helpList.setGridSize(1, 7);
        helpList.setSelectionListener(this);
        helpList.setItemRenderer(new HelpListAdapter());

        contents.addChild(helpList);

        detailPanel = new HelpPanel(helpList);
        detailPanel.setHeight(helpList.getHeight());
        contents.addChild(detailPanel);
        contents.setPinned(helpList);

        refreshList();
    }

    /**
     * An entry with a tutorial asks before starting it. An entry with children opens as a new
     * level. Other entries do nothing.
     */
    public void openHelp(int index, HelpData data) {
        if (data.getTutorial() != null) {
            addObject(new MessageDialog("Start tutorial?", param -> {
                data.getTutorial().start(this);
                return true;
            }));
        } else if (!data.getChildData().isEmpty()) {
            // The parent level's selection is saved before descending so that onCancel can restore
            // it.
            scrollPositions.put(currentData(), helpList.getSelectedIndexRaw());
            history.add(data);
            refreshList();
        }
    }

    @Override
    public void resize(Input.Orientation orientation, int width, int height) {
        if (ScreenUtils.isPortrait()) {
            ActorBuilder.wrap(helpList).clear().setX(0).setY(0);
            ActorBuilder.wrap(detailPanel).setWidth(200);
            ActorBuilder.wrap(detailPanel).attachBottom(helpList, 5);
            helpList.setGridSize(1, 7);
        } else {
            ActorBuilder.wrap(detailPanel).setWidth(width - 10);
            ActorBuilder.wrap(detailPanel).attachBelow(Alignment.TOP_LEFT, 35);
            helpList.fitSize(width, detailPanel.getHeight(), false, true);
            helpList.setWidth(width - 13);
            ActorBuilder.wrap(helpList).attachFrom(Alignment.C, 0);
        }
        super.resize(orientation, width, height);
    }

    @Override
    public void onPress(int index, Object value, float startY, float growFactor) {
        ListHandler.onPress(this, index, value, startY, growFactor);
    }

    @Override
    public boolean onSpecial() {
        return ListHandler.onSpecial(this);
    }

    @Override
    public void onNavigate(int index) {
        ListHandler.onNavigate(this, index);
    }

    @Override
    public void onConfirm(int index, Object value) {
        ListHandler.onConfirm(this, index, value);
    }
}
