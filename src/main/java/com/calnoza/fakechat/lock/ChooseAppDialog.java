/*
 * Shows a dialog that lists a fixed set of messaging platforms as tappable rows, reports the
 * tapped one to a listener and then closes. The list lives in a static field that initApps builds
 * once. Every dialog instance and getDefaultApp share it, so callers can get the default platform
 * without opening the dialog. setUpViews fills the list, inflates one row per entry and wires the
 * cancel text. The caller supplies the listener through setListener; with none set, a tap only
 * dismisses.
 */
package com.calnoza.fakechat.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.lock.model.LockKey;

import java.util.ArrayList;

public class ChooseAppDialog extends BaseDialogFragment {

    /**
     * Built lazily and never rebuilt, so changes to the entries in initApps only show up after the
     * process restarts.
     */
    private static ArrayList<LockKey> apps;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private AppSelectListener listener;

    public interface AppSelectListener {
        void onAppSelected(LockKey app);
    }

    @Override
    protected void setUpViews() {
        super.setUpViews();
        initApps();
        addAppViews();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void addAppViews() {
        // setUpViews runs initApps just before this, so on that path the list is always filled.
        if (apps == null) {
            return;
        }
        int size = apps.size();
        for (int i = 0; i < size; i++) {
            LockKey app = apps.get(i);
            // Only the final row hides its divider; with the nine entries below, just index 8 gets
            // isLast true.
            View view = createAppRow(app, i == size - 1);
            llContent.addView(view);
        }
    }

    private View createAppRow(LockKey app, boolean isLast) {
        // Passing llContent as parent with attachToRoot false keeps the row's layout params, and
        // addViews attaches it afterwards.
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_app, llContent, false);
        TextView tvAppName = convertView.findViewById(R.id.tv_app_name);
        convertView.findViewById(R.id.v_divider).setVisibility(isLast ? View.GONE : View.VISIBLE);
        tvAppName.setText(app.label);
        tvAppName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAppSelected(app);
                }
                // The dialog closes on every row tap, whether or not a listener was set.
                dismiss();
            }
        });
        return convertView;
    }

    public static ChooseAppDialog newInstance(String title) {
        ChooseAppDialog dialog = new ChooseAppDialog();
        Bundle bundle = new Bundle();
        bundle.putString("tittle", title);
        dialog.setArguments(bundle);
        return dialog;
    }

    public static ChooseAppDialog show(FragmentManager fragmentManager) {
        // The title argument passed here is always empty.
        ChooseAppDialog dialog = newInstance("");
        dialog.show(fragmentManager, "app");
        return dialog;
    }

    public void setListener(AppSelectListener listener) {
        this.listener = listener;
    }

    private static void initApps() {
        if (apps != null) {
            return;
        }
        apps = new ArrayList<>();
        apps.add(new LockKey("MESSAGES", 1, "ic_messagener_notification"));
        apps.add(new LockKey("FACEBOOK", 2, "ic_facebook_notification"));
        apps.add(new LockKey("WHATSAPP", 3, "ic_whatsapp_notification"));
        apps.add(new LockKey("MESSENGER", 4, "ic_messenger_notification"));
        apps.add(new LockKey("WECHAT", 5, "ic_wechat_notification"));
        apps.add(new LockKey("LINE", 6, "ic_line_notification"));
        apps.add(new LockKey("VIBER", 7, "ic_viber_notification"));
        apps.add(new LockKey("TELEGRAM", 8, "ic_telegram_notification"));
        apps.add(new LockKey("KAKAOTALK", 9, "ic_kakaotalk_notification"));
    }

    /**
     * Returns the first entry, MESSAGES with id 1, building the list first if needed.
     */
    public static LockKey getDefaultApp() {
        if (apps == null) {
            initApps();
        }
        return apps.get(0);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_choose_app;
    }
}
