/*
 * Callbacks a view implements to learn how sending a message ended.
 */
package com.zaltadex.mvp.presenter;

public interface SendMessageView {

    void onMessageSentSuccess();

    void onMessageError(String error);

    void onMessageThrowable(Throwable e);

}
