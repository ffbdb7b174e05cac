/*
 * Drives ChapterActivity under Robolectric with a book name in the "books" extra and checks the
 * chapter list, the open and close toggle, the empty case and the ad calls. open() runs the full
 * setup lifecycle, so rows are laid out before any lookup. row() gives a row's view and arrow()
 * gives the resource that row's toggle was drawn from. tap() clicks a toggle, drains the main
 * looper and sums up every row as a string of '+' and '-'.
 */
package com.veltemex.goodnbib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * The 3000dp-tall screen lets all twelve Ecclesiastes rows be laid out at once, so row() finds a
 * holder for each position.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h3000dp")
public class ChapterActivityTest {

    private static ActivityController<ChapterActivity> open(String book) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class).putExtra("books", book);
        // setup() takes the activity through create, start, resume and visible, so the list is
        // measured and bound.
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup();
    }

    private static View row(RecyclerView chapters, int position) {
        // findViewHolderForAdapterPosition gives null for a position with no laid-out holder, and
        // row() then throws NullPointerException.
        return chapters.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int arrow(RecyclerView chapters, int position) {
        ImageView toggle = row(chapters, position).findViewById(R.id.toggle);
        // The shadow reports the resource id the drawable was loaded from, so it can be compared
        // with R.drawable constants.
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    /** Taps a row's toggle and returns which rows show their verses, e.g. "-+--". */
    private static String tap(RecyclerView chapters, int position) {
        row(chapters, position).findViewById(R.id.toggle).performClick();
        // Runs the work the click left on the main looper, such as the relayout, before any
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder open = new StringBuilder();
        for (int i = 0; i < chapters.getAdapter().getItemCount(); i++) {
            // A row counts as open only when its nested verse list is VISIBLE. GONE and INVISIBLE
            // both give '-'.
            open.append(row(chapters, i).findViewById(R.id.recycler).getVisibility() == View.VISIBLE ? '+' : '-');
        }
        return open.toString();
    }

    @Test
    public void listsTheChaptersInOrderAndOpensOneAtATime() {
        ChapterActivity activity = open("Ecclesiastes").get();
        assertEquals("Ecclesiastes", ((TextView) activity.findViewById(R.id.title)).getText());
        RecyclerView chapters = activity.findViewById(R.id.recyclerView);
        assertEquals(12, chapters.getAdapter().getItemCount());
        for (int i = 0; i < 12; i++) {
            // Labels are "Chapter", a tab and the 1-based number, e.g. position 0 shows
            // "Chapter\t1".
            assertEquals("Chapter\t" + (i + 1), ((TextView) row(chapters, i).findViewById(R.id.book)).getText());
        }

        assertEquals("+-----------", tap(chapters, 0));
        RecyclerView verses = row(chapters, 0).findViewById(R.id.recycler);
        assertEquals("1", ((TextView) verses.getChildAt(0).findViewById(R.id.verse)).getText());
        assertEquals("The words of the Preacher, the son of David, king in Jerusalem.",
                ((TextView) verses.getChildAt(0).findViewById(R.id.content)).getText());
        assertEquals(R.drawable.ic_arrow_up, arrow(chapters, 0));

        // With chapter 1 open, tapping position 9 (chapter 10) closes chapter 1, so at most one
        // row is open.
        assertEquals("---------+--", tap(chapters, 9));
        // A second tap on the open row closes it, leaving every row closed and its arrow pointing
        // down again.
        assertEquals("------------", tap(chapters, 9));
        assertEquals(R.drawable.ic_arrow_down, arrow(chapters, 9));
    }

    @Test
    public void showsNoChaptersOfAnUnknownBook() {
        RecyclerView chapters = open("Nowhere").get().findViewById(R.id.recyclerView);
        // An unknown name yields an empty list rather than a failure.
        assertEquals(0, chapters.getAdapter().getItemCount());
    }

    @Test
    public void showsTheInterstitialOnceLoadedAndTakesTheBannerThroughTheLifecycle() {
        ActivityController<ChapterActivity> controller = open("Ruth");
        ChapterActivity activity = controller.get();
        assertTrue(activity.findViewById(R.id.ad_view) instanceof AdView);
        String unit = activity.getString(R.string.admob_interstitial_id);
        // The stub's loadAd posts onAdLoaded to the main looper, which setup() drains, and its
        // show() logs the unit id. A matching log therefore shows the interstitial was shown after
        // loading.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").stream().anyMatch(log -> log.msg.contains(unit)));
        // The test passes only if the banner's pause, resume and destroy calls along this
        // lifecycle raise nothing.
        controller.pause().resume().pause().stop().destroy();
    }
}
