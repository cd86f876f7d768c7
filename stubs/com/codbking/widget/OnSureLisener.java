// Small working replacement for the codbking date picker (not served here): the listener that gets
// the Date chosen when the sure button is pressed (the library spells it "Lisener").
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
