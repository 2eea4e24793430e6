/*
 * Requests the theme list once with a token and hands it to the ThemeView. The observer converts
 * the response data into a list of Theme. Data that is not a list is read as a StringError
 * message. Other exceptions and stream errors go to the error callback as exception objects.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.Theme;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.ThemeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ThemePresenter extends BasePresenter {
    private ThemeView view;

    public ThemePresenter(ThemeView view) {
        this.view = view;
    }

    public void getThemes(String token) {

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                String json = gson.toJson(response.getData());
                // Prints the raw data JSON to standard output before parsing.
                System.out.println(json);
                List<Theme> themes;
                try {
                    themes = gson.fromJson(json, new TypeToken<List<Theme>>() {
                    }.getType());
                    view.onGetThemeListSuccess(themes);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    // Data that is not a theme list: the server's message is read from the error.
                    view.onGetThemeListError(gson.fromJson(gson.toJson(response), StringError.class).getError());
                } catch (Exception e) {
                    // Any other failure, including one thrown from the success callback, is passed
                    // on as the exception itself.
                    view.onGetThemeListError(e);
                }

            }

            @Override
            public void onError(Throwable e) {
                // Stream errors use the same error callback.
                view.onGetThemeListError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null) {
            subscribe(getRetrofit().getThemeList(token), observer);
        }
    }
}
