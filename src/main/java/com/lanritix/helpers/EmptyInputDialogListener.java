/*
 * Dialog button handler that reports an empty string through the dialog's valueCallback, if one is
 * set, whatever button index arrives.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;

class EmptyInputDialogListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;

    EmptyInputDialogListener(InputDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.valueCallback != null)
            dialog.valueCallback.onValue("");
    }
}
