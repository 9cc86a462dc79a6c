/* Stand-in for the Kongzue DialogV3 library (not served by any registry): only the members this app calls,
   written from its callers. The dialogs here are plain framework AlertDialogs, so style, theme, tipTheme,
   isUseBlur and DEBUGMODE are kept but change nothing. */
package com.kongzue.dialog.util;

import com.kongzue.dialog.interfaces.DialogLifeCycleListener;

public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI
    }

    public enum THEME {
        LIGHT, DARK
    }

    public static boolean isUseBlur = false;
    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    /** Whether Back / an outside tap closes message, input, menu and share dialogs. */
    public static boolean cancelable = true;
    /** Whether Back / an outside tap closes a WaitDialog. */
    public static boolean cancelableTipDialog = false;
    public static boolean DEBUGMODE = false;
    /** Text of the cancel button of BottomMenu and ShareDialog. */
    public static String defaultCancelButtonText = "取消";
    /** Told when a dialog is built, once it is on screen, and when it goes away. */
    public static DialogLifeCycleListener dialogLifeCycleListener;
}
