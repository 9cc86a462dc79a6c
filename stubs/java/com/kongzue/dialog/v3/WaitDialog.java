/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. One wait dialog at a time: a spinner with the message. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.widget.ProgressBar;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class WaitDialog extends BaseDialog {

    /** The wait dialog last shown and not yet dismissed through dismiss(). */
    private static WaitDialog waitDialog;
    private final CharSequence message;

    private WaitDialog(AppCompatActivity context, CharSequence message) {
        super(context);
        this.message = message;
        this.cancelable = DialogSettings.cancelableTipDialog;
    }

    /** Shows a wait dialog; if one is already showing on this activity it only takes the new text. */
    public static WaitDialog show(AppCompatActivity context, String message) {
        if (waitDialog != null && waitDialog.context == context && waitDialog.dialog.isShowing()) {
            waitDialog.dialog.setMessage(message);
            return waitDialog;
        }
        waitDialog = new WaitDialog(context, message);
        waitDialog.showDialog();
        return waitDialog;
    }

    /** Dismisses the wait dialog that is showing, if any. */
    public static void dismiss() {
        if (waitDialog != null) {
            waitDialog.doDismiss();
            waitDialog = null;
        }
    }

    @Override
    protected AlertDialog.Builder createBuilder() {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setView(new ProgressBar(context));
    }

    @Override
    protected void onDialogShown() {
    }
}
