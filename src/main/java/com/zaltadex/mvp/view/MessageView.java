/*
 * Delivers a list of MessageResponse objects, or reports that fetching them failed with a message
 * or a Throwable.
 */
package com.zaltadex.mvp.view;

import com.zaltadex.mvp.model.response.MessageResponse;

import java.util.List;

public interface MessageView {
    void onGetMessages(List<MessageResponse> messages);
    void onGetMessagesError(String errorMessage);
    void onGetMessagesThrowable(Throwable throwable);
}
