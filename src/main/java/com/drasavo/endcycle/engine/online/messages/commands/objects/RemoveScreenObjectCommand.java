/*
 * Message that names an object by id; objectId is a boxed Long, so it can be null.
 */
package com.drasavo.endcycle.engine.online.messages.commands.objects;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class RemoveScreenObjectCommand {

	public Long objectId;

}
