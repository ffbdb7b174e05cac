/*
 * Shows the chapters of the book named by the "books" intent extra as an expandable list, where at
 * most one chapter shows its verses at a time. onCreate sets the layout and starts loading a
 * banner ad and an interstitial ad, and shows the interstitial once it has loaded. onPostCreate
 * then reads the book's verses, grouped by chapter, through DatabaseAccess and hands them to
 * ChapterAdapter. ChapterAdapter lists the chapter numbers in ascending order and gives each row a
 * nested ChildAdapter over that chapter's verses. A toggle click sets or clears the shared
 * selectedPosition and rebinds every row, so toggleView opens only the selected one.
 */
package com.veltemex.goodnbib;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.veltemex.goodnbib.helpers.DatabaseAccess;
import com.veltemex.goodnbib.models.Verse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChapterActivity extends AppCompatActivity {

    private AdView adView;
    private ChapterAdapter mainAdapter;
    private AdRequest adRequest;
    private InterstitialAd interstitial;
    /**
     * Position of the one expanded chapter row; -1 means every row is collapsed.
     */
    private int selectedPosition = -1;

    /**
     * Runs after onCreate, so the layout set there already holds the title and recyclerView found
     * here.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        TextView title = findViewById(R.id.title);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        title.setText(getIntent().getStringExtra("books"));

        // getChapters queries the open database, so open must come before it and close after it.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        Map<Integer, List<Verse>> books = databaseAccess.getChapters(getIntent().getStringExtra("books"));
        databaseAccess.close();


        // A grid with one column lays the chapters out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mainAdapter = new ChapterAdapter(this, books);
        recyclerView.setAdapter(mainAdapter);
        mainAdapter.notifyDataSetChanged();
    }

    class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ViewHolder> {

        private Context context;
        private Map<Integer, List<Verse>> chapters;
        /**
         * Chapter keys sorted ascending; row position i shows chapter integers.get(i), so keys {3,
         * 1, 2} become rows for chapters 1, 2 and 3.
         */
        private List<Integer> integers = new ArrayList<>();

        ChapterAdapter(Context context, Map<Integer, List<Verse>> chapters) {

            for (Map.Entry<Integer, List<Verse>> chapter : chapters.entrySet()) {
                integers.add(chapter.getKey());

            }

            // The map's iteration order need not be sorted, so sorting fixes the row order.
            Collections.sort(integers);
            this.context = context;
            this.chapters = chapters;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chapter, viewGroup, false);
            return new ViewHolder(v);
        }

        /**
         * Binds row i: sets the chapter label, wires the toggle, applies the open or closed state
         * and builds a fresh ChildAdapter over that chapter's verses. An exception is printed and
         * leaves the row only partly bound.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

            try {
                viewHolder.chapter.setText("Chapter\t" + integers.get(i));

                viewHolder.toggle.setOnClickListener(view -> {

                    // A closed row becomes the selected one, and clicking the open row clears the
                    // selection. Both branches rebind every row, which closes the row that was
                    // open before; for example, with row 2 open, a click on row 5 sets
                    // selectedPosition to 5, so row 2 closes and row 5 opens.
                    if (viewHolder.recycler.getVisibility() == View.GONE) {
                        selectedPosition = i;
                        mainAdapter.notifyDataSetChanged();
                    } else {
                        selectedPosition = -1;
                        mainAdapter.notifyDataSetChanged();
                    }
                });
                toggleView(viewHolder, i);
                GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
                viewHolder.recycler.setLayoutManager(layoutManager);
                ChildAdapter verseAdapter = new ChildAdapter(chapters.get(integers.get(i)));
                viewHolder.recycler.setAdapter(verseAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Only the row at selectedPosition gets a visible verse list and the up arrow; every other
         * row gets a hidden list and the down arrow. The arrow drawables are looked up by name at
         * run time.
         */
        private void toggleView(@NonNull ViewHolder viewHolder, int i) {
            if (i != selectedPosition) {
                int closeImg = getResources().getIdentifier(getPackageName() + ":drawable/" + "ic_arrow_down", null, null);
                viewHolder.recycler.setVisibility(View.GONE);
                viewHolder.toggle.setImageResource(closeImg);
            } else {
                int openImg = getResources().getIdentifier(getPackageName() + ":drawable/" + "ic_arrow_up", null, null);
                viewHolder.recycler.setVisibility(View.VISIBLE);
                viewHolder.toggle.setImageResource(openImg);
            }
        }

        @Override
        public int getItemCount() {
            return integers.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            Button chapter;
            ImageView toggle;
            RecyclerView recycler;

            ViewHolder(View itemView) {
                super(itemView);
                chapter = itemView.findViewById(R.id.book);
                toggle = itemView.findViewById(R.id.toggle);
                recycler = itemView.findViewById(R.id.recycler);
            }
        }
    }

    /**
     * Lists one chapter's verses in the order getChapters added them, showing each verse's number
     * and text.
     */
    class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ViewHolder> {

        List<Verse> verses;

        ChildAdapter(List<Verse> verses) {
            this.verses = verses;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.verse, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

            try {
                // String.valueOf makes text of the int verse number; setText given an int would
                // read it as a resource id.
                viewHolder.verse.setText(String.valueOf(verses.get(i).getVerse()));
                viewHolder.content.setText(String.valueOf(verses.get(i).getContent()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The list comes from chapters.get with a key taken from that same map, so it is not
            // null here.
            return verses.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView verse, content;

            ViewHolder(View itemView) {
                super(itemView);
                verse = itemView.findViewById(R.id.verse);
                content = itemView.findViewById(R.id.content);

            }
        }
    }

    /**
     * Sets the layout, binds ButterKnife and starts both ad loads. A failure is printed and the
     * activity carries on.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {


            setContentView(R.layout.activity_books);
            ButterKnife.bind(this);

            MobileAds.initialize(this,
                    "YOUR_ADMOB_APP_ID");

            adView = findViewById(R.id.ad_view);
            // The same request object serves both the banner and the interstitial.
            adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            interstitial = new InterstitialAd(this);
            interstitial.setAdUnitId(getString(R.string.admob_interstitial_id));
            interstitial.loadAd(adRequest);

            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Shows the interstitial as soon as it loads, with no user action.
                    displayInterstitial();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The null check covers the case where onCreate threw before adView was assigned; onResume and
     * onDestroy use the same guard.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Does nothing if the interstitial has not finished loading.
     */
    public void displayInterstitial() {
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
