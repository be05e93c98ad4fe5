/*
 * Runnable that uploads pending crash logs through the CrashHandler singleton with the application
 * context.
 */
package com.zenmetec.app;

class LogUploadTask implements Runnable {
  final DemoApplication app;
  
  LogUploadTask(DemoApplication application) {
    super();
    this.app = application;
  }
  
  @Override
  public void run() {
    CrashHandler.getInstance().uploadPendingLogs(this.app.getApplicationContext());
    
  }
}
