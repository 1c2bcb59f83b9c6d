/*
 * Robolectric tests that drive MainActivity's startup and then use a second DataBase on the same
 * context. Through it they check the recent and favourite word lists: insertion, lookup, ordering
 * and removal.
 */
package info.dalmedor.navvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import info.dalmedor.navvp.WordModel.WordModel;
import info.dalmedor.navvp.database.DataBase;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new instance per test, so each test starts its own activity and therefore its
     * own onCreate.
     */
    private final ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
    private final DataBase db = new DataBase(app.get());

    /**
     * Builds a filled WordModel so each insert can be written in one line.
     */
    private static WordModel word(String word, String meaning) {
        WordModel obj = new WordModel();
        obj.setWord(word);
        obj.setMeaning(meaning);
        return obj;
    }

    @Test
    public void startInstallsTheBundledDatabase() {
        assertEquals("1", db.checker(null));
        assertEquals("0", db.toclean(null));
    }

    @Test
    public void laterStartCopiesNothing() {
        // The favourite must survive a destroy and a second startup, so a later onCreate does not
        // replace the stored data.
        db.addFavourite(word("aloha", "love"));
        app.destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, db.checkerInDb("aloha"));
    }

    @Test
    public void recentWordsKeepTheirFirstMeaningInOrder() {
        assertTrue(db.addRecent(word("mahalo", "thanks")));
        assertTrue(db.addRecent(word("aloha", "love")));
        // Re-adding mahalo with another meaning leaves two entries, in first-insertion order, with
        // the first meaning kept.
        assertTrue(db.addRecent(word("mahalo", "thank you")));
        List<WordModel> recent = db.getAllRecentWord();
        assertEquals(2, recent.size());
        assertEquals("mahalo", recent.get(0).getWord());
        assertEquals("thanks", recent.get(0).getMeaning());
        assertEquals("aloha", recent.get(1).getWord());
        // The test expects 0 here even though the list then reads empty.
        assertEquals(0, db.deleteAllRecent());
        assertTrue(db.getAllRecentWord().isEmpty());
    }

    @Test
    public void favouriteWordsAreFoundAndRemoved() {
        db.addFavourite(word("honu", "turtle"));
        assertEquals("turtle", db.getAllFavouriteWord().get(0).getMeaning());
        assertEquals(1, db.checkerInDb("honu"));
        assertEquals(0, db.checkerInDb("mano"));
        assertEquals(1, db.deleteFromFavourite("honu"));
        // Deleting a word already removed returns 0, while the first delete returned 1.
        assertEquals(0, db.deleteFromFavourite("honu"));
        assertEquals(0, db.checkerInDb("honu"));
        assertTrue(db.getAllFavouriteWord().isEmpty());
    }
}
