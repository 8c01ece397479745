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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.ObjectStreamException;

public final class RequestProto
{
    private static Descriptors.Descriptor descriptor = null;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable = null;
    private static Descriptors.FileDescriptor fileDescriptor = null;

    static {
        String[] descriptorData = {"\n\u001bproto/gaia/requestmsg.proto\u001a\u0018proto/gaia/basemsg.proto\"\u00f6\u0002\n\u000fProtoRequestMsg\u0012\u000f\n\u0007msgType\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005appId\u0018\u0002 \u0002(\t\u0012\u0012\n\nappVersion\u0018\u0003 \u0001(\t\u0012\u0019\n\u0011reunionSdkVersion\u0018\u0004 \u0001(\t\u0012\u0019\n\u0011channelSdkVersion\u0018\u0005 \u0001(\t\u0012\u0011\n\tchannelId\u0018\u0006 \u0002(\u0005\u0012\u001a\n\u0012secondaryChannelId\u0018\u0007 \u0002(\t\u0012\u000e\n\u0006openId\u0018\b \u0001(\t\u0012\u0011\n\topenToken\u0018\t \u0001(\t\u0012\u000f\n\u0007pckName\u0018\n \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u000b \u0001(\u0003\u0012\u0013\n\u000bcpChannelId\u0018\f \u0001(\u0005\u0012\f\n\u0004sign\u0018\r \u0001(\t\u0012\u001e\n\u0007baseMsg\u0018\u000e \u0001(\u000b2\r.ProtoBaseMsg\u0012\u0015\n\rfuncMsgString\u0018\u000f \u0001(\t\u0012\u0014\n\fpckSign",
                "ature\u0018\u0010 \u0001(\t\u0012\u0013\n\u000bsandboxFlag\u0018\u0011 \u0001(\u0005B.\n\u001ecom.gaia.publisher.logic.protoB\fRequestProto"};

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
        {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                RequestProto.fileDescriptor = root;
                RequestProto.descriptor = (Descriptors.Descriptor) RequestProto.getDescriptor().getMessageTypes().get(0);
                RequestProto.fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RequestProto.descriptor, new String[]{"MsgType", "AppId", "AppVersion", "ReunionSdkVersion", "ChannelSdkVersion", "ChannelId", "SecondaryChannelId", "OpenId", "OpenToken", "PckName", "Timestamp", "CpChannelId", "Sign", "BaseMsg", "FuncMsgString", "PckSignature", "SandboxFlag"});

                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]
        {
            BaseMsgProto.getDescriptor()
        }, assigner);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class ProtoRequestMsg extends GeneratedMessage
            implements MessageOrBuilder
    {
        public static Parser<ProtoRequestMsg> PARSER = new AbstractParser<ProtoRequestMsg>()
        {
            public ProtoRequestMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ProtoRequestMsg(input, extensionRegistry);
            }
        };
        private static final ProtoRequestMsg defaultInstance = new ProtoRequestMsg(true);
        private int bitField0;
        private int msgType;
        private Object appId;
        private Object appVersion;
        private Object reunionSdkVersion;
        private Object channelSdkVersion;
        private int channelId;
        private Object secondaryChannelId;
        private Object openId;
        private Object openToken;
        private Object pckName;
        private long timestamp;
        private int cpChannelId;
        private Object sign;
        private BaseMsgProto.ProtoBaseMsg baseMsg;
        private Object funcMsgString;
        private Object pckSignature;
        private int sandboxFlag;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        static {
            defaultInstance.initFields();
        }

        private ProtoRequestMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }
        private ProtoRequestMsg(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }
        public static ProtoRequestMsg getDefaultInstance() {
            return defaultInstance;
        }

        public ProtoRequestMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }
        private ProtoRequestMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag)
                    {
                        default:
                            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
                            {
                                continue;
                            }
                            done = true;

                            break;
                        case 0:
                            done = true;

                            break;
                        case 8:
                            this.bitField0 |= 1;
                            this.msgType = input.readInt32();

                            break;
                        case 18:
                            this.bitField0 |= 2;
                            this.appId = input.readBytes();

                            break;
                        case 26:
                            this.bitField0 |= 4;
                            this.appVersion = input.readBytes();

                            break;
                        case 34:
                            this.bitField0 |= 8;
                            this.reunionSdkVersion = input.readBytes();

                            break;
                        case 42:
                            this.bitField0 |= 16;
                            this.channelSdkVersion = input.readBytes();

                            break;
                        case 48:
                            this.bitField0 |= 32;
                            this.channelId = input.readInt32();

                            break;
                        case 58:
                            this.bitField0 |= 64;
                            this.secondaryChannelId = input.readBytes();

                            break;
                        case 66:
                            this.bitField0 |= 128;
                            this.openId = input.readBytes();

                            break;
                        case 74:
                            this.bitField0 |= 256;
                            this.openToken = input.readBytes();

                            break;
                        case 82:
                            this.bitField0 |= 512;
                            this.pckName = input.readBytes();

                            break;
                        case 88:
                            this.bitField0 |= 1024;
                            this.timestamp = input.readInt64();

                            break;
                        case 96:
                            this.bitField0 |= 2048;
                            this.cpChannelId = input.readInt32();

                            break;
                        case 106:
                            this.bitField0 |= 4096;
                            this.sign = input.readBytes();

                            break;
                        case 114:
                            BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder subBuilder = null;
                            if ((this.bitField0 & 0x2000) == 8192)
                            {
                                subBuilder = this.baseMsg.toBuilder();
                            }
                            this.baseMsg = input.readMessage(BaseMsgProto.ProtoBaseMsg.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeBaseMsg(this.baseMsg);
                                this.baseMsg = subBuilder.buildPartial();
                            }
                            this.bitField0 |= 8192;

                            break;
                        case 122:
                            this.bitField0 |= 16384;
                            this.funcMsgString = input.readBytes();

                            break;
                        case 130:
                            this.bitField0 |= 32768;
                            this.pckSignature = input.readBytes();

                            break;
                        case 136:
                            this.bitField0 |= 65536;
                            this.sandboxFlag = input.readInt32();
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        public Builder newBuilderForType() {
            return newBuilder();
        }
        public static Builder newBuilder() {
            return Builder.create();
        }
        public Builder toBuilder() {
            return newBuilder(this);
        }
        public static Builder newBuilder(ProtoRequestMsg prototype) {
            return newBuilder().mergeProto(prototype);
        }
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Parser<ProtoRequestMsg> getParserForType() {
            return PARSER;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RequestProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoRequestMsg.class, Builder.class);
        }

        public boolean hasMsgType() {
            return (this.bitField0 & 0x1) == 1;
        }

        public int getMsgType() {
            return this.msgType;
        }

        public boolean hasAppId() {
            return (this.bitField0 & 0x2) == 2;
        }

        public ByteString getAppId() {
            Object ref = this.appId;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.appId = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasAppVersion() {
            return (this.bitField0 & 0x4) == 4;
        }

        public ByteString getAppVersion() {
            Object ref = this.appVersion;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.appVersion = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasReunionSdkVersion() {
            return (this.bitField0 & 0x8) == 8;
        }

        public ByteString getReunionSdkVersion() {
            Object ref = this.reunionSdkVersion;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.reunionSdkVersion = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasChannelSdkVersion() {
            return (this.bitField0 & 0x10) == 16;
        }

        public ByteString getChannelSdkVersion() {
            Object ref = this.channelSdkVersion;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.channelSdkVersion = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasChannelId() {
            return (this.bitField0 & 0x20) == 32;
        }

        public int getChannelId() {
            return this.channelId;
        }

        public boolean hasSecondaryChannelId() {
            return (this.bitField0 & 0x40) == 64;
        }

        public ByteString getSecondaryChannelId() {
            Object ref = this.secondaryChannelId;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.secondaryChannelId = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasOpenId() {
            return (this.bitField0 & 0x80) == 128;
        }

        public ByteString getOpenId() {
            Object ref = this.openId;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.openId = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasOpenToken() {
            return (this.bitField0 & 0x100) == 256;
        }

        public ByteString getOpenToken() {
            Object ref = this.openToken;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.openToken = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasPckName() {
            return (this.bitField0 & 0x200) == 512;
        }

        public ByteString getPckName() {
            Object ref = this.pckName;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.pckName = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasTimestamp() {
            return (this.bitField0 & 0x400) == 1024;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public boolean hasCpChannelId() {
            return (this.bitField0 & 0x800) == 2048;
        }

        public int getCpChannelId() {
            return this.cpChannelId;
        }

        public boolean hasSign() {
            return (this.bitField0 & 0x1000) == 4096;
        }

        public ByteString getSign() {
            Object ref = this.sign;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sign = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasBaseMsg() {
            return (this.bitField0 & 0x2000) == 8192;
        }

        public BaseMsgProto.ProtoBaseMsg getBaseMsg() {
            return this.baseMsg;
        }

        public boolean hasFuncMsgString() {
            return (this.bitField0 & 0x4000) == 16384;
        }

        public ByteString getFuncMsgString() {
            Object ref = this.funcMsgString;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.funcMsgString = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasPckSignature() {
            return (this.bitField0 & 0x8000) == 32768;
        }

        public ByteString getPckSignature() {
            Object ref = this.pckSignature;
            if ((ref instanceof String)) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.pckSignature = b;
                return b;
            }
            return (ByteString)ref;
        }

        public boolean hasSandboxFlag() {
            return (this.bitField0 & 0x10000) == 65536;
        }

        public int getSandboxFlag() {
            return this.sandboxFlag;
        }

        private void initFields() {
            this.msgType = 0;
            this.appId = "";
            this.appVersion = "";
            this.reunionSdkVersion = "";
            this.channelSdkVersion = "";
            this.channelId = 0;
            this.secondaryChannelId = "";
            this.openId = "";
            this.openToken = "";
            this.pckName = "";
            this.timestamp = 0L;
            this.cpChannelId = 0;
            this.sign = "";
            this.baseMsg = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
            this.funcMsgString = "";
            this.pckSignature = "";
            this.sandboxFlag = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            if (!hasMsgType()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasAppId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasChannelId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }
            if (!hasSecondaryChannelId()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((this.bitField0 & 0x1) == 1) {
                output.writeInt32(1, this.msgType);
            }
            if ((this.bitField0 & 0x2) == 2) {
                output.writeBytes(2, getAppId());
            }
            if ((this.bitField0 & 0x4) == 4) {
                output.writeBytes(3, getAppVersion());
            }
            if ((this.bitField0 & 0x8) == 8) {
                output.writeBytes(4, getReunionSdkVersion());
            }
            if ((this.bitField0 & 0x10) == 16) {
                output.writeBytes(5, getChannelSdkVersion());
            }
            if ((this.bitField0 & 0x20) == 32) {
                output.writeInt32(6, this.channelId);
            }
            if ((this.bitField0 & 0x40) == 64) {
                output.writeBytes(7, getSecondaryChannelId());
            }
            if ((this.bitField0 & 0x80) == 128) {
                output.writeBytes(8, getOpenId());
            }
            if ((this.bitField0 & 0x100) == 256) {
                output.writeBytes(9, getOpenToken());
            }
            if ((this.bitField0 & 0x200) == 512) {
                output.writeBytes(10, getPckName());
            }
            if ((this.bitField0 & 0x400) == 1024) {
                output.writeInt64(11, this.timestamp);
            }
            if ((this.bitField0 & 0x800) == 2048) {
                output.writeInt32(12, this.cpChannelId);
            }
            if ((this.bitField0 & 0x1000) == 4096) {
                output.writeBytes(13, getSign());
            }
            if ((this.bitField0 & 0x2000) == 8192) {
                output.writeMessage(14, this.baseMsg);
            }
            if ((this.bitField0 & 0x4000) == 16384) {
                output.writeBytes(15, getFuncMsgString());
            }
            if ((this.bitField0 & 0x8000) == 32768) {
                output.writeBytes(16, getPckSignature());
            }
            if ((this.bitField0 & 0x10000) == 65536) {
                output.writeInt32(17, this.sandboxFlag);
            }
            getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0 & 0x1) == 1) {
                size += CodedOutputStream.computeInt32Size(1, this.msgType);
            }
            if ((this.bitField0 & 0x2) == 2) {
                size += CodedOutputStream.computeBytesSize(2, getAppId());
            }
            if ((this.bitField0 & 0x4) == 4) {
                size += CodedOutputStream.computeBytesSize(3, getAppVersion());
            }
            if ((this.bitField0 & 0x8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getReunionSdkVersion());
            }
            if ((this.bitField0 & 0x10) == 16) {
                size += CodedOutputStream.computeBytesSize(5, getChannelSdkVersion());
            }
            if ((this.bitField0 & 0x20) == 32) {
                size += CodedOutputStream.computeInt32Size(6, this.channelId);
            }
            if ((this.bitField0 & 0x40) == 64) {
                size += CodedOutputStream.computeBytesSize(7, getSecondaryChannelId());
            }
            if ((this.bitField0 & 0x80) == 128) {
                size += CodedOutputStream.computeBytesSize(8, getOpenId());
            }
            if ((this.bitField0 & 0x100) == 256) {
                size += CodedOutputStream.computeBytesSize(9, getOpenToken());
            }
            if ((this.bitField0 & 0x200) == 512) {
                size += CodedOutputStream.computeBytesSize(10, getPckName());
            }
            if ((this.bitField0 & 0x400) == 1024) {
                size += CodedOutputStream.computeInt64Size(11, this.timestamp);
            }
            if ((this.bitField0 & 0x800) == 2048) {
                size += CodedOutputStream.computeInt32Size(12, this.cpChannelId);
            }
            if ((this.bitField0 & 0x1000) == 4096) {
                size += CodedOutputStream.computeBytesSize(13, getSign());
            }
            if ((this.bitField0 & 0x2000) == 8192) {
                size += CodedOutputStream.computeMessageSize(14, this.baseMsg);
            }
            if ((this.bitField0 & 0x4000) == 16384) {
                size += CodedOutputStream.computeBytesSize(15, getFuncMsgString());
            }
            if ((this.bitField0 & 0x8000) == 32768) {
                size += CodedOutputStream.computeBytesSize(16, getPckSignature());
            }
            if ((this.bitField0 & 0x10000) == 65536) {
                size += CodedOutputStream.computeInt32Size(17, this.sandboxFlag);
            }
            size += getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
        }

        protected Object writeReplace()
                throws ObjectStreamException
        {
            return super.writeReplace();
        }

        public static final class Builder extends GeneratedMessage.Builder<RequestProto.ProtoRequestMsg.Builder>
                implements MessageOrBuilder
        {
            private int bitField0;
            private int msgType;
            private Object appId = "";

            private Object appVersion = "";

            private Object reunionSdkVersion = "";

            private Object channelSdkVersion = "";

            private int channelId;

            private Object secondaryChannelId = "";

            private Object openId = "";

            private Object openToken = "";

            private Object pckName = "";

            private long timestamp;

            private int cpChannelId;

            private Object sign = "";

            private BaseMsgProto.ProtoBaseMsg baseMsg = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
            private SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, MessageOrBuilder> baseMsgBuilder_;
            private Object funcMsgString = "";
            private Object pckSignature = "";

            private int sandboxFlag;

            private static Builder create() {
                return new Builder();
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, MessageOrBuilder> getBaseMsgFieldBuilder() {
                if (this.baseMsgBuilder_ == null) {
                    this.baseMsgBuilder_ = new SingleFieldBuilder<>(this.baseMsg, getParentForChildren(), isClean());

                    this.baseMsg = null;
                }
                return this.baseMsgBuilder_;
            }

            public RequestProto.ProtoRequestMsg getDefaultInstanceForType() {
                return RequestProto.ProtoRequestMsg.getDefaultInstance();
            }

            public final boolean isInitialized() {
                if (!hasMsgType())
                {
                    return false;
                }
                if (!hasAppId())
                {
                    return false;
                }
                if (!hasChannelId())
                {
                    return false;
                }
                if (!hasSecondaryChannelId())
                {
                    return false;
                }

                return true;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return RequestProto.descriptor;
            }

            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return RequestProto.fieldAccessorTable.ensureFieldAccessorsInitialized(RequestProto.ProtoRequestMsg.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders)
                {
                    getBaseMsgFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.msgType = 0;
                this.bitField0 &= -2;
                this.appId = "";
                this.bitField0 &= -3;
                this.appVersion = "";
                this.bitField0 &= -5;
                this.reunionSdkVersion = "";
                this.bitField0 &= -9;
                this.channelSdkVersion = "";
                this.bitField0 &= -17;
                this.channelId = 0;
                this.bitField0 &= -33;
                this.secondaryChannelId = "";
                this.bitField0 &= -65;
                this.openId = "";
                this.bitField0 &= -129;
                this.openToken = "";
                this.bitField0 &= -257;
                this.pckName = "";
                this.bitField0 &= -513;
                this.timestamp = 0L;
                this.bitField0 &= -1025;
                this.cpChannelId = 0;
                this.bitField0 &= -2049;
                this.sign = "";
                this.bitField0 &= -4097;
                if (this.baseMsgBuilder_ == null) {
                    this.baseMsg = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
                } else {
                    this.baseMsgBuilder_.clear();
                }
                this.bitField0 &= -8193;
                this.funcMsgString = "";
                this.bitField0 &= -16385;
                this.pckSignature = "";
                this.bitField0 &= -32769;

                this.sandboxFlag = 0;
                this.bitField0 &= -65537;

                return this;
            }

            public Builder clone()
            {
                return create().mergeProto(buildPartial());
            }

            public RequestProto.ProtoRequestMsg build() {
                RequestProto.ProtoRequestMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public RequestProto.ProtoRequestMsg buildPartial() {
                RequestProto.ProtoRequestMsg result = new RequestProto.ProtoRequestMsg(this);
                int from_bitField0_ = this.bitField0;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.msgType = this.msgType;
                if ((from_bitField0_ & 0x2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.appId = this.appId;
                if ((from_bitField0_ & 0x4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.appVersion = this.appVersion;
                if ((from_bitField0_ & 0x8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.reunionSdkVersion = this.reunionSdkVersion;
                if ((from_bitField0_ & 0x10) == 16) {
                    to_bitField0_ |= 16;
                }
                result.channelSdkVersion = this.channelSdkVersion;
                if ((from_bitField0_ & 0x20) == 32) {
                    to_bitField0_ |= 32;
                }
                result.channelId = this.channelId;
                if ((from_bitField0_ & 0x40) == 64) {
                    to_bitField0_ |= 64;
                }
                result.secondaryChannelId = this.secondaryChannelId;
                if ((from_bitField0_ & 0x80) == 128) {
                    to_bitField0_ |= 128;
                }
                result.openId = this.openId;
                if ((from_bitField0_ & 0x100) == 256) {
                    to_bitField0_ |= 256;
                }
                result.openToken = this.openToken;
                if ((from_bitField0_ & 0x200) == 512) {
                    to_bitField0_ |= 512;
                }
                result.pckName = this.pckName;
                if ((from_bitField0_ & 0x400) == 1024) {
                    to_bitField0_ |= 1024;
                }
                result.timestamp = this.timestamp;
                if ((from_bitField0_ & 0x800) == 2048) {
                    to_bitField0_ |= 2048;
                }
                result.cpChannelId = this.cpChannelId;
                if ((from_bitField0_ & 0x1000) == 4096) {
                    to_bitField0_ |= 4096;
                }
                result.sign = this.sign;
                if ((from_bitField0_ & 0x2000) == 8192) {
                    to_bitField0_ |= 8192;
                }
                if (this.baseMsgBuilder_ == null) {
                    result.baseMsg = this.baseMsg;
                } else {
                    result.baseMsg = this.baseMsgBuilder_.build();
                }
                if ((from_bitField0_ & 0x4000) == 16384) {
                    to_bitField0_ |= 16384;
                }
                result.funcMsgString = this.funcMsgString;
                if ((from_bitField0_ & 0x8000) == 32768) {
                    to_bitField0_ |= 32768;
                }
                result.pckSignature = this.pckSignature;
                if ((from_bitField0_ & 0x10000) == 65536) {
                    to_bitField0_ |= 65536;
                }
                result.sandboxFlag = this.sandboxFlag;

                result.bitField0 = to_bitField0_;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if ((other instanceof RequestProto.ProtoRequestMsg)) {
                    return mergeProto((RequestProto.ProtoRequestMsg)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeProto(RequestProto.ProtoRequestMsg other) {
                if (other == RequestProto.ProtoRequestMsg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMsgType()) {
                    setMsgType(other.getMsgType());
                }
                if (other.hasAppId()) {
                    this.bitField0 |= 2;
                    this.appId = other.appId;
                    onChanged();
                }
                if (other.hasAppVersion()) {
                    this.bitField0 |= 4;
                    this.appVersion = other.appVersion;
                    onChanged();
                }
                if (other.hasReunionSdkVersion()) {
                    this.bitField0 |= 8;
                    this.reunionSdkVersion = other.reunionSdkVersion;
                    onChanged();
                }
                if (other.hasChannelSdkVersion()) {
                    this.bitField0 |= 16;
                    this.channelSdkVersion = other.channelSdkVersion;
                    onChanged();
                }
                if (other.hasChannelId()) {
                    setChannelId(other.getChannelId());
                }
                if (other.hasSecondaryChannelId()) {
                    this.bitField0 |= 64;
                    this.secondaryChannelId = other.secondaryChannelId;
                    onChanged();
                }
                if (other.hasOpenId()) {
                    this.bitField0 |= 128;
                    this.openId = other.openId;
                    onChanged();
                }
                if (other.hasOpenToken()) {
                    this.bitField0 |= 256;
                    this.openToken = other.openToken;
                    onChanged();
                }
                if (other.hasPckName()) {
                    this.bitField0 |= 512;
                    this.pckName = other.pckName;
                    onChanged();
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                if (other.hasCpChannelId()) {
                    setCpChannelId(other.getCpChannelId());
                }
                if (other.hasSign()) {
                    this.bitField0 |= 4096;
                    this.sign = other.sign;
                    onChanged();
                }
                if (other.hasBaseMsg()) {
                    mergeBaseMsg(other.getBaseMsg());
                }
                if (other.hasFuncMsgString()) {
                    this.bitField0 |= 16384;
                    this.funcMsgString = other.funcMsgString;
                    onChanged();
                }
                if (other.hasPckSignature()) {
                    this.bitField0 |= 32768;
                    this.pckSignature = other.pckSignature;
                    onChanged();
                }
                if (other.hasSandboxFlag()) {
                    setSandboxFlag(other.getSandboxFlag());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                RequestProto.ProtoRequestMsg parsedMessage = null;
                try {
                    parsedMessage = RequestProto.ProtoRequestMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RequestProto.ProtoRequestMsg)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeProto(parsedMessage);
                    }
                }
                return this;
            }
            public boolean hasMsgType() {
                return (this.bitField0 & 0x1) == 1;
            }

            public Builder setMsgType(int value)
            {
                this.bitField0 |= 1;
                this.msgType = value;
                onChanged();
                return this;
            }

            public boolean hasAppId() {
                return (this.bitField0 & 0x2) == 2;
            }

            public Builder setAppId(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 2;
                this.appId = value;
                onChanged();
                return this;
            }

            public Builder setAppVersion(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4;
                this.appVersion = value;
                onChanged();
                return this;
            }

            public Builder setReunionSdkVersion(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 8;
                this.reunionSdkVersion = value;
                onChanged();
                return this;
            }

            public Builder setChannelSdkVersion(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 16;
                this.channelSdkVersion = value;
                onChanged();
                return this;
            }

            public boolean hasChannelId() {
                return (this.bitField0 & 0x20) == 32;
            }

            public Builder setChannelId(int value)
            {
                this.bitField0 |= 32;
                this.channelId = value;
                onChanged();
                return this;
            }

            public boolean hasSecondaryChannelId() {
                return (this.bitField0 & 0x40) == 64;
            }

            public Builder setSecondaryChannelId(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 64;
                this.secondaryChannelId = value;
                onChanged();
                return this;
            }

            public Builder setOpenId(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 128;
                this.openId = value;
                onChanged();
                return this;
            }

            public Builder setOpenToken(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 256;
                this.openToken = value;
                onChanged();
                return this;
            }

            public Builder setPckName(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 512;
                this.pckName = value;
                onChanged();
                return this;
            }

            public Builder setTimestamp(long value)
            {
                this.bitField0 |= 1024;
                this.timestamp = value;
                onChanged();
                return this;
            }

            public Builder setCpChannelId(int value)
            {
                this.bitField0 |= 2048;
                this.cpChannelId = value;
                onChanged();
                return this;
            }

            public Builder setSign(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 4096;
                this.sign = value;
                onChanged();
                return this;
            }

            public Builder setBaseMsg(BaseMsgProto.ProtoBaseMsg value)
            {
                if (this.baseMsgBuilder_ == null) {
                    if (value == null)
                    {
                        throw new NullPointerException();
                    }
                    this.baseMsg = value;
                    onChanged();
                } else {
                    this.baseMsgBuilder_.setMessage(value);
                }
                this.bitField0 |= 8192;
                return this;
            }

            public Builder mergeBaseMsg(BaseMsgProto.ProtoBaseMsg value)
            {
                if (this.baseMsgBuilder_ == null) {
                    if (((this.bitField0 & 0x2000) == 8192) && (this.baseMsg != BaseMsgProto.ProtoBaseMsg.getDefaultInstance()))
                    {
                        this.baseMsg = BaseMsgProto.ProtoBaseMsg.newBuilderFrom(this.baseMsg).mergeBaseMsg(value).buildPartial();
                    }
                    else
                    {
                        this.baseMsg = value;
                    }

                    onChanged();
                } else {
                    this.baseMsgBuilder_.mergeFrom(value);
                }
                this.bitField0 |= 8192;
                return this;
            }

            public Builder setFuncMsgString(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 16384;
                this.funcMsgString = value;
                onChanged();
                return this;
            }

            public Builder setPckSignature(String value)
            {
                if (value == null)
                {
                    throw new NullPointerException();
                }
                this.bitField0 |= 32768;
                this.pckSignature = value;
                onChanged();
                return this;
            }

            public Builder setSandboxFlag(int value)
            {
                this.bitField0 |= 65536;
                this.sandboxFlag = value;
                onChanged();
                return this;
            }
        }
    }
}
