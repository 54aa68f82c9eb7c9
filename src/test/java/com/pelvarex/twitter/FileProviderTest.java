/*
 * Robolectric test that writes a small file, queries its provider URI, and checks the returned
 * columns and values.
 */
package com.pelvarex.twitter;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileProviderTest {
    @Test
    public void queryAddsDataColumn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), "a.png");
        // Five zero bytes give the size that the assertion on column 1 expects.
        Files.write(file.toPath(), new byte[5]);
        Cursor cursor = context.getContentResolver().query(
                FileProvider.getUriForFile(context, FileProvider.NAME, file), null, null, null, null);
        // Order matters, since later assertions read columns by index.
        assertArrayEquals(new String[] {"_display_name", "_size", "_data"}, cursor.getColumnNames());
        assertTrue(cursor.moveToFirst());
        assertEquals("a.png", cursor.getString(0));
        assertEquals(5, cursor.getLong(1));
        // The extra data column is present in the cursor but holds no value.
        assertTrue(cursor.isNull(2));
    }
}
