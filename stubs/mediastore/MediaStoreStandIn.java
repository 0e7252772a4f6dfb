// Stand-in for the system's media provider (authority "media"), which Robolectric lacks: keeps
// rows in memory, each with a file in the cache (its DATA column). Insert, open for writing,
// update, and delete by id or by the DATA column.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class MediaStoreStandIn extends ContentProvider {
    public final Map<Long, ContentValues> rows = new TreeMap<>();
    private long lastId;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        long id = ++lastId;
        File dir = new File(getContext().getCacheDir(), "media");
        dir.mkdirs();
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns.DATA, new File(dir, id + ".jpg").getAbsolutePath());
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = rows.get(ContentUris.parseId(uri));
        if (row == null) return 0;
        row.putAll(values);
        return 1;
    }

    /** Deletes the row of the uri's id, or else every row whose DATA is the selection's argument. */
    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (Iterator<Map.Entry<Long, ContentValues>> it = rows.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Long, ContentValues> entry = it.next();
            // The selection string is ignored. Only its first argument is compared with DATA,
            // whereas the system provider runs the selection as a SQL where clause.
            boolean match = uri.getLastPathSegment().equals(String.valueOf(entry.getKey()))
                    || (selectionArgs != null
                    && selectionArgs[0].equals(entry.getValue().getAsString(MediaStore.MediaColumns.DATA)));
            if (match) {
                new File(entry.getValue().getAsString(MediaStore.MediaColumns.DATA)).delete();
                it.remove();
                count++;
            }
        }
        return count;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // This always returns null, unlike the system's media provider, which answers queries with
        // a cursor.
        return null;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets image/jpeg, whatever row it names.
        return "image/jpeg";
    }
}
