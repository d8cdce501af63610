/*
 * Forwards a row tap to the adapter's item-selected listener, with the item captured at bind time;
 * the listener is read at click time.
 */
package app.adapter;

import android.view.View;

import app.model.StatusModel;

public class WhatsAppItemClickListener implements View.OnClickListener {
    public final WhatsAppAdapter adapter;
    public final StatusModel item;

    public WhatsAppItemClickListener(WhatsAppAdapter adapter, StatusModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(item);
    }
}
