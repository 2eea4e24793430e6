// Stand-in for the app's API server: the service calls. Calls to serve: getExporterServiceList,
// getOtherServiceList, getAllServiceList, getStatusServiceList, getSearchableServiceList,
// addService, updateService.
package stubs.api;

class ServiceRoutes {

    private final Store store;

    ServiceRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
