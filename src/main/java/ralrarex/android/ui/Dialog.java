package ralrarex.android.ui;

import java.util.concurrent.CountDownLatch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * A modal message box (type 0 information, 2 error) or yes/no box (type 3). show() opens an
 * AlertDialog on the main thread and makes the calling game thread wait for the answer.
 */
public class Dialog {

    private static final int YES = 4;

    private final int type;
    private final String title;
    private String message = "";

    public Dialog(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public void setMessage(String text) {
        message = text;
    }

    /** Returns 4 when the player presses yes / OK, 0 when no, back or cancel. */
    public int show() {
        final Activity activity = IApplication.getInstance().getActivity();
        final int[] answer = {0};
        final CountDownLatch answered = new CountDownLatch(1);
        if (activity == null) {
            System.out.println("Dialog " + title + ": " + message);
            return answer[0];
        }
        Runnable open = new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message);
                DialogInterface.OnClickListener yes = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        answer[0] = YES;
                    }
                };
                if (type == 3) {
                    builder.setPositiveButton(android.R.string.ok, yes);
                    builder.setNegativeButton(android.R.string.cancel, null);
                } else {
                    builder.setPositiveButton(android.R.string.ok, yes);
                }
                AlertDialog dialog = builder.create();
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        answered.countDown();
                    }
                });
                dialog.show();
            }
        };
        showAndWait(open, answered);
        return answer[0];
    }

    /** Runs open on the main looper and waits until answered counts down; on the main thread itself it does not wait (false). */
    public static boolean showAndWait(Runnable open, CountDownLatch answered) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            open.run();
            return false;
        }
        new Handler(Looper.getMainLooper()).post(open);
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
