/*
 * Checks DatabaseAccess against the bundled database under Robolectric. It covers the list of book
 * names, one book grouped by chapter, and the nested map of every verse. setUp gives each test its
 * own instance built from that test's application.
 */
package com.veltemex.goodnbib.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.veltemex.goodnbib.models.Verse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseAccessTest {

    private DatabaseAccess databaseAccess;

    @Before
    public void setUp() {
        // The singleton outlives a test; each test starts from the application it runs in.
        ReflectionHelpers.setStaticField(DatabaseAccess.class, "instance", null);
        databaseAccess = DatabaseAccess.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void listsTheSixtySixBooksInOrder() {
        // Closing before the first open, then opening, checks that a close on a fresh instance and
        // a later open both work.
        databaseAccess.close();
        databaseAccess.open();
        List<String> names = databaseAccess.getBooksNames();
        databaseAccess.close();
        assertEquals(66, names.size());
        assertEquals("Genesis", names.get(0));
        assertEquals("Revelation", names.get(65));
    }

    @Test
    public void readsOneBookByChapterWithTheVersesInOrder() {
        databaseAccess.open();
        Map<Integer, List<Verse>> ruth = databaseAccess.getChapters("Ruth");
        // Comparing with Set.of requires exactly chapters 1 to 4, with no gaps and no extras.
        assertEquals(Set.of(1, 2, 3, 4), ruth.keySet());
        for (List<Verse> chapter : ruth.values()) {
            for (int i = 0; i < chapter.size(); i++) {
                // Verses in each chapter list run from 1 upward without gaps, e.g. index 0 holds
                // verse 1.
                assertEquals(i + 1, chapter.get(i).getVerse());
            }
        }
        assertTrue(ruth.get(1).get(0).getContent().startsWith("Now it came to pass in the days when the judges ruled"));
        // An unknown book gives an empty map, not null.
        assertTrue(databaseAccess.getChapters("Nowhere").isEmpty());
    }

    @Test
    public void readsEveryVerseByBookChapterAndVerse() {
        databaseAccess.open();
        // The map nests book name, then chapter, then verse number, all 1-based, e.g. John 11:35
        // is books.get("John").get(11).get(35).
        Map<String, Map<Integer, Map<Integer, String>>> books = databaseAccess.getBooks();
        assertEquals("In the beginning God created the heaven and the earth.", books.get("Genesis").get(1).get(1));
        assertEquals("Jesus wept.", books.get("John").get(11).get(35));
    }
}
