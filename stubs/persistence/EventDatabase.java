// Stand-in for the transport library's event store on SQLite.
package persistence;

import android.database.sqlite.SQLiteDatabase;

public class EventDatabase {
    private final SQLiteDatabase db;

    public EventDatabase(SQLiteDatabase db) {
        this.db = db;
        // Creates just these two tables; the transport library's store builds more through
        // versioned migrations.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, payload BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                + " events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))");
    }

    /** The ids of the given events as an SQL list, such as (1, 2). */
    public static String toIdList(Iterable<?> events) {
        StringBuilder ids = new StringBuilder("(");
        for (Object event : events) {
            ids.append(ids.length() > 1 ? ", " : "").append(((StoredEvent) event).id);
        }
        return ids.append(')').toString();
    }

    public SQLiteDatabase getDatabase() {
        return db;
    }

    public Object runInTransaction(async.DroppedEventUpdate update) {
        db.beginTransaction();
        try {
            Object result = update.apply(db);
            db.setTransactionSuccessful();
            return result;
        } finally {
            db.endTransaction();
        }
    }

    /** A stored event, known by its row id. */
    public static class StoredEvent {
        public final long id;

        public StoredEvent(long id) {
            this.id = id;
        }
    }
}
