// Stand-in for the app's API server: the package calls. Calls to serve: getPackageList,
// getExporterPackageInfo, upgradePackage.
package stubs.api;

class PackageRoutes {

    private final Store store;

    PackageRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
