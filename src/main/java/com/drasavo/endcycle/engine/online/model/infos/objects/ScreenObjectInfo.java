/*
 * Base info for screen elements that carries the replicated object's id and finds the updated
 * object by looking that id up on the client screen. applyInfo and isUdp delegate to
 * ObjectInfoDefaults, the same as the interface defaults.
 */
package com.drasavo.endcycle.engine.online.model.infos.objects;

import com.drasavo.endcycle.engine.online.model.infos.ObjectInfo;
import com.drasavo.endcycle.engine.online.model.infos.OnlineClientGameScreen;
import com.drasavo.endcycle.ObjectInfoDefaults;
import com.drasavo.endcycle.ScreenElement;

import lombok.Getter;
import lombok.Setter;

public abstract class ScreenObjectInfo<ManagedObject extends ScreenElement, UpdatedObject extends ScreenElement> implements ObjectInfo<ManagedObject, UpdatedObject> {

	@Getter @Setter
	public Long id;

	@Override
	public UpdatedObject getObject(OnlineClientGameScreen screen) {
		// The cast to a type variable is unchecked, so a mismatched element type only fails where
		// the result is later used.
		return (UpdatedObject) screen.getTransferredObject(id);
	}

	@Override
	public void applyInfo(OnlineClientGameScreen screen, String string, float delta) {
		ObjectInfoDefaults.$default$applyInfo(this, screen, string, delta);
	}

	@Override
	public boolean isUdp() {
		return ObjectInfoDefaults.$default$isUdp(this);
	}

}
