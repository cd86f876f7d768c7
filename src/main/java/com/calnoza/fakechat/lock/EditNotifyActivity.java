/*
 * Edits one stored fake notification slot: a nickname, a message text and a platform. The index
 * and phone_type extras set by start choose the slot, and both go into the file name, so Android
 * and iOS slots with the same number are kept apart. initView loads an existing record into the
 * fields. The platform row opens ChooseAppDialog to change the platform, and onPause writes the
 * fields back, so leaving the screen is what saves.
 */
package com.calnoza.fakechat.lock;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseActivity;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.AdManager;
import com.calnoza.fakechat.lock.model.LockKey;
import com.calnoza.fakechat.lock.model.LockRecord;
import com.calnoza.fakechat.util.FileObjectStore;

public class EditNotifyActivity extends BaseActivity {

    @BindView(R.id.tv_choose_platform)
    TextView tvChoosePlatform;
    @BindView(R.id.ll_platform)
    LinearLayout llPlatform;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_content)
    EditText etContent;
    /**
     * Slot number from the intent, or -1 when the extra is missing, which gives a file name such
     * as notify_prefix-1.
     */
    private int index;
    /**
     * 1 means Android; any other value selects the iOS file prefix.
     */
    private int phoneType = 1;
    private LockKey selectedApp;

    private boolean isAndroid() {
        return phoneType == 1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_notify;
    }

    @Override
    protected void initView() {
        super.initView();
        index = getIntent().getIntExtra("index", -1);
        phoneType = getIntent().getIntExtra("phone_type", 1);
        // The first app is preselected so saveNotify has a platform even if the picker is never
        // opened. A stored slot shows its own nick, content and app instead.
        selectedApp = ChooseAppDialog.getDefaultApp();
        // Builds the same name saveNotify uses: index 2 with phone type 1 reads notify_prefix2,
        // and with type 2 reads notify_prefix_ios2.
        LockRecord stored = FileObjectStore.loadObject((isAndroid() ? "notify_prefix" : "notify_prefix_ios") + index);
        if (stored != null) {
            selectedApp = stored.key;
            etNick.setText(stored.label);
            etContent.setText(stored.value);
        }
        tvChoosePlatform.setText(selectedApp.label);

    }

    @Override
    protected void initData() {
        super.initData();
        setHeaderText(getResources().getString(R.string.notifications));
        // The activity handles this click itself, in onClick.
        llPlatform.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_platform:
                ChooseAppDialog dialog = ChooseAppDialog.show(getSupportFragmentManager());
                // The dialog reads its listener only when a row is tapped, so setting it right
                // after show still takes effect.
                dialog.setListener(new ChooseAppDialog.AppSelectListener() {
                    @Override
                    public void onAppSelected(LockKey app) {
                        selectedApp = app;
                        tvChoosePlatform.setText(selectedApp.label);
                    }
                });
                break;
        }
    }

    private void saveNotify() {
        String nick = etNick.getText().toString();
        String content = etContent.getText().toString();
        // An empty nick or content skips the save, leaving any stored record as it was.
        if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(content) || selectedApp == null) {
            return;
        }
        String fileNamePrefix = isAndroid() ? "notify_prefix" : "notify_prefix_ios";
        String fileName = fileNamePrefix + index;
        // An existing record is loaded and updated rather than replaced, so whatever else it holds
        // is kept.
        LockRecord lockRecord = FileObjectStore.loadObject(fileName);

        if (lockRecord == null) {
            lockRecord = new LockRecord();
        }
        lockRecord.value = content;
        lockRecord.label = nick;
        lockRecord.key = selectedApp;

        FileObjectStore.saveObject(lockRecord, fileName);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving in onPause covers both navigating back and the app going to the background.
        saveNotify();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdManager.initInMobi(getApplication());
    }

    public static void start(Activity activity, int index, int phoneType) {
        // With a null activity nothing is started.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, EditNotifyActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("phone_type", phoneType);
        activity.startActivity(intent);
    }
}
