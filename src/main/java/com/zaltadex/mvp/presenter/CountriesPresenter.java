/*
 * Loads the country list with an api token for a CountriesView. The Observer accepts any Object
 * and relies on a JSON round trip to turn it into an ArrayList of Country.
 */
package com.zaltadex.mvp.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zaltadex.mvp.model.Country;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.view.CountriesView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CountriesPresenter extends BasePresenter{

    private CountriesView view;

    public CountriesPresenter(CountriesView view) {
        this.view = view;
    }


    public void getCountries(String token)
    {

        Observer<Object> observer= new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object value) {

                //                value contains an Array of Countries
                Gson gson = new Gson();
                // Serialising the untyped value first lets Gson rebuild it against the Country
                // list type below.
                String data = gson.toJson(value);

                ArrayList<Country> countries;

                try {

                    Type listType = new TypeToken<ArrayList<Country>>(){}.getType();
                    countries = gson.fromJson(data, listType);

                    view.onGetCountriesSuccess(countries);


                }catch(JsonSyntaxException e){
                    // If the value is not a JSON array, it is read as a StringError and its
                    // message goes to the view.
                    StringError error = gson.fromJson(data,StringError.class);
                    view.onGetCountriesError(error.getError());
                }catch (Exception e){
                    // Other failures reach the same onGetCountriesError callback, as a Throwable.
                    view.onGetCountriesError(e);
                }



            }

            @Override
            public void onError(Throwable e) {
                view.onGetCountriesError(e);
            }

            @Override
            public void onComplete() {

            }
        };

        // Without a Retrofit instance no request is made and the view gets no callback.
        if (getRetrofit() != null)
            subscribe(getRetrofit().getCountries(token), observer);

    }

}
