/*
 * Installs, removes and records game mods in local storage under mods/. A mod zip is extracted
 * into mods/<path>/ after the old directory is deleted, and the mod is then registered through
 * GameModManager. mod.txt lists the paths of enabled mods and managed_mods.txt lists the numeric
 * IDs of managed mods; both files are rewritten in full from GameModManager.getAllMods(). Managed
 * mods are installed with their ID as the path, from zips named <id>-<version>.zip or
 * <id>-unapproved.zip. The logging helpers fall back to standard error and standard output when no
 * libGDX application is running.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Predicate;
import com.drasavo.modding.GameMod;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ModManager {
	
	//--------------------------
	// LOGGING
	//--------------------------
	public static void logError(String msg, Throwable t) {
		final Application application = Gdx.app;
		if ( application == null ) {
			System.err.println( msg );
			if ( t != null ) t.printStackTrace();
		} else {
			// A null throwable selects the two-argument overload, so no stack trace is passed.
			if ( t == null ) {
				application.error("Mods", msg);
			} else {
				application.error("Mods", msg, t);
			}
		}
	}

	public static void logDebug(String msg) {
		final Application application = Gdx.app;
		if ( application == null )
			System.out.println( msg );
		else
			application.debug("Mods", msg);
	}

	public static void logErrorMessage(String msg) {
		logError(msg, null);
	}

	public static FileHandle localFile(final String s) {
		return Gdx.files.local( s );
	}

	//--------------------------
	// GENERAL
	//--------------------------

	public static FileHandle managedModsFile() {
		return localFile("managed_mods.txt");
	}

	public static String modIdPath(final String modPath) {
		return modDirectory(modPath)+"id";
	}

	/**
	 * SneakyThrows lets an IOException from writing escape without a throws clause. writer(false)
	 * replaces the file's old content.
	 */
	@SneakyThrows
	public static void saveManagedMods() {
		final String newLine = System.getProperty("line.separator");
		try ( final Writer writer = managedModsFile().writer(false) ) {
			for ( final GameMod gameMod : GameModManager.getAllMods() ) {
				// An ID of -1 is also left out of the list.
				if ( !gameMod.isDev() && gameMod.getId() != -1 ) { //Just don't save dev mods
					writer.write( Long.toString( gameMod.getId() ) );
					writer.write( newLine );
				}
			}
		}
	}

	public static void unregisterMod(final String path) {
		GameModManager.removeModByPath(path);
		saveEnabledMods();
	}

	public static void uninstallMod( final String path ) {
		logDebug("Uninstalling mod : \""+path+"\"..." );
		// The files are deleted before the mod is unregistered and mod.txt is rewritten, so
		// afterwards the enabled list no longer names this path.
		final FileHandle dir = localFile( modDirectory(path) );
		logDebug("Deleting: "+dir.path());
		deleteRecursively( dir );
		try {
			// unregisterMod may throw an undeclared IOException while writing the mod list
			if ( false ) throw (IOException) null;
			logDebug("Removing mod...");
			unregisterMod(path);
			logDebug("Done!");
		} catch ( final IOException e ) {
			logError("Error occured while removing mod!",e);
		}
	}

	/**
	 * @param id The ID of the mod to check for.
	 * @param version The expected version of the mod.
	 * @return Whether a file for the current version of 'id' exists.
	 */
	public static boolean modZipExists(final long id, final int version) {
		return localFile(modZipPath(id, version)).exists();
	}

	/**
	 * Sets the version for a managed mod. If there is no local zip file for the given mod version, nothing happens.
	 * @param id The ID of the mod to set.
	 * @param newVersion The new version of the mod.
	 */
	public static boolean setModVersion(final long id, final int newVersion) {
		// Version -1 selects the unapproved zip. readModFile reinstalls the zip with the ID as the
		// path and returns that path; it returns null when the file is missing or the install
		// fails, and in that case the version is left unchanged.
		final String path = readModFile(newVersion == -1 ? unapprovedModZipPath(id) : modZipPath(id, newVersion), id);
		if ( path != null ) {
			final GameMod mod = GameModManager.findModByPath(path);
			mod.getInfo().setVersion(newVersion);
			mod.saveInfo();
			return true;
		} else return false;
	}

	/**
	 * @return A list of the names of all directories found in the mods directory
	 */
	public static List<String> listModDirectories() {
		// Returns bare directory names rather than paths, and an empty list when mods/ does not
		// exist.
		final List<String> entries = new ArrayList<>();
		final FileHandle dir = localFile("mods");
		if ( dir.exists() ) {
			for ( final FileHandle file : dir.list() ) {
				if ( file.isDirectory() ) {
					entries.add(file.name());
				}
			}
		}
		return entries;
	}

	//-------------------------
	// ENABLED MODS FILE
	//-------------------------

	@SneakyThrows
	public static void saveEnabledMods() {
		final String newLine = System.getProperty("line.separator");
		try ( final Writer writer = modListFile().writer(false) ) {
			for ( final GameMod gameMod : GameModManager.getAllMods() ) {
				if ( gameMod.isEnabled() ) {
					writer.write( gameMod.getPath() );
					writer.write( newLine );
				}
			}
		}
	}

	public static FileHandle modListFile() {
		return localFile("mod.txt");
	}

	public static List<String> readEnabledModPaths() {
		final List<String> list = new ArrayList<>();
		final FileHandle file = modListFile();
		if ( file.exists() ) {
			for ( final String line : GameFiles.readLines( file ) ) {
				// Blank lines are skipped, so a trailing newline adds no empty path.
				if ( line.length() > 0 ) {
					list.add( line );
				}
			}
		}
		return list;
	}

	// ------------------------
	// INSTALL
	// ------------------------

	public static String modDirectory(final String modPath) {
		return "mods/"+modPath+"/";
	}

	public static String gameModZipPath(final GameMod mod) {
		return "mods/"+mod.getPath()+".zip";
	}

	public static String modZipPath(final long id, final int version) {
		return "mods/"+id+"-"+version+".zip";
	}

	public static String unapprovedModZipPath(final long id) {
		return "mods/"+id+"-unapproved.zip";
	}

	public static boolean installModFile(final FileHandle file) {
		logDebug( "Installing mod file: \""+file.path()+"\"..." );
		if ( !file.exists() || file.isDirectory() ) {
			logErrorMessage("Invalid file!");
			return false;
		}
		try {
			// The install path is the content of mod.info inside the zip, or the file name without
			// its extension when the zip has no mod.info.
			final String name = readModName(file);
			installMod(new ZipInputStream(file.read()), name);
			return true;
		} catch ( final IOException e ) {
			logError("Error occured while installing mod zip file!",e);
		}
		return false;
	}

	public static String readModFile(final String filePath, final long managedId) {
		logDebug( "Reading mod file: \""+filePath+"\"..." );
		final FileHandle file = localFile(filePath);
		if ( !file.exists() || file.isDirectory() ) {
			logErrorMessage("Invalid file!");
			return null;
		}
		try {
			// A managed ID becomes the path in decimal form, so 42 installs to mods/42/, and the
			// managed list is rewritten afterwards. An ID of -1 takes the name from the zip
			// instead.
			final String name = managedId == -1 ? readModName(file) : Long.toString(managedId);
			installMod(new ZipInputStream(file.read()), name);
			if ( managedId != -1 )
				saveManagedMods();
			return name;
		} catch ( final IOException e ) {
			logError("Error occured while installing mod zip file!",e);
		}
		return null;
	}

	public static long readModIdFromFile(final String modPath) {
		final FileHandle file = localFile(modIdPath(modPath));
		if ( file.exists() ) {
			// The id file must hold only a decimal long, otherwise Long.parseLong throws
			// NumberFormatException.
			return Long.parseLong( file.readString() );
		} else {
			return -1;
		}
	}

	public static void installMod(final ZipInputStream zip, final String path) throws IOException {
		logDebug( "Installing mod: "+path );
		FileHandle p = localFile( modDirectory( path ) );
		// Clearing the directory first keeps files from an earlier install from surviving.
		// mod.info is not extracted, because its content has already served as the path.
		deleteRecursively( p );
		extractEntries( zip, modDirectory(path), entry -> !entry.equals("mod.info") );
		GameModManager.getOrCreateMod(path, -1);
		logDebug( "Done!" );
	}

	public static void extractEntries(final ZipInputStream zip, final String targetPath, final Predicate<String> predicate) throws IOException {
		// Canonical forms resolve .. segments and links, so each destination can be compared
		// against the real target directory.
		final File base = localFile( targetPath ).file().getCanonicalFile();
		ZipEntry entry;
		while ( (entry = zip.getNextEntry()) != null ) {
			if ( predicate.evaluate( entry.getName() ) ) {
				FileHandle dst = localFile( targetPath + entry.getName() );
				// An entry such as ../x resolves to mods/x, whose parent chain never reaches
				// mods/<path>/. Extraction then stops and the stream is closed before the
				// exception is thrown; entries written earlier remain on disk.
				if ( !isWithin( base, dst.file().getCanonicalFile() ) ) {
					zip.close();
					throw new IOException( "Zip entry is outside of the target directory: " + entry.getName() );
				}
				// Directory entries write nothing themselves; copyStream creates the parent
				// directories a file needs.
				if ( !entry.isDirectory() ) {
					copyStream( zip, dst );
				}
			}
		}
		zip.close();
	}
	
	private static boolean isWithin(final File base, final File file) {
		// Walks up the parent chain, so base itself also counts as within.
		for ( File current = file; current != null; current = current.getParentFile() ) {
			if ( current.equals( base ) ) return true;
		}
		return false;
	}

	public static void copyStream(final ZipInputStream zip, final FileHandle dst) throws IOException {
		dst.parent().mkdirs();
		final byte[] buffer = new byte[ 8192 ];
		final OutputStream out = dst.write(false);
		int len;
		// ZipInputStream.read returns -1 at the end of the current entry, so this loop copies
		// exactly one entry.
		while ( (len = zip.read( buffer )) > 0 ) {
			out.write( buffer, 0, len );
		}
		out.close();
	}
	
	public static void deleteRecursively(final FileHandle parent) {
		// Children are removed first because FileHandle.delete only removes files or empty
		// directories.
		if ( parent.isDirectory() ) {
			final FileHandle[] list = parent.list();
			for ( final FileHandle child : list ) {
				deleteRecursively( child );
			}
		}
		parent.delete();
	}

	public static String readModName(FileHandle file) throws IOException {
		String name = file.nameWithoutExtension();
		ZipInputStream zipInputStream = new ZipInputStream(file.read());
		ZipEntry entry;
		while ( (entry = zipInputStream.getNextEntry()) != null ) {
			if ( entry.getName().equals("mod.info") ) {
				Scanner scanner = new Scanner( zipInputStream );
				// With an end-of-input delimiter, next() returns the whole entry content, minus a
				// final line terminator.
				scanner.useDelimiter("\\Z");
				name = scanner.next();
				scanner.close();
				break;
			} else {
				zipInputStream.closeEntry();
			}
		}
		zipInputStream.close();
		return name;
	}

	public static List<Long> readManagedModIds() {
		final List<Long> list = new ArrayList<>();
		final FileHandle file = managedModsFile();
		if ( file.exists() ) {
			for ( final String line : GameFiles.readLines( file ) ) {
				if ( line.length() > 0 ) {
					// Each non-blank line must be a decimal long.
					list.add( Long.parseLong(line) );
				}
			}
		}
		return list;
	}

}
