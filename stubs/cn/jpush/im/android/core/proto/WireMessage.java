// Base of the stand-ins for the JMessage SDK's generated protobuf messages (the SDK and its .proto
// files are not served). A message is its fields by number, kept and written in protobuf's wire format
// by protobuf-java's UnknownFieldSet. The field numbers are this stand-in's own (1, 2, ... in the order
// each message lists its fields): the real ones are unknown, so the bytes are not the real server's.
package cn.jpush.im.android.core.proto;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.ByteString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * Getters read a field back by its number, taking the last value when it repeats and zero or empty
 * when it is absent; builder setters replace a field, while the addAll forms append to it.
 */
public abstract class WireMessage {
    protected final UnknownFieldSet fields;

    protected WireMessage(UnknownFieldSet fields) {
        this.fields = fields;
    }

    public byte[] toByteArray() {
        return fields.toByteArray();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " { " + fields.toString().trim().replace('\n', ' ') + " }";
    }

    protected final long getLong(int number) {
        List<Long> values = getLongList(number);
        return values.isEmpty() ? 0L : values.get(values.size() - 1);
    }

    protected final int getInt(int number) {
        return (int) getLong(number);
    }

    protected final List<Long> getLongList(int number) {
        return fields.hasField(number) ? fields.getField(number).getVarintList() : Collections.<Long>emptyList();
    }

    protected final ByteString getBytes(int number) {
        List<com.google.protobuf.ByteString> values = getBytesList(number);
        return ByteString.of(values.isEmpty() ? com.google.protobuf.ByteString.EMPTY : values.get(values.size() - 1));
    }

    protected final <M> M getMessage(int number, Function<UnknownFieldSet, M> make) {
        List<com.google.protobuf.ByteString> values = getBytesList(number);
        // An absent field gives null here, where a generated protobuf getter gives the default
        // instance.
        return values.isEmpty() ? null : make.apply(parse(values.get(values.size() - 1)));
    }

    protected final <M> List<M> getMessageList(int number, Function<UnknownFieldSet, M> make) {
        List<M> list = new ArrayList<M>();
        for (com.google.protobuf.ByteString value : getBytesList(number)) {
            list.add(make.apply(parse(value)));
        }
        return list;
    }

    private List<com.google.protobuf.ByteString> getBytesList(int number) {
        return fields.hasField(number) ? fields.getField(number).getLengthDelimitedList()
                : Collections.<com.google.protobuf.ByteString>emptyList();
    }

    private static UnknownFieldSet parse(com.google.protobuf.ByteString bytes) {
        try {
            return UnknownFieldSet.parseFrom(bytes);
        } catch (InvalidProtocolBufferException e) {
            // Bad nested bytes show up only when the field is read, as an unchecked
            // IllegalArgumentException, where generated protobuf parsing throws
            // InvalidProtocolBufferException.
            throw new IllegalArgumentException(e);
        }
    }

    /** Collects the fields of a message; each message's Builder names them. */
    protected abstract static class Builder<B extends Builder<B>> {
        protected final UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder();

        @SuppressWarnings("unchecked")
        private B self() {
            return (B) this;
        }

        protected final B varint(int number, long value) {
            fields.clearField(number);
            fields.addField(number, UnknownFieldSet.Field.newBuilder().addVarint(value).build());
            return self();
        }

        protected final B varint(int number, boolean value) {
            return varint(number, value ? 1L : 0L);
        }

        protected final B addAllVarints(int number, Iterable<Long> values) {
            UnknownFieldSet.Field.Builder field = UnknownFieldSet.Field.newBuilder();
            for (Long value : values) {
                field.addVarint(value);
            }
            fields.mergeField(number, field.build());
            return self();
        }

        protected final B bytes(int number, ByteString value) {
            fields.clearField(number);
            fields.addField(number, UnknownFieldSet.Field.newBuilder().addLengthDelimited(value.unwrap()).build());
            return self();
        }

        protected final B message(int number, WireMessage value) {
            fields.clearField(number);
            fields.addField(number, UnknownFieldSet.Field.newBuilder()
                    .addLengthDelimited(com.google.protobuf.ByteString.copyFrom(value.toByteArray())).build());
            return self();
        }
    }
}
