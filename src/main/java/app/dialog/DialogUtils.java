/*
 * Builds and shows alert dialogs. createDialog gets a builder holding the optional buttons from
 * createBuilder, adds the title and message, stops back-key and outside-touch cancelling, then
 * shows the dialog.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import logging.ErrorLogger;

public class DialogUtils {

    public static Dialog createDialog(Context context, String title, String message, String negativeBtnText, DialogInterface.OnClickListener listener1, String btnText, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = createBuilder(context, title, negativeBtnText, listener1, btnText, listener2);
        builder.setTitle(title);
        builder.setMessage(message);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes both the down and up events of the back key, so back
                // never closes the dialog; other keys keep their default handling.
                if(keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // A failure to show is logged rather than thrown, so the caller gets the dialog back
        // either way.
        try {
            dialog.show();
        } catch (Throwable e) {
            ErrorLogger.error("mspl", "showDialog ", e);
        }
        return dialog;
    }

    public static AlertDialog.Builder createBuilder(Context context, String title, String negativeBtnText, DialogInterface.OnClickListener listener1, String btnText, DialogInterface.OnClickListener listener2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // A button is added only when its text is non-empty and its listener is non-null;
        // listener2 goes to the positive button and listener1 to the negative one.
        if (!TextUtils.isEmpty(btnText) && null != listener2) {
            builder.setPositiveButton(btnText, listener2);
        }

        if (!TextUtils.isEmpty(negativeBtnText) && null != listener1) {
            builder.setNegativeButton(negativeBtnText, listener1);
        }

        return builder;
    }
}
