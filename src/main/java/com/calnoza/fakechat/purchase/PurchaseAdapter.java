/*
 * Shows PurchaseItem cards and keeps one selection, stored in each item's selected flag. A click
 * sets the clicked item's flag, clears the flag on the tracked selectedItem, tells the listener
 * and redraws. The selectedItem field changes only in onBindViewHolder, when a flagged item is
 * bound. getSelectedItem scans the list for the first flagged item instead of reading that field.
 */
package com.calnoza.fakechat.purchase;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;

import java.util.List;

public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.Holder>
        implements View.OnClickListener {

    private List<PurchaseItem> items;
    private LayoutInflater inflater;
    /**
     * Pixel width forced onto every card in onCreateViewHolder.
     */
    private int itemWidth;
    private OnItemSelectedListener listener;
    /**
     * The last bound item whose flag was set; onClick uses it to find which flag to clear.
     */
    private PurchaseItem selectedItem;

    public PurchaseAdapter(int itemWidth) {
        this.itemWidth = itemWidth;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.listener = itemSelectedListener;
    }

    public PurchaseItem getSelectedItem() {
        if (items == null) return null;
        for (PurchaseItem item : items) {
            if (item.selected) return item;
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof PurchaseItem) {
            PurchaseItem item = (PurchaseItem) tag;
            // Tapping the card that is already selected changes nothing and does not call the
            // listener.
            if (item == selectedItem) return;
            if (!item.selected) {
                item.selected = true;
            }
            if (selectedItem != null) {
                selectedItem.selected = false;
            }
            if (listener != null) listener.onItemSelected(item);
            // The full redraw rebinds both the old and the new card, which updates the highlights
            // and sets selectedItem to the clicked item.
            notifyDataSetChanged();
        }
    }

    public static interface OnItemSelectedListener {
        void onItemSelected(PurchaseItem item);
    }

    public void setItems(List<PurchaseItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is taken once from the first parent's context and then reused.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_purchase, parent, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Replaces the layout's width so every card has the same size.
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        PurchaseItem item = items.get(position);
        // Null or empty texts are skipped, and the view keeps whatever text it already has.
        if (!TextUtils.isEmpty(item.title)) {
            holder.tvTop.setText(item.title);
        }
        if (!TextUtils.isEmpty(item.centerText)) {
            holder.tvCenter.setText(item.centerText);
        }
        if (!TextUtils.isEmpty(item.bottomText)) {
            holder.tvBottom.setText(item.bottomText);
        }
        // The item is stored as the view's tag so the shared onClick knows which item was tapped.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(this);
        updateSelection(holder, item.selected);
        if (item.selected) {
            selectedItem = item;
        }
    }

    private void updateSelection(Holder holder, boolean selected) {
        if (holder == null) return;
        // Returns early when the holder's views are not bound.
        if (holder.tvBottom == null) return;
        holder.tvTop.setSelected(selected);
        holder.tvCenter.setSelected(selected);
        holder.tvBottom.setSelected(selected);
        holder.itemView.setSelected(selected);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    protected static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_top)
        TextView tvTop;
        @BindView(R.id.tv_center)
        TextView tvCenter;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
