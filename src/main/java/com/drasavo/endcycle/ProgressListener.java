/*
 * Callback for reporting a task's progress value and whether it failed or finished.
 */
package com.drasavo.endcycle;

public interface ProgressListener {

	void setProgress(float progress);

	void onFailed();

	void onFinished();

}
