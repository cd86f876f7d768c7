/*
 * Builds a horizontally scrolling plan picker: initData asks the subclass for getOptionCount
 * plans, inflates one item per non-null PlanOption into scConent, and selects the first. Each item
 * carries its product id as its default tag and its explain text under tag_second. Selecting an
 * item recolors all items, copies the id onto the tv_sub button and shows the explain text;
 * tapping tv_sub then hands that id to purchase.
 */
package com.dalvirio.subbiz.ui;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.base.BaseActivity;
import com.calnoza.fakechat.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SubActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Items in the order they were added, created in initData. Its indexes are used by getItemText
     * and differ from plan indexes when options were skipped.
     */
    private List<View> itemViews;

    @BindView(R.id.sc_conent)
    LinearLayout scConent;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    @BindView(R.id.tv_explain)
    TextView tvExplain;

    @BindView(R.id.tv_qa)
    TextView tvQa;

    @BindView(R.id.tv_sub)
    TextView tvSub;

    @BindView(R.id.tv_top_tip)
    TextView tvTopTip;

    /**
     * Plan description whose int fields are string resource ids, with -1 meaning no text;
     * productId is passed through as is.
     */
    public static class PlanOption {
        public int bottomText;
        public int explainRes;
        public int originPrice;
        public String productId;
        public int salePrice;
        public int topText;

        public PlanOption(int topText, int bottomText, int originPrice, int salePrice, int explainRes, String productId) {
            this.topText = topText;
            this.bottomText = bottomText;
            this.originPrice = originPrice;
            this.salePrice = salePrice;
            this.productId = productId;
            this.explainRes = explainRes;
        }
    }

    /**
     * Empty strings leave the layout's default text in place, so a plan passing -1 for a resource
     * keeps whatever v_item_sub shows there.
     */
    private void addItem(String topText, String bottomText, String originPrice, String salePrice, String productId, String explain) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.v_item_sub, this.scConent, false);
        this.itemViews.add(itemView);
        itemView.setOnClickListener(view -> selectItem(view));
        TextView tvTop = (TextView) itemView.findViewById(R.id.tv_top);
        TextView tvBottom = (TextView) itemView.findViewById(R.id.tv_bottom);
        TextView tvOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
        TextView tvSalePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
        // The sale-price text is always drawn struck through.
        tvSalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        if (!TextUtils.isEmpty(topText)) {
            tvTop.setText(topText);
        }
        if (!TextUtils.isEmpty(bottomText)) {
            tvBottom.setText(bottomText);
        }
        if (!TextUtils.isEmpty(originPrice)) {
            tvOriginPrice.setText(originPrice);
        }
        if (!TextUtils.isEmpty(salePrice)) {
            tvSalePrice.setText(salePrice);
        }
        this.scConent.addView(itemView);
        // selectItem reads these tags back: the product id goes to tv_sub and the explain string
        // to tv_explain.
        setItemTags(itemView, productId, explain);
    }

    private static void setItemTags(View itemView, String productId, String explain) {
        itemView.setTag(productId);
        itemView.setTag(R.id.tag_second, explain);
    }

    /**
     * Walks all items, giving the tapped one sel_sub_color and the selected state, and every other
     * one text_sub_title. A view not in itemViews just deselects everything.
     */
    private void selectItem(View view) {
        if (view == null) {
            return;
        }
        List<View> items = this.itemViews;
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            View item = this.itemViews.get(i);
            int color;
            if (view == item) {
                color = getResources().getColor(R.color.sel_sub_color);
                this.tvSub.setText(getItemText(i));
                this.tvSub.setTag(view.getTag());
                item.setSelected(true);
                // resolveText never returns null, so items built in initData always have a String
                // here.
                if (view.getTag(R.id.tag_second) instanceof String) {
                    String explain = (String) view.getTag(R.id.tag_second);
                    this.tvExplain.setText(explain);
                }
            } else {
                color = getResources().getColor(R.color.text_sub_title);
                item.setSelected(false);
            }
            ((TextView) item.findViewById(R.id.tv_top)).setTextColor(color);
            ((TextView) item.findViewById(R.id.tv_bottom)).setTextColor(color);
            ((TextView) item.findViewById(R.id.tv_origin_price)).setTextColor(color);
            ((TextView) item.findViewById(R.id.tv_sale_price)).setTextColor(color);
        }
    }

    protected String resolveText(int resId) {
        // -1 marks an absent resource. Any other value must be a valid string id or getString
        // throws.
        if (resId == -1) {
            return "";
        }
        return getResources().getString(resId);
    }

    /**
     * Returns the top text of item i, or an empty string when i is past the end; a negative i
     * reaches get and throws.
     */
    protected String getItemText(int i) {
        List<View> list = this.itemViews;
        if (i < (list == null ? 0 : list.size())) {
            View view = this.itemViews.get(i);
            return view == null ? "" : ((TextView) view.findViewById(R.id.tv_top)).getText().toString();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_sub && (view.getTag() instanceof String)) {
            purchase((String) view.getTag());
        }
    }

    public abstract SubActivity.PlanOption getOption(int i);

    public abstract int getOptionCount();

    public abstract void purchase(String productId);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub;
    }

    @Override
    protected void initData() {
        super.initData();
        this.itemViews = new ArrayList<>();
        int optionCount = getOptionCount();
        for (int i = 0; i < optionCount; i++) {
            SubActivity.PlanOption option = getOption(i);
            if (option != null) {
                addItem(resolveText(option.topText), resolveText(option.bottomText), resolveText(option.originPrice), resolveText(option.salePrice), option.productId, resolveText(option.explainRes));
            }
        }
        // At least one option must be non-null, since the first item is selected without a size
        // check.
        selectItem(this.itemViews.get(0));
        this.tvSub.setOnClickListener(this);
        this.tvTopTip.setText(resolveText(getTopTipRes()));
        // Runs after selectItem, so the page-level explain text replaces the first item's until
        // the user taps an item.
        this.tvExplain.setText(resolveText(getExplainRes()));
        this.tvQa.setText(resolveText(getQaRes()));
        setHeaderText(getResources().getString(getSubProRes()));
    }

    public abstract int getExplainRes();

    public abstract int getQaRes();

    protected abstract int getSubProRes();

    public abstract int getTopTipRes();
}
