package com.valridex.appswale.candyboomblast;

import android.os.Handler;
import android.os.Message;

class SVisibilityHandler extends Handler {
    final GameActivity outer;

    SVisibilityHandler(GameActivity gameActivity) {
        super();
        this.outer = gameActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        GameActivity.activity.secondaryView.setVisibility(msg.what);
    }
}
