/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of owner service (issue 11).
 */
package standin.backend;

final class ReviewApi {
    private ReviewApi() {}

    static void register() {
    }
}
