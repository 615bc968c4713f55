/*
 * Dialog button handler that submits an empty string to the dialog's singleCallback, if one is
 * set, without reading any input field.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;

class EmptyInputDialogAltListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;

    EmptyInputDialogAltListener(InputDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.singleCallback != null)
            dialog.singleCallback.onSubmit("");
    }
}
