package com.drasavo.endcycle;

/**
 * One method per severity, each taking the message text.
 */
public interface MessageHandler2 {

   void handleInfo(String data);
   void handleWarning(String data);
   void handleError(String data);

}
