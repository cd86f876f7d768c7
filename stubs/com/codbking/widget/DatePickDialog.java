// Small working replacement for the codbking date picker (not served here): DatePickDialog, a
// Dialog that picks a date and a time (framework DatePicker and TimePicker built in code) and hands
// the chosen Date to the OnSureLisener when its sure button (id android.R.id.button1) is pressed.
// The cancel button (android.R.id.button2) closes it. The message line shows the chosen moment in
// the message format.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The type given to setType is stored but never read, so this stub always shows both the date and
 * the time pickers and always passes a full date and time to the listener. In the codbking
 * library, the DateType instead chooses which fields the dialog shows.
 */
public class DatePickDialog extends Dialog {

    private int yearLimit = 10;
    private String title;
    private DateType type = DateType.TYPE_ALL;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnSureLisener onSureLisener;

    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView messageView;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setYearLimt(int yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String messageFormat) {
        this.messageFormat = messageFormat;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        Button cancel = new Button(context);
        cancel.setId(android.R.id.button2);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button sure = new Button(context);
        sure.setId(android.R.id.button1);
        sure.setText(android.R.string.ok);
        sure.setOnClickListener(v -> {
            if (onSureLisener != null) {
                onSureLisener.onSure(getSelectedDate());
            }
            dismiss();
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(sure);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);

        Calendar now = Calendar.getInstance();
        Calendar limit = Calendar.getInstance();
        datePicker = new DatePicker(context);
        limit.add(Calendar.YEAR, -yearLimit);
        datePicker.setMinDate(limit.getTimeInMillis());
        limit.add(Calendar.YEAR, 2 * yearLimit);
        datePicker.setMaxDate(limit.getTimeInMillis());
        datePicker.init(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> showMessage());
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener((view, hour, minute) -> showMessage());

        LinearLayout pickers = new LinearLayout(context);
        pickers.setOrientation(LinearLayout.VERTICAL);
        pickers.addView(datePicker);
        pickers.addView(timePicker);
        ScrollView scroller = new ScrollView(context);
        scroller.addView(pickers);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(messageView);
        root.addView(scroller);
        setContentView(root);
        showMessage();
    }

    private Date getSelectedDate() {
        Calendar chosen = Calendar.getInstance();
        chosen.clear();
        chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute());
        return chosen.getTime();
    }

    private void showMessage() {
        messageView.setText(new SimpleDateFormat(messageFormat).format(getSelectedDate()));
    }
}
