/*
 * Click listener that asks for confirmation in an alert dialog before deleting the image on the
 * FullViewActivity's current pager page; Yes deletes it and No only closes the dialog.
 */
package app.viewer.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.whats.studio.R;
import com.whats.studio.activity.FullViewActivity;
import androidx.appcompat.app.AlertDialog;

public class DeleteClickListener implements View.OnClickListener {
    public final FullViewActivity activity;

    public DeleteClickListener(FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built on activity.activity, a context held by FullViewActivity, while its
        // button and title strings come from the activity's own resources.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity.activity);
        alertDialog.setPositiveButton(activity.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The page index is read from the pager when Yes is tapped, not when the dialog is
                // created.
                activity.deleteImage(activity.viewPager.getCurrentItem());
            }
        });
        alertDialog.setNegativeButton(activity.getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling leaves the files untouched; nothing is deleted on this path.
                dialog.cancel();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.setTitle(activity.getResources().getString(R.string.do_u_want_to_dlt));
        alert.show();
    }
}
