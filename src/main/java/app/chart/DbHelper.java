/*
 * Opens one shared SQLite database per process and, when the file is first created, builds it by
 * running a SQL script from the assets. open() must run before query(), because query() reads the
 * static db directly. SQLiteOpenHelper calls onCreate only when the database does not exist yet,
 * so the seed runs once per install.
 */
package app.chart;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.astro.ChartCalculator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's SQLite database: the places (globalplaces) and the event combinations of the
 * Combinations tab (combinations_eng, combinations_kan). The first open creates the tables and
 * seeds them from the SQL text in assets/places.sql. Every ChartCalculator(Context) opens it, so
 * the screens find db ready.
 */
public final class DbHelper extends SQLiteOpenHelper {

    /**
     * Set by open() and read by query(); null until the first open.
     */
    public static SQLiteDatabase db;

    private static final String NAME = "places.db";
    private static final String SEED = "places.sql";

    private final Context context;

    private DbHelper(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    /** Opens db once per process (creating and seeding it on the first run) and returns it. */
    public static synchronized SQLiteDatabase open(Context context) {
        // Reopens the database when a caller has closed the shared handle, instead of handing back
        // a closed one.
        if (db == null || !db.isOpen()) {
            // The helper keeps this context for reading the asset, so the application context is
            // preferred over a screen.
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            db = new DbHelper(app).getWritableDatabase();
        }
        return db;
    }

    /** Runs the seed's statements: each ends with ";" at the end of a line; "--" lines are comments. */
    @Override
    public void onCreate(SQLiteDatabase database) {
        String text;
        try (InputStream in = context.getAssets().open(SEED)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ChartCalculator.copyStream(in, out);
            text = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Failing here makes onCreate throw, so getWritableDatabase in open() throws too.
            throw new IllegalStateException("cannot read assets/" + SEED, e);
        }
        StringBuilder statement = new StringBuilder();
        // Lines are trimmed, so CRLF files work too. A statement may span lines and runs once a
        // line ends with ";": for example "CREATE TABLE t (" followed by "a TEXT);" runs as one
        // statement. A ";" in the middle of a line does not split, and text after the last ";" is
        // never run.
        for (String line : text.split("\n")) {
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("--")) {
                continue;
            }
            statement.append(trimmed).append('\n');
            if (trimmed.endsWith(";")) {
                database.execSQL(statement.toString());
                statement.setLength(0);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // one version so far
    }

    /**
     * The rows of table whose column matches value (SQL LIKE: case-insensitive, with % as the
     * wildcard, so "Bang%" finds by prefix); a null value takes every row. The cursor stands on
     * its first row.
     */
    public static Cursor query(String table, String[] columns, String column, String value) {
        Cursor cursor = value == null
                ? db.query(table, columns, null, null, null, null, null)
                : db.query(table, columns, column + " LIKE ?", new String[]{value}, null, null, null);
        // moveToFirst returns false on an empty result and that is ignored here, so callers check
        // getCount() before reading.
        cursor.moveToFirst();
        return cursor;
    }
}
