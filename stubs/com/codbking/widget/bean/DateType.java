// Small working replacement for the codbking date picker (not served here): DateType, which fields
// the dialog picks. The app uses TYPE_ALL only (date and time).
package com.codbking.widget.bean;

public enum DateType {
    TYPE_ALL
}
