package app.media.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.util.Objects;

public final class OpenStatusFolderListener implements View.OnClickListener {
   public final ShowPermissionDialogListener listener;
   public final Dialog dialog;

   public OpenStatusFolderListener(ShowPermissionDialogListener listener, Dialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   /**
    * Opens the system folder picker at the status folder, then always closes the dialog, even if
    * launching fails.
    */
   @Override
   public final void onClick(View view) {
      ShowPermissionDialogListener listener = this.listener;
      Dialog dialog = this.dialog;
      // Fails fast if the owning fragment is gone, before any path work starts.
      Objects.requireNonNull(listener.owner);
      StringBuilder path = new StringBuilder();
      path.append(Environment.getExternalStorageDirectory());
      String separator = File.separator;
      path.append(separator);
      path.append("Whatsapp");
      path.append(separator);
      path.append("Media");
      path.append(separator);
      path.append(".Statuses");
      // the statuses folder moved under Android/media on newer installs
      String folder;
      // Probes the old path under external storage; if it is missing, the picker starts at the
      // folder under Android/media instead.
      if ((new File(path.toString())).isDirectory()) {
         folder = "WhatsApp%2FMedia%2F.Statuses";
      } else {
         folder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
      }

      try {
         Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
         StringBuilder initialUri = new StringBuilder();
         // The document id is percent encoded, with %3A for the colon after primary and %2F for
         // each slash.
         initialUri.append("content://com.android.externalstorage.documents/document/primary%3A");
         initialUri.append(folder);
         intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri.toString()));
         listener.owner.folderLauncher.launch(intent, null);
      } catch (Exception e) {
         e.printStackTrace();
      }

      dialog.dismiss();
   }
}
