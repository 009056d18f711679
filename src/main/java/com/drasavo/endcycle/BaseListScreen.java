/*
 * Shows a list of objects as a scrollable grid of cells inside a panel. The panel has an optional
 * table-name strip at the top and, after touch input on mobile, a header along the bottom that can
 * be split in two. Cells run left to right and then down, and the column count comes from the
 * viewport width. Menu keys arrive through triggerButton and touch or mouse events through
 * handleInput; both end in selectIndex and in calls on selectionListener. update must run every
 * frame, since it advances the press tracker, the animations and the smoothed scroll values that
 * drawing reads.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.drasavo.endcycle.engine.audio.Sounds;
import com.drasavo.endcycle.engine.fonts.Fonts;
import com.drasavo.endcycle.engine.input.InputType;
import com.drasavo.endcycle.engine.input.KeyCode;
import com.drasavo.endcycle.engine.language.LocalizedMessage;
import com.drasavo.endcycle.utils.bounded.BoundedFloat;
import com.drasavo.utils.java.ObjectSupplier;
import com.drasavo.utils.java.Supplier;

import java.util.Collections;
import java.util.List;

import lombok.NonNull;

public class BaseListScreen<T> extends MenuElement implements InputListener, ScrollArea {
    public String title;
    public String subtitle;
    public LocalizedMessage selectTip;
    public LocalizedMessage specialTip;
    public LocalizedMessage special2Tip;
    public RequestQueue<T> emptyRenderer;
    public SlotCollection<T> selectionListener;
    public float cellWidth;
    public float cellHeight;
    public boolean focused2;
    public boolean dragging;
    public boolean animating;
    public boolean invertHighlight;
    /**
     * Moved each frame toward one bound or the other by the animating flag; drawItems reads atMin
     * to decide whether to fade the whole panel when highlightIndex is -2.
     */
    public final BoundedFloat hoverAmount = new BoundedFloat(0f, 1f, 6f);
    /**
     * Wraps every draw in begin/end, is started by show and stopped by hide, and isHidden also
     * reports true while it is not visible.
     */
    public final ThumbAnimator visibility = new ThumbAnimator(this);
    /**
     * Each header pulse is reset to max when its header is tapped and drained in update;
     * drawHeader takes the header box height from it.
     */
    public final SpeedGauge leftPulse = new SpeedGauge();
    public final SpeedGauge rightPulse = new SpeedGauge();
    /**
     * One shared context reused for every cell: each draw step overwrites its position, index and
     * object before passing it to a renderer, so its values only hold for that call.
     */
    public final RenderContext<T> cell = new RenderContext<>(this);
    public final AnimatedDrawable titledBackground = Colors.titledPanel;
    public final AnimatedDrawable background = Colors.panel;
    /**
     * Holds the scroll target that input changes; horizontalScroll and verticalScroll below follow
     * it smoothly, and drawing uses their values, not this one.
     */
    public final ScrollPanel scrollPanel = new ScrollPanel(this);
    public final PressTracker<T> pressTracker = new PressTracker<>(this);
    public final NumberFormatter horizontalScroll = new NumberFormatter(300f);
    public final NumberFormatter verticalScroll = new NumberFormatter(300f);
    /**
     * Tracks holds of the four direction keys; it is only updated while a valid cell is selected
     * and is reset whenever a selection is cleared, activated, confirmed or pressed.
     */
    public final ButtonHoldTracker toPerform = new ButtonHoldTracker(this, KeyCode.MENU_UP, KeyCode.MENU_DOWN, KeyCode.MENU_LEFT, KeyCode.MENU_RIGHT);
    public boolean selectable = true;
    /**
     * When true, a click on the selected cell confirms it (onConfirm); when false, it activates it
     * (onSelect).
     */
    public boolean clickToSelect = true;
    public float titleHeight = 20f;
    /**
     * The flag isCancelable returns: when true, the selection can be cleared with the cancel key
     * or by touching an empty spot.
     */
    public boolean eligibleToSelect = true;
    public boolean wrapVertical = true;
    public boolean wrapAround = true;
    public Color titleColor = Colors.panelColor;
    public Color textColor = Colors.text;
    /**
     * -1 means no selection. The value is not range-checked on set, so isSelected and
     * getSelectedObject test it against the object count.
     */
    public int selectedIndex = -1;
    /**
     * Remembers the last selected cell after a deselect, so activate and setFocused can restore
     * it.
     */
    public int hoverIndex = 0;
    public float paddingLeft = 3f;
    public float paddingTop = 3f;
    public float columnGap = 3f;
    public float rowGap = 3f;
    /**
     * -1 marks no cell; -2 matches no cell and instead makes drawItems fade the whole panel while
     * hoverAmount is above its minimum.
     */
    public int highlightIndex = -1;
    @NonNull
    public Supplier<String> tableName;
    @NonNull
    public List<T> objects;
    public RequestQueue<T> itemRenderer;

    /**
     * Rejects null arguments but leaves itemRenderer null, so a non-empty list draws no cells
     * until setItemRenderer is called.
     */
    public BaseListScreen(Supplier<String> tableName, List<T> objects) {
        if (tableName == null) {
            throw new NullPointerException("tableName");
        }
        if (objects == null) {
            throw new NullPointerException("objects");
        }
        this.tableName = tableName;
        this.objects = objects;
    }

    public BaseListScreen() {
        // Starts with an empty list and no renderer, going through the (List, RequestQueue)
        // constructor with a null name.
        this(Collections.emptyList(), null);
    }

    public BaseListScreen(List<T> objects, RequestQueue<T> itemRenderer) {
        this(new ObjectSupplier<>(null), objects, itemRenderer);
    }

    public BaseListScreen(String tableName) {
        this(tableName, Collections.emptyList(), null);
    }

    public BaseListScreen(String tableName, List<T> objects, RequestQueue<T> itemRenderer) {
        this(new ObjectSupplier<>(tableName), objects, itemRenderer);
    }

    /**
     * All other constructors except the first end here; it assigns the three fields without null
     * checks.
     */
    public BaseListScreen(Supplier<String> tableName, List<T> objects, RequestQueue<T> itemRenderer) {
        this.tableName = tableName;
        this.objects = objects;
        this.itemRenderer = itemRenderer;
    }

    @Override public boolean canScrollHorizontally() {
        return ResourceChecks.canScrollHorizontally(this);
    }
    @Override public boolean canScrollVertically() {
        return ResourceChecks.canScrollVertically(this);
    }
    @Override
    public boolean isSelectable() {
        // Selectable when a selection index is set or the list can be cancelled, and only while no
        // item is being pressed.
        return (getSelectedIndexRaw() != -1 || isCancelable()) && pressTracker.getPressed() == null;
    }

    @Override
    public boolean isSelected() {
        return getSelectedIndexRaw() >= 0 && getSelectedIndexRaw() < getObjectCount();
    }

    @Override
    public boolean activate() {
        // An empty list consumes nothing, so the caller can pass the input on.
        if (objects.isEmpty()) {
            return false;
        }

        if (isSelected()) {
            activateItem(getSelectedIndexRaw(), getSelectedObject());
        } else {
            InputManager.activateListener(this);
            getScreen().playSound(Sounds.ui_select);
            selectIndex(MathUtils.clamp(getHoverIndex(), 0, getObjectCount() - 1));
        }

        return true;
    }

    public float titleOffset() {
        // This is the touch header height (titleHeight, 20 by default), which is separate from
        // getTitleHeight, the 15-unit table-name strip.
        return isTitleVisible() ? titleHeight : 0;
    }

    public void resetSelection() {
        selectIndex(MathUtils.clamp(selectedIndex, -1, getObjectCount() - 1));
    }

    public boolean deselect() {
        if (getSelectedIndexRaw() != -1) {
            // Stores the old index before clearing so a later activate or focus returns to the
            // same cell.
            setHoverIndex(getSelectedIndexRaw());
            selectIndex(-1);
            InputManager.removeActiveListener(this);
            return true;
        } else {
            return false;
        }
    }

    public AnimatedDrawable getTitledBackground() {
        return titledBackground;
    }

    @Override public float getMaxScrollY() {
        final float titleOffset = titleOffset();
        // The visible content height leaves out both the table-name strip and the touch header.
        final float contentViewportHeight = getHeight() - getTitleHeight() - titleOffset;
        // Can be negative when the content is shorter than the viewport: 3 rows of 20 with gap 3
        // give 66, plus padding 6 is 72, minus a viewport of 94 is -22.
        return getContentHeight() + paddingTop * 2 - contentViewportHeight;
    }

    @Override public float getViewportY() {
        return getAbsoluteY() + titleOffset();
    }

    /**
     * The bottom edge on the screen.
     */
    public float getY() {
        return getAbsoluteY();
    }

    @Override public float getMaxScrollX() {
        // Same calculation across: content width plus both side paddings, minus the element width.
        return getContentWidth() + paddingLeft * 2 - getWidth();
    }

    @Override public float getViewportX() {
        return getAbsoluteX();
    }

    public boolean triggerSpecial() {
        // Returns true only when a listener exists and its onSpecial reports that it handled the
        // input.
        return selectionListener != null && selectionListener.onSpecial();
    }

    @Override public void resize(final Input.Orientation orientation, final int width, final int height) {
        NotificationHooks.resize(this, orientation, width, height);
        // After a resize the column count may change, so the selected cell is scrolled back into
        // view and the smoothed scroll is snapped to avoid an animated jump.
        if (isSelected() && getColumnCount() != 0) {
            scrollToIndex(getSelectedIndexRaw());
            scrollPanel.clampToBounds(true);
            resetScrollBounds();
        }
    }

    @Override public boolean triggerTouch(final TouchEvent e) {
        return false;
    }

    /**
     * Reads the eligibleToSelect field, which setCancelable writes.
     */
    public boolean isCancelable() {
        return eligibleToSelect;
    }

    @Override public void show(final BaseScreen transition) {
        super.show(transition);
        visibility.show();
    }

    @Override public float getViewportWidth() {
        return getWidth();
    }

    public boolean isWrapVertical() {
        return wrapVertical;
    }

    @Override public String toString() {
        // The table name supplier is read again on each call, so the text follows changes in what
        // it returns.
        String newString = tableName == null ? null : tableName.get();
        return "Menu Container" + (newString != null && newString.length() > 0 ? (": " + newString) : "");
    }

    @Override public boolean triggerButton(InputEvent input) {
        // The hold tracker sees every event, releases included, before the press-only handling
        // below.
        toPerform.handleInput(input);
        if (input.isPressed()) {
            // Direction, cancel, confirm and select keys only act while a selection index is set;
            // the special key is checked even without one.
            if (getSelectedIndexRaw() != -1) {
                if (input.is(KeyCode.MENU_DOWN)) {
                    return moveVertical(1);
                } else if (input.is(KeyCode.MENU_UP)) {
                    return moveVertical(-1);
                } else if (input.is(KeyCode.MENU_LEFT)) {
                    return moveHorizontal(-1);
                } else if (input.is(KeyCode.MENU_RIGHT)) {
                    return moveHorizontal(1);
                } else if (input.is(KeyCode.MENU_CANCEL)) {
                    // If the list is not cancelable or nothing was deselected, control falls
                    // through, and a cancel key returns false so it reaches other handlers.
                    if (isCancelable() && deselect()) {
                        getScreen().playSound(Sounds.ui_cancel);
                        return true;
                    }
                } else if (input.is(KeyCode.MENU_SPECIAL_2)) {
                    return confirmSelection();
                } else if (input.is(KeyCode.MENU_SELECT)) {
                    return activate();
                }
            }

            if (input.is(KeyCode.MENU_SPECIAL)) {
                return triggerSpecial();
            }
        }

        return false;
    }

    public boolean isWrapAround() {
        return wrapAround;
    }

    @Override public void update(final float tpf) {

        // A drag that turns into scrolling cancels any press in progress, so a scroll gesture does
        // not fire a press.
        if (scrollPanel.isDragScrolling()) {
            pressTracker.cancel();
        }
        pressTracker.update(tpf);
        // While an item is held down, the scroll panel is reset every frame so the grid does not
        // move under the finger.
        if (pressTracker.getPressed() != null) {
            scrollPanel.reset();
        }

        hoverAmount.move(animating, tpf);

        visibility.update(tpf);

        leftPulse.drain(tpf);
        rightPulse.drain(tpf);

        if (isSelected()) {
            toPerform.update(tpf);
        }

        // Clamping comes before the smoothing targets are set, so the smoothed values never chase
        // a position outside the content.
        scrollPanel.clampToBounds(true);

        horizontalScroll.setTarget(scrollPanel.getScrollX());

        if (!scrollPanel.isDraggingX() && !scrollPanel.isHeld()) {
            // The speed scales with the remaining distance, with a floor of 6 × 50 = 300; a
            // distance of 200 gives 1200. While dragging or held, the value snaps so the content
            // tracks the finger directly.
            horizontalScroll.setSpeed(6f * Math.max(50f, Math.abs(horizontalScroll.getDistance())));
            horizontalScroll.update(tpf);
        } else {
            horizontalScroll.snapToTarget();
        }

        verticalScroll.setTarget(scrollPanel.getScrollY());

        if (!scrollPanel.isDraggingY() && !scrollPanel.isHeld()) {
            verticalScroll.setSpeed(6f * Math.max(50f, Math.abs(verticalScroll.getDistance())));
            verticalScroll.update(tpf);
        } else {
            verticalScroll.snapToTarget();
        }
    }

    @Override public float getViewportHeight() {
        return getHeight() - getTitleHeight() - titleOffset();
    }

    public boolean isSelectable2() {
        return selectable;
    }

    public boolean isTitleVisible() {
        // The bottom header appears only on mobile, only after touch input, and only when a title
        // is set; titleOffset and findIndexAt depend on this too.
        return ScreenMetrics.isMobile() && InputManager.isLastInputWasTouch() && title != null;
    }

    public boolean confirmSelection() {
        // Returns true for any valid selection even without a listener, which consumes the input
        // silently.
        if (isSelected()) {
            toPerform.reset();
            if (selectionListener != null) {
                scrollToIndex(getSelectedIndexRaw());
                selectionListener.onConfirm(getSelectedIndexRaw(), getSelectedObject());
                getScreen().playSound(Sounds.ui_select);
            }

            return true;
        }

        return false;
    }

    public void clearAnimating() {
        animating = false;
    }

    public void resetScrollBounds() {
        // Snaps both smoothed offsets onto the scroll panel's current position, so the next draw
        // shows it without an animation.
        horizontalScroll.setTarget(scrollPanel.getScrollX());
        horizontalScroll.snapToTarget();
        verticalScroll.setTarget(scrollPanel.getScrollY());
        verticalScroll.snapToTarget();
    }

    public BaseListScreen<T> setTableName(final String tableName) {
        return setTableNameSupplier(new ObjectSupplier<>(tableName));
    }

    public void setSpecialTip(final LocalizedMessage specialTip) {
        this.specialTip = specialTip;
    }

    public void setSelectTip(final LocalizedMessage selectTip) {
        this.selectTip = selectTip;
    }

    public BaseListScreen<T> setSelectionListener(final SlotCollection<T> selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }

    public void setEmptyRenderer(final RequestQueue<T> emptyRenderer) {this.emptyRenderer = emptyRenderer;}

    public void setItemRenderer(final RequestQueue<T> itemRenderer) {
        this.itemRenderer = itemRenderer;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Scrolls just far enough on each axis to bring the cell into view; an axis of size zero is
     * skipped, since nothing is laid out on it yet.
     */
    public void scrollToIndex(final int index) {
        final int columnCount = getColumnCount();

        if (getWidth() > 0f) {
            // Uses column and row pitch (cell plus gap), so cell 20 with gap 3 puts column 2 at x
            // = 46.
            final float width = (getCellWidth() + getColumnGap());
            final float x = (index % columnCount) * width;
            if (x < scrollPanel.getScrollX()) {
                // When the cell is left of the view, the offset goes one pitch further left than
                // the cell's own x.
                scrollPanel.setOffsetX(x - width);
            } else if (x + width > scrollPanel.getScrollX() + getViewportWidth()) {
                scrollPanel.setOffsetX(x - getViewportWidth() + width + getPaddingLeft());
            }
        }

        if (getHeight() > 0f) {
            final float height = getCellHeight() + getRowGap();
            // Rows are counted from the top of the content. With 4 columns, index 8 is in row 2 at
            // y = 46; for a viewport of 60 with paddingTop 3, 46 + 23 + 3 = 72 exceeds 60, so the
            // offset becomes 46 - 60 + 23 + 3 = 12.
            final float y = (index / columnCount) * height;
            if (y < scrollPanel.getScrollY()) {
                scrollPanel.setOffsetY(y);
            } else if (y + height + getPaddingTop() > scrollPanel.getScrollY() + getViewportHeight()) {
                scrollPanel.setOffsetY(y - getViewportHeight() + height + getPaddingTop());
            }
        }
    }

    @Override public boolean containsPoint(final float x, final float y) {
        // The scroll thumb counts as part of the element even if it lies outside the panel
        // rectangle.
        return scrollPanel.isOverThumb(x, y) || super.containsPoint(x, y);
    }

    /**
     * Returns the index of the cell at the given point, -2 or -3 for the left or right title header,
     * or -1 if there is no cell there.
     */
    public int findIndexAt(final float x, final float y) {
        // virtualX is the point's x in content space (scroll added, left padding removed), and
        // virtualY is measured up from the bottom edge.
        final float virtualX = x - (getAbsoluteX() - scrollPanel.getScrollX() + paddingLeft);
        final float virtualY = y - (getAbsoluteY());

        final float titleOffset = titleOffset();

        if (titleOffset > 0 && virtualY >= 0 && virtualY < titleOffset) {
            // The header is split only when a subtitle exists; then a point in the right half
            // gives -3 and one in the left half gives -2.
            return subtitle != null && !(virtualX + paddingLeft < getWidth() * .5f) ? -3 : -2;
        }

        final float height = getHeight() - getTitleHeight();

        // Turns the bottom-up y into a distance down from the top of the scrolled content, which
        // is the direction rows are counted in.
        final float adjustedY = scrollPanel.getScrollY() + height - virtualY - getPaddingTop();

        final float totalCellWidth = getCellWidth() + getColumnGap();
        final float totalCellHeight = getCellHeight() + getRowGap();

        // The pitch includes the gap, so a point in the gap after a cell maps to that cell: with
        // pitch 23, virtualX 21 still gives column 0.
        final int xIndex = (int) (virtualX / (totalCellWidth));
        final int yIndex = (int) (adjustedY / totalCellHeight);

        final int columnCount = getColumnCount();
        final int rowCount = MathUtils.ceil((float) getObjectCount() / columnCount);

        final int indexOf = yIndex * columnCount + xIndex;

        // The range checks reject points in the left padding (virtualX below scrollX), columns or
        // rows past the grid, and indexes past the last object, since the int casts above truncate
        // toward zero.
        return (indexOf >= 0 && indexOf < getObjects().size()) && virtualX >= scrollPanel.getScrollX() && virtualX <= scrollPanel.getScrollX() + getWidth() - getPaddingLeft() * 2 &&
                xIndex < columnCount &&
                adjustedY >= scrollPanel.getScrollY() && adjustedY <= scrollPanel.getScrollY() + height - getPaddingTop() * 2 &&
                yIndex < rowCount ? indexOf : -1;
    }

    public void setDragging(final boolean dragging) {
        this.dragging = dragging;
    }

    public void setCancelable(final boolean cancelable) {
        this.eligibleToSelect = cancelable;
    }

    public void setWrapAround(final boolean wrapAround) {this.wrapAround = wrapAround;}

    /**
     * The flag moveHorizontal reads (through isWrapVertical), as setWrapAround sets the one
     * moveVertical reads.
     */
    public void setWrapHorizontal(final boolean wrapHorizontal) {this.wrapVertical = wrapHorizontal;}

    public void setSelectable(final boolean selectable) {this.selectable = selectable;}

    public void setClickToSelect(final boolean clickToSelect) {this.clickToSelect = clickToSelect;}

    public void setHoverIndex(final int hoverIndex) {this.hoverIndex = hoverIndex;}

    public int getHoverIndex() {
        return hoverIndex;
    }

    public void drawTitle(DrawBatch batch, float localX, float localY, float localHeight) {
        // Centers the name between the titled background's left and right insets, not the full
        // width.
        float offset = titledBackground.getLeftInset() + (getWidth() - titledBackground.getLeftInset() - titledBackground.getRightInset()) * .5f;
        // The text sits 8.5 units below the top edge of the panel, inside the 15-unit table-name
        // strip.
        FontDraw.lookup(batch).x(localX + offset).y(localY + localHeight - 8.5f).align(0).font(Fonts.FONT_WHITED).color(textColor).draw(tableName.get());
    }

    public void setTitleColor(final Color titleColor) {
        this.titleColor = titleColor;
    }

    public float getColumnX(int index) {
        // Screen-space column position relative to the element; it uses the smoothed horizontal
        // value, so cells slide while the scroll animates.
        return getPaddingLeft() + (index % getColumnCount()) * (getCellWidth() + getColumnGap()) - horizontalScroll.getValue();
    }

    /**
     * Rows are laid out downwards from the top edge of the content area.
     */
    public float getRowY(int index) {
        // Adding 1 makes y the bottom of the cell. With height 100, no headers, rowGap 3,
        // paddingTop 3 and cellHeight 20, index 0 gives 100 + 3 - 3 - 23 = 77, so its top is at
        // 97, which is height minus paddingTop.
        final int row = index / getColumnCount() + 1;

        final float titleOffset = titleOffset();
        return getHeight() - titleOffset - getTitleHeight() + getRowGap() - getPaddingTop() - (row * (getCellHeight() + getRowGap())) + verticalScroll.getValue();
    }

    public float getCellHeight() {
        return cellHeight;
    }

    public float getRowGap() {
        return rowGap;
    }

    public float getCellWidth() {
        return cellWidth;
    }

    public float getColumnGap() {
        return columnGap;
    }

    public float getPaddingLeft() {
        return paddingLeft;
    }

    public float getPaddingTop() {
        return paddingTop;
    }

    public float getItemX(int index) {
        return getAbsoluteX() + getColumnX(index);
    }

    public float getItemY(int index) {
        // Adds titleOffset back because getRowY subtracts it, so the result is in screen space.
        return getAbsoluteY() + titleOffset() + getRowY(index);
    }

    public BaseListScreen<T> setCellWidth(final float cellWidth) {
        this.cellWidth = cellWidth;
        return this;
    }

    public Color getTextColor() {
        return textColor;
    }

    public BaseListScreen<T> setTextColor(final Color textColor) {
        this.textColor = textColor;
        return this;
    }

    public void setSpecial2Tip(final LocalizedMessage special2Tip) {
        this.special2Tip = special2Tip;
    }

    public float getTitleHeight() {
        // A fixed 15 whenever the supplier returns a non-null name; layout, hit testing and
        // clipping all subtract it.
        return hasTableName() ? 15 : 0;
    }

    public int getObjectCount() {
        return objects == null ? 0 : objects.size();
    }

    public final int getColumnCount() {
        float totalWidth = getViewportWidth() - (paddingLeft * 2);
        // Counts how many cells plus gaps fit, at least one: width 100 with padding 3 leaves 94,
        // and (94 + 3) / (20 + 3) = 4.2 gives 4 columns.
        return Math.max(1, (int) ((totalWidth + columnGap) / (cellWidth + columnGap)));
    }

    public float getContentHeight() {
        float rows = MathUtils.ceil((float) getObjectCount() / getColumnCount());
        // Ten items in 4 columns make 3 rows: 3 × 23 - 3 = 66. With no items the result is
        // -rowGap.
        return rows * (cellHeight + rowGap) - rowGap;
    }

    public float getContentWidth() {
        // Columns are capped by the item count, so two items in a 4-column grid are only two cells
        // wide.
        float columns = Math.min(getObjectCount(), getColumnCount());
        return columns * (cellWidth + columnGap) - columnGap;
    }

    @Override
    public void draw(final DrawBatch batch, final float x, final float y) {
        // The visibility animator brackets all drawing; end must follow begin even when no content
        // is drawn.
        visibility.begin(batch, x, y);
        drawContent(batch, x, y);
        visibility.end(batch);
    }

    public void drawContent(final DrawBatch batch, final float x, final float y) {
        final float localX = x + computeX();
        float localY = y + computeY();
        float localHeight = getHeight();

        if (isTitleVisible()) {
            // With a subtitle the header is split into two halves, the left one enabled by
            // selectable and the right one by clickToSelect.
            final float width = subtitle == null ? getWidth() : getWidth() * .5f;

            drawHeader(batch, localX, localY, title, leftPulse, width, selectable);

            if (subtitle != null) {
                drawHeader(batch, localX + width, localY, subtitle, rightPulse, width, clickToSelect);
            }

            // The header takes up the bottom of the element, so the panel and items are drawn
            // above it in the remaining height.
            localHeight -= titleHeight;
            localY += titleHeight;
        }

        drawBackground(batch, localX, localY, localHeight);

        drawItems(batch, localX, localY, localHeight);

        scrollPanel.draw(batch, localX, localY);
    }

    public void drawHeader(DrawBatch batch, float localX, float localY, final String title, SpeedGauge pulse, float width, boolean enabled) {
        batch.setColor(enabled ? Colors.headerEnabled : Colors.headerDisabled);
        // The box height follows the pulse, and the label is centered in whatever height it
        // currently has.
        float col = pulse.computeDeviation(titleHeight);
        Colors.headerPanel.drawBox(batch, localX, localY, width, col);
        FontDraw.lookup(batch).position(localX + width * .5f, localY + col * .5f).align(0).draw(title);
    }

    public void drawBackground(DrawBatch batch, float localX, float localY, float localHeight) {
        // A null titleColor skips the panel and the table name entirely.
        if (titleColor != null) {
            batch.setColor(titleColor);

            if (hasTableName()) {
                titledBackground.drawBox(batch, localX, localY, getWidth(), localHeight);
                drawTitle(batch, localX, localY, localHeight);
            } else {
                background.drawBox(batch, localX, localY, getWidth(), localHeight);
            }
        }
    }

    public final boolean hasTableName() {
        return tableName != null && tableName.get() != null;
    }

    public void drawItems(final DrawBatch batch, final float x, final float y, final float localHeight) {
        cell.setBatch(batch).setWidth(cellWidth).setHeight(cellHeight);
        // An empty list draws only the empty renderer, placed where the first cell would be.
        if (objects.isEmpty()) {
            if (emptyRenderer != null) {
                cell.setX(x + getColumnX(0)).setY(y + getRowY(0));
                emptyRenderer.retry(cell);
            }
        } else if (itemRenderer != null) {
            final float tableNameHeight = getTitleHeight();
            // Clips drawing to the panel minus padding and the table-name strip; the matching
            // popClip closes this clip after both passes.
            batch.pushClip(x + getPaddingLeft(), y + getPaddingTop(), getWidth() - getPaddingLeft() * 2, localHeight - getPaddingTop() * 2 - tableNameHeight);
            // Each pass over the visible cells is bracketed by calls with a blank context
            // (position -1, index -1, null object) before and after.
            cell.setX(-1f).setY(-1f).setIndex(-1).setObject(null);
            itemRenderer.cancel(cell);

            final float totalCellWidth = getCellWidth() + getColumnGap();
            final float totalCellHeight = getCellHeight() + getRowGap();

            // only the cells inside the visible area are drawn
            final int columnLeft = (int) (horizontalScroll.getValue() / totalCellWidth);
            // Takes the first visible column or row plus enough pitches to cover the inner size,
            // plus one spare: scroll 0, inner width 94 and pitch 23 give columns 0 to 5, which
            // drawRange then caps at the column count.
            final int columnRight = MathUtils.ceil(columnLeft + (getWidth() - getPaddingLeft() * 2) / totalCellWidth) + 1;
            final int rowTop = (int) (verticalScroll.getValue() / totalCellHeight);
            final int rowBottom = MathUtils.ceil(rowTop + (localHeight - getTitleHeight() - getPaddingTop() * 2) / totalCellHeight) + 1;

            final int columnCount = getColumnCount();

            // The grid is drawn twice, first calling addListener for each cell and then retry, so
            // one renderer stage finishes for every cell before the next stage starts.
            drawRange(x, y, columnLeft, columnRight, rowTop, rowBottom, columnCount, true);
            drawRange(x, y, columnLeft, columnRight, rowTop, rowBottom, columnCount, false);

            cell.setX(-1f).setY(-1f).setIndex(-1).setObject(null);
            itemRenderer.remove2(cell);
            batch.popClip();
        }

        if (highlightIndex == -2 && !hoverAmount.atMin()) {
            batch.fillRect(x, y, getWidth(), getHeight(), getFadeColor());
        }
    }

    public final void drawRange(float localX, float localY, int left, int right, int top, int bottom, final int columnCount, boolean plainItem) {
        final T pressed = pressTracker.getPressed();
        // The column loop stops at the real column count, so the spare columns added above never
        // wrap into the next row.
        for (; left < Math.min(right, columnCount); left++) {
            for (int currentRow = top; currentRow < bottom; currentRow++) {
                final int index = currentRow * columnCount + left;
                if (index >= 0 && index < getObjectCount()) {
                    final T object = objects.get(index);

                    // The pressed object is skipped in both passes, matched by reference, so two
                    // equal but distinct objects are both drawn.
                    if (pressed == null || object != pressed) {
                        if (plainItem) {
                            drawItemPlain(object, index, getColumnX(index) + localX, getRowY(index) + localY);
                        } else {
                            drawItem(object, index, getColumnX(index) + localX, getRowY(index) + localY);
                        }
                    }
                }
            }
        }
    }

    public void drawItemPlain(final T object, int index, float x, float y) {
        cell.setX(x).setY(y).setIndex(index).setObject(object);
        itemRenderer.addListener(cell);
    }

    public void drawItem(final T object, int index, float x, float y) {
        cell.setX(x).setY(y).setIndex(index).setObject(object);
        itemRenderer.retry(cell);

        // highlights the marked cell, or every other cell when inverted
        if (animating && (highlightIndex == index ^ invertHighlight)) {
            getCellContext().getBatch().fillRect(x, y, getCellWidth(), getCellHeight(), getFadeColor());
        }
    }

    public final Color getFadeColor() {
        // Writes into the shared ColorScheme.tmp, so each call overwrites the color returned by
        // the previous one; use it before calling again.
        final Color color = ColorScheme.tmp.set(Colors.highlight);
        // Only the alpha changes, between 0.2 and 0.3, from Interpolations.triangleLerp.
        color.a = Interpolations.triangleLerp(0.2f, 0.3f, 2);
        return color;
    }

    @Override public void getBounds(final Rectangle rectangle) {
        final int selectedIndex = getSelectedIndexRaw();
        // When a valid cell is selected, the reported bounds shrink to that cell, so anything
        // using getBounds follows the selection.
        if (selectedIndex >= 0 && selectedIndex < getObjects().size()) {
            getItemBounds(rectangle, selectedIndex);
        } else {
            super.getBounds(rectangle);
        }
    }

    public void getItemBounds(final Rectangle rectangle, final int index) {
        final float localX = getAbsoluteX();
        final float localY = getAbsoluteY() + titleOffset();

        float x = getColumnX(index);
        float y = getRowY(index);

        float width = getCellWidth();
        float height = getCellHeight();

        // clip the cell to the visible area
        if (y < 0) {
            // A cell at y = -8 with height 20 becomes height 12 at y = 0; the right and top edges
            // are clipped the same way.
            height += y;
            y = 0;
        }

        float maxHeight = getHeight() - getTitleHeight() - titleOffset();
        if (y + height > maxHeight) {
            height = maxHeight - y;
        }

        if (x < 0) {
            width += x;
            x = 0;
        }

        float maxWidth = getWidth();
        if (x + width > maxWidth) {
            width = maxWidth - x;
        }

        // Cells with less than 5 units showing report a zero-size rectangle; otherwise the
        // rectangle grows by 2 on every side.
        if (width < 5 || height < 5) {
            rectangle.setSize(0);
        } else {
            rectangle.set(localX + x - 2, localY + y - 2, width + 4, height + 4);
        }
    }

    @Override public boolean remove() {
        return false;
    }

    @Override public void hide(final BaseScreen transition) {
        super.hide(transition);
        visibility.stop();
    }

    @Override public boolean isHidden() {
        // Also reports hidden while the visibility animator is not visible, such as after hide
        // stops it.
        return super.isHidden() || !visibility.isVisible();
    }

    public ThumbAnimator getVisibility() {
        return visibility;
    }

    @NonNull
    public List<T> getObjects() {
        return objects;
    }

    public void setObjects(final List<T> objects) {
        if (objects == null) {
            throw new NullPointerException("objects");
        }
        this.objects = objects;
    }

    public BaseListScreen<T> setCellHeight(final float cellHeight) {
        this.cellHeight = cellHeight;
        return this;
    }

    public BaseListScreen<T> setColumnGap(final float columnGap) {
        this.columnGap = columnGap;
        return this;
    }

    public BaseListScreen<T> setGridSize(final int columns, final int rows) {
        if (columns != 0) {
            // The size comes from the current cell size, gaps and padding, so set those before
            // calling this. A count of 0 leaves that dimension unchanged: 4 columns of 20 with gap
            // 3 and padding 3 give 4 × 23 - 3 + 6 = 89.
            setWidth(columns * (cellWidth + columnGap) - columnGap + paddingLeft * 2);
        }

        if (rows != 0) {
            setHeight(rows * (cellHeight + rowGap) - rowGap + paddingTop * 2 + getTitleHeight());
        }

        return this;
    }

    public BaseListScreen<T> fitSize(final float width, final float height, final boolean exactWidth, final boolean exactHeight) {
        if (exactWidth) {
            setWidth(width);
        } else {
            final float innerWidth = width - paddingLeft * 2;
            // Rounds down to whole cells: a requested width of 100 fits 4 columns and becomes 4 ×
            // 20 + 3 × 3 + 6 = 95.
            final int columns = Math.max(1, (int) ((innerWidth + columnGap) / (cellWidth + columnGap)));
            setWidth(columns * cellWidth + (columns - 1) * columnGap + paddingLeft * 2);
        }

        if (exactHeight) {
            setHeight(height);
        } else {
            final float tableNameHeight = getTitleHeight();
            final float innerHeight = height - paddingTop * 2;
            // The table-name strip is taken out of the space before rows are counted and added
            // back to the final height.
            final int rows = Math.max(1, (int) ((innerHeight + rowGap - tableNameHeight) / (cellHeight + rowGap)));
            setHeight(rows * cellHeight + (rows - 1) * rowGap + paddingTop * 2 + tableNameHeight);
        }

        return this;
    }

    public BaseListScreen<T> setPaddingLeft(final float paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public BaseListScreen<T> setPaddingTop(final float paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * Sets the left and top padding together.
     */
    public BaseListScreen<T> setPadding(final float padding) {
        setPaddingLeft(padding);
        return setPaddingTop(padding);
    }

    public float getPadding() {
        // Returns only the left padding, since setPadding gives both the same value.
        return paddingLeft;
    }

    public BaseListScreen<T> setRowGap(final float rowGap) {
        this.rowGap = rowGap;
        return this;
    }

    public int getSelectedIndexRaw() {
        return selectedIndex;
    }

    public T getSelectedObject() {
        return selectedIndex >= 0 && selectedIndex < getObjectCount() ? objects.get(selectedIndex) : null;
    }

    public RenderContext<T> getCellContext() {
        return cell;
    }

    public ScrollPanel getScrollState() {
        return scrollPanel;
    }

    @NonNull
    public Supplier<String> getTableName() {
        return tableName;
    }

    public BaseListScreen<T> setTableNameSupplier(final Supplier<String> localized) {
        this.tableName = localized;
        return this;
    }

    public void setSelectedIndex(final int selectedIndex, final boolean updateScroll) {
        this.selectedIndex = selectedIndex;

        // Clearing the selection also resets the hold tracker, so a held direction key stops
        // repeating.
        if (selectedIndex == -1) {
            toPerform.reset();
        } else if (updateScroll) {
            scrollToIndex(selectedIndex);
        }
    }

    public T getSelectedItem() {
        if (ScreenMetrics.isMobile()) {
            // On mobile, when nothing is selected, this falls back to the object at hoverIndex if
            // it is in range.
            return isSelected() ? getSelectedObject() : getHoverIndex() >= 0 && getHoverIndex() < objects.size() ? objects.get(getHoverIndex()) : null;
        } else {
            return getSelectedObject();
        }
    }

    public void highlight(final int index, final boolean inverted) {
        this.highlightIndex = index;
        this.invertHighlight = inverted;
        // The highlight shows until clearAnimating is called; animating also drives hoverAmount in
        // update.
        animating = true;
    }

    public void setValueListener(final ValueListener<T> listener) {
        pressTracker.setListener(listener);
    }

    @Override public MenuElement setFocused(final boolean focused) {
        if (focused) {
            // A list that cannot be cancelled always takes a selection when focused, restoring
            // hoverIndex if none is set; losing focus deselects either way, which also stores
            // hoverIndex.
            if (!eligibleToSelect) {
                if (selectedIndex == -1) {
                    selectIndex(getHoverIndex());
                }
                InputManager.activateListener(this);
            }
        } else {
            deselect();
        }
        super.setFocused(focused);
        return this;
    }

    @Override public void dispose() {

    }

    @Override public boolean addButtonTips(final ButtonTips buttonTips) {
        buttonTips.add(KeyCode.MENU_SPECIAL_2, special2Tip);
        buttonTips.add(KeyCode.MENU_SPECIAL, specialTip);
        buttonTips.add(KeyCode.MENU_SELECT, selectTip);

        // Returns false after adding the three tips.
        return false;
    }

    @Override public boolean priority() {
        return NullInputHandler.allowsInput(this);
    }

    @Override public void controllerConnected(final Controller controller) {
        NullInputHandler.onControllerAdded(this, controller);
    }


    @Override public void controllerDisconnected(final Controller controller) {
        NullInputHandler.onControllerRemoved(this, controller);
    }


    @Override
    public boolean handleInput(final TouchEvent e) {
        if (!isEnabled()) {
            return false;
        }

        // Uses containsPoint, so touches on the scroll thumb count as inside.
        final boolean containsPoint = containsPoint((float) e.x, (float) e.y);

        // The scroll panel takes the event first; only with a selection set does that end
        // handling, after releasing this pointer's press.
        if (scrollPanel.handleTouch(e, containsPoint) && selectedIndex != -1) {
            pressTracker.release(e.pointer);
            return true;
        }

        if (containsPoint) {
            // A mouse move with no button held (pointer -1) is pointer hover: it neither presses
            // nor releases.
            if (e.type == InputType.MOVED && e.pointer == -1) {
                onPointerMoved(e.x, e.y);
                return true;
            }

            final int hover = findIndexAt(e.x, e.y);

            //handle hovers / selections
            if (hover >= 0 || (hover == -1 && isCancelable())) {
                // Saves the old selection into hoverIndex before any change, as deselect does.
                if (getSelectedIndexRaw() != -1) {
                    setHoverIndex(getSelectedIndexRaw());
                }
                if (getSelectedIndexRaw() != hover) {
                    // Any press from this pointer is released before the selection moves, so a
                    // held press never covers two cells.
                    pressTracker.release(e.pointer);

                    if (hover >= 0 && hover < getObjectCount()) {
                        InputManager.activateListener(this);
                    } else {
                        InputManager.removeActiveListener(this);
                    }

                    selectIndex(hover);
                }

                // A press is only started when focused2 is set and the left button is down, and it
                // carries the object just selected above.
                final boolean pointer = e.isDown();

                if (pointer && focused2) {
                    if (e.isLeftButton()) pressTracker.press(hover, getSelectedObject(), e.pointer, e.x, e.y);
                }
            }

            //handle touch and click
            if (e.isUp()) {
                pressTracker.release(e.pointer);

                // The release point is above the line where the top table-name strip begins, so it
                // counts as a tap on that strip.
                if (e.y > getAbsoluteY() + getHeight() - getTitleHeight()) {
                    triggerSpecial();
                } else {
                    // Because the block above has already selected the touched cell, one tap on a
                    // new cell both selects it and, when not dragging, presses it with pressAt.
                    if (getSelectedIndexRaw() != -1 && hover == getSelectedIndexRaw()) {
                        // The left button with no drag goes to pressAt; a drag or any other button
                        // that still counts as a click confirms or activates, depending on
                        // clickToSelect.
                        if ((!dragging) && e.isLeftButton()) {
                            pressAt((float) e.x, (float) e.y);
                        } else if (e.isClick()) {
                            if (clickToSelect) {
                                confirmSelection();
                            } else {
                                activate();
                            }
                        }
                    } else if (hover == -2) {
                        activate();
                        leftPulse.resetToMax();
                    } else if (hover == -3) {
                        confirmSelection();
                        rightPulse.resetToMax();
                    }
                }
            }

            return true;
        } else {
            // Events outside the element release this pointer's press and are not consumed.
            pressTracker.release(e.pointer);
            return false;
        }
    }

    /**
     * Pointer hover selects the cell under the pointer, or clears the selection over an empty
     * spot of a cancelable list, as a touch there does.
     */
    public void onPointerMoved(final float x, final float y) {
        // Applies the same selection rules as a touch, but starts and releases no press.
        final int hover = findIndexAt(x, y);

        if (hover >= 0 || (hover == -1 && isCancelable())) {
            if (getSelectedIndexRaw() != -1) {
                setHoverIndex(getSelectedIndexRaw());
            }
            if (getSelectedIndexRaw() != hover) {
                if (hover >= 0 && hover < getObjectCount()) {
                    InputManager.activateListener(this);
                } else {
                    InputManager.removeActiveListener(this);
                }

                selectIndex(hover);
            }
        }
    }

    public void pressAt(final float x, final float y) {
        toPerform.reset();
        if (selectionListener != null) {
            // Uses the current selection, which handleInput has already set to the cell under the
            // release point.
            scrollToIndex(selectedIndex);
            selectionListener.onPress(selectedIndex, getSelectedObject(), x, y);
            getScreen().playSound(Sounds.ui_select);
        }
    }

    public PressTracker<T> getPressState() {
        return pressTracker;
    }

    public void activateItem(final int index, final T object) {
        toPerform.reset();
        if (selectionListener != null) {
            // The cell is scrolled into view before the listener runs, and the sound plays only
            // when a listener exists.
            scrollToIndex(index);
            selectionListener.onSelect(index, object);
            getScreen().playSound(Sounds.ui_select);
        }
    }

    @Override public boolean keyDown(final int keycode) {
        return NullInputHandler.consumesKey(this, keycode);
    }

    @Override public boolean keyUp(final int keycode) {
        return NullInputHandler.consumesKeyUp(this, keycode);
    }

    @Override public boolean handlesKeycode(final int keyCode) {
        return NullInputHandler.consumesKeyTyped(this, keyCode);
    }

    public int indexOffset(final int origin, final int offset) {
        // Moves a whole row per offset: with 10 items and 4 columns, 7 down gives 11, clamped to
        // the last index 9, and 2 up gives -2, which becomes -1.
        int index = origin + offset * getColumnCount();

        if (index >= 0) {
            return Math.min(index, getObjectCount() - 1);
        } else {
            return -1;
        }
    }

    public boolean moveVertical(final int offset) {
        final int offsettedIndex = indexOffset(getSelectedIndexRaw(), offset);

        if (offsettedIndex != -1) {
            moveSelection(offsettedIndex);
        } else if (!isCancelable() && (isWrapAround() || getObjectCount() == 0)) {
            return false;
        }

        return true;
    }

    public boolean moveHorizontal(final int offset) {
        final int offsettedIndex = getIndexAt(getSelectedIndexRaw(), offset);
        if (offsettedIndex != -1) {
            moveSelection(offsettedIndex);
        } else if (!isCancelable() && (isWrapVertical() || getObjectCount() == 0)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the index offset from the origin within the origin's row, or -1 if it leaves the row.
     */
    public int getIndexAt(final int origin, final int offset) {
        // Truncating division gives the first index of the origin's row: with 4 columns, origin 9
        // gives row start 8.
        final int rowStart = origin / getColumnCount() * getColumnCount();
        final int index = origin + offset;
        // The upper bound is the row's last column or the last object, whichever comes first:
        // origin 9 of 10 items moving right gives 10 > 9, so -1.
        if (index >= rowStart && index <= Math.min(getObjectCount() - 1, rowStart + getColumnCount() - 1)) {
            return index;
        }
        return -1;
    }

    public final void moveSelection(final int index) {
        // Every move plays the navigate sound and tells the listener, if one is set, after the new
        // index is stored.
        selectIndex(index);
        getScreen().playSound(Sounds.ui_navigate);
        if (selectionListener != null) {
            selectionListener.onNavigate(index);
        }
    }

    public void selectIndex(final int index) {
        // Any real index also scrolls into view; -1 clears the selection without scrolling.
        setSelectedIndex(index, index != -1);
    }

    public void setFocused2(final boolean focused2) {
        this.focused2 = focused2;
    }
}
