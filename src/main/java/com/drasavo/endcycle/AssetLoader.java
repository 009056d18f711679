/*
 * Contract for loading a requested file and handing it to a callback.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.files.FileHandle;

public interface AssetLoader {

	void loadFile(String requester, String request, LoadCallback callback);

	interface LoadCallback {

		void onFileLoaded(FileHandle file);
	}
}
