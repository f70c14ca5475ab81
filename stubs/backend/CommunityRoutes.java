package backend;

/**
 * Part of the backend stand-in: the endpoints of the community.
 */
class CommunityRoutes {

    static void register(Backend b) {
    }
}
