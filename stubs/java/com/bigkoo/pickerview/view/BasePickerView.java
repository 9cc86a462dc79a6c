/* Stand-in for the Bigkoo PickerView 4.x library (not served by any registry): only the members this app calls,
   written from its callers. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * Shows the picker as a framework AlertDialog: the title, one NumberPicker per column side by side, and the
 * submit (positive) and cancel (negative) buttons. Submit hands the picked values to the listener, then the dialog
 * closes; cancel only closes it.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    private final LinearLayout wheelsLayout;
    private final AlertDialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;

        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setTextColor(options.textColorTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        title.setBackgroundColor(options.bgColorTitle);
        title.setGravity(Gravity.CENTER);
        int pad = dp(context, 12);
        title.setPadding(pad, pad, pad, pad);

        wheelsLayout = new LinearLayout(context);
        wheelsLayout.setOrientation(LinearLayout.HORIZONTAL);
        wheelsLayout.setBackgroundColor(options.bgColorWheel);

        dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheelsLayout)
                .setPositiveButton(options.textContentConfirm, (d, which) ->
                        returnData(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE)))
                .setNegativeButton(options.textContentCancel, null)
                .create();
        dialog.setCanceledOnTouchOutside(options.cancelable);
        dialog.setOnShowListener(d -> {
            styleButton(dialog.getButton(DialogInterface.BUTTON_POSITIVE), options.textColorConfirm);
            styleButton(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), options.textColorCancel);
        });
    }

    /** Hands the current values of the wheels to the listener; called by the submit button. */
    protected abstract void returnData(View confirmButton);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /** The dialog that holds the wheels (tags name them, see the subclasses) and the two buttons. */
    public Dialog getDialog() {
        return dialog;
    }

    /** Adds a column to the dialog. */
    protected Wheel addWheel(String tag, boolean cyclic) {
        Wheel wheel = new Wheel(mPickerOptions.context, cyclic);
        wheel.setTag(tag);
        // NumberPicker.setTextSize exists only from API 29, so on older devices this stub leaves
        // the wheel text at the platform size and ignores textSizeContent, whereas the PickerView
        // library applies setContentTextSize to its wheels on every Android version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeContent,
                    mPickerOptions.context.getResources().getDisplayMetrics()));
        }
        wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void styleButton(Button button, int color) {
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One column. Its value is the picked index (options) or the picked number (time). Every change of value, by
     * scrolling or by setValue, runs onChange so that the columns that depend on it follow.
     */
    protected static class Wheel extends NumberPicker {
        Runnable onChange;
        private final boolean cyclic;

        Wheel(Context context, boolean cyclic) {
            super(context);
            this.cyclic = cyclic;
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            setOnValueChangedListener((picker, oldVal, newVal) -> changed());
        }

        @Override
        public void setValue(int value) {
            super.setValue(value);
            changed();
        }

        /** Values min .. min + texts.length - 1 shown as texts; the old value is kept when still in range. */
        void setItems(int min, String[] texts) {
            int keep = getValue();
            int max = min + texts.length - 1;
            setDisplayedValues(null);
            setMinValue(min);
            setMaxValue(max);
            setDisplayedValues(texts);
            setWrapSelectorWheel(cyclic);
            setValue(Math.max(min, Math.min(keep, max)));
        }

        private void changed() {
            if (onChange != null) {
                onChange.run();
            }
        }
    }
}
