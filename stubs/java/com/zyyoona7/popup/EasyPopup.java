/* Stand-in for the zyyoona7 EasyPopup library (not served by any registry): only the members this app calls,
   written from its callers. Wraps a framework android.widget.PopupWindow. */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {

    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private ViewGroup dimView;
    private PopupWindow popupWindow;
    private PopupWindow.OnDismissListener onDismissListener;
    /** The dim layer laid over the dim view while the popup shows. */
    private ColorDrawable dimDrawable;
    private ViewGroup dimmedView;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContentView(Context context, int layoutId) {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    /** true: the popup takes focus and an outside tap closes it; false: neither. */
    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        this.focusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean backgroundDimEnable) {
        this.backgroundDimEnable = backgroundDimEnable;
        return this;
    }

    /** Darkness of the dim layer, 0 (none) to 1 (black). */
    public EasyPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    /** The view to dim; by default the whole window of the anchor. */
    public EasyPopup setDimView(ViewGroup dimView) {
        this.dimView = dimView;
        return this;
    }

    public EasyPopup apply() {
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(focusAndOutsideEnable ? new ColorDrawable(Color.TRANSPARENT) : null);
        popupWindow.setOnDismissListener(() -> {
            clearDim();
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        return this;
    }

    public <T extends View> T findViewById(int viewId) {
        return contentView.findViewById(viewId);
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        applyDim(parent);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /** Shows the popup next to the anchor, placed by YGravity and XGravity. */
    public void showAtAnchorView(View anchor, int yGravity, int xGravity) {
        contentView.measure(measureSpec(width), measureSpec(height));
        int popupWidth = contentView.getMeasuredWidth();
        int popupHeight = contentView.getMeasuredHeight();
        int x = 0;
        switch (xGravity) {
            case XGravity.CENTER:
                x = (anchor.getWidth() - popupWidth) / 2;
                break;
            case XGravity.LEFT:
                x = -popupWidth;
                break;
            case XGravity.RIGHT:
                x = anchor.getWidth();
                break;
            case XGravity.ALIGN_RIGHT:
                x = anchor.getWidth() - popupWidth;
                break;
        }
        int y = 0;
        switch (yGravity) {
            case YGravity.CENTER:
                y = -(popupHeight + anchor.getHeight()) / 2;
                break;
            case YGravity.ABOVE:
                y = -(popupHeight + anchor.getHeight());
                break;
            case YGravity.ALIGN_TOP:
                y = -anchor.getHeight();
                break;
            case YGravity.ALIGN_BOTTOM:
                y = -popupHeight;
                break;
        }
        applyDim(anchor);
        popupWindow.showAsDropDown(anchor, x, y, Gravity.NO_GRAVITY);
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private static int measureSpec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private void applyDim(View anchor) {
        if (!backgroundDimEnable) {
            return;
        }
        dimmedView = dimView != null ? dimView : (ViewGroup) anchor.getRootView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, dimmedView.getWidth(), dimmedView.getHeight());
        dimDrawable.setAlpha((int) (255 * dimValue));
        dimmedView.getOverlay().add(dimDrawable);
    }

    private void clearDim() {
        if (dimmedView != null) {
            dimmedView.getOverlay().remove(dimDrawable);
            dimmedView = null;
        }
    }
}
