/*
 * Wraps a VocStyle so it can be given as a loot reward. Only the style's ID is written to JSON,
 * and reading looks the style up again. Equality, hashing and ordering all use the ID alone.
 */
package com.drasavo.endcycle.features.vocs.styles;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.drasavo.endcycle.VocStyleRegistry;
import com.drasavo.endcycle.features.vocs.modifications.ModificationType;
import com.drasavo.endcycle.Loot;
import com.drasavo.endcycle.utils.ID;

import lombok.EqualsAndHashCode;

/**
 * Represents a {@link VocStyle} that could be used as a {@link Loot} reward.
 *
 */
@EqualsAndHashCode(of = "id")
public class VocStyleEntry implements Json.Serializable, Loot, Comparable<VocStyleEntry> {

	/**
	 * Transient, so JSON holds only id; read restores style from the registry or from
	 * ModificationType.
	 */
	public transient VocStyle style;
	public ID id;

	public VocStyleEntry(VocStyle style) {
		this.style = style;
		id = style.getId();
	}

	/**
	 * For serializing only.
	 */
	public VocStyleEntry() {
	}

	public VocStyle getStyle() {
		return style;
	}

	/**
	 * Valid when style and id are both set or both null; a stored id that the registry no longer
	 * resolves leaves the entry invalid.
	 */
	public boolean isValid() {
		return (style != null) == (id != null);
	}

	@Override
	public void write(Json json) {
		json.writeValue("id", id);
	}

	@Override
	public void read(Json json, JsonValue jsonData) {
		if (jsonData.isObject()) {
			final JsonValue id = jsonData.get("id");
			if (id != null) {
				this.id = json.readValue(ID.class, id);
				style = VocStyleRegistry.getStyle(this.id);
			}
		} else {
			// Non-object data is read as a number and passed to ModificationType.from; a null
			// result leaves both fields unset.
			final VocStyle type = ModificationType.from(jsonData.asLong());
			if (type != null) {
				style = type;
				id = style.getId();
			}
		}
	}

	@Override
	public int compareTo(VocStyleEntry other) {
		// A null other orders before this entry. id must be set on this entry, or the call fails.
		return other == null ? 1 : id.compareTo(other.id);
	}
}
