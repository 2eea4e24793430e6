// Stand-in for the app's API server: the RFQ lists an exporter reads. Calls to serve: getNewRfqsList, getExporterRfqList.
package stubs.api;

class ExporterRfqRoutes {

    private final Store store;

    ExporterRfqRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
