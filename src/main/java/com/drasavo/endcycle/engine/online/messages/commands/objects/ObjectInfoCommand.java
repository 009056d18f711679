/*
 * Message that pairs an ObjectInfo with a sender string; the one-argument constructor leaves from
 * null.
 */
package com.drasavo.endcycle.engine.online.messages.commands.objects;

import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ObjectInfoCommand {

	public String from;
	public ObjectInfo<?,?> objectInfo;

	public ObjectInfoCommand(ObjectInfo<?, ?> objectInfo) {
		this.objectInfo = objectInfo;
	}
}
