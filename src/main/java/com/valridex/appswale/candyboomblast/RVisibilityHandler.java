package com.valridex.appswale.candyboomblast;

import android.os.Handler;
import android.os.Message;

class RVisibilityHandler extends Handler {
    final GameActivity outer;

    RVisibilityHandler(GameActivity gameActivity) {
        super();
        this.outer = gameActivity;
    }
    @Override
    public void handleMessage(Message msg) {
        GameActivity.activity.primaryView.setVisibility(msg.what);
    }
}
