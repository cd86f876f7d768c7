/*
 * Supplies SubActivity with a fixed set of four subscription plans and the page's tip, Q&A and
 * header text resources. Subclasses provide only each plan's product id through getProductId.
 */
package com.dalvirio.subbiz.ui;

import app.res.AppResourceIds;

public abstract class DefaultSubActivity extends SubActivity {
    @Override
    public int getExplainRes() {
        return AppResourceIds.seven_tip;
    }

    @Override
    public int getQaRes() {
        return AppResourceIds.qa;
    }

    @Override
    protected int getSubProRes() {
        return AppResourceIds.sub_pro;
    }

    @Override
    public int getTopTipRes() {
        return AppResourceIds.top_sub_tip;
    }

    /**
     * Called with each plan index from 0 to 3 while SubActivity builds its items.
     */
    protected abstract String getProductId(int i);

    @Override
    public SubActivity.PlanOption getOption(int i) {
        if (i == 0) {
            // The seven-day plan passes -1 as its sale price. resolveText turns that into an empty
            // string, so addItem leaves that slot's layout text untouched.
            return new SubActivity.PlanOption(AppResourceIds.seven_day, AppResourceIds.try_now, AppResourceIds.seven_day_origin_price, -1, AppResourceIds.seven_tip, getProductId(0));
        }
        if (i == 1) {
            return new SubActivity.PlanOption(AppResourceIds.six_month, AppResourceIds.six_month_bottom, AppResourceIds.six_month_origin, AppResourceIds.six_month_sale, AppResourceIds.six_tip, getProductId(1));
        }
        if (i == 2) {
            return new SubActivity.PlanOption(AppResourceIds.one_month, AppResourceIds.one_month_bottom, AppResourceIds.one_month_origin, AppResourceIds.one_month_sale, AppResourceIds.one_tip, getProductId(2));
        }
        if (i == 3) {
            return new SubActivity.PlanOption(AppResourceIds.three_month, AppResourceIds.three_month_bottom, AppResourceIds.three_month_origin, AppResourceIds.three_month_sale, AppResourceIds.three_tip, getProductId(3));
        }
        // Not reached while getOptionCount returns 4, and SubActivity skips null options.
        return null;
    }

    @Override
    public int getOptionCount() {
        return 4;
    }
}
