// Stand-in for the app's API server: the upload call. Call to serve: uploadFile (multipart).
package stubs.api;

class FileRoutes {

    private final Store store;

    FileRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
