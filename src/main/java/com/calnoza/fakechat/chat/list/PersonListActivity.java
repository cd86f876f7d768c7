/*
 * Lists the people saved for one app code and phone type, both read from the intent, and opens the
 * matching chat when a row is tapped. The list is loaded from ChatDataCache in initData, reloaded
 * in onResume to pick up edits made in a chat screen, and written back in onPause. The adapter
 * shares the same list object.
 */
package com.calnoza.fakechat.chat.list;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.base.BaseActivity;
import com.calnoza.fakechat.chat.wechat.ProfilePair;
import com.calnoza.fakechat.util.ChatDataCache;

import java.util.ArrayList;

public class PersonListActivity extends BaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private int appType;
    private int phoneType;

    private PersonListAdapter adapter;
    private ArrayList<ProfilePair> persons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the list the adapter is showing, including titles the adapter may have set to
        // empty strings.
        ChatDataCache.savePersonList(appType, phoneType, persons);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume reloads only after initData has created the adapter, and the list is re-sent so
        // the adapter shows the fresh copy.
        if (adapter != null) {
            persons = ChatDataCache.getPersonList(appType, phoneType);
            adapter.setPersons(persons);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras give app type -1, which opens no chat on tap, and phone type 1.
        appType = getIntent().getIntExtra("app_type", -1);
        phoneType = getIntent().getIntExtra("phone_type", 1);

        persons = ChatDataCache.getPersonList(appType, phoneType);

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonListAdapter();
        adapter.setAppType(appType);
        adapter.setPhoneType(phoneType);
        recyclerview.setAdapter(adapter);
        adapter.setPersons(persons);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        setToolbarTitle("Chats");
        // Forces left-to-right title bar whatever the device layout direction.
        getBarLayout().getTitleBar().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
    }
}
