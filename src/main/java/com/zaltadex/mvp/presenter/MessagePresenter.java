/*
 * Fetches a user's sent or inbox messages for a MessageView and sends a message for a
 * SendMessageView. Each constructor fills only one of the two view fields. An instance built with
 * a MessageView is meant for the two list methods, and one built with a SendMessageView is meant
 * for sendMessage. The list methods do not check isSuccessful: they try to parse the data field as
 * a MessageResponse list and fall back to reading the whole response as StringError. sendMessage
 * branches on isSuccessful instead.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.post.MessagePost;
import com.zaltadex.mvp.model.response.MessageResponse;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.MessageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.List;

public class MessagePresenter extends BasePresenter {

    private static final String TAG = MessagePresenter.class.getSimpleName();
    /**
     * Set only by the MessageView constructor; null in an instance built with a SendMessageView.
     */
    private MessageView view;
    /**
     * Set only by the SendMessageView constructor; null in an instance built with a MessageView.
     */
    private SendMessageView sendView;

    public MessagePresenter(MessageView view) {
        this.view = view;
    }

    public MessagePresenter(SendMessageView sendView) {
        this.sendView = sendView;
    }

    /**
     * Fetches the messages that user userId sent. Both list calls report to the same onGetMessages
     * callback, so the view cannot tell which list arrived.
     */
    public void getSentMessages(int userId, String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                // The data field goes back to JSON text and is re-read with a TypeToken, because
                // List<MessageResponse> cannot be named as a plain class.
                String dataString = gson.toJson(response.getData());
                try {
                    Type listType = new TypeToken<List<MessageResponse>>() {
                    }.getType();
                    List<MessageResponse> messages = gson.fromJson(dataString, listType);
                    view.onGetMessages(messages);
                } catch (JsonSyntaxException exception) {
                    Log.e(TAG, "onNext: " + gson.toJson(response.getData()));
                    Log.e(TAG, "onNext: " + exception.getMessage());
                    // The whole response is read as StringError here, so the message comes from
                    // the response's top level and not from the data field.
                    StringError error = new Gson().fromJson(gson.toJson(response), StringError.class);
                    view.onGetMessagesError(error.getError());
                } catch (Exception exception) {
                    // This also catches exceptions thrown by the view's onGetMessages, because
                    // that call sits inside the try block.
                    view.onGetMessagesThrowable(exception);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onGetMessagesThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            subscribe(getRetrofit().getSentMessages(userId, token), observer);
        }
    }

    /**
     * Parses and reports exactly like getSentMessages, but fetches the inbox list from the
     * getUserMessages endpoint.
     */
    public void getInboxMessages(int userId, String token) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                String dataString = gson.toJson(response.getData());
                try {
                    Type listType = new TypeToken<List<MessageResponse>>() {
                    }.getType();
                    List<MessageResponse> messages = gson.fromJson(dataString, listType);
                    // Lands in the same callback as the sent list, so the view must know which
                    // request it made last.
                    view.onGetMessages(messages);
                } catch (JsonSyntaxException exception) {
                    Log.e(TAG, "onNext: " + gson.toJson(response.getData()));
                    Log.e(TAG, "onNext: " + exception.getMessage());
                    StringError error = new Gson().fromJson(gson.toJson(response), StringError.class);
                    view.onGetMessagesError(error.getError());
                } catch (Exception exception) {
                    view.onGetMessagesThrowable(exception);
                }

            }

            @Override
            public void onError(Throwable e) {
                view.onGetMessagesThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            subscribe(getRetrofit().getUserMessages(userId, token), observer);
        }
    }

    /**
     * The sender and receiver ids go into the call alongside the post body; success carries no
     * payload to the view.
     */
    public void sendMessage(int senderId, int receiverId, MessagePost messagePost) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    sendView.onMessageSentSuccess();
                } else {
                    if (!response.isSuccessful()) {
                        // The failed response is serialized and logged, then the same text is
                        // parsed as StringError; if parsing or onMessageError throws, the view
                        // gets the exception as a Throwable.
                        String errorString = gson.toJson(response);
                        Log.e(TAG, "error:  " + gson.toJson(response));
                        try {
                            StringError error = gson.fromJson(errorString, StringError.class);
                            sendView.onMessageError(error.getError());
                        } catch (Exception exception) {
                            Log.e(TAG, "onNext: " + exception.getMessage());
                            sendView.onMessageThrowable(exception);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                sendView.onMessageThrowable(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // When getRetrofit() returns null, nothing is sent and sendView hears nothing.
        if (getRetrofit() != null) {
            subscribe(getRetrofit().sendMessage(senderId, receiverId, messagePost), observer);
        }
    }
}
