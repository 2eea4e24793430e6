/*
 * Sends the chosen account type to the server and reports the result to an AccountTypeView. A
 * successful Response calls onAccountTypeSuccess. An unsuccessful one passes the toString text of
 * its error object, and a stream failure passes the Throwable itself.
 */
package com.zaltadex.mvp.presenter;

import com.zaltadex.mvp.model.post.AccountTypePost;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.AccountTypeView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AccountTypePresenter extends BasePresenter{

    private AccountTypeView view;

    public AccountTypePresenter(AccountTypeView view) {
        this.view = view;
    }

    public void setAccountType(AccountTypePost data)
    {

        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response value) {

                if (value.isSuccessful())
                    view.onAccountTypeSuccess();
                else
                    view.onAccountTypeError(value.getError().toString());
            }

            @Override
            public void onError(Throwable e) {
                view.onAccountTypeError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // When getRetrofit() returns null the request is skipped and the view receives no callback
        // at all.
        if (getRetrofit() != null)
            subscribe(getRetrofit().setUserAccountType(data), observer);
    }


}
