/*
 * Holds one replay's metadata and its frames in recorded order. Lombok @Data generates the
 * accessors, including the getTime that isCorrupt reads.
 */
package com.drasavo.endcycle.features.replays;

import com.badlogic.gdx.files.FileHandle;
import com.drasavo.endcycle.engine.proguard.KeepClass;
import com.drasavo.endcycle.utils.ID;
import com.drasavo.utils.time.DateTime;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@KeepClass
public class ReplayData
{
	public String           name;
	public String           description;
	public DateTime         time  = DateTime.now();
	public List<ReplayFrame> frames = new ArrayList<ReplayFrame>();
	public boolean run;
	public boolean doubleSide;
	public ID      song;

	/**
	 * Kryo's default field serializer skips transient fields, so the file handle is never written
	 * and stays null after loading until set.
	 */
	public transient FileHandle handle;

	public boolean isCorrupt()
	{
		// New instances start with DateTime.now(), so null here means a null time was assigned or
		// read back.
		return getTime() == null;
	}
}
