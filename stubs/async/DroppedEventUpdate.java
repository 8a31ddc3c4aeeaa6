// Stand-in for the event store's transaction that adds dropped events to a source's count.
package async;

import android.database.sqlite.SQLiteDatabase;

public class DroppedEventUpdate {
    private final long count;
    private final String logSource;
    private final droppedevents.DropReason reason;

    public DroppedEventUpdate(long count, String logSource, droppedevents.DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }

    public Object apply(SQLiteDatabase db) {
        String[] key = {logSource, Integer.toString(reason.number)};
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)", key);
        db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[] {count, logSource, reason.number});
        return null;
    }
}
