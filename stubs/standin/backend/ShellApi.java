/*
 * Part of the back-end stand-in (see BackendStandIn): the endpoints of the home and "me" screens (issue 18).
 */
package standin.backend;

final class ShellApi {
    private ShellApi() {}

    static void register() {
    }
}
