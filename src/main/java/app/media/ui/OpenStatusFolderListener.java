/*
 * Click handler in the permission dialog that opens the system folder picker at the status folder
 * and then closes the dialog. If the legacy folder under external storage exists, the picker
 * starts there; otherwise it starts at the copy under Android/media. The intent is launched
 * through folderLauncher on the owner of the ShowPermissionDialogListener.
 */
package app.media.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

public final class OpenStatusFolderListener implements View.OnClickListener {
   public final ShowPermissionDialogListener listener;
   public final Dialog dialog;

   public OpenStatusFolderListener(ShowPermissionDialogListener listener, Dialog dialog) {
      this.listener = listener;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      String separator = File.separator;
      String path = Environment.getExternalStorageDirectory() + separator + "Whatsapp" + separator + "Media" + separator + ".Statuses";
      // the statuses folder moved under Android/media on newer installs
      String folder;
      if ((new File(path)).isDirectory()) {
         // The folder is percent-encoded as part of a document id: %2F stands for each slash, and
         // the %3A before it separates primary from the path.
         folder = "WhatsApp%2FMedia%2F.Statuses";
      } else {
         folder = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
      }

      try {
         Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
         String initialUri = "content://com.android.externalstorage.documents/document/primary%3A" + folder;
         intent.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(initialUri));
         // A failed launch is only printed, and the dialog below is dismissed either way.
         listener.owner.folderLauncher.launch(intent, null);
      } catch (Exception e) {
         e.printStackTrace();
      }

      dialog.dismiss();
   }
}
