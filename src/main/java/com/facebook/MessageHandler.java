/*
 * Passes every message this Handler receives to the GetTokenClient given at construction.
 */
package com.facebook;

import android.os.Handler;
import android.os.Message;

class MessageHandler
  extends Handler
{
  final GetTokenClient getTokenClient;
  
  MessageHandler(GetTokenClient client)
  {
    getTokenClient = client;
  }
  
  public void handleMessage(Message message)
  {
    getTokenClient.handleMessage(message);
  }
}
