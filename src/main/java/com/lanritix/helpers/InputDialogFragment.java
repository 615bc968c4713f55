/*
 * Builds an AlertDialog in one of three modes, chosen by whichever setup method ran last: a plain
 * confirm with an optional negative button, one text field, or two stacked fields. The setup
 * methods only store texts and the mode; onCreateDialog reads them and hands this fragment and the
 * EditTexts to the button listeners. onSaveInstanceState writes the texts and mode to the bundle,
 * and onCreateDialog reads them back, because a recreated fragment starts with empty fields.
 */
package com.lanritix.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

public class InputDialogFragment extends DialogFragment {

    public interface ValueCallback {
        void onValue(String value);
    }

    public interface SingleInputCallback {
        void onSubmit(String text);
    }

    public interface DualInputCallback {
        void onSubmit(String first, String second);
    }

    public interface ConfirmCallback {
        void onConfirm(String first, String second);
    }

    /**
     * Set from getActivity() in onCreateDialog and used only for the AlertDialog.Builder.
     */
    Context ctx;
    ConfirmCallback confirmCallback;
    SingleInputCallback singleCallback;
    DualInputCallback dualCallback;
    ValueCallback valueCallback;

    /**
     * Supplies the context for the EditTexts and the display metrics in the input modes, so it
     * must be non-null there; on restore it is replaced by getActivity().
     */
    Activity activity;
    String title;
    String message;
    String positiveText;
    String negativeText;
    String hint;
    String secondHint;

    /**
     * Defaults to 0, which equals modeNone, so a dialog shown without any setup call is a plain
     * one with null texts.
     */
    int mode;

    /**
     * These values are what gets stored under the mode key, so changing them would misread dialogs
     * restored from earlier saved state.
     */
    final int modeNone = 0;
    final int modeSingle = 1;
    final int modeDual = 2;

    /**
     * Leaves hint and secondHint as they were; a null negativeText gives a dialog with only a
     * positive button.
     */
    public void setupConfirm(
            String dialogTitle,
            String message,
            String positiveText,
            String negativeText,
            Activity activity
    ) {
        this.title = dialogTitle;
        this.message = message;
        this.activity = activity;
        this.mode = modeNone;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * The texts and the mode are kept, so that a dialog recreated with its screen is the same one;
     * the callbacks are not, and its buttons then only close it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreateDialog reads positions 0 to 5 back by the same indices, so any new entry must be
        // appended at the end.
        outState.putStringArray("setup", new String[]{title, message, positiveText, negativeText, hint, secondHint});
        outState.putInt("mode", mode);
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        ctx = getActivity();
        // On first creation the bundle is null, and the values from the setup call are used as
        // they are.
        if (bundle != null && bundle.containsKey("setup")) {
            String[] setup = bundle.getStringArray("setup");
            title = setup[0];
            message = setup[1];
            positiveText = setup[2];
            negativeText = setup[3];
            hint = setup[4];
            secondHint = setup[5];
            mode = bundle.getInt("mode");
            activity = getActivity();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(title);
        builder.setMessage(message);
        // LinearLayout defaults to horizontal, which works here because the single field fills the
        // width.
        if (mode == modeSingle) {
            final EditText input = new EditText(activity);
            input.setHint(hint);
            LinearLayout container = new LinearLayout(activity);
            // 16dp converted to pixels and truncated; at density 2.0 this is 32 px of padding on
            // every side.
            int padding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16.f,
                    activity.getResources().getDisplayMetrics());
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            container.setPadding(padding, padding, padding, padding);
            container.addView(input);
            builder.setView(container);
            builder.setPositiveButton(
                    positiveText, new InputDialogTextListener(this, input));
            builder.setNegativeButton(
                    negativeText, new InputDialogAltTextListener(this, input));
        }
        if (mode == modeDual) {
            final EditText input = new EditText(activity);
            input.setHint(hint);
            LinearLayout container = new LinearLayout(activity);
            // Vertical, so the second field sits below the first.
            container.setOrientation(LinearLayout.VERTICAL);
            int padding = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 16.f,
                    activity.getResources().getDisplayMetrics());
            input.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            container.setPadding(padding, padding, padding, padding);
            container.addView(input);
            final EditText secondInput = new EditText(activity);
            secondInput.setHint(secondHint);
            secondInput.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            container.addView(secondInput);
            builder.setView(container);
            builder.setPositiveButton(
                    positiveText,
                    new InputDialogTwoFieldListener(this, input, secondInput));
            builder.setNegativeButton(
                    negativeText,
                    new InputDialogTwoFieldAltListener(this, input, secondInput));
        }
        if (mode == modeNone) {
            builder.setPositiveButton(
                    positiveText, new EmptyInputDialogListener(this));
            // Only this mode checks negativeText; the input modes always add a negative button.
            if (negativeText != null) {
                builder.setNegativeButton(
                    negativeText, new EmptyInputDialogAltListener(this));
            }
        }
        return builder.create();
    }

    /**
     * Unlike setupDualInput, this keeps any secondHint from an earlier call; it is saved but not
     * shown in single mode.
     */
    public void setupSingleInput(
            String dialogTitle,
            String message,
            String editTextHint,
            String positiveText,
            String negativeText,
            Activity activity
    ) {
        this.title = dialogTitle;
        this.activity = activity;
        this.message = message;
        this.hint = editTextHint;
        this.mode = modeSingle;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    public void setupDualInput(
            String dialogTitle,
            String message,
            String editTextHint,
            String secondEditTextHint,
            String positiveText,
            String negativeText,
            Activity activity
    ) {
        this.title = dialogTitle;
        this.activity = activity;
        this.message = message;
        this.hint = editTextHint;
        this.secondHint = secondEditTextHint;
        this.mode = modeDual;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * Both setters lock on the fragment instance, so the two share one monitor.
     */
    public synchronized void setValueCallback(ValueCallback callback) {
        this.valueCallback = callback;
    }

    public synchronized void setConfirmCallback(ConfirmCallback callback) {
        this.confirmCallback = callback;
    }
}
