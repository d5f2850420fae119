/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of rooms (issue 13).
 */
package standin.backend;

final class RoomApi {
    private RoomApi() {}

    static void register() {
    }
}
