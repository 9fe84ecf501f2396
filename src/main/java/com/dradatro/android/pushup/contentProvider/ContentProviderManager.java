/*
 * Looks up the stored push-up record for an app branch in the gamification_record table, returning
 * 0 when that branch has no row. One shared instance wraps the app's SessionStore; getInstance
 * rebuilds it whenever SessionStore hands back a different store, so it never keeps reading an old
 * store's database.
 */
package com.dradatro.android.pushup.contentProvider;

import android.content.Context;
import android.database.Cursor;

import app.icons.SessionStore;

/**
 * Reads the gamification records kept in the app's database.
 */
public final class ContentProviderManager {
    private static ContentProviderManager instance;
    private final SessionStore store;

    private ContentProviderManager(SessionStore store) {
        this.store = store;
    }

    public static synchronized ContentProviderManager getInstance(Context context) {
        SessionStore store = SessionStore.getInstance(context);
        if (instance == null || instance.store != store) {
            instance = new ContentProviderManager(store);
        }
        return instance;
    }

    /**
     * The record kept for that app branch, 0 when none is kept.
     */
    public int getGamificationRecord(String appBranch) {
        Cursor cursor = store.getReadableDatabase().rawQuery("SELECT record FROM gamification_record WHERE app_branch = ?",
                new String[]{appBranch});
        try {
            // Only the first matching row is read, and the cursor is closed in the finally block
            // even if getInt throws.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }
}
