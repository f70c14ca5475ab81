package backend;

/**
 * Part of the backend stand-in: the endpoints of the start and account screens.
 */
class StartRoutes {

    static void register(Backend b) {
    }
}
