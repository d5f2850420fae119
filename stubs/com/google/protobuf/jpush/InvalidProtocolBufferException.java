// Stand-in for the JMessage SDK's shaded copy of protobuf's InvalidProtocolBufferException
// (com.google.protobuf.jpush is not served): bytes that are no valid protobuf message.
package com.google.protobuf.jpush;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(com.google.protobuf.InvalidProtocolBufferException cause) {
        super(cause.getMessage(), cause);
    }
}
