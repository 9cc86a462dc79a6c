/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. A MessageDialog with an EditText (id android.R.id.edit) under the message. */
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog extends MessageDialog {

    private EditText editText;
    private InputInfo inputInfo;
    private OnInputDialogButtonClickListener onInputOkButtonClickListener;

    private InputDialog(AppCompatActivity context, CharSequence title, CharSequence message,
                        CharSequence okButton, CharSequence cancelButton) {
        super(context, title, message, okButton, cancelButton);
    }

    public static InputDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                   CharSequence okButton, CharSequence cancelButton) {
        InputDialog inputDialog = new InputDialog(context, title, message, okButton, cancelButton);
        inputDialog.showDialog();
        return inputDialog;
    }

    @Override
    protected android.app.AlertDialog.Builder createBuilder() {
        android.app.AlertDialog.Builder builder = super.createBuilder();
        editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setSingleLine(true);
        customViewBox.addView(editText);
        return builder;
    }

    public InputDialog setInputInfo(InputInfo inputInfo) {
        this.inputInfo = inputInfo;
        editText.setSingleLine(!inputInfo.isMultipleLines());
        if (inputInfo.getMAX_LENGTH() > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        } else {
            editText.setFilters(new InputFilter[0]);
        }
        return this;
    }

    public InputDialog setOnOkButtonClickListener(OnInputDialogButtonClickListener onOkButtonClickListener) {
        this.onInputOkButtonClickListener = onOkButtonClickListener;
        return this;
    }

    @Override
    protected boolean onOkClick(View v) {
        if (onInputOkButtonClickListener != null) {
            return onInputOkButtonClickListener.onClick(this, v, editText.getText().toString());
        }
        return super.onOkClick(v);
    }
}
