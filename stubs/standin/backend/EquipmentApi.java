/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of equipment (issue 10).
 */
package standin.backend;

final class EquipmentApi {
    private EquipmentApi() {}

    static void register() {
    }
}
