/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. The ok button is AlertDialog.BUTTON_POSITIVE, the cancel button BUTTON_NEGATIVE. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence okButton;
    private final CharSequence cancelButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    /** Holds the view given to setCustomView, which may come after the dialog is shown. */
    protected FrameLayout customViewBox;

    protected MessageDialog(AppCompatActivity context, CharSequence title, CharSequence message,
                            CharSequence okButton, CharSequence cancelButton) {
        super(context);
        this.title = title;
        this.message = message;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message) {
        return show(context, title, message, "确定", null);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton) {
        return show(context, title, message, okButton, null);
    }

    /** Shows at once; a null cancelButton means no cancel button. */
    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton) {
        MessageDialog messageDialog = new MessageDialog(context, title, message, okButton, cancelButton);
        messageDialog.showDialog();
        return messageDialog;
    }

    /** Shows the dialog if it has not been shown yet. */
    public void show() {
        showDialog();
    }

    @Override
    protected AlertDialog.Builder createBuilder() {
        customViewBox = new FrameLayout(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(customViewBox)
                .setPositiveButton(okButton, null);
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, null);
        }
        return builder;
    }

    @Override
    protected void onDialogShown() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (!onOkClick(v)) {
                doDismiss();
            }
        });
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (cancel != null) {
            cancel.setOnClickListener(v -> doDismiss());
        }
    }

    /** Calls the ok listener; true keeps the dialog open. */
    protected boolean onOkClick(View v) {
        return onOkButtonClickListener != null && onOkButtonClickListener.onClick(this, v);
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener onOkButtonClickListener) {
        this.onOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    public MessageDialog setOkButton(OnDialogButtonClickListener onOkButtonClickListener) {
        return setOnOkButtonClickListener(onOkButtonClickListener);
    }

    public MessageDialog setCustomView(View view) {
        customViewBox.removeAllViews();
        customViewBox.addView(view);
        return this;
    }

    public MessageDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        dialog.setCancelable(cancelable);
        return this;
    }
}
