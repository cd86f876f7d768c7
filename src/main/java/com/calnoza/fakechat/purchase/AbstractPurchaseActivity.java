/*
 * Shows a horizontal list of purchase options, with an explanation line and a tappable text that
 * starts a purchase. Subclasses supply the items, the card width, the spacing, the texts and the
 * purchase action. initData wires a PurchaseAdapter and a SpaceItemDecoration into the list and
 * keeps both text views in step with the adapter's selection. A click on tvSub hands the adapter's
 * selected item to purchase.
 */
package com.calnoza.fakechat.purchase;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import butterknife.BindView;

import com.calnoza.fakechat.R;

import java.util.List;

public abstract class AbstractPurchaseActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    private PurchaseAdapter adapter;

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Cards are laid out left to right in one row, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        // The width is fixed here, and the adapter forces it onto every card it inflates.
        adapter = new PurchaseAdapter(getItemWidth());
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new SpaceItemDecoration(getSpacing()));
        adapter.setItems(getItems());
        adapter.setOnItemSelectedListener(new PurchaseAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(PurchaseItem selectedItem) {
                bindDescriptions(selectedItem);
            }
        });
        // getItems is called a second time, so the item passed below may be a different instance
        // from the one the adapter holds. This fills the texts for the first card before any
        // click; a null or empty list leaves the layout's own text.
        List<PurchaseItem> items = getItems();
        int size = items == null ? 0 : items.size();
        if (size > 0) {
            bindDescriptions(items.get(0));
        }
        tvSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes null when the adapter has no flagged item, and the subclass decides what
                // null means.
                purchase(adapter != null ? adapter.getSelectedItem() : null);
            }
        });
    }

    /**
     * A null text from the subclass becomes an empty string, so the view is cleared.
     */
    private void bindDescriptions(PurchaseItem selectedItem) {
        String s = getExplainText(selectedItem);
        s = s == null ? "" : s;
        tvExplain.setText(s);
        String subText = getSubText(selectedItem);
        subText = subText == null ? "" : subText;
        tvSub.setText(subText);
    }

    protected abstract List<PurchaseItem> getItems();

    protected abstract int getSpacing();

    protected abstract int getItemWidth();

    protected abstract String getSubText(PurchaseItem selectedItem);

    protected abstract String getExplainText(PurchaseItem selectedItem);

    protected abstract void purchase(PurchaseItem selectedItem);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase;
    }

}
