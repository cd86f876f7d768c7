/*
 * Shows a full-screen black page with no title bar, whose text depends on the static mode field,
 * which is read on every resume. Mode 0 shows the warning text and ignores taps. Any other value
 * shows the other text, and only mode 1 lets a tap on the root layout close the page. Because mode
 * is static, it must be set before the activity starts, and it keeps its value across launches.
 */
package com.calnoza.fakechat.caller;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;

public class BlackScreenActivity extends AppCompatActivity implements View.OnClickListener {

    public static int mode = 0;// 0：显示警告文字 1：显示提示文字，点击黑屏退出

    @BindView(R.id.tv_dont_touch)
    TextView tvDontTouch;
    @BindView(R.id.tv_warning)
    TextView tvWarning;
    @BindView(R.id.rl_whole)
    RelativeLayout rlWhole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the window rejects
        // the request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_black_screen);
        ButterKnife.bind(this);
        rlWhole.setOnClickListener(this);
    }

    private void updateTextVisibility() {
        // Skips the update while the views are not bound.
        if (tvWarning == null) {
            return;
        }
        if (mode == 0) {
            tvWarning.setVisibility(View.VISIBLE);
            tvDontTouch.setVisibility(View.INVISIBLE);
        } else {
            tvWarning.setVisibility(View.INVISIBLE);
            tvDontTouch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (mode == 1) {
            finish();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Running this on every resume means a change to mode made while the page was hidden shows
        // when it returns.
        updateTextVisibility();
    }
}
