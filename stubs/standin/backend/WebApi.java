/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of web pages, knowledge base and uploads (issue 7).
 */
package standin.backend;

final class WebApi {
    private WebApi() {}

    static void register() {
    }
}
