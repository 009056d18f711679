/*
 * Message that carries a ScreenObjectCreator; Lombok supplies its getter, toString and both
 * constructors.
 */
package com.drasavo.endcycle.engine.online.messages.commands.objects;

import com.drasavo.endcycle.engine.online.model.managers.ScreenObjectCreator;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class AddScreenObjectCommand {

	public ScreenObjectCreator<?> creator;

}
