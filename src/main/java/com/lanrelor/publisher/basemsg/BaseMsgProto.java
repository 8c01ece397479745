/*
 * Holds one protocol buffer message type with eleven optional fields (ten handled as byte strings
 * and one int32) plus the code to describe, parse, serialize and build it. The static block turns
 * an embedded serialized descriptor into a FileDescriptor and a reflection accessor table, which
 * the message and its builder both read later. Callers fill a ProtoBaseMsgBuilder through setters
 * or merges and call build to get a ProtoBaseMsg. PARSER goes the other way, reading wire bytes
 * into a message. Each field's presence is tracked by one bit in an int, and only fields whose bit
 * is set are written, sized or merged.
 */
package com.lanrelor.publisher.basemsg;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

/**
 * Has only static members. Its static initializer must finish before either nested class can reach
 * its descriptor or accessor table, and the JVM ensures this because both read the static fields
 * below.
 */
public final class BaseMsgProto {

    /**
     * Descriptor of the first message type in the file descriptor. It is set once by the assigner
     * in the static block and returned by the builder's getDescriptorForType.
     */
    private static Descriptors.Descriptor baseMsgDescriptor;
    /**
     * Pairs the descriptor's fields with the camel-case names given in the static block. Both the
     * message and the builder bind it to their classes lazily through
     * ensureFieldAccessorsInitialized.
     */
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    /**
     * Read by the assigner during class initialization to pick the message type, so fileDescriptor
     * has to be stored before that lookup runs.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        // Serialized descriptor data split into string literals. The protobuf library treats each
        // char as one byte, so editing these literals by hand would corrupt the descriptor.
        String[] descriptorData = {
                "\n\030proto/gaia/basemsg.proto\"\270\001\n\014ProtoBa" +
                        "seMsg\022\f\n\004muid\030\001 \001(\t\022\013\n\003mac\030\002 \001(\t\022\f\n\004oai" +
                        "d\030\003 \001(\t\022\021\n\tandroidId\030\004 \001(\t\022\020\n\010platform\030" +
                        "\005 \001(\005\022\016\n\006bokeId\030\006 \001(\t\022\f\n\004baid\030\007 \001(\t\022\020\n\010cl" +
                        "ientId\030\010 \001(\t\022\020\n\010deviceId\030\t \001(\t\022\f\n\004idfv\030\n" +
                        " \001(\t\022\n\n\002ua\030\013 \001(\tB+\n\036com.gaia.publisher.l" +
                        "ogic.protoB\tBaseProto",
        };
        // The library calls this callback once the descriptor is built, and the callback copies
        // the results into the static fields. Returning null tells the library that no extension
        // registry is needed to reparse the descriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        fileDescriptor = root;
                        // Uses getDescriptor, so it depends on fileDescriptor having been assigned
                        // on the line just above.
                        baseMsgDescriptor = getDescriptor().getMessageTypes().get(0);
                        // The table pairs the i-th name with the i-th field of the descriptor. The
                        // names must therefore stay in the descriptor's field order, with Muid
                        // first and Ua eleventh.
                        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                                baseMsgDescriptor,
                                new String[] { "Muid", "Mac",
                                        "Oaid", "AndroidId", "Platform",
                                        "BokeId", "Baid", "ClientId", "DeviceId",
                                        "Idfv", "Ua",
                                });
                        return null;
                    }
                };
        // An empty dependency array is passed, so the descriptor can only refer to types defined
        // in its own data.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                }, assigner);
    }

    /**
     * A message value. Instances come from the builder, from PARSER or as DEFAULT_INSTANCE. After
     * construction only the getters change its fields, and they do so just to cache a String as
     * its ByteString form.
     */
    public static final class ProtoBaseMsg extends GeneratedMessage implements MessageOrBuilder {

        /**
         * Used by buildPartial. This constructor only takes the builder's unknown fields;
         * buildPartial copies the field values and presence bits right after.
         */
        private ProtoBaseMsg(Builder<?> bd) {
            super(bd);
            unknownFields = bd.getUnknownFields();
        }

        /**
         * Used only for DEFAULT_INSTANCE. It keeps all presence bits at zero and takes the
         * library's shared empty unknown-field set.
         */
        private ProtoBaseMsg(boolean z) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Presence bits in field order: 0x1 for muid, 0x2 for mac, doubling each time up to 0x400
         * for ua. Each has method tests one bit. writeTo, getSerializedSize and the builder's
         * mergeBaseMsg skip any field whose bit is clear.
         */
        private int bitField0;

        /**
         * Each string-like field holds either a String, which comes from initFields or the
         * builder's setters, or a ByteString, which comes from parsing. The getters turn a String
         * into a UTF-8 ByteString and store it back.
         */
        private Object muid;

        private Object mac;

        private Object oaid;

        private Object androidId;

        /**
         * Reads as 0 when unset, so only hasPlatform can tell an explicit 0 apart from an absent
         * field.
         */
        private int platform;

        private Object bokeId;

        private Object baid;

        private Object clientId;

        private Object deviceId;

        private Object idfv;

        private Object ua;

        /**
         * Shared empty message: all string fields are "", platform is 0 and no presence bits are
         * set. Every has method returns false for it, and mergeBaseMsg skips it by identity.
         */
        private static final ProtoBaseMsg DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ProtoBaseMsg(true);
            DEFAULT_INSTANCE.initFields();
        }

        /**
         * Gives a fresh builder whose fields are at their defaults with no bits set.
         */
        public static ProtoBaseMsgBuilder newBuilder() {
            return ProtoBaseMsgBuilder.newBuilder();
        }

        @Override
        public ProtoBaseMsgBuilder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies only the fields that prototype has present, together with its unknown fields,
         * into a new builder.
         */
        public static ProtoBaseMsgBuilder newBuilderFrom(ProtoBaseMsg prototype) {
            return newBuilder().mergeBaseMsg(prototype);
        }

        @Override
        public ProtoBaseMsgBuilder toBuilder() {
            return newBuilderFrom(this);
        }

        /**
         * Creates a builder tied to a parent, for use by the library when this message is edited
         * inside another builder.
         */
        @Override
        protected ProtoBaseMsgBuilder newBuilderForType(
                BuilderParent parent) {
            ProtoBaseMsgBuilder builder = new ProtoBaseMsgBuilder(parent);
            return builder;
        }

        public static ProtoBaseMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public ProtoBaseMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Holds tags that matched no case in the parsing constructor. They are kept so that
         * writeTo and getSerializedSize include them again.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        // Reads tagged fields until the end of the message or an unparseable tag.
        private ProtoBaseMsg(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Sets defaults first, so any field missing from the input reads as "" or 0 while its
            // bit stays clear.
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of input. Each tag is (field number << 3) |
                    // wire type. For example, case 10 is field 1 with type 2 (length-delimited),
                    // and case 40 is field 5 with type 0 (varint).
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Receives tags that have no case, including a known field number sent
                        // with a different wire type, because a case matches only the whole tag.
                        // These tags are stored in unknownFields. parseUnknownField returns false
                        // on an end-group tag, which also ends the loop.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // If a field appears twice, the later value overwrites the earlier one.
                        // The bit is set even when the value has zero bytes.
                        case 10: {
                            bitField0 |= 0x00000001;
                            muid = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0 |= 0x00000002;
                            mac = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0 |= 0x00000004;
                            oaid = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0 |= 0x00000008;
                            androidId = input.readBytes();
                            break;
                        }
                        case 40: {
                            bitField0 |= 0x00000010;
                            platform = input.readInt32();
                            break;
                        }
                        case 50: {
                            bitField0 |= 0x00000020;
                            bokeId = input.readBytes();
                            break;
                        }
                        case 58: {
                            bitField0 |= 0x00000040;
                            baid = input.readBytes();
                            break;
                        }
                        case 66: {
                            bitField0 |= 0x00000080;
                            clientId = input.readBytes();
                            break;
                        }
                        case 74: {
                            bitField0 |= 0x00000100;
                            deviceId = input.readBytes();
                            break;
                        }
                        case 82: {
                            bitField0 |= 0x00000200;
                            idfv = input.readBytes();
                            break;
                        }
                        case 90: {
                            bitField0 |= 0x00000400;
                            ua = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets the builder's mergeFrom keep the fields
                // that were read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O error so that callers only ever see
                // InvalidProtocolBufferException from this constructor.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even a partial message carries the unknown
                // fields read up to that point.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Binds the accessors on first use. The builder shares the same table.
            return BaseMsgProto.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ProtoBaseMsg.class, ProtoBaseMsgBuilder.class);
        }

        /**
         * Does not check isInitialized. AbstractParser's parseFrom methods add that check on top,
         * and it always passes for this type.
         */
        public static Parser<ProtoBaseMsg> PARSER =
                new AbstractParser<ProtoBaseMsg>() {
                    @Override
                    public ProtoBaseMsg parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new ProtoBaseMsg(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<ProtoBaseMsg> getParserForType() {
            return PARSER;
        }

        public boolean hasMuid() {
            return ((bitField0 & 0x00000001) == 0x00000001);
        }

        /**
         * Returns an empty ByteString when the field is unset. A String value is encoded as UTF-8
         * once and cached, so "é" becomes 2 bytes that later calls and writeTo reuse. The other
         * string getters below work the same way.
         */
        public ByteString getMuid() {
            Object ref = muid;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                muid = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasMac() {
            return ((bitField0 & 0x00000002) == 0x00000002);
        }

        public ByteString getMac() {
            Object ref = mac;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                mac = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasOaid() {
            return ((bitField0 & 0x00000004) == 0x00000004);
        }

        public ByteString getOaid() {
            Object ref = oaid;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                oaid = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasAndroidId() {
            return ((bitField0 & 0x00000008) == 0x00000008);
        }

        public ByteString getAndroidId() {
            Object ref = androidId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                androidId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasPlatform() {
            return ((bitField0 & 0x00000010) == 0x00000010);
        }

        public int getPlatform() {
            return platform;
        }

        public boolean hasBokeId() {
            return ((bitField0 & 0x00000020) == 0x00000020);
        }
        public ByteString getBokeId() {
            Object ref = bokeId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                bokeId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasBaid() {
            return ((bitField0 & 0x00000040) == 0x00000040);
        }
        public ByteString getBaid() {
            Object ref = baid;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                baid = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasClientId() {
            return ((bitField0 & 0x00000080) == 0x00000080);
        }

        public ByteString getClientId() {
            Object ref = clientId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                clientId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasDeviceId() {
            return ((bitField0 & 0x00000100) == 0x00000100);
        }
        public ByteString getDeviceId() {
            Object ref = deviceId;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                deviceId = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasIdfv() {
            return ((bitField0 & 0x00000200) == 0x00000200);
        }
        public ByteString getIdfv() {
            Object ref = idfv;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                idfv = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasUa() {
            return ((bitField0 & 0x00000400) == 0x00000400);
        }

        public ByteString getUa() {
            Object ref = ua;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                ua = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Sets only the values and leaves the presence bits alone. It is used for DEFAULT_INSTANCE
         * and before parsing.
         */
        private void initFields() {
            muid = "";
            mac = "";
            oaid = "";
            androidId = "";
            platform = 0;
            bokeId = "";
            baid = "";
            clientId = "";
            deviceId = "";
            idfv = "";
            ua = "";
        }
        /**
         * -1 means the answer has not been computed yet, 1 means true and 0 means false.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // The type has no required fields, so the answer is always true and is cached on the
            // first call.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Computes and caches the size before writing. Through the getters, this also converts
            // every present String field to a ByteString.
            getSerializedSize();
            // Fields are written in ascending field-number order, each only when its bit is set. A
            // field explicitly set to "" is still written, as its tag followed by a zero length.
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getMuid());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getMac());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getOaid());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getAndroidId());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                output.writeInt32(5, platform);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                output.writeBytes(6, getBokeId());
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                output.writeBytes(7, getBaid());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                output.writeBytes(8, getClientId());
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                output.writeBytes(9, getDeviceId());
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                output.writeBytes(10, getIdfv());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                output.writeBytes(11, getUa());
            }
            // Writes the unknown fields after all known fields, so their original position among
            // the known fields is not kept.
            getUnknownFields().writeTo(output);
        }

        /**
         * -1 means the size has not been computed yet.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // For example, a message with only muid set to "ab" gets computeBytesSize(1, 2 bytes)
            // = 1 tag byte + 1 length byte + 2 = 4, plus 0 for the empty unknown fields.
            size = 0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getMuid());
            }
            if (((bitField0 & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getMac());
            }
            if (((bitField0 & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, getOaid());
            }
            if (((bitField0 & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, getAndroidId());
            }
            if (((bitField0 & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeInt32Size(5, platform);
            }
            if (((bitField0 & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeBytesSize(6, getBokeId());
            }
            if (((bitField0 & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeBytesSize(7, getBaid());
            }
            if (((bitField0 & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream
                        .computeBytesSize(8, getClientId());
            }
            if (((bitField0 & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream
                        .computeBytesSize(9, getDeviceId());
            }
            if (((bitField0 & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeBytesSize(10, getIdfv());
            }
            if (((bitField0 & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeBytesSize(11, getUa());
            }
            size += getUnknownFields().getSerializedSize();
            // The cached size stays valid because the message's bits and field contents don't
            // change after construction.
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Mutable counterpart that keeps its own copies of the fields and presence bits. build and
         * buildPartial copy them into a new ProtoBaseMsg, so later edits to the builder do not
         * reach messages already built.
         */
        public static final class ProtoBaseMsgBuilder extends
                Builder<ProtoBaseMsgBuilder>
                implements MessageOrBuilder {
            /**
             * Uses the same bit layout as the message's bitField0. Setters, setPlatform and
             * mergeBaseMsg set bits, and clear removes them.
             */
            private int bitField0;
            private int platform;
            /**
             * The string-like fields start as "". Setters store a String, and mergeBaseMsg stores
             * whatever String or ByteString the source message held.
             */
            private Object muid = "";
            private Object mac = "";
            private Object oaid = "";
            private Object androidId = "";
            private Object bokeId = "";
            private Object baid = "";
            private Object clientId = "";
            private Object deviceId = "";
            private Object idfv = "";
            private Object ua = "";

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return BaseMsgProto.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ProtoBaseMsg.class, ProtoBaseMsgBuilder.class);
            }

            /**
             * Both constructors leave the fields at their initializer defaults.
             */
            private ProtoBaseMsgBuilder() {
                maybeForceBuilderInitialization();
            }

            private ProtoBaseMsgBuilder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            private static ProtoBaseMsgBuilder newBuilder() {
                return new ProtoBaseMsgBuilder();
            }

            /**
             * Calls the superclass first, which drops the unknown fields. It then restores each
             * field's default and clears its bit, so the next build has no fields present.
             */
            @Override
            public ProtoBaseMsgBuilder clear() {
                super.clear();
                muid = "";
                bitField0 = (bitField0 & ~0x00000001);
                mac = "";
                bitField0 = (bitField0 & ~0x00000002);
                oaid = "";
                bitField0 = (bitField0 & ~0x00000004);
                androidId = "";
                bitField0 = (bitField0 & ~0x00000008);
                platform = 0;
                bitField0 = (bitField0 & ~0x00000010);
                bokeId = "";
                bitField0 = (bitField0 & ~0x00000020);
                baid = "";
                bitField0 = (bitField0 & ~0x00000040);
                clientId = "";
                bitField0 = (bitField0 & ~0x00000080);
                deviceId = "";
                bitField0 = (bitField0 & ~0x00000100);
                idfv = "";
                bitField0 = (bitField0 & ~0x00000200);
                ua = "";
                bitField0 = (bitField0 & ~0x00000400);
                return this;
            }

            @Override
            public ProtoBaseMsgBuilder clone() {
                // Takes a snapshot with buildPartial and merges it into a new builder, so the copy
                // shares no mutable state. Only present fields carry over. Absent ones are already
                // at their defaults in both, because every field assignment in the builder sets
                // its bit too.
                return newBuilder().mergeBaseMsg(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return BaseMsgProto.baseMsgDescriptor;
            }

            @Override
            public ProtoBaseMsg getDefaultInstanceForType() {
                return ProtoBaseMsg.getDefaultInstance();
            }

            /**
             * isInitialized is always true for this type, so this never throws and returns the
             * same result as buildPartial.
             */
            @Override
            public ProtoBaseMsg build() {
                ProtoBaseMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ProtoBaseMsg buildPartial() {
                // Copies values whether or not their bit is set. Only the copied bits decide what
                // the result reports as present and what it serializes.
                ProtoBaseMsg result = new ProtoBaseMsg(this);
                int from_bitField0_ = bitField0;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.muid = muid;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.mac = mac;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.oaid = oaid;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.androidId = androidId;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.platform = platform;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.bokeId = bokeId;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.baid = baid;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.clientId = clientId;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.deviceId = deviceId;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.idfv = idfv;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.ua = ua;
                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public ProtoBaseMsgBuilder mergeFrom(Message other) {
                // Same-type input takes the direct merge. Any other Message goes through the
                // superclass's descriptor-based merge.
                if (other instanceof ProtoBaseMsg) {
                    return mergeBaseMsg((ProtoBaseMsg)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The identity check skips the shared empty message. Each field present in other sets
             * the matching bit and shares other's String or ByteString object. Fields absent in
             * other leave this builder's values unchanged. For example, a builder holding mac "x"
             * merged with a message holding only muid "y" ends up with both.
             */
            public ProtoBaseMsgBuilder mergeBaseMsg(ProtoBaseMsg other) {
                if (other == ProtoBaseMsg.getDefaultInstance()) return this;
                if (other.hasMuid()) {
                    bitField0 |= 0x00000001;
                    muid = other.muid;
                    onChanged();
                }
                if (other.hasMac()) {
                    bitField0 |= 0x00000002;
                    mac = other.mac;
                    onChanged();
                }
                if (other.hasOaid()) {
                    bitField0 |= 0x00000004;
                    oaid = other.oaid;
                    onChanged();
                }
                if (other.hasAndroidId()) {
                    bitField0 |= 0x00000008;
                    androidId = other.androidId;
                    onChanged();
                }
                if (other.hasPlatform()) {
                    // Goes through setPlatform, which sets bit 0x10 and calls onChanged itself.
                    setPlatform(other.getPlatform());
                }
                if (other.hasBokeId()) {
                    bitField0 |= 0x00000020;
                    bokeId = other.bokeId;
                    onChanged();
                }
                if (other.hasBaid()) {
                    bitField0 |= 0x00000040;
                    baid = other.baid;
                    onChanged();
                }
                if (other.hasClientId()) {
                    bitField0 |= 0x00000080;
                    clientId = other.clientId;
                    onChanged();
                }
                if (other.hasDeviceId()) {
                    bitField0 |= 0x00000100;
                    deviceId = other.deviceId;
                    onChanged();
                }
                if (other.hasIdfv()) {
                    bitField0 |= 0x00000200;
                    idfv = other.idfv;
                    onChanged();
                }
                if (other.hasUa()) {
                    bitField0 |= 0x00000400;
                    ua = other.ua;
                    onChanged();
                }
                // Adds other's unknown fields to the builder's own instead of replacing them.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public ProtoBaseMsgBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // parsedMessage stays null only if an exception other than
                // InvalidProtocolBufferException escapes the parser. In that case nothing is
                // merged.
                ProtoBaseMsg parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // The partial message is merged in the finally block before the exception is
                    // rethrown, so the builder keeps the fields read before the bad bytes.
                    parsedMessage = (ProtoBaseMsg) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeBaseMsg(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Any int, including 0, marks the field present.
             */
            public ProtoBaseMsgBuilder setPlatform(int value) {
                bitField0 |= 0x00000010;
                platform = value;
                onChanged();
                return this;
            }

            /**
             * Null is rejected before the bit is set, so a failed call leaves the builder
             * unchanged. The String is stored as given and only encoded to UTF-8 when the built
             * message is read or written. The other String setters below follow the same steps.
             */
            public ProtoBaseMsgBuilder setMuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000001;
                muid = value;
                onChanged();
                return this;
            }

            public ProtoBaseMsgBuilder setMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000002;
                mac = value;
                onChanged();
                return this;
            }

            public ProtoBaseMsgBuilder setOaid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000004;
                oaid = value;
                onChanged();
                return this;
            }

            public ProtoBaseMsgBuilder setAndroidId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000008;
                androidId = value;
                onChanged();
                return this;
            }

            public ProtoBaseMsgBuilder setClientId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000080;
                clientId = value;
                onChanged();
                return this;
            }

            public ProtoBaseMsgBuilder setUa(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0 |= 0x00000400;
                ua = value;
                onChanged();
                return this;
            }
        }
    }

}
