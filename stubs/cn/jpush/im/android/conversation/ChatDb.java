// Stand-in for the JMessage SDK's local database (the SDK is not served): the SQL its DAOs give runs on
// an SQLite database of this process (in memory: the SDK's own database file and schema are not here).
// A statement that fails is logged and answered as the callers expect: no cursor, row -1, false.
// The ...Async forms run on the background executor and answer with a task.
package cn.jpush.im.android.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.jpush.im.android.tasks.Task;

import java.util.concurrent.Callable;

public final class ChatDb {
    private static final String TAG = "ChatDb";
    private static SQLiteDatabase db;

    private ChatDb() {
    }

    /** Work that runs inside one database transaction. */
    public interface Transaction {
        Object execInTransaction();
    }

    private static synchronized SQLiteDatabase db() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
        }
        return db;
    }

    public static Cursor query(String table, String[] columns, String selection, String[] selectionArgs,
                               String orderBy, String limit) {
        try {
            return db().query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
        } catch (SQLException e) {
            Log.w(TAG, e);
            return null;
        }
    }

    public static Cursor rawQuery(String sql, String[] selectionArgs) {
        try {
            return db().rawQuery(sql, selectionArgs);
        } catch (SQLException e) {
            Log.w(TAG, e);
            return null;
        }
    }

    public static Task<Cursor> rawQueryAsync(final String sql, final String[] selectionArgs) {
        return background(new Callable<Cursor>() {
            @Override
            public Cursor call() {
                return rawQuery(sql, selectionArgs);
            }
        });
    }

    public static long insert(String table, ContentValues values) {
        try {
            return db().insert(table, null, values);
        } catch (SQLException e) {
            Log.w(TAG, e);
            return -1L;
        }
    }

    public static Task<Long> insertAsync(final String table, final ContentValues values) {
        return background(new Callable<Long>() {
            @Override
            public Long call() {
                return insert(table, values);
            }
        });
    }

    /** true when a row changed */
    public static boolean update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        try {
            return db().update(table, values, whereClause, whereArgs) > 0;
        } catch (SQLException e) {
            Log.w(TAG, e);
            return false;
        }
    }

    public static Task<Boolean> updateAsync(final String table, final ContentValues values, final String whereClause,
                                            final String[] whereArgs) {
        return background(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return update(table, values, whereClause, whereArgs);
            }
        });
    }

    /** true when a row matches */
    public static boolean exists(String table, String selection, String[] selectionArgs) {
        Cursor cursor = query(table, null, selection, selectionArgs, null, "1");
        if (cursor == null) {
            return false;
        }
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public static void execSql(String sql) {
        try {
            db().execSQL(sql);
        } catch (SQLException e) {
            Log.w(TAG, e);
        }
    }

    /** Runs the work in a transaction on this thread; its result, or null when it failed. */
    public static Object executeTransaction(Transaction transaction) {
        SQLiteDatabase database = db();
        database.beginTransaction();
        try {
            Object result = transaction.execInTransaction();
            database.setTransactionSuccessful();
            return result;
        } catch (SQLException e) {
            Log.w(TAG, e);
            return null;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs the work in a transaction on the background executor. */
    @SuppressWarnings("unchecked")
    public static <T> Task<T> runInTransaction(final Transaction transaction) {
        return background(new Callable<T>() {
            @Override
            public T call() {
                return (T) executeTransaction(transaction);
            }
        });
    }

    private static <T> Task<T> background(Callable<T> work) {
        return Task.call(work, Task.BACKGROUND_EXECUTOR);
    }
}
