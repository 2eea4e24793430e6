// Stand-in for the app's API server: the profile edits. Calls to serve: editUserProfile, editCompanyProfile.
package stubs.api;

class ProfileRoutes {

    private final Store store;

    ProfileRoutes(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
    }
}
