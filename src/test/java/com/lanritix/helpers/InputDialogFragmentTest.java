/*
 * Exercises InputDialogFragment's confirm, single-input and dual-input setups inside a plain
 * FragmentActivity, recording each callback as a prefixed string in call order. show() displays
 * the dialog under the tag "input", checks that the number of EditTexts equals the number of typed
 * values, and types them. click() then presses the positive and the negative button in turn, so
 * each assertion covers what both presses produce. A further test recreates the activity and
 * checks that the restored fragment rebuilds the same dialog.
 */
package com.lanritix.helpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogFragmentTest {
    /**
     * Instance fields, so JUnit gives each test a new activity and an empty received list.
     */
    private final ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
    private final FragmentActivity activity = controller.get();
    private final List<String> received = new ArrayList<>();

    /**
     * Sets all four callbacks so each assertion shows which of them fired and which stayed silent.
     */
    private InputDialogFragment callbacks(InputDialogFragment dialog) {
        dialog.setValueCallback(value -> received.add("value:" + value));
        dialog.setConfirmCallback((first, second) -> received.add("confirm:" + first + "," + second));
        dialog.singleCallback = text -> received.add("single:" + text);
        dialog.dualCallback = (first, second) -> received.add("dual:" + first + "," + second);
        return dialog;
    }

    private AlertDialog show(InputDialogFragment dialog, String... typed) {
        dialog.show(activity.getSupportFragmentManager(), "input");
        // The dialog is created only once the fragment transaction runs, so the looper must drain
        // before getDialog().
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        List<EditText> inputs = inputs(shown);
        // Fails early if the dialog does not show exactly as many fields as values given, for
        // example none for a confirm dialog.
        assertEquals(typed.length, inputs.size());
        for (int i = 0; i < typed.length; i++) {
            inputs.get(i).setText(typed[i]);
        }
        return shown;
    }

    private static void click(AlertDialog shown) {
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button is pressed too, so a callback fired by it would also show up in
        // received.
        shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<EditText> inputs(AlertDialog shown) {
        List<EditText> inputs = new ArrayList<>();
        collect(shown.getWindow().getDecorView(), inputs);
        return inputs;
    }

    /**
     * Walks the view tree depth-first and does not descend into an EditText, so fields come back
     * in layout order.
     */
    private static void collect(View view, List<EditText> inputs) {
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), inputs);
            }
        }
    }

    @Test
    public void confirmDialogHandsEmptyValues() {
        InputDialogFragment dialog = callbacks(new InputDialogFragment());
        dialog.setupConfirm("Title", "Sure?", "Yes", "No", activity);
        AlertDialog shown = show(dialog);
        click(shown);
        // With no fields, the confirm dialog reports empty strings to the value and single
        // callbacks.
        assertEquals(List.of("value:", "single:"), received);
    }

    @Test
    public void singleInputDialogHandsTypedText() {
        InputDialogFragment dialog = callbacks(new InputDialogFragment());
        dialog.setupSingleInput("Title", "Message", "hint", "OK", "Other", activity);
        AlertDialog shown = show(dialog, "typed");
        click(shown);
        // Pressing both buttons yields exactly one value and one single entry carrying the typed
        // text.
        assertEquals(List.of("value:typed", "single:typed"), received);
    }

    @Test
    public void inputDialogIsShownAgainWhenTheScreenIsRecreated() {
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setupDualInput("Title", "Message", "first", "second", "OK", "Other", activity);
        show(dialog, "a", "b");
        // Recreating destroys the activity and the dialog; the fragment manager restores the
        // fragment by its tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog shown = (AlertDialog) ((InputDialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("input")).getDialog();
        assertEquals("Title", shadowOf(shown).getTitle().toString());
        List<EditText> inputs = inputs(shown);
        assertEquals(2, inputs.size());
        // The second field's hint proves the setup arguments survived recreation, not only the
        // title.
        assertEquals("second", inputs.get(1).getHint().toString());
        assertEquals("OK", shown.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void dualInputDialogHandsBothFieldsInOrder() {
        InputDialogFragment dialog = callbacks(new InputDialogFragment());
        dialog.setupDualInput("Title", "Message", "first", "second", "OK", "Other", activity);
        AlertDialog shown = show(dialog, "a", "b");
        click(shown);
        // The dual dialog reports the fields first then second, through the confirm and dual
        // callbacks only.
        assertEquals(List.of("confirm:a,b", "dual:a,b"), received);
    }
}
