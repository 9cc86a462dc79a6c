/*
 * Sets the dialog library's global style, before any dialog is shown: no blur, iOS style, light
 * themes, cancelable dialogs and tips, and a default cancel label. The lifecycle listener keeps at
 * most one dialog on screen.
 */
package net.nordazo.shenbo.utils;

import com.kongzue.dialog.interfaces.DialogLifeCycleListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class DialogUtils {
    public static void init() {
        DialogSettings.isUseBlur = false;
        DialogSettings.style = DialogSettings.STYLE.STYLE_IOS;
        DialogSettings.theme = DialogSettings.THEME.LIGHT;
        DialogSettings.tipTheme = DialogSettings.THEME.LIGHT;
        DialogSettings.cancelable = true;
        DialogSettings.cancelableTipDialog = true;
        DialogSettings.DEBUGMODE = true;
        DialogSettings.defaultCancelButtonText = "取消";
        DialogSettings.dialogLifeCycleListener = new DialogLifeCycleListener() {
            @Override
            public void onCreate(BaseDialog baseDialog) {

            }

            @Override
            public void onShow(BaseDialog baseDialog) {
                // When a dialog appears while another is already counted, the new one is
                // dismissed, so the earlier dialog stays.
                if(BaseDialog.getSize() >1){
                    baseDialog.doDismiss();
                }
            }

            @Override
            public void onDismiss(BaseDialog baseDialog) {

            }
        };
    }
}
