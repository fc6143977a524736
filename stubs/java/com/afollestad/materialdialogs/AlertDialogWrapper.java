// Stand-in for material-dialogs' AlertDialogWrapper (com.afollestad.materialdialogs): its Builder
// over android.app.AlertDialog.Builder, only the methods the app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogWrapper {

    public static class Builder {

        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setItems(int itemsId, DialogInterface.OnClickListener listener) {
            builder.setItems(itemsId, listener);
            return this;
        }

        public AlertDialog show() {
            return builder.show();
        }
    }
}
