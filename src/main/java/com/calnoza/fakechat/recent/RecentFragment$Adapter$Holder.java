/*
 * Holds the three text views of one row in the recent list (title, subtitle and time), which its
 * Butterknife binding class fills in from the row view.
 */
package com.calnoza.fakechat.recent;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnoza.fakechat.R;

class RecentFragment$Adapter$Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub_title)
    TextView tvSubTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;

    protected RecentFragment$Adapter$Holder(View itemView) {
        super(itemView);
    }
}
