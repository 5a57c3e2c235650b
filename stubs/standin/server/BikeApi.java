package standin.server;

/** Stand-in server routes for the bike API (users, bikes, stations, billing rules, orders, bills, deposits, tickets, transactions). */
final class BikeApi {
    private BikeApi() {
    }

    static void register(StandInServer server) {
    }
}
