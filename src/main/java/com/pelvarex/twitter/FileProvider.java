/*
 * Answers content queries like the support FileProvider, but rebuilds its result as an in-memory
 * cursor that always has a "_data" column. Each row is copied as strings, and an appended "_data"
 * column is left null.
 */
package com.pelvarex.twitter;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Arrays;

public class FileProvider extends android.support.v4.content.FileProvider  {
    public static String NAME = "com.ketchapp.captainrocket.snapshots";

    // Returns the given column names with a "_data" column appended when it is missing.
    private String[] columnNamesWithData(String[] columnNames) {
        String[] newColumnNames = columnNames;
        boolean foundData = false;
        for (int i = 0; i < columnNames.length; i++) {
            if ("_data".equals(columnNames[i])) {
                foundData = true;
                break;
            }
        }
        if (!foundData) {
            // The copy is one slot longer and leaves the input array unchanged; for example,
            // ["_display_name", "_size"] becomes those two names followed by "_data".
            newColumnNames = Arrays.copyOf(columnNames, columnNames.length + 1);
            newColumnNames[columnNames.length] = "_data";
        }
        return newColumnNames;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor providerCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        String[] columnNames = providerCursor.getColumnNames();
        String[] columns = columnNamesWithData(columnNames);
        MatrixCursor cursor = new MatrixCursor(columns, providerCursor.getCount());
        // Positioning at -1 puts the cursor before the first row, so the first moveToNext visits
        // row 0.
        for (providerCursor.moveToPosition(-1); providerCursor.moveToNext();) {
            MatrixCursor.RowBuilder row = cursor.newRow();
            // Only the provider's own columns are filled, so an appended "_data" stays null in
            // every row.
            for (int i = 0; i < columnNames.length; i++) {
                row.add(providerCursor.getString(i));
            }
        }
        // All values are already copied, so the source cursor can be closed before returning.
        providerCursor.close();
        return cursor;
    }
}
