/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. Every dialog is a framework android.app.AlertDialog, so Robolectric's
   ShadowAlertDialog / ShadowDialog find it. */
package com.kongzue.dialog.util;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.DialogLifeCycleListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDialog {

    /** Dialogs shown and not yet dismissed, oldest first. */
    private static final List<BaseDialog> dialogList = new ArrayList<>();

    protected AppCompatActivity context;
    protected AlertDialog dialog;
    protected boolean cancelable = DialogSettings.cancelable;
    private boolean isAlreadyShown;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
    }

    /** Builds the framework dialog's content. */
    protected abstract AlertDialog.Builder createBuilder();

    /** Runs right after the dialog is on screen; wires its buttons and rows. */
    protected abstract void onDialogShown();

    /**
     * Builds and shows the dialog once. The life-cycle listener hears onCreate now and onShow from the
     * dialog's show callback, which the main looper runs after the current task.
     */
    protected void showDialog() {
        if (isAlreadyShown) {
            return;
        }
        isAlreadyShown = true;
        dialog = createBuilder().create();
        dialog.setCancelable(cancelable);
        dialog.setOnShowListener(d -> {
            DialogLifeCycleListener listener = DialogSettings.dialogLifeCycleListener;
            if (listener != null && dialogList.contains(this)) {
                listener.onShow(this);
            }
        });
        dialog.setOnDismissListener(d -> forget());
        if (DialogSettings.dialogLifeCycleListener != null) {
            DialogSettings.dialogLifeCycleListener.onCreate(this);
        }
        dialogList.add(this);
        dialog.show();
        onDialogShown();
    }

    /** Takes the dialog off the list at once and tells the life-cycle listener. */
    private void forget() {
        if (dialogList.remove(this) && DialogSettings.dialogLifeCycleListener != null) {
            DialogSettings.dialogLifeCycleListener.onDismiss(this);
        }
    }

    public void doDismiss() {
        forget();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Number of dialogs shown and not yet dismissed. */
    public static int getSize() {
        return dialogList.size();
    }

    /** Dismisses every listed dialog. */
    public static void reset() {
        for (BaseDialog baseDialog : new ArrayList<>(dialogList)) {
            baseDialog.doDismiss();
        }
    }

    /**
     * Dismisses and forgets the dialogs of activities that are finishing or destroyed; dialogs of a
     * screen still alive stay open and listed.
     */
    public static void unload() {
        for (BaseDialog baseDialog : new ArrayList<>(dialogList)) {
            if (baseDialog.context.isFinishing() || baseDialog.context.isDestroyed()) {
                baseDialog.doDismiss();
            }
        }
    }
}
