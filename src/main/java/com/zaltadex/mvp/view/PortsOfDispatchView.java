/*
 * Delivers port names as plain strings, or failure as a message or a Throwable.
 */
package com.zaltadex.mvp.view;

import java.util.List;

public interface PortsOfDispatchView {
    void onGetPortsSuccess(List<String> ports);
    void onGetPortsError(String errorMessage);
    void onGetPortsThrowable(Throwable throwable);
}
