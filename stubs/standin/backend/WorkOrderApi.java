/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of work orders (issues 8, 9).
 */
package standin.backend;

final class WorkOrderApi {
    private WorkOrderApi() {}

    static void register() {
    }
}
