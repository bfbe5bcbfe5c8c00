/*
 * Keeps every media type in one table and ignores the uri when querying. So a query on the images
 * collection also returns video and audio rows, unlike the platform media store, which limits each
 * collection to its own type.
 */
package com.evraria.stubs

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/**
 * Stand-in for the device's media store, which Robolectric lacks: one SQLite table with the columns
 * the pickers read, each row's file kept under the app's files dir. Registered under
 * MediaStore.AUTHORITY by whoever runs the app in Robolectric.
 */
class MediaStoreProvider : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT," +
                " media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER," +
                " bucket_id INTEGER, bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER," +
                " datetaken INTEGER, orientation INTEGER, relative_path TEXT, is_pending INTEGER)"
        )
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val row = ContentValues(values ?: ContentValues())
        val mimeType = row.getAsString(MediaStore.MediaColumns.MIME_TYPE).orEmpty()
        val now = System.currentTimeMillis() / 1000
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MEDIA_TYPES.entries.firstOrNull { mimeType.startsWith(it.key) }?.value ?: 0)
        // Every row gets bucket 1 named Camera, whereas the platform media store takes the bucket
        // from the file's folder.
        row.put(MediaStore.MediaColumns.BUCKET_ID, 1)
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "Camera")
        row.put(MediaStore.MediaColumns.DATE_ADDED, now)
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now)
        val id = db.insert("files", null, row)
        val file = File(context!!.filesDir, "media/$id-${row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)}")
        file.parentFile!!.mkdirs()
        file.createNewFile()
        db.execSQL("UPDATE files SET _data=? WHERE _id=?", arrayOf(file.path, id))
        return ContentUris.withAppendedId(uri, id)
    }

    override fun query(uri: Uri, projection: Array<String>?, queryArgs: Bundle?, cancellationSignal: CancellationSignal?): Cursor {
        val args = queryArgs ?: Bundle.EMPTY
        return query(
            projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
            args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
            args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER), args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT)
        )
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        return query(projection, selection, selectionArgs, sortOrder, null)
    }

    /** Every row's size is its file's, as the files may have been written since. */
    private fun query(projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?, limit: String?): Cursor {
        db.rawQuery("SELECT _id, _data FROM files", null).use {
            while (it.moveToNext()) db.execSQL("UPDATE files SET _size=? WHERE _id=?", arrayOf(File(it.getString(1)).length(), it.getLong(0)))
        }
        val sql = "SELECT ${projection?.joinToString() ?: "*"} FROM files" + (selection?.let { " WHERE $it" } ?: "") +
            (sortOrder?.let { " ORDER BY $it" } ?: "") + (limit?.let { " LIMIT $it" } ?: "")
        return db.rawQuery(sql, selectionArgs)
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        return ParcelFileDescriptor.open(File(valueOf(uri, "_data")!!), ParcelFileDescriptor.parseMode(mode))
    }

    /**
     * Selection and its arguments are ignored here and only the uri's id is used, unlike the
     * platform media store, which applies the selection.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        return db.update("files", values, "_id=?", arrayOf(ContentUris.parseId(uri).toString()))
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return db.delete("files", "_id=?", arrayOf(ContentUris.parseId(uri).toString()))
    }

    override fun getType(uri: Uri): String? = valueOf(uri, "mime_type")

    private fun valueOf(uri: Uri, column: String): String? {
        return db.rawQuery("SELECT $column FROM files WHERE _id=?", arrayOf(ContentUris.parseId(uri).toString())).use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    }

    private companion object {
        val MEDIA_TYPES = mapOf(
            "image" to MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE,
            "audio" to MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO,
            "video" to MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
        )
    }
}
