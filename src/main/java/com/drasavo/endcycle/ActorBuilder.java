/*
 * Fluent helper that positions one MenuElement through its left sibling, anchor, pivot and local
 * offset settings, plus its width and height. wrap binds the target, and each method writes
 * straight to it and returns the builder so calls chain. Placements such as attachBelow or
 * attachSide set an edge-to-edge rule on one axis and then call anchorTo or resetTo to centre the
 * other axis on the same sibling. align and resetAll instead lay the element against an Alignment.
 */
package com.drasavo.endcycle;

public class ActorBuilder {
	
	/**
	 * Returns a builder already bound to element, so no setter runs on a null target.
	 */
	public static ActorBuilder wrap(MenuElement element) {
		ActorBuilder builder = new ActorBuilder();
		builder.bind(element);
		return builder;
	}
	
	/**
	 * Element that every method writes to; it is null until bind runs, and any setter called
	 * before then throws NullPointerException.
	 */
	public MenuElement target;
	
	public ActorBuilder setPosition(float x, float y) {
		target.setLocalX(x);
		target.setLocalY(y);
		return this;
	}
	
	public ActorBuilder setWidth(float width) {
		this.target.setWidth(width);
		return this;
	}
	
	public final ActorBuilder bind(MenuElement actor) {
		this.target = actor;
		return this;
	}
	
	public ActorBuilder setY(float y) {
		target.setLocalY(y);
		return this;
	}
	
	/**
	 * Centres the target vertically on the sibling: anchor 0 meets pivot 0 and the Y offset is
	 * cleared, while the horizontal settings are left as they are.
	 */
	public ActorBuilder resetTo(MenuElement sibling) {
		this.target.setLeftSibling(sibling);
		this.target.setAnchorY(0);
		this.target.setPivotY(0);
		this.target.setLocalY(0.0f);
		return this;
	}
	
	/**
	 * Drops the sibling link and sets anchor and pivot to -1 on both axes; the local X and Y
	 * offsets keep their values.
	 */
	public ActorBuilder clear() {
		this.target.setLeftSibling((MenuElement) null)
				.setAnchorX(-1)
				.setAnchorY(-1)
				.setPivotX(-1)
				.setPivotY(-1);
		return this;
	}
	
	/**
	 * For example, an other width of 120 with scale 0.5 gives a width of 60.
	 */
	public ActorBuilder matchWidthScaled(MenuElement other, float scale) {
		this.target.setWidth(other.getWidth() * scale);
		return this;
	}
	
	/**
	 * Touches only the Y axis: the target's -1 edge (pivot) is placed on the sibling's +1 edge
	 * (anchor).
	 */
	public ActorBuilder alignLeft() {
		this.target.setPivotY(-1);
		this.target.setAnchorY(1);
		return this;
	}
	
	/**
	 * Also Y only: pivot 1 with anchor 1 lines up the +1 edges of the target and the sibling.
	 */
	public ActorBuilder alignRight() {
		this.target.setPivotY(1);
		this.target.setAnchorY(1);
		return this;
	}
	
	/**
	 * Horizontal counterpart of resetTo: centres the target on the sibling in X with no offset and
	 * leaves Y alone.
	 */
	public ActorBuilder anchorTo(MenuElement sibling) {
		this.target.setLeftSibling(sibling);
		this.target.setAnchorX(0);
		this.target.setPivotX(0);
		this.target.setLocalX(0.0F);
		return this;
	}
	
	public ActorBuilder setHeight(float height) {
		this.target.setHeight(height);
		return this;
	}
	
	public ActorBuilder setX(float x) {
		this.target.setLocalX(x);
		return this;
	}
	
	public ActorBuilder matchSize(MenuElement other) {
		this.target.setWidth(other.getWidth());
		this.target.setHeight(other.getHeight());
		return this;
	}
	
	/**
	 * Links to the sibling, lines up the +1 Y edges and uses y as the vertical offset; X is not
	 * touched.
	 */
	public ActorBuilder attachRight(MenuElement sibling, float y) {
		this.target.setLeftSibling(sibling);
		this.alignRight();
		this.target.setLocalY(y);
		return this;
	}
	
	/**
	 * Aligns the target's top with the sibling's top, moved by y; the horizontal settings stay,
	 * so the gap of attachBottom is kept.
	 */
	public ActorBuilder alignX(MenuElement sibling, float y) {
		return attachRight(sibling, y);
	}

	public ActorBuilder matchWidth(MenuElement other) {
		return this.matchWidthScaled(other, 1.0F);
	}
	
	/**
	 * The Y offset is written before alignLeft, which changes only pivot and anchor, so the offset
	 * survives; anchorTo then centres X on the same sibling.
	 */
	public ActorBuilder attachFrom(MenuElement sibling, float y) {
		this.target.setLeftSibling(sibling);
		this.target.setLocalY(y);
		this.alignLeft();
		this.anchorTo(sibling);
		return this;
	}
	
	public ActorBuilder bottomRight() {
		this.target.setPivotX(1);
		this.target.setAnchorX(1);
		return this;
	}
	
	/**
	 * Only copies the other element's height at scale 1; no sibling, anchor or offset is set.
	 */
	public ActorBuilder attachLeft(MenuElement other) {
		return this.setHeightOf(other, 1.0F);
	}
	
	/**
	 * Puts the target's +1 X edge on the sibling's -1 X edge and pushes it a further distance out
	 * through the negative offset, then resetTo centres it vertically.
	 */
	public ActorBuilder attachSide(MenuElement sibling, float distance) {
		this.target.setLeftSibling(sibling);
		this.target.setLocalX(-distance);
		this.alignTopRight();
		this.resetTo(sibling);
		return this;
	}
	
	/**
	 * Lines up the -1 Y edges and shifts by -distance; the X settings stay as they were.
	 */
	public ActorBuilder attachTop(MenuElement sibling, float distance) {
		this.target.setLeftSibling(sibling);
		this.alignTopLeft();
		this.target.setLocalY(-distance);
		return this;
	}
	
	/**
	 * Mirror of attachSide: the target's -1 X edge meets the sibling's +1 X edge with an offset of
	 * +distance, and resetTo centres it vertically.
	 */
	public ActorBuilder attachBottom(MenuElement sibling, float distance) {
		this.target.setLeftSibling(sibling);
		this.target.setLocalX(distance);
		alignBottom();
		this.resetTo(sibling);
		return this;
	}
	
	/**
	 * Places the target to the right of the sibling, the given distance away, centred on it
	 * vertically.
	 */
	public ActorBuilder rightOf(MenuElement sibling, float distance) {
		return attachBottom(sibling, distance);
	}
	
	/**
	 * Puts the target's +1 Y edge on the sibling's -1 Y edge, moved by -distance (distance 4 gives
	 * localY -4), and anchorTo then centres it horizontally.
	 */
	public ActorBuilder attachBelow(MenuElement sibling, float distance) {
		this.target.setLeftSibling(sibling);
		this.target.setLocalY(-distance);
		this.alignTop();
		this.anchorTo(sibling);
		return this;
	}
	
	/**
	 * Touches only X: pivot -1 is placed on anchor 1.
	 */
	public ActorBuilder alignBottom() {
		this.target.setPivotX(-1);
		this.target.setAnchorX(1);
		return this;
	}
	
	/**
	 * Y only: the target's +1 edge is pinned to the sibling's -1 edge.
	 */
	public ActorBuilder alignTop() {
		this.target.setPivotY(1);
		this.target.setAnchorY(-1);
		return this;
	}
	
	public ActorBuilder alignTopLeft() {
		this.target.setPivotY(-1);
		this.target.setAnchorY(-1);
		return this;
	}
	
	public ActorBuilder alignTopRight() {
		this.target.setPivotX(1);
		this.target.setAnchorX(-1);
		return this;
	}
	
	public ActorBuilder alignBottomLeft() {
		this.target.setPivotX(-1);
		this.target.setAnchorX(-1);
		return this;
	}
	
	/**
	 * Centers the target on both axes relative to Alignment.CENTER with no offset.
	 */
	public ActorBuilder resetAll() {
		this.target.setLeftSibling(Alignment.CENTER);
		this.target.setPivotX(0).setAnchorX(0);
		this.target.setPivotY(0).setAnchorY(0);
		this.target.setLocalX(0.0f).setLocalY(0.0f);
		return this;
	}
	
	/**
	 * Places the target inside the screen against the given anchor: on its side of each axis the
	 * target's edge meets the anchor, moved inwards by the offset; a centred axis stays centred.
	 */
	public ActorBuilder align(Alignment alignment, float offset) {
		this.target.setLeftSibling(alignment);
		this.target.setAnchorX(alignment.xAlign).setPivotX(alignment.xAlign);
		this.target.setAnchorY(alignment.yAlign).setPivotY(alignment.yAlign);
		// Offsets point away from the aligned edge. For example, xAlign -1, yAlign 1 and offset 8
		// give localX 8 and localY -8, and a 0 component leaves that axis at 0.
		this.target.setLocalX(-alignment.xAlign * offset).setLocalY(-alignment.yAlign * offset);
		return this;
	}

	public ActorBuilder setHeightOf(MenuElement other, float scale) {
		this.target.setHeight(other.getHeight() * scale);
		return this;
	}
}
