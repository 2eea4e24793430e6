/*
 * Uploads local files together with an API token as one multipart request and reports the result
 * to a FilesView. uploadFile builds a one-shot Observer, turns each File into a numbered form part
 * through prepareFilePart, and passes the request and observer to the inherited subscribe. A
 * successful response is read as an array of file names and handed back with the caller's request
 * code. A failed response, or a problem parsing it, goes to one of the view's onUploadError
 * overloads.
 */
package com.zaltadex.mvp.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zaltadex.mvp.model.StringError;
import com.zaltadex.mvp.model.response.Response;
import com.zaltadex.mvp.view.FilesView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FilePresenter extends BasePresenter {
    private static final String TAG = FilePresenter.class.getSimpleName();
    /**
     * Receives every callback from uploadFile; set once by the constructor.
     */
    FilesView view;

    public FilePresenter(FilesView view) {
        this.view = view;
    }

    /**
     * requestCode is not sent to the server; it is passed back unchanged on success so a view that
     * starts several uploads can tell which one finished.
     */
    public void uploadFile(String token, List<File> files, Integer requestCode) {
        Observer<Response> observer = new Observer<Response>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Response response) {
                Gson gson = new Gson();
                if (response.isSuccessful()) {
                    // The data field is written back to JSON text so Gson can re-read it as a
                    // typed String[].
                    String dataString = gson.toJson(response.getData());
                    String[] filesNames = gson.fromJson(dataString, String[].class);
                    view.onUploadSuccess(filesNames, requestCode);
                } else {
                    // The whole response, not just its error field, is serialized and read as
                    // StringError.
                    String gsonResponse = gson.toJson(response);
                    try {
                        StringError filesError = gson.fromJson(gsonResponse, StringError.class);
                        view.onUploadError(filesError.getError());
                    } catch (JsonSyntaxException exception) {
                        Log.e(TAG, "onNext: JsonSyntaxException" + exception.getMessage() + "\n" + gsonResponse);
                        // Both catch blocks pass the exception itself, using the Throwable
                        // overload of onUploadError rather than the message one.
                        view.onUploadError(exception);
                    } catch (Exception exception) {
                        Log.e(TAG, "onNext: EXCEPTION: " + exception.getMessage() + "\n" + gsonResponse);
                        view.onUploadError(exception);
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                view.onUploadError(e);
                Log.e("file Upload presenter", "onGetThemeListError: " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        };
        // When getRetrofit() returns null, nothing is sent and the view gets no callback at all.
        if (getRetrofit() != null) {

            RequestBody tokenRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), token);
            List<MultipartBody.Part> filesRequestBody = new ArrayList<>();
            // Parts are named by position, so two files go out as "files[0]" and "files[1]"; an
            // empty list sends only the token part.
            for (int index = 0; index < files.size(); index++) {
                filesRequestBody.add(prepareFilePart("files[" + index + "]", files.get(index)));
            }

            subscribe(getRetrofit().uploadFile(tokenRequestBody, filesRequestBody), observer);
        }
    }

    private MultipartBody.Part prepareFilePart(String partName, File file) {
        // The part's filename is the file's own name; OkHttp reads the file's bytes when the
        // request body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return MultipartBody.Part.createFormData(partName, file.getName(), requestBody);
    }
}
