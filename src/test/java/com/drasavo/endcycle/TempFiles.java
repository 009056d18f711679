/*
 * Points Gdx.files at one folder for tests, and constructing it installs it at once. Every file
 * type, internal, local, external or classpath, resolves to the same path under root, so a file
 * written as local is read back as internal. Only absolute paths ignore the root.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.File;

/**
 * Test helper: Gdx.files with internal and local storage both in one folder.
 */
public class TempFiles implements Files {
	public final File root;

	public TempFiles(File root) {
		this.root = root;
		Gdx.files = this;
	}

	/**
	 * Writes a text file under the root.
	 */
	public FileHandle write(String path, String text) {
		// Overwrites any existing file rather than appending to it.
		FileHandle file = getFileHandle(path, FileType.Local);
		file.writeString(text, false, "UTF-8");
		return file;
	}

	@Override public FileHandle getFileHandle(String path, FileType type) { return new FileHandle(new File(root, path)); }
	@Override public FileHandle classpath(String path) { return getFileHandle(path, FileType.Classpath); }
	@Override public FileHandle internal(String path) { return getFileHandle(path, FileType.Internal); }
	@Override public FileHandle external(String path) { return getFileHandle(path, FileType.External); }
	@Override public FileHandle absolute(String path) { return new FileHandle(path); }
	@Override public FileHandle local(String path) { return getFileHandle(path, FileType.Local); }
	@Override public String getExternalStoragePath() { return root.getPath(); }
	@Override public boolean isExternalStorageAvailable() { return true; }
	@Override public String getLocalStoragePath() { return root.getPath(); }
	@Override public boolean isLocalStorageAvailable() { return true; }
}
