/*
 * Classifies int dialog types by fixed ranges to pick a style name: 56–65 and 68–73 get
 * gpa_style_full_screen_dialog, and any other value, such as 66, gets gpa_style_custom_dialog.
 */
package com.lanrelor.publisher.account.core.constant;

import com.lanrelor.publisher.core.constant.DialogType;

public class DialogStyleHelper extends DialogType {
    public static boolean isDelAccountDialog(int type) {
        return (type >= 56 && type <= 65);
    }

    public static boolean isFullScreenDialog(int type) {
        return (type >= 68 && type <= 73);
    }

    public static String getDialogStyleName(int type) {
        return isDelAccountDialog(type) || isFullScreenDialog(type) ?
                "gpa_style_full_screen_dialog" : "gpa_style_custom_dialog";
    }
}
