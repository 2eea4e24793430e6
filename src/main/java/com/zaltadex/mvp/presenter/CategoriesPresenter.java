/*
 * Loads the category list with an api token and hands it to a CategoriesView. The typed list is
 * re-read through JSON into an ArrayList before it is passed on.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.Category;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.view.CategoriesView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CategoriesPresenter extends BasePresenter{

    private CategoriesView view;

    public CategoriesPresenter(CategoriesView view) {
        this.view = view;
    }

    /**
     * Fetches all categories. Without a Retrofit instance nothing is requested.
     */
    public void getAllCategories(String token )
    {

        Observer<List<Category>> observer= new Observer<List<Category>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Category> value) {

                Gson gson = new Gson();
                // The already-typed list is serialised and parsed again so the view receives an
                // ArrayList built by Gson. If that JSON does not fit a list, it is read as a
                // StringError instead.
                String data = gson.toJson(value);

                ArrayList<Category> categories;

                try {

                    // TypeToken keeps the ArrayList<Category> element type that erasure would
                    // otherwise drop.
                    Type listType = new TypeToken<ArrayList<Category>>(){}.getType();
                    categories = gson.fromJson(data, listType);

                    view.onGetCategoriesSuccess(categories);



                }catch(JsonSyntaxException e){
                    StringError error = gson.fromJson(data,StringError.class);
                    // For this case the view gets the error text, not a throwable.
                    view.onGetCategoriesError(error.getError());
                }catch (Exception e){
                    // Any other failure goes to the same onGetCategoriesError, as a Throwable.
                    view.onGetCategoriesError(e);
                }



            }

            @Override
            public void onError(Throwable e) {
                view.onGetCategoriesError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        if (getRetrofit() != null)
            subscribe(getRetrofit().getCategories(token), observer);

    }

}
