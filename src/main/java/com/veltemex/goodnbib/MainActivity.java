/*
 * Reads the book names from the database once, in onCreate, and shows them as a one-column list of
 * buttons. DatabaseAccess is opened only for that single query and closed straight after, so the
 * adapter works from the list it was given and never touches the database again. BookAdapter binds
 * each name to a button and, on a tap, starts ChapterActivity for that name.
 */
package com.veltemex.goodnbib;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltemex.goodnbib.helpers.DatabaseAccess;

import java.util.List;

/**
 * Lists the books of the Bible; tapping a name opens ChapterActivity with that name in the
 * "books" extra.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_books);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // DatabaseAccess is a shared singleton, so open and close bracket the query, and the names
        // are taken before close.
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        databaseAccess.open();
        List<String> books = databaseAccess.getBooksNames();
        databaseAccess.close();

        // A span count of 1 lays the grid out as a single vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setAdapter(new BookAdapter(books));
    }

    class BookAdapter extends RecyclerView.Adapter<BookAdapter.ViewHolder> {

        private List<String> books;

        BookAdapter(List<String> books) {
            this.books = books;
        }

        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView adds the row itself and rejects a view
            // that already has a parent.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.book, viewGroup, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            viewHolder.book.setText(books.get(i));
            // The listener is replaced on every bind, since a recycled holder may now show another
            // book. The captured i picks the name sent on.
            viewHolder.book.setOnClickListener(view -> {
                Intent intent = new Intent(MainActivity.this, ChapterActivity.class);
                // The key "books" carries a single name, and ChapterActivity reads it under that
                // key.
                intent.putExtra("books", books.get(i));
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return books.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            Button book;

            ViewHolder(View itemView) {
                super(itemView);
                book = itemView.findViewById(R.id.book);
            }
        }
    }
}
