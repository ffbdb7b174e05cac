/*
 * Creates SplashActivity only through onCreate and finds its views by their text. It checks that
 * the action bar is gone, the footer's colour and the psalm's typeface. It then steps the main
 * looper clock to just before and just after the five-second time-out to see when MainActivity is
 * started.
 */
package com.veltemex.goodnbib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void showsTheTextsThenOpensTheBookListAfterFiveSeconds() {
        // The delayed start is posted during create, so its due time lies between start + 5000 and
        // created + 5000. For example, with start 100 and created 130 it is due between 5100 and
        // 5130.
        long start = SystemClock.uptimeMillis();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        long created = SystemClock.uptimeMillis();
        View screen = splash.getWindow().getDecorView();
        ArrayList<View> footer = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the phrase, ignoring case.
        screen.findViewsWithText(footer, "Good news Bible", View.FIND_VIEWS_WITH_TEXT);
        ArrayList<View> psalm = new ArrayList<>();
        screen.findViewsWithText(psalm, "Psalm 37:23-24", View.FIND_VIEWS_WITH_TEXT);

        // A null support action bar means the title feature was turned off before the content was
        // set.
        assertNull(splash.getSupportActionBar());
        assertEquals(ContextCompat.getColor(splash, R.color.colorPrimary), ((TextView) footer.get(0)).getCurrentTextColor());
        assertEquals(Typeface.createFromAsset(splash.getAssets(), "Pacifico.ttf"), ((TextView) psalm.get(0)).getTypeface());

        // The duration is measured from the current uptime, so the clock stops exactly at start +
        // 4999, which is before any possible due time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(start + 4999 - SystemClock.uptimeMillis()));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Advancing to created + 5000 passes the latest possible due time, so the start of
        // MainActivity must now be recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(created + 5000 - SystemClock.uptimeMillis()));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
