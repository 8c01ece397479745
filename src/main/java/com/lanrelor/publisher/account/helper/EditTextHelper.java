/*
 * Turns off the text context bars of EditText fields. handleEditTexts takes any number of fields,
 * skips a null array or null entries, disables long-press on each field, and gives every field the
 * same callback for both selection and insertion action modes, so neither bar is offered.
 */
package com.lanrelor.publisher.account.helper;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Password inputs of the account dialogs: their text can't be selected, copied, cut or pasted.
 */
public class EditTextHelper {

    /**
     * One stateless instance is shared by every field, since none of its methods keeps any state.
     */
    private static final ActionMode.Callback NO_TEXT_ACTIONS = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Returning false cancels the copy/cut/paste bar before it shows.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    };

    public static void handleEditTexts(EditText... editTexts) {
        if (editTexts == null) {
            return;
        }
        for (EditText editText : editTexts) {
            if (editText == null) {
                continue;
            }
            editText.setLongClickable(false);
            editText.setCustomSelectionActionModeCallback(NO_TEXT_ACTIONS);
            // The insertion callback covers the bar raised at the cursor on an empty or unselected
            // field, which the selection callback does not cover.
            editText.setCustomInsertionActionModeCallback(NO_TEXT_ACTIONS);
        }
    }
}
