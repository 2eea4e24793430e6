/*
 * Reports an upload: the resulting file paths with an Integer request code, or a failure.
 */
package com.zaltadex.mvp.view;

public interface FilesView {
    void onUploadSuccess(String[] filePath, Integer requestCode);
    void onUploadError(String errorMessage);
    void onUploadError(Throwable throwable);
}
