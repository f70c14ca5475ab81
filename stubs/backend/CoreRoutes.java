package backend;

/**
 * Part of the backend stand-in: the endpoints of core content: plans, plan status, subscription data, device token, user search and follow.
 */
class CoreRoutes {

    static void register(Backend b) {
    }
}
