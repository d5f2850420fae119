/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of daily tasks (issue 12).
 */
package standin.backend;

final class TaskApi {
    private TaskApi() {}

    static void register() {
    }
}
