/*
 * Looks up element, role and level icons from the shared asset store, using two-part IDs with the
 * group constant first.
 */
package com.drasavo.endcycle;

import com.drasavo.endcycle.features.vocs.Role;
import com.drasavo.endcycle.features.vocs.VocElement;
import com.drasavo.endcycle.utils.ID;

/**
 * The icons of elements, roles and levels. Their images have the IDs (1, element ordinal),
 * (2, role ordinal) and (3, level).
 */
public final class ElementColors {
	public static final long ELEMENT_GROUP = 1;
	public static final long ROLE_GROUP = 2;
	public static final long LEVEL_GROUP = 3;

	public static AnimatedDrawable getElementIcon(VocElement element) {
		// Because the lookup uses the ordinal, reordering the VocElement constants changes which
		// image is found.
		return Assets2.getInstance().getImage(new ID(ELEMENT_GROUP, element.ordinal()));
	}

	/**
	 * A style card has no role (VocRenderer.drawStyle): its icon is an empty drawable, which draws nothing.
	 */
	public static AnimatedDrawable getRoleIcon(Role role) {
		// A new empty drawable is created on each call rather than shared.
		return role == null ? new AnimatedDrawable() : Assets2.getInstance().getImage(new ID(ROLE_GROUP, role.ordinal()));
	}

	public static AnimatedDrawable getLevelIcon(int level) {
		// The level is used directly as the second part, so level 3 looks up (3, 3).
		return Assets2.getInstance().getImage(new ID(LEVEL_GROUP, level));
	}
}
