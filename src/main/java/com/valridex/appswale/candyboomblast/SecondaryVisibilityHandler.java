/*
 * Applies a visibility constant, sent as the message's what, to the activity's secondary banner;
 * the handler runs on the thread that created it.
 */
package com.valridex.appswale.candyboomblast;

import android.os.Handler;
import android.os.Message;

class SecondaryVisibilityHandler extends Handler {
    final GameActivity outer;

    SecondaryVisibilityHandler(GameActivity gameActivity) {
        super();
        this.outer = gameActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        GameActivity.activity.secondaryView.setVisibility(msg.what);
    }
}
