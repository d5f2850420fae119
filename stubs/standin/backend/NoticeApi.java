/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of notices, messages and warnings (issue 17).
 */
package standin.backend;

final class NoticeApi {
    private NoticeApi() {}

    static void register() {
    }
}
