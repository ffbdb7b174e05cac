/*
 * Starts MainActivity, checks that the list holds all 66 books starting with Genesis, then scrolls
 * to and taps the eighth. Robolectric records the intent instead of launching ChapterActivity, so
 * the test reads its target and "books" extra.
 */
package com.veltemex.goodnbib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsTheBooksAndOpensTheTappedOne() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView books = activity.findViewById(R.id.recyclerView);
        assertEquals(66, books.getAdapter().getItemCount());
        // The item view of each row is itself the Button, so the child can be cast directly.
        assertEquals("Genesis", ((Button) books.getChildAt(0)).getText());

        books.scrollToPosition(7);
        // Idling lets the scroll lay out position 7 (Ruth). Without it
        // findViewHolderForAdapterPosition may give null.
        shadowOf(Looper.getMainLooper()).idle();
        Button ruth = (Button) books.findViewHolderForAdapterPosition(7).itemView;
        assertEquals("Ruth", ruth.getText());
        ruth.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChapterActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Ruth", started.getStringExtra("books"));
    }
}
