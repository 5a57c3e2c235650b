package standin.server;

/** Stand-in server routes for the membership API (sign-in, sessions, members, codes, profiles, articles). */
final class MembershipApi {
    private MembershipApi() {
    }

    static void register(StandInServer server) {
    }
}
