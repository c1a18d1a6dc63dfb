/*
 * Builds a single-line text dialog on the UI thread and makes the calling thread wait on a latch
 * until the dialog closes. OK copies the field's text into a shared one-element array. Every
 * dismissal (OK, Cancel or back) counts the latch down. open then resets the keys and returns that
 * text, which stays null unless OK was pressed. It returns null without resetting keys when there
 * is no activity or Dialog.showAndWait returns false.
 */
package dialog;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import ralrarex.android.ui.Controller;
import ralrarex.android.ui.Dialog;
import ralrarex.android.ui.IApplication;

/**
 * Modal text entry: an AlertDialog with one text field (id android.R.id.edit) opened on the main
 * thread while the calling game thread waits for the answer.
 */
public class TextEditor {

    private final String title;
    private final String initial;
    private final int maxLength;

    public TextEditor(String title, String initial, int maxLength) {
        this.title = title;
        this.initial = initial;
        this.maxLength = maxLength;
    }

    /** Returns the entered text, or null when the entry was cancelled. */
    public String open(Controller keys) {
        final Activity activity = IApplication.getInstance().getActivity();
        // A one-element array lets the anonymous click listener hand its result back through a
        // final local.
        final String[] result = {null};
        // The latch is released only in onDismiss, which runs after the OK handler has stored the
        // text.
        final CountDownLatch answered = new CountDownLatch(1);
        if (activity == null) {
            return null;
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                final EditText field = new EditText(activity);
                field.setId(android.R.id.edit);
                field.setSingleLine(true);
                // The filter also applies to setText below: with maxLength 8 an initial
                // "Adventurer" shows as "Adventur".
                field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
                field.setText(initial == null ? "" : initial);
                // With everything selected, typing replaces the initial text.
                field.selectAll();
                AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(title).setView(field)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result[0] = field.getText().toString();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null).create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        answered.countDown();
                    }
                });
                dialog.show();
            }
        };
        if (!Dialog.showAndWait(open, answered)) {
            return null;
        }
        // The keys are reset only on the answered path; both early returns skip this.
        keys.reset();
        return result[0];
    }
}
