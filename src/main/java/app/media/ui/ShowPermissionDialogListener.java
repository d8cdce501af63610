/*
 * On a click, shows a title-less dialog in the SheetDialog style, built from the WhatsApp
 * permission layout with the owning StatusFragment's context, and gives its tvAllow view an
 * OpenStatusFolderListener holding this listener and the dialog.
 */
package app.media.ui;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.whats.studio.R;

public class ShowPermissionDialogListener implements View.OnClickListener {
    public final StatusFragment owner;

    public ShowPermissionDialogListener(StatusFragment statusFragment) {
        this.owner = statusFragment;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(this.owner.context, R.style.SheetDialog);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_whatsapp_permission);
        ((TextView) dialog.findViewById(R.id.tvAllow)).setOnClickListener(new OpenStatusFolderListener(this, dialog));
        dialog.show();
    }
}
