// Stand-in for the in-app billing broadcast receiver (see IabHelper): it tells its listener of each
// purchases-updated broadcast.
package com.android.vending.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class a_2 extends BroadcastReceiver {
    /** Listener told of each broadcast. */
    public interface a_3 {
        void c();
    }

    final a_3 listener;

    public a_2(a_3 listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null)
            listener.c();
    }
}
