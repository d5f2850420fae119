/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd:jsbridge, not served).
 * Written from the calls in this app: a Java handler registered on a BridgeWebView under a name; the
 * page calls it with a string and may get an answer back through the CallBackFunction.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
