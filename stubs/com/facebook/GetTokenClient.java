/*
 * Stand-in for the sign-in SDK's token client, which is not served as a jar and is not rebuilt
 * here: it keeps the data of the reply that MessageHandler hands it.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Message;

class GetTokenClient {
    Bundle replyData;

    void handleMessage(Message message) {
        replyData = message.getData();
    }
}
