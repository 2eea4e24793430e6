// Stand-in for the app's API server: the message calls. Calls to serve: getSentMessages,
// getUserMessages, sendMessage.
package stubs.api;

class MessageRoutes {

    private final Store store;

    MessageRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
