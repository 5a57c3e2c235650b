package standin.server;

/** Stand-in server routes for the system API (ads, versions, messages, member files, activities, feedback). */
final class SystemApi {
    private SystemApi() {
    }

    static void register(StandInServer server) {
    }
}
