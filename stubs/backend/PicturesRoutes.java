package backend;

/**
 * Part of the backend stand-in: the endpoints of progress pictures, settings, program change and challenges.
 */
class PicturesRoutes {

    static void register(Backend b) {
    }
}
