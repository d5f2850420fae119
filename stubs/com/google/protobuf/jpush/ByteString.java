// Stand-in for the JMessage SDK's shaded copy of protobuf's ByteString (com.google.protobuf.jpush is
// not served): hands on to protobuf-java's com.google.protobuf.ByteString.
package com.google.protobuf.jpush;

public final class ByteString {
    private final com.google.protobuf.ByteString bytes;

    private ByteString(com.google.protobuf.ByteString bytes) {
        this.bytes = bytes;
    }

    public static ByteString copyFromUtf8(String text) {
        return new ByteString(com.google.protobuf.ByteString.copyFromUtf8(text));
    }

    /** The same bytes as protobuf-java holds them (for the stand-in messages). */
    public static ByteString of(com.google.protobuf.ByteString bytes) {
        return new ByteString(bytes);
    }

    public com.google.protobuf.ByteString unwrap() {
        return bytes;
    }

    public String toStringUtf8() {
        return bytes.toStringUtf8();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteString && bytes.equals(((ByteString) o).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
