package com.calnoza.fakechat.recent;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnoza.fakechat.R;

/**
 * The recyclerview field is set by RecentFragment_ViewBinding and cleared again by its unbind.
 */
public class RecentFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
}
