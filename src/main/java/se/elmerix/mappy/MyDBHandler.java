/*
 * Stores Place records in one SQLite table keyed by unid, with every column kept as text. addPlace
 * first asks findPlace whether the unid already exists, then either inserts a full row or updates
 * all non-key columns of that row. deletePlace removes rows by unid inside a transaction. Each
 * method opens its own handle through the helper, and addPlace and deletePlace close it after
 * their statements run. Schema changes are handled by dropping and recreating the table when the
 * version number rises.
 */
package se.elmerix.mappy;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MyDBHandler extends SQLiteOpenHelper {

    /**
     * Raising this value makes onUpgrade drop and rebuild the table, discarding every stored
     * place.
     */
    private static final int DATABASE_VERSION = 12;
    private static final String DATABASE_NAME = "place5DB.db";
    private static final String TABLE_PLACES = "places";

    // places Table Columns names
    public static final String COLUMN_UNID = "unid";
    public static final String COLUMN_PLACENAME = "placename";
    public static final String COLUMN_LAT = "latitude";
    public static final String COLUMN_LONG = "longitude";
    public static final String COLUMN_DESC = "description";
    public static final String COLUMN_IMG = "image";
    public static final String COLUMN_TYPE = "type";

    /**
     * Database name and version are fixed here; the caller supplies only the context and an
     * optional cursor factory.
     */
    public MyDBHandler(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, DATABASE_NAME, factory, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Coordinates are stored as TEXT to match the String fields of Place; unid is the primary
        // key, so a second insert with the same unid would fail.
        String CREATE_PLACES_TABLE = "CREATE TABLE " + TABLE_PLACES + "("
                + COLUMN_UNID + " TEXT PRIMARY KEY," + COLUMN_PLACENAME + " TEXT,"
                + COLUMN_LAT + " TEXT," + COLUMN_LONG + " TEXT,"+ COLUMN_DESC + " TEXT," + COLUMN_IMG + " TEXT," + COLUMN_TYPE + " TEXT" + ")";
        db.execSQL(CREATE_PLACES_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Existing rows are dropped rather than migrated, and onCreate then rebuilds the table
        // empty.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLACES);
        onCreate(db);
    }
    //Add a new row to the database, or update the existing row with the same unid
    public void addPlace(Place place){
        String uid = place.getUnid();
        // The existence check picks insert or update; unid is written only on insert, because the
        // update matches rows on it.
        if (!findPlace(uid)) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_PLACENAME, place.getPlaceName());
            values.put(COLUMN_UNID, place.getUnid());
            values.put(COLUMN_LAT, place.getLatitude());
            values.put(COLUMN_LONG, place.getLongitude());
            values.put(COLUMN_DESC, place.getDescription());
            values.put(COLUMN_IMG, place.getImage());
            values.put(COLUMN_TYPE, place.getType());

            SQLiteDatabase db = this.getWritableDatabase();
            db.insert(TABLE_PLACES, null, values);
            db.close();
            System.out.println("Added place " + place.getPlaceName() );
        } else if (findPlace(uid)) {
            try {
                ContentValues nvalues = new ContentValues();
                nvalues.put(COLUMN_PLACENAME, place.getPlaceName());
                nvalues.put(COLUMN_LAT, place.getLatitude());
                nvalues.put(COLUMN_LONG, place.getLongitude());
                nvalues.put(COLUMN_DESC, place.getDescription());
                nvalues.put(COLUMN_IMG, place.getImage());
                nvalues.put(COLUMN_TYPE, place.getType());

                SQLiteDatabase db = this.getWritableDatabase();
                String where = COLUMN_UNID + " = ?";
                // The uid is bound as a parameter and matches the single row whose primary key
                // equals it; the key itself stays unchanged.
                db.update(TABLE_PLACES, nvalues, where, new String[]{uid});

                db.close();
                System.out.println("Updated place " + place.getPlaceName() );
            } catch (Exception e) {
                // Any failure during the update is only printed, so the caller gets no signal that
                // the row kept its old values.
                System.out.println("Skipped " + place.getPlaceName() );
            }
        }
    }

    //Delete a place from db
    public void deletePlace(Place place) {
        String uid = place.getUnid();
        Log.i("RastCamp", "acting on place " + uid );
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // The transaction is marked successful before it ends, so the delete commits; an
            // unknown unid deletes nothing and raises no error.
            db.beginTransaction();
            db.delete(TABLE_PLACES, COLUMN_UNID +"=?",
                    new String[]{uid});
            db.setTransactionSuccessful();
            db.endTransaction();
            db.close();
            Log.i("RastCamp", "Deleted place" + place.getPlaceName());
        } catch (Exception e){
            Log.i("RastCamp", "Error with" + place.getPlaceName()  );
            Log.i("RastCamp", "Errror" + e  );
        }
    }

    /**
     * Returns true when at least one row has the given unid; because unid is the primary key, the
     * count is 0 or 1.
     */
    public boolean findPlace(String unid){

        String query = "Select * FROM " + TABLE_PLACES + " WHERE " + COLUMN_UNID + " = ?";
        Log.i("RastCamp", "query is "+ query );
        SQLiteDatabase db = this.getWritableDatabase();
        // The unid is passed as a bound argument instead of being concatenated into the SQL text.
        Cursor c = db.rawQuery(query, new String[]{unid});
        Log.i("RastCamp", "place is "+ c.getCount() );
        boolean found = false;

        if (c.getCount() > 0){
            c.close();
            found = true;
            Log.i("RastCamp", "found "+ c.getCount() );
        } else {
            c.close();
            Log.i("RastCamp", "found "+ c.getCount() );
        }

        return found;

    }
}
