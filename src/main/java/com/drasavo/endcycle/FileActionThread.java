/*
 * Runs one mod file action on its own thread: after setModVersion, action -1 opens the mod's local
 * directory through Gdx.net.openURI and ignores any failure, and any other action deletes that
 * version's zip.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;

public class FileActionThread extends Thread
{
	public final long id;
	public final int action;
	public boolean running;

	public FileActionThread(long id, int action)
	{
		this.id = id;
		this.action = action;
	}

	public boolean isRunning()
	{
		return this.running;
	}

	@Override
	public void run()
	{
		ModManager.setModVersion(this.id, this.action);
		if (this.action == -1)
		{
			try
			{
				final String fileName = ModManager.modDirectory(Long.toString(this.id));
				Gdx.net.openURI(ModManager.localFile(fileName).file().toURI().toString());
			} catch (Exception ignored)
			{
			}
		} else
		{
			ModManager.localFile(ModManager.modZipPath(this.id, this.action)).delete();
		}
		this.running = false;
	}

	@Override
	public synchronized void start()
	{
		// The flag is set before super.start, so isRunning reads true from the moment start
		// returns until run ends.
		this.running = true;
		super.start();
	}
}
