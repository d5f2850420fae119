/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of chat's system notices (issue 16).
 */
package standin.backend;

final class ChatApi {
    private ChatApi() {}

    static void register() {
    }
}
