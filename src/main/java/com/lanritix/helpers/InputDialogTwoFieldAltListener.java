/*
 * Dialog button handler that reads both EditTexts at click time and passes their texts, first then
 * second, to dualCallback.onSubmit; empty fields arrive as empty strings, and a null dualCallback
 * makes the click a no-op.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogTwoFieldAltListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;
    final EditText firstInput, secondInput;

    InputDialogTwoFieldAltListener(InputDialogFragment dialog, EditText firstInput, EditText secondInput){
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.dualCallback != null)
            dialog.dualCallback.onSubmit(firstInput.getText().toString(), secondInput.getText().toString());
    }
}
