/*
 * Applies a visibility constant, sent as the message's what, to the activity's primary banner; the
 * handler runs on the thread that created it.
 */
package com.valridex.appswale.candyboomblast;

import android.os.Handler;
import android.os.Message;

class PrimaryVisibilityHandler extends Handler {
    final GameActivity outer;

    PrimaryVisibilityHandler(GameActivity gameActivity) {
        super();
        this.outer = gameActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        GameActivity.activity.primaryView.setVisibility(msg.what);
    }
}
