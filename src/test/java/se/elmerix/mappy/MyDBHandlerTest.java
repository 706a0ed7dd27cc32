/*
 * Runs MyDBHandler under Robolectric against its places table. setUp builds a new handler for each
 * test and tearDown closes it. Tests write through addPlace, deletePlace and onUpgrade, then read
 * everything back with raw SQL through rows(). Together they cover storing all seven columns,
 * overwriting a row by unid, telling saved unids from unknown ones, deleting only the named place,
 * and an upgrade that leaves an empty but usable table.
 */
package se.elmerix.mappy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDBHandlerTest {

    private MyDBHandler handler;

    @Before
    public void setUp() {
        handler = new MyDBHandler(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void tearDown() {
        // Closing after each test releases the database opened by getReadableDatabase or
        // getWritableDatabase.
        handler.close();
    }

    private Place place(String unid, String name) {
        // The other five fields are fixed, so tests vary only unid and name. The seven arguments
        // appear in the same order as the columns the tests expect from rows().
        return new Place(unid, name, "59.33", "18.06", "by the lake", "img.png", "camp");
    }

    /** Every row as its columns in table order, ordered by unid. */
    private String[][] rows() {
        // Ordering by unid keeps row order stable, for example u1 before u2, so whole arrays can
        // be compared.
        Cursor c = handler.getReadableDatabase().rawQuery("SELECT * FROM places ORDER BY unid", null);
        String[][] rows = new String[c.getCount()][];
        for (int r = 0; c.moveToNext(); r++) {
            rows[r] = new String[c.getColumnCount()];
            for (int i = 0; i < rows[r].length; i++) {
                // getString yields null for an SQL NULL, which the update test depends on.
                rows[r][i] = c.getString(i);
            }
        }
        c.close();
        return rows;
    }

    @Test
    public void addPlaceStoresEveryColumn() {
        handler.addPlace(place("u1", "Lake"));

        assertArrayEquals(new String[][]{{"u1", "Lake", "59.33", "18.06", "by the lake", "img.png", "camp"}}, rows());
    }

    @Test
    public void addPlaceWithSavedUnidUpdatesThatRowNullsIncluded() {
        handler.addPlace(place("u1", "Lake"));
        // Reusing unid u1 must replace the row, nulls included, rather than add a second row.
        handler.addPlace(new Place("u1", "Hill", "60.1", null, null, null, "view"));

        assertArrayEquals(new String[][]{{"u1", "Hill", "60.1", null, null, null, "view"}}, rows());
    }

    @Test
    public void findPlaceTellsSavedFromUnknown() {
        handler.addPlace(place("u1", "Lake"));

        assertTrue(handler.findPlace("u1"));
        assertFalse(handler.findPlace("u2"));
    }

    @Test
    public void deletePlaceRemovesOnlyThatPlace() {
        handler.addPlace(place("u1", "Lake"));
        handler.addPlace(place("u2", "Hill"));

        // Deleting an unsaved unid (u3) must leave both saved rows in place.
        handler.deletePlace(place("u3", "Unknown"));
        assertEquals(2, rows().length);

        handler.deletePlace(place("u1", "Lake"));
        String[][] rows = rows();
        assertEquals(1, rows.length);
        assertEquals("u2", rows[0][0]);
    }

    @Test
    public void onUpgradeLeavesAnEmptyTableThatTakesPlaces() {
        handler.addPlace(place("u1", "Lake"));
        // The version numbers are passed directly. The table must come back empty yet still accept
        // new places.
        handler.onUpgrade(handler.getWritableDatabase(), 12, 13);
        assertEquals(0, rows().length);

        handler.addPlace(place("u2", "Hill"));
        assertArrayEquals(new String[][]{{"u2", "Hill", "59.33", "18.06", "by the lake", "img.png", "camp"}}, rows());
    }
}
