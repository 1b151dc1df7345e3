/*
 * Serves files from the app's assets folder through content URIs, using the URI path without its
 * leading slash as the asset path. openAssetFile and openTypedAssetFile return that asset's
 * descriptor, query reports one metadata row with an optional size, and the MIME type reported
 * everywhere is image/jpeg. Writes are refused: delete and update report zero rows, insert returns
 * null, and openFile returns no descriptor.
 */
package com.Telsalor.fruit;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Formats the unable_to_open_file string resource with the URI, using the application
     * singleton rather than the provider's own context.
     */
    private static String buildErrorMessage(Uri uri) {
        return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /**
     * Set in onCreate and read by every open and query call, so those calls depend on onCreate
     * having run first.
     */
    private AssetManager assets;

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assets = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(final Uri uri, String mode) throws FileNotFoundException {
        // Strips the leading slash, so a path of /img/a.jpg becomes img/a.jpg relative to the
        // assets root.
        String path = uri.getPath().substring(1);
        if(path == null)
            throw new FileNotFoundException(buildErrorMessage(uri));
        try {
            // Any IOException from openFd, such as a missing asset, is rethrown as
            // FileNotFoundException, the only checked exception this method declares.
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(final Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        // Same lookup as openAssetFile; the MIME filter and options are not consulted.
        String path = uri.getPath().substring(1);
        if(path == null)
            throw new FileNotFoundException(buildErrorMessage(uri));
        try {
            return assets.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String path = uri.getPath().substring(1);
        // Length stays 0 when the asset cannot be opened, because errors here are swallowed and a
        // failed lookup still produces a row.
        long length = 0;
        if(path != null) {
            try {
                AssetFileDescriptor fileDescriptor = assets.openFd(path);
                if(fileDescriptor != null) {
                    length = fileDescriptor.getLength();
                    try {
                        fileDescriptor.close();
                    } catch (IOException e) { }
                }
            } catch (IOException e) { }
        }
        // A zero length drops the SIZE column, so a missing asset gives three columns: display
        // name, MIME type and data.
        String[] cols = length == 0 ? new String[]{
                OpenableColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
        }
                : new String[]{
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATA
        };

        MatrixCursor cursor = new MatrixCursor(cols);
        // Row values line up with cols; display name and DATA both hold the last path segment, for
        // example a.jpg.
        cursor.addRow(length == 0 ? new Object[]{uri.getLastPathSegment(), "image/jpeg",
                uri.getLastPathSegment()}
                : new Object[]{uri.getLastPathSegment(), length, "image/jpeg",
                uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
