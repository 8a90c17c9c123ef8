// Stand-in for the Meiqia customer-service SDK (com.meiqia.meiqiasdk): only the members this app calls.
// The SDK's chat screen is not here, so build() names it by an action string, not by its class.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class MQIntentBuilder {
    public static final String ACTION_CHAT = "com.meiqia.meiqiasdk.action.CHAT";
    public static final String EXTRA_PRE_SEND_TEXT = "preSendText";
    public static final String EXTRA_PRE_SEND_PRODUCT_CARD = "preSendProductCard";

    private final Context context;
    private final Intent intent;

    public MQIntentBuilder(Context context) {
        this.context = context;
        this.intent = new Intent(ACTION_CHAT);
    }

    /** Text sent for the user as soon as the chat opens. */
    public MQIntentBuilder setPreSendTextMessage(String text) {
        intent.putExtra(EXTRA_PRE_SEND_TEXT, text);
        return this;
    }

    /** Product card (title, description, pic_url, product_url) sent as soon as the chat opens. */
    public MQIntentBuilder setPreSendProductCardMessage(Bundle card) {
        intent.putExtra(EXTRA_PRE_SEND_PRODUCT_CARD, card);
        return this;
    }

    public Intent build() {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
