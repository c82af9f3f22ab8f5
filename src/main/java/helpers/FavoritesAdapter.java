/*
 * Shows saved translations in a RecyclerView, from a list it shares with its caller, and deletes
 * rows in place. A delete removes the item from that list, saves the whole remaining list to the
 * store, animates the removal, and reveals the empty-state view once nothing is left.
 */
package helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrilix.language.translator.free.dictionary.R;

import java.util.ArrayList;

import models.FavoriteModel;
import storage.FavoritesStore;

/**
 * Rows of the saved translations, each with a delete control that also rewrites the store.
 */
public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesAdapter.Row>
{
    private final Context context;
    /**
     * Shared with the caller and changed here, so the caller's list sees every deletion.
     */
    private final ArrayList<FavoriteModel> favorites;
    private final FavoritesStore store;
    private final TextView emptyView;

    public FavoritesAdapter(Context context, ArrayList<FavoriteModel> favorites, FavoritesStore store, TextView emptyView)
    {
        this.context = context;
        this.favorites = favorites;
        this.store = store;
        this.emptyView = emptyView;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new Row(LayoutInflater.from(context).inflate(R.layout.favorite_dg_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Row row, int position)
    {
        FavoriteModel favorite = favorites.get(position);
        // Shows the language pair with a right arrow from source to target.
        row.languages.setText(favorite.sourceLanguage + " \u2192 " + favorite.targetLanguage);
        row.sourceText.setText(favorite.sourceText);
        row.resultText.setText(favorite.resultText);
        row.date.setText(favorite.date);
        // The position is read from the holder at click time, because earlier deletions shift rows
        // without rebinding them.
        row.itemView.findViewById(R.id.ivDelete).setOnClickListener(v -> delete(row.getAdapterPosition()));
    }

    @Override
    public int getItemCount()
    {
        return favorites.size();
    }

    private void delete(int position)
    {
        // The list is changed before notifyItemRemoved and before it is saved, so the adapter
        // count and the stored list both match the remaining rows.
        favorites.remove(position);
        // Same key the translation screen writes and FavoritesFragment reads.
        store.putList("favoriteModelArrayList", favorites);
        notifyItemRemoved(position);
        if (favorites.isEmpty())
        {
            // Only this method shows the view; nothing in this adapter hides it again.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public static class Row extends RecyclerView.ViewHolder
    {
        /**
         * Looked up once per row view, so binding does not search the layout for these four views
         * again.
         */
        final TextView languages, sourceText, resultText, date;

        Row(View itemView)
        {
            super(itemView);
            languages = itemView.findViewById(R.id.tvLanguages);
            sourceText = itemView.findViewById(R.id.tvSourceText);
            resultText = itemView.findViewById(R.id.tvResultText);
            date = itemView.findViewById(R.id.tvDate);
        }
    }
}
