/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. A list dialog of icon + text rows at the bottom of the screen with a cancel
   button (AlertDialog.BUTTON_NEGATIVE). */
package com.kongzue.dialog.v3;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog {

    private final List<Item> items;
    private final OnItemClickListener onItemClickListener;

    private ShareDialog(AppCompatActivity context, List<Item> items, OnItemClickListener listener) {
        super(context);
        this.items = items;
        this.onItemClickListener = listener;
    }

    public static ShareDialog show(AppCompatActivity context, List<Item> items,
                                   OnItemClickListener onItemClickListener) {
        ShareDialog shareDialog = new ShareDialog(context, items, onItemClickListener);
        shareDialog.showDialog();
        return shareDialog;
    }

    @Override
    protected AlertDialog.Builder createBuilder() {
        List<CharSequence> texts = new ArrayList<>();
        for (Item item : items) {
            texts.add(item.getText());
        }
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context,
                android.R.layout.select_dialog_item, texts) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setCompoundDrawablesWithIntrinsicBounds(items.get(position).getIcon(), null, null, null);
                return textView;
            }
        };
        return new AlertDialog.Builder(context)
                .setAdapter(adapter, null)
                .setNegativeButton(DialogSettings.defaultCancelButtonText, null);
    }

    @Override
    protected void onDialogShown() {
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            if (onItemClickListener == null || !onItemClickListener.onClick(this, position, items.get(position))) {
                doDismiss();
            }
        });
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> doDismiss());
    }

    public interface OnItemClickListener {
        /** Returning true keeps the dialog open; false lets it close. */
        boolean onClick(ShareDialog shareDialog, int index, Item item);
    }

    public static class Item {
        private final Drawable icon;
        private final CharSequence text;

        public Item(Context context, int icon, CharSequence text) {
            this.icon = context.getResources().getDrawable(icon, context.getTheme());
            this.text = text;
        }

        public Drawable getIcon() {
            return icon;
        }

        public CharSequence getText() {
            return text;
        }
    }
}
