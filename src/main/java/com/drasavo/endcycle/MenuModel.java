/*
 * Renders and edits the list of installed mods, each shown with its icon, name and description.
 * The constructor loads every mod from GameModManager and registers this object as both the
 * selection listener and the value listener. Each cell draws an enabled checkbox, plus DEV and
 * Unapproved tags where they apply. Selecting a mod toggles its enabled state and updates the
 * title to the next action. When reordering is on, the special action opens an OptionMenu and
 * range changes move mods. Deletion is passed to an optional listener.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.graphics.Drawable;
import com.drasavo.endcycle.engine.graphics.Drawables;
import com.drasavo.endcycle.engine.language.messages.KeyMessages;
import com.drasavo.modding.GameMod;
import com.drasavo.utils.java.Consumer;

public class MenuModel extends IconLabelRenderer<GameMod> implements SlotCollection<GameMod>, ValueListener<GameMod> {

    /**
     * Both checkbox icons are fetched once per instance and reused for every cell.
     */
    public final Drawable uncheckedIcon = Drawables.checkmark_unchecked.get();
    public final Drawable checkedIcon = Drawables.checkmark_checked.get();

    /**
     * Gates onSpecial and onRangeChanged; it changes only through setReordering.
     */
    public boolean reordering;
    public Consumer<GameMod> deleteListener;

    public MenuModel(){
        setTableName("Installed Mods");
        setFocused2(true);
        getColumns().getIconColumn().setMax(0.2f);
        setTitle("Enable");
        setObjects(GameModManager.getAllMods());
        // The raw-type casts register this same instance for both selection and value callbacks.
        setSelectionListener((SlotCollection)this).setValueListener((ValueListener)this);
    }

    @Override
    public void onPointerMoved(float x, float y) {
        // Pointer movement is ignored on mobile, so hover selection happens only on other
        // platforms.
        if(!ScreenUtils.isMobile()) {
            super.onPointerMoved(x, y);
        }
    }

    @Override
    public void retry(RenderContext<GameMod> cell) {
        // The base cell is drawn first so the tags and checkbox overlay it.
        super.retry(cell);
        DrawBatch submission = cell.getBatch();
        float cx = cell.getX();
        float cy = cell.getY();
        GameMod mod = cell.getValue();
        if(mod.isDev()){
            FontDraw.lookup(submission).setPosition(cx, cy + cell.getHeight()).setLength(1).
                    setTint(Color.RED).setFont(Fonts.FONT_TINY_WHITED).draw("DEV");
        }
        Drawable checkbox = mod.isEnabled() ? checkedIcon : uncheckedIcon;
        // The checkbox sits 5 units in from the cell's right edge and is vertically centred.
        checkbox.draw(submission, cx + cell.getWidth() - 5, cy + cell.getHeight() * 0.5f, 1, 0);
        if(mod.isUnapproved()) {
            FontDraw.lookup(submission).setPosition(cx + cell.getWidth(), cy + cell.getHeight()).setIndexAndLength(1).
                    setTint(Color.YELLOW).setFont(Fonts.FONT_TINY_WHITED).draw("Unapproved");
        }
    }

    public void setReordering(boolean reordering){
        this.reordering = reordering;
        // The move tip is set whichever value is passed in.
        setSpecialTip(KeyMessages.Tips_Voc_Move);
     }

    @Override
    public String subtitleOf(GameMod value) {
        return value.getName();
    }

    @Override
    public void setSelectedIndex(int idx, boolean moveAction) {
        super.setSelectedIndex(idx, moveAction);
        GameMod mod = getSelectedObject();
        if(mod != null) {
            // The title names the action a toggle would perform: Disable for an enabled mod,
            // Enable otherwise.
            setTitle(mod.isEnabled() ? "Disable" : "Enable");
        }
    }

    public void setDeleteListener(Consumer<GameMod> deleteListener) {
        this.deleteListener = deleteListener;
        // Registering a listener also shows the delete tip and subtitle.
        setSpecial2Tip(KeyMessages.Tips_Delete);
        setSubtitle("Delete");
    }

    @SuppressWarnings("UnusedParameters")
    public void onConfirm(int i, GameMod mod) {
        // Without a listener, confirming does nothing.
        if(deleteListener != null){
            deleteListener.accept(mod);
        }
    }

    @Override
    public boolean onSpecial() {
        if(reordering){
            if(isSelected()) {
                OptionMenu popup = new OptionMenu(this, getSelectedIndexRaw());
                getScreen().addObject(popup);
            }
        }
        // Returns false whether or not a popup was opened.
        return false;
    }

    @Override
    public Texture iconOf(GameMod mod) {
        return mod.getIcon();
    }

    @Override
    public void onRangeChanged(BaseListScreen<GameMod> frame, GameMod value, int lastMove, int x, int y) {
        if (reordering) {
            // Only the source index is range-checked here; the destination comes from findIndexAt
            // at the pointer position.
            if (lastMove >= 0 && lastMove < frame.getObjects().size()) {
                GameModManager.moveMod(lastMove, frame.findIndexAt(x, y));
            }
        }
    }

    public void onSelect(int i, GameMod input) {
        if(input != null) {
            if (input.isEnabled())
                GameModManager.setModEnabled(input, false);
            else
                GameModManager.setModEnabled(input, true);
            // Re-reads the state after toggling, so the title shows the next action.
            setTitle(input.isEnabled() ? "Disable" : "Enable");
        }
    }

    @Override
    public String textOf(GameMod item) {
        return item.getInfo().getDescription();
    }

}
