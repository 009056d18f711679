/*
 * A composite widget that keeps an ordered list of child elements and passes the frame update,
 * drawing, touch and button input on to them. The constructor puts the given panel in the list and
 * builds a VocHealthBar from the battle entry's entity, which getBounds returns. Children are
 * visited in the order they were added. Drawing and touch skip hidden children, but updates and
 * button events reach every child, hidden or not.
 */
package com.drasavo.endcycle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ActorGroup extends Widget {
    public final VocHealthBar bounds;
    public List<UiElement> children;

    public ActorGroup(BattleEntry entry, ButtonPanel panel) {
        super(0.0F, 0.0F, 0.0F, 0.0F, false);
        this.children = new ArrayList<>();
        this.bounds = new VocHealthBar(entry.getEntity());
        this.addChild(panel);
    }

    public void addChild(UiElement child) {
        // Null children are dropped, so a null panel leaves the list empty.
        if (child != null) {
            this.children.add(child);
        }
    }

    @Override
    public void advance(float delta) {
        super.advance(delta);
        Iterator<UiElement> iterator = this.children.iterator();

        while(iterator.hasNext()) {
            UiElement child = iterator.next();
            child.update(delta);
        }

    }

    public VocHealthBar getBounds() {
        return this.bounds;
    }

    @Override
    public void draw(DrawBatch batch, float x, float y) {
        Iterator<UiElement> iterator = this.children.iterator();

        while(iterator.hasNext()) {
            UiElement child = iterator.next();
            if (!child.isHidden()) {
                child.draw(batch, x, y);
            }
        }

    }

    @Override
    public boolean handleTouch(TouchEvent event) {
        Iterator<UiElement> iterator = this.children.iterator();

        while(iterator.hasNext()) {
            UiElement child = iterator.next();
            // The first visible child that takes the touch ends the search, so later children
            // never see it.
            if (!child.isHidden() && child.handleTouch(event)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void handleButton(InputEvent event) {
        Iterator<UiElement> iterator = this.children.iterator();

        while(iterator.hasNext()) {
            UiElement child = iterator.next();
            child.onButton(event);
        }

    }
}
