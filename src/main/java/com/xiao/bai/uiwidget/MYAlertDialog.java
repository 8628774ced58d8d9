/*
 * Wraps the platform AlertDialog so that the title is set when the dialog is built, and attaches
 * each of the two buttons through setButton with its text and click listener.
 */
package com.xiao.bai.uiwidget;

import android.app.AlertDialog;
import android.content.Context;

/**
 * 带标题、内容和两个按钮的提示框
 */
public class MYAlertDialog extends AlertDialog {

    public MYAlertDialog(Context context, String title) {
        super(context);
        setTitle(title);
    }

    public void setNegativeButton(CharSequence text, OnClickListener listener) {
        setButton(BUTTON_NEGATIVE, text, listener);
    }

    public void setPositiveButton(CharSequence text, OnClickListener listener) {
        setButton(BUTTON_POSITIVE, text, listener);
    }
}
