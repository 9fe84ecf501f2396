/*
 * Opens pushup.db as an SQLite helper shared per application context and creates three tables on
 * first open. Session objects go into the session table through one column mapping that insert and
 * update share. getRecord reads the highest stored record back.
 */
package app.icons;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dradatro.android.pushup.data.Session;

/**
 * The app's one database: the counted sessions, the training plan's days that sessions point at
 * by stageDayId, and the record kept for each gamification branch.
 */
public final class SessionStore extends SQLiteOpenHelper {
    /**
     * Cached helper, replaced when a different application context is passed in.
     */
    private static SessionStore instance;
    private final Context context;

    private SessionStore(Context context) {
        super(context, "pushup.db", null, 1);
        this.context = context;
    }

    public static synchronized SessionStore getInstance(Context context) {
        // Taking the application context keeps the helper from holding an activity, and the
        // comparison gives a new application context its own helper.
        Context applicationContext = context.getApplicationContext();
        if (instance == null || instance.context != applicationContext) {
            instance = new SessionStore(applicationContext);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLite assigns internal_session_id, and updateSession matches rows on it; stage_day_id
        // refers to stage_day.id.
        db.execSQL("CREATE TABLE session (internal_session_id INTEGER PRIMARY KEY AUTOINCREMENT, stage_day_id INTEGER,"
                + " pushups_sum INTEGER, pushups_record INTEGER, type TEXT, aborted INTEGER, calories INTEGER,"
                + " start_time INTEGER, end_time INTEGER, server_session_id INTEGER, user_id INTEGER, sport_type INTEGER,"
                + " is_online INTEGER, is_shared_on_fb INTEGER, is_shared_on_twitter INTEGER, is_shared_on_gplus INTEGER)");
        db.execSQL("CREATE TABLE stage_day (id INTEGER PRIMARY KEY, stage_id INTEGER, day_nr INTEGER, nexttraining INTEGER)");
        // Keyed by app branch, so each branch has at most one record row.
        db.execSQL("CREATE TABLE gamification_record (app_branch TEXT PRIMARY KEY, record INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Returns the new row's id.
     */
    public int insertSession(Session session) {
        // SQLiteDatabase.insert returns the row id as a long, or -1 on failure; it is narrowed to
        // int here.
        return (int) getWritableDatabase().insert("session", null, values(session));
    }

    public void updateSession(Session session) {
        // The session must carry the id that insertSession returned, otherwise no row matches and
        // nothing changes.
        getWritableDatabase().update("session", values(session), "internal_session_id = ?",
                new String[]{String.valueOf(session.getInternalSessionId())});
    }

    /**
     * The best pushupsRecord stored, 0 when there is none.
     */
    public int getRecord() {
        // MAX over an empty table yields one row holding NULL, which getInt reads as 0.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(pushups_record) FROM session", null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            // Closed in finally so the cursor is released even when reading throws.
            cursor.close();
        }
    }

    /**
     * Insert and update both use this mapping, so they write the same columns; the primary key is
     * left out so SQLite assigns it on insert.
     */
    private static ContentValues values(Session session) {
        ContentValues values = new ContentValues();
        values.put("stage_day_id", session.getStageDayId());
        values.put("pushups_sum", session.getPushupsSum());
        values.put("pushups_record", session.getPushupsRecord());
        // The enum is stored by name, and StatisticsProvider compares this text with RECORD's name
        // to choose a graph row.
        values.put("type", session.getType() != null ? session.getType().name() : null);
        // Boolean values are stored by SQLite as 1 or 0 in these INTEGER columns.
        values.put("aborted", session.isAborted());
        values.put("calories", session.getCalories());
        values.put("start_time", session.getStartTime());
        values.put("end_time", session.getEndTime());
        values.put("server_session_id", session.getServerSessionId());
        values.put("user_id", session.getUserId());
        values.put("sport_type", session.getSportType());
        values.put("is_online", session.isOnline());
        values.put("is_shared_on_fb", session.isSharedOnFb());
        values.put("is_shared_on_twitter", session.isSharedOnTwitter());
        values.put("is_shared_on_gplus", session.isSharedOnGplus());
        return values;
    }
}
