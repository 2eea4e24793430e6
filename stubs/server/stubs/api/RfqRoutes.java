// Stand-in for the app's API server: the RFQ calls. Calls to serve: openRfq, getNewRfqsList,
// getExporterRfqList, getOtherRfqList, getImporterRfqs, addRfq, editRfq.
package stubs.api;

class RfqRoutes {

    private final Store store;

    RfqRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
