/*
 * Dialog button handler that submits the EditText's text to the dialog's singleCallback when one
 * is set; the text is read at click time, so every edit made before the tap is included.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogAltTextListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;
    final EditText input;

    InputDialogAltTextListener(InputDialogFragment dialog, EditText input){
        this.dialog = dialog;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.singleCallback != null)
            dialog.singleCallback.onSubmit(input.getText().toString());
    }
}
