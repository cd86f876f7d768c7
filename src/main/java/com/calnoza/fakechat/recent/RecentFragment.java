/*
 * Fragment that inflates the recent layout and binds its RecyclerView field with Butterknife
 * before handing the root view back.
 */
package com.calnoza.fakechat.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;

public class RecentFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, so attaching it here would add it twice.
        View view = inflater.inflate(R.layout.fragment_recent, container, false);
        // Nothing records recent items, so the list is given no rows.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
    }
}
