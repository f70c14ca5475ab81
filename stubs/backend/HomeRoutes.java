package backend;

/**
 * Part of the backend stand-in: the endpoints of home, schedule and workout.
 */
class HomeRoutes {

    static void register(Backend b) {
    }
}
