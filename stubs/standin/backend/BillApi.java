/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of bills and payments (issue 14).
 */
package standin.backend;

final class BillApi {
    private BillApi() {}

    static void register() {
    }
}
