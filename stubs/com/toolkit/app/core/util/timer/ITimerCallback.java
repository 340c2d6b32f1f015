// Stand-in for the toolkit SDK's timer callback interface.
package com.toolkit.app.core.util.timer;

public interface ITimerCallback {
    void onTimesUp(short id, Object data, int count);
}
