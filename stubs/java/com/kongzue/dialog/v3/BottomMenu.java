/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. A list dialog at the bottom of the screen with a cancel button
   (AlertDialog.BUTTON_NEGATIVE); picking a row closes the menu, then tells the listener. */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

import java.util.List;

public class BottomMenu extends BaseDialog {

    private final String[] menuTexts;
    private final OnMenuItemClickListener onMenuItemClickListener;

    private BottomMenu(AppCompatActivity context, String[] menuTexts, OnMenuItemClickListener listener) {
        super(context);
        this.menuTexts = menuTexts;
        this.onMenuItemClickListener = listener;
    }

    public static BottomMenu show(AppCompatActivity context, String[] menuTexts,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        BottomMenu bottomMenu = new BottomMenu(context, menuTexts, onMenuItemClickListener);
        bottomMenu.showDialog();
        return bottomMenu;
    }

    public static BottomMenu show(AppCompatActivity context, List<String> menuTexts,
                                  OnMenuItemClickListener onMenuItemClickListener) {
        return show(context, menuTexts.toArray(new String[0]), onMenuItemClickListener);
    }

    @Override
    protected AlertDialog.Builder createBuilder() {
        return new AlertDialog.Builder(context)
                .setItems(menuTexts, null)
                .setNegativeButton(DialogSettings.defaultCancelButtonText, null);
    }

    @Override
    protected void onDialogShown() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            doDismiss();
            if (onMenuItemClickListener != null) {
                onMenuItemClickListener.onClick(menuTexts[position], position);
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> doDismiss());
    }
}
