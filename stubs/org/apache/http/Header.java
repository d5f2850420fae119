// Stand-in for Apache HttpCore's org.apache.http.Header (Android's legacy Apache HTTP, absent from the
// android-all jar used here): one HTTP response header, name and value.
package org.apache.http;

public interface Header {
    String getName();

    String getValue();
}
