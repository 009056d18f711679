/*
 * Lets the game ask the user for a file through Android's content picker and returns the choice as
 * a libGDX FileHandle. loadFile stores the callback, starts a GET_CONTENT activity filtered by the
 * extension's MIME type and registers for activity results. onActivityResult takes the matching
 * result, unregisters, wraps the URI in a ContentUriFileHandle or passes null, then clears the
 * callback.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidEventListener;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AndroidFilePicker implements AssetLoader, AndroidEventListener {
    public static final int READ_REQUEST_CODE = 42;
    public final AndroidApplication app;
    /**
     * Callback of the one outstanding request: loadFile overwrites it and onActivityResult clears
     * it after calling it, so non-null means a picker is open.
     */
    public AssetLoader.LoadCallback callback;

    public AndroidFilePicker(AndroidApplication app) {
        this.app = app;
    }

    public boolean hasPendingRequest() {
        return callback != null;
    }

    /**
     * The File built from the URI path only feeds FileHandle's path-based members, such as the
     * error messages; reads and writes go through the ContentResolver instead.
     */
    public class ContentUriFileHandle extends FileHandle {
        public final Uri uri;

        public ContentUriFileHandle(Uri uri) {
            super(new File(uri.getPath()));
            this.uri = uri;
        }

        @Override
        public boolean exists() {
            // Existence is tested by opening and closing a stream, and any exception counts as
            // missing.
            try {
                app.getContentResolver().openInputStream(uri).close();
                return true;
            }
            catch (Exception e) {
                return false;
            }
        }

        @Override
        public InputStream read() {
            try {
                return app.getContentResolver().openInputStream(uri);
            }
            catch (FileNotFoundException e) {
                throw new com.badlogic.gdx.utils.GdxRuntimeException(
                        "Error reading file: " + file + " (" + this.type + ")", e);
            }
        }

        @Override
        public OutputStream write(boolean append) {
            try {
                ParcelFileDescriptor desc = app.getContentResolver().openFileDescriptor(uri, "w");
                return new FileOutputStream(desc.getFileDescriptor());
            }
            catch (FileNotFoundException e) {
                throw new com.badlogic.gdx.utils.GdxRuntimeException(
                        "Error writing file: " + file + " (" + this.type + ")", e);
            }
        }

        @Override
        public boolean isDirectory() {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == READ_REQUEST_CODE) {
            app.removeAndroidEventListener(this);
            FileHandle rv;
            // A cancelled picker or a result without data hands the callback null, so callers must
            // accept a null handle.
            if (resultCode == Activity.RESULT_OK && (resultData != null)) {
                Uri uri = resultData.getData();
                rv = new ContentUriFileHandle(uri);
            }
            else {
                rv = null;
            }

            callback.onFileLoaded(rv);
            callback = null;
        }
    }

    @Override
    public void loadFile(String message, String extension, LoadCallback callback) {
        this.callback = callback;

        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        // Filter to only show results that can be "opened", such as a
        // file (as opposed to a list of contacts or timezones)
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        MimeTypeMap map = MimeTypeMap.getSingleton();
        // A known extension such as png narrows the picker to its MIME type, image/png; an unknown
        // one allows every type.
        if (map.hasExtension(extension)) {
            intent.setType(map.getMimeTypeFromExtension(extension));
        }
        else {
            intent.setType("*/*");
        }

        app.startActivityForResult(intent, READ_REQUEST_CODE);
        // Registering lets onActivityResult receive the picker's result, and that method
        // unregisters again.
        app.addAndroidEventListener(this);
    }
}
