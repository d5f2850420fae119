/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of older repair screens (issue 15).
 */
package standin.backend;

final class OldRepairApi {
    private OldRepairApi() {}

    static void register() {
    }
}
