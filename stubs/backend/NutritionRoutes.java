package backend;

/**
 * Part of the backend stand-in: the endpoints of nutrition, recipes and video extras.
 */
class NutritionRoutes {

    static void register(Backend b) {
    }
}
