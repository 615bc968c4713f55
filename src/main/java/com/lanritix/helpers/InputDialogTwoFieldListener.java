/*
 * Dialog button handler that sends the two EditTexts' current texts, first then second, to
 * confirmCallback.onConfirm; the button index is ignored, and a null confirmCallback makes the
 * click do nothing.
 */
package com.lanritix.helpers;

import android.content.DialogInterface;
import android.widget.EditText;

class InputDialogTwoFieldListener implements DialogInterface.OnClickListener {

    final InputDialogFragment dialog;
    final EditText firstInput, secondInput;

    InputDialogTwoFieldListener(InputDialogFragment dialog, EditText firstInput, EditText secondInput){
        this.dialog = dialog;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if(dialog.confirmCallback != null)
            dialog.confirmCallback.onConfirm(firstInput.getText().toString(), secondInput.getText().toString());
    }
}
