/*
 * Keeps a queue of texts and a single AlertDialog, shown on whichever activity the app reports as
 * on top. showNext is the only place a dialog is built; it runs when a message is added, when any
 * activity resumes and when the current dialog is dismissed, and it does nothing while a dialog is
 * showing. Closing a dialog through dismiss, release or the destruction of its activity first
 * removes the dismiss listener, so those closings do not pull up the next message, which waits for
 * the next resume or addMessage instead.
 */
package com.peltavan.pcg.ui.home.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.peltavan.pcg.app.App;

import java.util.LinkedList;

/**
 * Shows pushed messages one popup at a time on the screen in front. A message added while another
 * shows waits until that one is closed; messages added with no screen open wait for one to come
 * to the front.
 */
public class ChestDialogManager {
    private static ChestDialogManager instance;

    private final LinkedList<String> messages = new LinkedList<>();
    private Activity dialogActivity;
    /**
     * Non-null exactly while a dialog is up; showNext checks it to keep to one dialog at a time.
     */
    private AlertDialog showingDialog;

    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityResumed(Activity activity) {
            showNext();
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // A dialog must not outlive the screen it is shown on.
            if (dialogActivity == activity) {
                closeShowingDialog();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    };

    private ChestDialogManager() {
        // Registered once for the life of the instance. release unregisters it, so the next
        // instance registers again.
        App.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static synchronized ChestDialogManager getInstance() {
        if (instance == null) {
            instance = new ChestDialogManager();
        }
        return instance;
    }

    /**
     * Queues one message; it shows at once if nothing else is showing.
     */
    public void addMessage(String message) {
        messages.add(message);
        showNext();
    }

    private void showNext() {
        Activity activity = App.getInstance().getTopActivity();
        // Each of these checks leaves the message in the queue: for example, with two messages
        // waiting and no top activity, both stay until the next resume.
        if (showingDialog != null || activity == null || activity.isFinishing() || messages.isEmpty()) {
            return;
        }
        dialogActivity = activity;
        showingDialog = new AlertDialog.Builder(dialogActivity)
                .setMessage(messages.poll())
                .setPositiveButton("知道了", null)
                .create();
        showingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Cleared before calling showNext so its first check passes and the next queued
                // message can show right away.
                showingDialog = null;
                dialogActivity = null;
                showNext();
            }
        });
        showingDialog.show();
    }

    private void closeShowingDialog() {
        if (showingDialog != null) {
            AlertDialog dialog = showingDialog;
            showingDialog = null;
            dialogActivity = null;
            // Removed before dismiss so that this forced close does not call showNext and open
            // another dialog on the closing screen.
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    /**
     * Closes the message showing now; the ones still queued show when a screen comes to the front.
     */
    public void dismiss() {
        closeShowingDialog();
    }

    /**
     * Drops every queued message and stops following the screens; getInstance starts afresh.
     */
    public void release() {
        closeShowingDialog();
        messages.clear();
        App.getInstance().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        synchronized (ChestDialogManager.class) {
            instance = null;
        }
    }
}
