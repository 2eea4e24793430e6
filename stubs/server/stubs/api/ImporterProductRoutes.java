// Stand-in for the app's API server: the product lists an importer reads. Calls to serve: getImporterProducts, getSearchableImporterProducts, getImporterOtherProductList, FilterImporterOtherProductSearch.
package stubs.api;

class ImporterProductRoutes {

    private final Store store;

    ImporterProductRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
