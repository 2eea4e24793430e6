// Stand-in for the app's API server: the lookup lists, read from data files. Calls to serve:
// getCountries, getCategories (bare JSON arrays), getArabicPorts, getEnglishPorts, getThemeList.
package stubs.api;

class ListRoutes {

    private final Store store;

    ListRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
