// Stand-in for the app's API server: the product calls. Calls to serve: getAllProductList,
// getExporterOtherProductList, getImporterOtherProductList, getStatusProductList,
// FilterOtherProductSearch, FilterImporterOtherProductSearch, getSearchableImporterProducts,
// getImporterProducts, addProduct, editProduct.
package stubs.api;

class ProductRoutes {

    private final Store store;

    ProductRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
