package backend;

/**
 * Part of the backend stand-in: the endpoints of the shop's REST calls.
 */
class ShopRoutes {

    static void register(Backend b) {
    }
}
