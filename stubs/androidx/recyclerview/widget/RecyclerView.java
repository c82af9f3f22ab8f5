// Stand-in for the recycling list view: a scrolling list that binds a row for every adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView
{
    private final LinearLayout rows;
    private LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayout.VERTICAL, false);
    private Adapter<?> adapter;

    public RecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        rows = new LinearLayout(context);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager)
    {
        this.layoutManager = layoutManager;
        bindAll();
    }

    public void setAdapter(Adapter<?> adapter)
    {
        this.adapter = adapter;
        adapter.recyclerView = this;
        bindAll();
    }

    /** Drops every row and binds a fresh one for each item. */
    void bindAll()
    {
        rows.removeAllViews();
        rows.setOrientation(layoutManager.orientation);
        // Every item gets a new holder and view, shown or not, unlike androidx RecyclerView, which
        // binds only visible rows and recycles holders.
        for (int position = 0; adapter != null && position < adapter.getItemCount(); position++)
        {
            rows.addView(adapter.bind(rows, position), layoutManager.reverse ? 0 : position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder>
    {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        View bind(ViewGroup parent, int position)
        {
            VH holder = onCreateViewHolder(parent, 0);
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder.itemView;
        }

        public void notifyItemRemoved(int position)
        {
            // Rebinds all rows at once, not just the removed one.
            if (recyclerView != null) recyclerView.bindAll();
        }
    }

    public abstract static class ViewHolder
    {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView)
        {
            this.itemView = itemView;
        }

        public int getAdapterPosition()
        {
            return position;
        }
    }
}
