/*
 * Dialog button handler that reports the EditText's text, read at the moment of the click, to the
 * dialog's valueCallback; with no callback set, the click does nothing.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogTextListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;
    final EditText input;

    InputDialogTextListener(InputDialogFragment dialog, EditText input){
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.valueCallback != null)
            dialog.valueCallback.onValue(input.getText().toString());
    }
}
