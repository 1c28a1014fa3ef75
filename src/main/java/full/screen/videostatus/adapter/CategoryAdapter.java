/*
 * Binds a list of Categorymodel to rows inflated from category_item. Each row shows the item's
 * name as text, and Glide loads the item's image URL into the row's ImageView. Because the adapter
 * holds the caller's list by reference, items added to it later appear only after the adapter is
 * notified. ViewHolder looks up the two views once per row, so binding does not search the layout
 * again.
 */
package full.screen.videostatus.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import full.screen.videostatus.R;
import full.screen.videostatus.model.Categorymodel;

import java.util.List;

/**
 * Rows of image and name for the category grid; LanguageAdapter shows languages the same way.
 * The list is kept by reference.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final Context mContext;
    private List<Categorymodel> categoryList;

    public CategoryAdapter(Context context, List<Categorymodel> list) {
        this.mContext = context;
        this.categoryList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent is passed so its layout params apply to the row. attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Categorymodel item = categoryList.get(position);
        holder.name.setText(item.getcat_name());
        // Glide ties the load to mContext. A new load into a recycled row's ImageView replaces the
        // load that was running for it before.
        Glide.with(mContext).load(item.getcat_image()).into(holder.image);
    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        ViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.cat_image);
            this.name = view.findViewById(R.id.cat_name);
        }
    }
}
