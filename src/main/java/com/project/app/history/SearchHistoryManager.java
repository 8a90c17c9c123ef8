/*
 * Stores search words in a SQLite table tb through a DatabaseHelper opened under the name key.
 * addHistory deletes any row with the same name before inserting, so a repeated word gets a fresh
 * id and comes first in getHistory's id-descending order. Every write calls notifyChanged on the
 * calling thread.
 */
package com.project.app.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.data.DatabaseHelper;

/**
 * Search history kept in the database named by the key (table tb: id, name). A word searched
 * again moves to the front; every change is reported to the listener.
 */
public class SearchHistoryManager {

    private static final int DB_VERSION = 1;

    private DatabaseHelper dbHelper;
    private OnHistoryChangedListener listener;

    public SearchHistoryManager(Context context, String key) {
        // The application context keeps the helper from holding on to an activity.
        dbHelper = new DatabaseHelper(context.getApplicationContext(), key, null, DB_VERSION);
    }

    public void addHistory(String keyword) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Delete then insert moves a repeated word to the newest id instead of adding a second
        // row.
        db.delete("tb", "name = ?", new String[]{keyword});
        db.execSQL("insert into tb(name) values(?)", new Object[]{keyword});
        notifyChanged();
    }

    public void deleteHistory(String keyword) {
        dbHelper.getWritableDatabase().delete("tb", "name = ?", new String[]{keyword});
        notifyChanged();
    }

    public void clearHistory() {
        dbHelper.getWritableDatabase().delete("tb", null, null);
        notifyChanged();
    }

    /**
     * The latest words, newest first, at most limit of them.
     */
    public List<String> getHistory(int limit) {
        List<String> words = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(
                "select name from tb order by id desc limit " + limit, null);
        try {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor.close();
        }
        return words;
    }

    public void setOnHistoryChangedListener(OnHistoryChangedListener listener) {
        this.listener = listener;
    }

    public void close() {
        dbHelper.close();
    }

    public void release() {
        // Drops only the listener; the database stays open until close.
        listener = null;
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.onHistoryChanged();
        }
    }

    public interface OnHistoryChangedListener {
        void onHistoryChanged();
    }
}
