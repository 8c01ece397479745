package com.lanrelor.reunion.basemsg;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class RequestProto {
    private static Descriptors.Descriptor descriptor;
    private static GeneratedMessage.FieldAccessorTable fieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    public interface ProtoRequestMsgOrBuilder extends MessageOrBuilder {
    }

    static {
        String[] strings = {"\n\u001bproto/gaia/requestmsg.proto\u001a\u0018proto/gaia/basemsg.proto\"\u00f6\u0002\n\u000fProtoRequestMsg\u0012\u000f\n\u0007msgType\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005appId\u0018\u0002 \u0002(\t\u0012\u0012\n\nappVersion\u0018\u0003 \u0001(\t\u0012\u0019\n\u0011reunionSdkVersion\u0018\u0004 \u0001(\t\u0012\u0019\n\u0011channelSdkVersion\u0018\u0005 \u0001(\t\u0012\u0011\n\tchannelId\u0018\u0006 \u0002(\u0005\u0012\u001a\n\u0012secondaryChannelId\u0018\u0007 \u0002(\t\u0012\u000e\n\u0006openId\u0018\b \u0001(\t\u0012\u0011\n\topenToken\u0018\t \u0001(\t\u0012\u000f\n\u0007pckName\u0018\n \u0001(\t\u0012\u0011\n\ttimestamp\u0018\u000b \u0001(\u0003\u0012\u0013\n\u000bcpChannelId\u0018\f \u0001(\u0005\u0012\f\n\u0004sign\u0018\r \u0001(\t\u0012\u001e\n\u0007baseMsg\u0018\u000e \u0001(\u000b2\r.ProtoBaseMsg\u0012\u0015\n\rfuncMsgString\u0018\u000f \u0001(\t\u0012\u0014\n\fpckSign", "ature\u0018\u0010 \u0001(\t\u0012\u0013\n\u000bsandboxFlag\u0018\u0011 \u0001(\u0005B,\n\u001ccom.gaia.reunion.logic.protoB\fRequestProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                RequestProto.fileDescriptor = fileDescriptor;
                RequestProto.descriptor = (Descriptors.Descriptor) RequestProto.getDescriptor().getMessageTypes().get(0);
                RequestProto.fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(RequestProto.descriptor, new String[]{"MsgType", "AppId", "AppVersion", "ReunionSdkVersion", "ChannelSdkVersion", "ChannelId", "SecondaryChannelId", "OpenId", "OpenToken", "PckName", "Timestamp", "CpChannelId", "Sign", "BaseMsg", "FuncMsgString", "PckSignature", "SandboxFlag"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strings, new Descriptors.FileDescriptor[]{BaseMsgProto.getDescriptor()}, assigner);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class ProtoRequestMsg extends GeneratedMessage implements ProtoRequestMsgOrBuilder {
        public static Parser<ProtoRequestMsg> PARSER = new AbstractParser<ProtoRequestMsg>() {
            @Override
            public ProtoRequestMsg parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new ProtoRequestMsg(codedInputStream, extensionRegistryLite);
            }
        };
        private static final ProtoRequestMsg defaultInstance = new ProtoRequestMsg(true);

        static {
            defaultInstance.initFields();
        }

        private Object appVersion_;
        private int bitField0_;
        private int channelId_;
        private BaseMsgProto.ProtoBaseMsg baseMsg_;
        private Object channelSdkVersion_;
        private int cpChannelId_;

        public ByteString getAppIdBytes() {
            Object obj = this.appId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.appId_ = byteString;
            return byteString;
        }

        private Object funcMsgString_;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private Object openId_;
        private Object openToken_;
        private Object pckName_;
        private Object pckSignature_;
        private Object reunionSdkVersion_;
        private int sandboxFlag_;
        private Object secondaryChannelId_;
        private Object sign_;
        private long timestamp_;
        private final UnknownFieldSet unknownFields;

        public boolean hasAppVersion() {
            return (this.bitField0_ & 4) == 4;
        }

        public ByteString getAppVersionBytes() {
            Object obj = this.appVersion_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.appVersion_ = byteString;
            return byteString;
        }

        public boolean hasReunionSdkVersion() {
            return (this.bitField0_ & 8) == 8;
        }

        public ByteString getReunionSdkVersionBytes() {
            Object obj = this.reunionSdkVersion_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.reunionSdkVersion_ = byteString;
            return byteString;
        }

        public boolean hasChannelSdkVersion() {
            return (this.bitField0_ & 16) == 16;
        }

        public ByteString getChannelSdkVersionBytes() {
            Object obj = this.channelSdkVersion_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.channelSdkVersion_ = byteString;
            return byteString;
        }

        public boolean hasChannelId() {
            return (this.bitField0_ & 32) == 32;
        }

        public int getChannelId() {
            return this.channelId_;
        }

        public boolean hasSecondaryChannelId() {
            return (this.bitField0_ & 64) == 64;
        }

        public ByteString getSecondaryChannelIdBytes() {
            Object obj = this.secondaryChannelId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.secondaryChannelId_ = byteString;
            return byteString;
        }

        public boolean hasOpenId() {
            return (this.bitField0_ & 128) == 128;
        }

        public ByteString getOpenIdBytes() {
            Object obj = this.openId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.openId_ = byteString;
            return byteString;
        }

        public boolean hasOpenToken() {
            return (this.bitField0_ & 256) == 256;
        }

        public ByteString getOpenTokenBytes() {
            Object obj = this.openToken_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.openToken_ = byteString;
            return byteString;
        }

        public boolean hasPckName() {
            return (this.bitField0_ & 512) == 512;
        }

        public ByteString getPckNameBytes() {
            Object obj = this.pckName_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.pckName_ = byteString;
            return byteString;
        }

        public boolean hasTimestamp() {
            return (this.bitField0_ & 1024) == 1024;
        }

        public boolean hasCpChannelId() {
            return (this.bitField0_ & 2048) == 2048;
        }

        public int getCpChannelId() {
            return this.cpChannelId_;
        }

        public boolean hasSign() {
            return (this.bitField0_ & 4096) == 4096;
        }

        public ByteString getSignBytes() {
            Object obj = this.sign_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.sign_ = byteString;
            return byteString;
        }

        public boolean hasBaseMsg() {
            return (this.bitField0_ & 8192) == 8192;
        }

        public BaseMsgProto.ProtoBaseMsg getBaseMsg() {
            return this.baseMsg_;
        }

        public boolean hasFuncMsgString() {
            return (this.bitField0_ & 16384) == 16384;
        }

        public ByteString getFuncMsgStringBytes() {
            Object obj = this.funcMsgString_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.funcMsgString_ = byteString;
            return byteString;
        }

        public boolean hasPckSignature() {
            return (this.bitField0_ & 32768) == 32768;
        }

        public ByteString getPckSignatureBytes() {
            Object obj = this.pckSignature_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString byteString = ByteString.copyFromUtf8((String) obj);
            this.pckSignature_ = byteString;
            return byteString;
        }

        public boolean hasSandboxFlag() {
            return (this.bitField0_ & 65536) == 65536;
        }

        private void initFields() {
            this.msgType_ = 0;
            this.appId_ = "";
            this.appVersion_ = "";
            this.reunionSdkVersion_ = "";
            this.channelSdkVersion_ = "";
            this.channelId_ = 0;
            this.secondaryChannelId_ = "";
            this.openId_ = "";
            this.openToken_ = "";
            this.pckName_ = "";
            this.timestamp_ = 0;
            this.cpChannelId_ = 0;
            this.sign_ = "";
            this.baseMsg_ = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
            this.funcMsgString_ = "";
            this.pckSignature_ = "";
            this.sandboxFlag_ = 0;
        }

        public static RequestProtoBuilder newBuilderFrom(ProtoRequestMsg requestProto) {
            return newBuilder().mergeFromProto(requestProto);
        }

        public static RequestProtoBuilder newBuilder() {
            return RequestProtoBuilder.create();
        }

        public int getMsgType() {
            return this.msgType_;
        }

        public boolean hasMsgType() {
            return (this.bitField0_ & 1) == 1;
        }

        public boolean hasAppId() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getTimestamp() {
            return this.timestamp_;
        }

        public int getSandboxFlag() {
            return this.sandboxFlag_;
        }

        private ProtoRequestMsg(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        private ProtoRequestMsg(boolean z) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ProtoRequestMsg getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ProtoRequestMsg getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ProtoRequestMsg(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder builder;
            ExtensionRegistryLite extensionRegistryLite2 = extensionRegistryLite;
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        switch (readTag) {
                            case 0:
                                z = true;
                                continue;
                            case 8:
                                this.bitField0_ |= 1;
                                this.msgType_ = codedInputStream.readInt32();
                                continue;
                            case 18:
                                this.bitField0_ |= 2;
                                this.appId_ = codedInputStream.readBytes();
                                continue;
                            case 26:
                                this.bitField0_ |= 4;
                                this.appVersion_ = codedInputStream.readBytes();
                                continue;
                            case 34:
                                this.bitField0_ |= 8;
                                this.reunionSdkVersion_ = codedInputStream.readBytes();
                                continue;
                            case 42:
                                this.bitField0_ |= 16;
                                this.channelSdkVersion_ = codedInputStream.readBytes();
                                continue;
                            case 48:
                                this.bitField0_ |= 32;
                                this.channelId_ = codedInputStream.readInt32();
                                continue;
                            case 58:
                                this.bitField0_ |= 64;
                                this.secondaryChannelId_ = codedInputStream.readBytes();
                                continue;
                            case 66:
                                this.bitField0_ |= 128;
                                this.openId_ = codedInputStream.readBytes();
                                continue;
                            case 74:
                                this.bitField0_ |= 256;
                                this.openToken_ = codedInputStream.readBytes();
                                continue;
                            case 82:
                                this.bitField0_ |= 512;
                                this.pckName_ = codedInputStream.readBytes();
                                continue;
                            case 88:
                                this.bitField0_ |= 1024;
                                this.timestamp_ = codedInputStream.readInt64();
                                continue;
                            case 96:
                                this.bitField0_ |= 2048;
                                this.cpChannelId_ = codedInputStream.readInt32();
                                continue;
                            case 106:
                                this.bitField0_ |= 4096;
                                this.sign_ = codedInputStream.readBytes();
                                continue;
                            case 114:
                                if ((this.bitField0_ & 8192) == 8192) {
                                    builder = this.baseMsg_.toBuilder();
                                } else {
                                    builder = null;
                                }
                                this.baseMsg_ = codedInputStream.readMessage(BaseMsgProto.ProtoBaseMsg.PARSER, extensionRegistryLite);
                                if (builder != null) {
                                    builder.mergeFromProto(this.baseMsg_);
                                    this.baseMsg_ = builder.buildPartial();
                                }
                                this.bitField0_ |= 8192;
                                continue;
                            case 122:
                                this.bitField0_ |= 16384;
                                this.funcMsgString_ = codedInputStream.readBytes();
                                continue;
                            case 130:
                                this.bitField0_ |= 32768;
                                this.pckSignature_ = codedInputStream.readBytes();
                                continue;
                            case 136:
                                this.bitField0_ |= 65536;
                                this.sandboxFlag_ = codedInputStream.readInt32();
                                continue;
                            default:
                                if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite2, readTag)) {
                                    z = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return RequestProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoRequestMsg.class, RequestProtoBuilder.class);
        }

        @Override
        public Parser<ProtoRequestMsg> getParserForType() {
            return PARSER;
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b != -1) {
                return b == 1;
            }
            if (!hasMsgType()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasAppId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasChannelId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else if (!hasSecondaryChannelId()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSerializedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            if ((this.bitField0_ & 1) == 1) {
                i2 = 0 + CodedOutputStream.computeInt32Size(1, this.msgType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                i2 += CodedOutputStream.computeBytesSize(2, getAppIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                i2 += CodedOutputStream.computeBytesSize(3, getAppVersionBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                i2 += CodedOutputStream.computeBytesSize(4, getReunionSdkVersionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                i2 += CodedOutputStream.computeBytesSize(5, getChannelSdkVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                i2 += CodedOutputStream.computeInt32Size(6, this.channelId_);
            }
            if ((this.bitField0_ & 64) == 64) {
                i2 += CodedOutputStream.computeBytesSize(7, getSecondaryChannelIdBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                i2 += CodedOutputStream.computeBytesSize(8, getOpenIdBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                i2 += CodedOutputStream.computeBytesSize(9, getOpenTokenBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                i2 += CodedOutputStream.computeBytesSize(10, getPckNameBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                i2 += CodedOutputStream.computeInt64Size(11, this.timestamp_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                i2 += CodedOutputStream.computeInt32Size(12, this.cpChannelId_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                i2 += CodedOutputStream.computeBytesSize(13, getSignBytes());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                i2 += CodedOutputStream.computeMessageSize(14, this.baseMsg_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                i2 += CodedOutputStream.computeBytesSize(15, getFuncMsgStringBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                i2 += CodedOutputStream.computeBytesSize(16, getPckSignatureBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                i2 += CodedOutputStream.computeInt32Size(17, this.sandboxFlag_);
            }
            int serializedSize = i2 + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = serializedSize;
            return serializedSize;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                codedOutputStream.writeInt32(1, this.msgType_);
            }
            if ((this.bitField0_ & 2) == 2) {
                codedOutputStream.writeBytes(2, getAppIdBytes());
            }
            if ((this.bitField0_ & 4) == 4) {
                codedOutputStream.writeBytes(3, getAppVersionBytes());
            }
            if ((this.bitField0_ & 8) == 8) {
                codedOutputStream.writeBytes(4, getReunionSdkVersionBytes());
            }
            if ((this.bitField0_ & 16) == 16) {
                codedOutputStream.writeBytes(5, getChannelSdkVersionBytes());
            }
            if ((this.bitField0_ & 32) == 32) {
                codedOutputStream.writeInt32(6, this.channelId_);
            }
            if ((this.bitField0_ & 64) == 64) {
                codedOutputStream.writeBytes(7, getSecondaryChannelIdBytes());
            }
            if ((this.bitField0_ & 128) == 128) {
                codedOutputStream.writeBytes(8, getOpenIdBytes());
            }
            if ((this.bitField0_ & 256) == 256) {
                codedOutputStream.writeBytes(9, getOpenTokenBytes());
            }
            if ((this.bitField0_ & 512) == 512) {
                codedOutputStream.writeBytes(10, getPckNameBytes());
            }
            if ((this.bitField0_ & 1024) == 1024) {
                codedOutputStream.writeInt64(11, this.timestamp_);
            }
            if ((this.bitField0_ & 2048) == 2048) {
                codedOutputStream.writeInt32(12, this.cpChannelId_);
            }
            if ((this.bitField0_ & 4096) == 4096) {
                codedOutputStream.writeBytes(13, getSignBytes());
            }
            if ((this.bitField0_ & 8192) == 8192) {
                codedOutputStream.writeMessage(14, this.baseMsg_);
            }
            if ((this.bitField0_ & 16384) == 16384) {
                codedOutputStream.writeBytes(15, getFuncMsgStringBytes());
            }
            if ((this.bitField0_ & 32768) == 32768) {
                codedOutputStream.writeBytes(16, getPckSignatureBytes());
            }
            if ((this.bitField0_ & 65536) == 65536) {
                codedOutputStream.writeInt32(17, this.sandboxFlag_);
            }
            getUnknownFields().writeTo(codedOutputStream);
        }

        @Override
        public RequestProtoBuilder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public RequestProtoBuilder toBuilder() {
            return newBuilderFrom(this);
        }

        @Override
        protected RequestProtoBuilder newBuilderForType(GeneratedMessage.BuilderParent builderParent) {
            return new RequestProtoBuilder(builderParent);
        }

        private Object appId_;
        private int msgType_;

        public static final class RequestProtoBuilder extends GeneratedMessage.Builder<RequestProtoBuilder> implements ProtoRequestMsgOrBuilder {
            private int msgType_;
            private Object appId_ = "";
            private int bitField0_;
            private Object channelSdkVersion_ = "";
            private int channelId_;
            private SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> baseMsgBuilder_;
            private BaseMsgProto.ProtoBaseMsg baseMsg_ = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
            private Object appVersion_ = "";
            private int cpChannelId_;
            private Object funcMsgString_ = "";
            private Object openId_ = "";
            private Object openToken_ = "";
            private Object pckName_ = "";
            private Object pckSignature_ = "";
            private Object reunionSdkVersion_ = "";
            private Object sign_ = "";
            private int sandboxFlag_;
            private Object secondaryChannelId_ = "";
            private long timestamp_;

            private SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> getBaseMsgFieldBuilder() {
                if (this.baseMsgBuilder_ == null) {
                    this.baseMsgBuilder_ = new SingleFieldBuilder<>(this.baseMsg_, getParentForChildren(), isClean());
                    this.baseMsg_ = null;
                }
                return this.baseMsgBuilder_;
            }

            private RequestProtoBuilder() {
                maybeForceBuilderInitialization();
            }

            private RequestProtoBuilder(GeneratedMessage.BuilderParent builderParent) {
                super(builderParent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getBaseMsgFieldBuilder();
                }
            }

            private static RequestProtoBuilder create() {
                return new RequestProtoBuilder();
            }

            @Override
            public RequestProtoBuilder clear() {
                super.clear();
                this.msgType_ = 0;
                int i = this.bitField0_;
                int i2 = i & -2;
                this.appId_ = "";
                this.appVersion_ = "";
                this.reunionSdkVersion_ = "";
                this.channelSdkVersion_ = "";
                this.channelId_ = 0;
                this.secondaryChannelId_ = "";
                this.openId_ = "";
                this.openToken_ = "";
                this.pckName_ = "";
                this.timestamp_ = 0;
                this.cpChannelId_ = 0;
                int i3 = i2 & -3 & -5 & -9 & -17 & -33 & -65 & -129 & -257 & -513 & -1025 & -2049 & -4097;
                this.sign_ = "";
                SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> singleFieldBuilder = this.baseMsgBuilder_;
                if (singleFieldBuilder == null) {
                    this.baseMsg_ = BaseMsgProto.ProtoBaseMsg.getDefaultInstance();
                } else {
                    singleFieldBuilder.clear();
                }
                this.bitField0_ = i3 & -8193;
                this.funcMsgString_ = "";
                this.pckSignature_ = "";
                this.sandboxFlag_ = 0;
                this.bitField0_ &= -16385 & -32769 & -65537;
                return this;
            }

            @Override
            public RequestProtoBuilder clone() {
                RequestProtoBuilder create = create();
                create.mergeFromProto(buildPartial());
                return create;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RequestProto.descriptor;
            }

            @Override
            public ProtoRequestMsg getDefaultInstanceForType() {
                return ProtoRequestMsg.getDefaultInstance();
            }

            @Override
            public ProtoRequestMsg build() {
                ProtoRequestMsg buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public ProtoRequestMsg buildPartial() {
                int i;
                ProtoRequestMsg requestProto = new ProtoRequestMsg(this);
                int i2 = this.bitField0_;
                if ((i2 & 1) == 1) {
                    i = 0 | 1;
                } else {
                    i = 0;
                }
                requestProto.msgType_ = this.msgType_;
                if ((i2 & 2) == 2) {
                    i |= 2;
                }
                requestProto.appId_ = this.appId_;
                if ((i2 & 4) == 4) {
                    i |= 4;
                }
                requestProto.appVersion_ = this.appVersion_;
                if ((i2 & 8) == 8) {
                    i |= 8;
                }
                requestProto.reunionSdkVersion_ = this.reunionSdkVersion_;
                if ((i2 & 16) == 16) {
                    i |= 16;
                }
                requestProto.channelSdkVersion_ = this.channelSdkVersion_;
                if ((i2 & 32) == 32) {
                    i |= 32;
                }
                requestProto.channelId_ = this.channelId_;
                if ((i2 & 64) == 64) {
                    i |= 64;
                }
                requestProto.secondaryChannelId_ = this.secondaryChannelId_;
                if ((i2 & 128) == 128) {
                    i |= 128;
                }
                requestProto.openId_ = this.openId_;
                if ((i2 & 256) == 256) {
                    i |= 256;
                }
                requestProto.openToken_ = this.openToken_;
                if ((i2 & 512) == 512) {
                    i |= 512;
                }
                requestProto.pckName_ = this.pckName_;
                if ((i2 & 1024) == 1024) {
                    i |= 1024;
                }
                requestProto.timestamp_ = this.timestamp_;
                if ((i2 & 2048) == 2048) {
                    i |= 2048;
                }
                requestProto.cpChannelId_ = this.cpChannelId_;
                if ((i2 & 4096) == 4096) {
                    i |= 4096;
                }
                requestProto.sign_ = this.sign_;
                if ((i2 & 8192) == 8192) {
                    i |= 8192;
                }
                SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> singleFieldBuilder = this.baseMsgBuilder_;
                if (singleFieldBuilder == null) {
                    requestProto.baseMsg_ = this.baseMsg_;
                } else {
                    requestProto.baseMsg_ = singleFieldBuilder.build();
                }
                if ((i2 & 16384) == 16384) {
                    i |= 16384;
                }
                requestProto.funcMsgString_ = this.funcMsgString_;
                if ((i2 & 32768) == 32768) {
                    i |= 32768;
                }
                requestProto.pckSignature_ = this.pckSignature_;
                if ((i2 & 65536) == 65536) {
                    i |= 65536;
                }
                requestProto.sandboxFlag_ = this.sandboxFlag_;
                requestProto.bitField0_ = i;
                onBuilt();
                return requestProto;
            }

            @Override
            public RequestProtoBuilder mergeFrom(Message message) {
                if (message instanceof ProtoRequestMsg) {
                    return mergeFromProto((ProtoRequestMsg) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public RequestProtoBuilder mergeFromProto(ProtoRequestMsg requestProto) {
                if (requestProto == ProtoRequestMsg.getDefaultInstance()) {
                    return this;
                }
                if (requestProto.hasMsgType()) {
                    setMsgType(requestProto.getMsgType());
                }
                if (requestProto.hasAppId()) {
                    this.bitField0_ |= 2;
                    this.appId_ = requestProto.appId_;
                    onChanged();
                }
                if (requestProto.hasAppVersion()) {
                    this.bitField0_ |= 4;
                    this.appVersion_ = requestProto.appVersion_;
                    onChanged();
                }
                if (requestProto.hasReunionSdkVersion()) {
                    this.bitField0_ |= 8;
                    this.reunionSdkVersion_ = requestProto.reunionSdkVersion_;
                    onChanged();
                }
                if (requestProto.hasChannelSdkVersion()) {
                    this.bitField0_ |= 16;
                    this.channelSdkVersion_ = requestProto.channelSdkVersion_;
                    onChanged();
                }
                if (requestProto.hasChannelId()) {
                    setChannelId(requestProto.getChannelId());
                }
                if (requestProto.hasSecondaryChannelId()) {
                    this.bitField0_ |= 64;
                    this.secondaryChannelId_ = requestProto.secondaryChannelId_;
                    onChanged();
                }
                if (requestProto.hasOpenId()) {
                    this.bitField0_ |= 128;
                    this.openId_ = requestProto.openId_;
                    onChanged();
                }
                if (requestProto.hasOpenToken()) {
                    this.bitField0_ |= 256;
                    this.openToken_ = requestProto.openToken_;
                    onChanged();
                }
                if (requestProto.hasPckName()) {
                    this.bitField0_ |= 512;
                    this.pckName_ = requestProto.pckName_;
                    onChanged();
                }
                if (requestProto.hasTimestamp()) {
                    setTimestamp(requestProto.getTimestamp());
                }
                if (requestProto.hasCpChannelId()) {
                    setCpChannelId(requestProto.getCpChannelId());
                }
                if (requestProto.hasSign()) {
                    this.bitField0_ |= 4096;
                    this.sign_ = requestProto.sign_;
                    onChanged();
                }
                if (requestProto.hasBaseMsg()) {
                    mergeBaseMsg(requestProto.getBaseMsg());
                }
                if (requestProto.hasFuncMsgString()) {
                    this.bitField0_ |= 16384;
                    this.funcMsgString_ = requestProto.funcMsgString_;
                    onChanged();
                }
                if (requestProto.hasPckSignature()) {
                    this.bitField0_ |= 32768;
                    this.pckSignature_ = requestProto.pckSignature_;
                    onChanged();
                }
                if (requestProto.hasSandboxFlag()) {
                    setSandboxFlag(requestProto.getSandboxFlag());
                }
                mergeUnknownFields(requestProto.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                if (!hasMsgType()) {
                    return false;
                }
                if (!hasAppId()) {
                    return false;
                }
                if (!hasChannelId()) {
                    return false;
                }
                if (hasSecondaryChannelId()) {
                    return true;
                }
                return false;
            }

            @Override
            public RequestProtoBuilder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                ProtoRequestMsg requestProto;
                ProtoRequestMsg requestProto2 = null;
                try {
                    try {
                        requestProto = ProtoRequestMsg.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        requestProto2 = (ProtoRequestMsg) e.getUnfinishedMessage();
                        throw e;
                    }
                } catch (Throwable th) {
                    // keep whatever was read before the failure
                    if (requestProto2 != null) {
                        mergeFromProto(requestProto2);
                    }
                    throw th;
                }
                if (requestProto != null) {
                    mergeFromProto(requestProto);
                }
                return this;
            }

            public boolean hasMsgType() {
                return (this.bitField0_ & 1) == 1;
            }

            public RequestProtoBuilder setMsgType(int i) {
                this.bitField0_ |= 1;
                this.msgType_ = i;
                onChanged();
                return this;
            }

            public boolean hasAppId() {
                return (this.bitField0_ & 2) == 2;
            }

            public RequestProtoBuilder setAppId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 2;
                this.appId_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setAppVersion(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4;
                this.appVersion_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setReunionSdkVersion(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 8;
                this.reunionSdkVersion_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setChannelSdkVersion(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 16;
                this.channelSdkVersion_ = str;
                onChanged();
                return this;
            }

            public boolean hasChannelId() {
                return (this.bitField0_ & 32) == 32;
            }

            public RequestProtoBuilder setChannelId(int i) {
                this.bitField0_ |= 32;
                this.channelId_ = i;
                onChanged();
                return this;
            }

            public boolean hasSecondaryChannelId() {
                return (this.bitField0_ & 64) == 64;
            }

            public RequestProtoBuilder setSecondaryChannelId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 64;
                this.secondaryChannelId_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setOpenId(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 128;
                this.openId_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setOpenToken(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 256;
                this.openToken_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setPckName(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 512;
                this.pckName_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setTimestamp(long j) {
                this.bitField0_ |= 1024;
                this.timestamp_ = j;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setCpChannelId(int i) {
                this.bitField0_ |= 2048;
                this.cpChannelId_ = i;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setSign(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 4096;
                this.sign_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setBaseMsg(BaseMsgProto.ProtoBaseMsg protoBaseMsg) {
                SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> singleFieldBuilder = this.baseMsgBuilder_;
                if (singleFieldBuilder == null) {
                    Objects.requireNonNull(protoBaseMsg);
                    this.baseMsg_ = protoBaseMsg;
                    onChanged();
                } else {
                    singleFieldBuilder.setMessage(protoBaseMsg);
                }
                this.bitField0_ |= 8192;
                return this;
            }

            public RequestProtoBuilder mergeBaseMsg(BaseMsgProto.ProtoBaseMsg protoBaseMsg) {
                SingleFieldBuilder<BaseMsgProto.ProtoBaseMsg, BaseMsgProto.ProtoBaseMsg.ProtoBaseMsgBuilder, BaseMsgProto.ProtoBaseMsgOrBuilder> singleFieldBuilder = this.baseMsgBuilder_;
                if (singleFieldBuilder == null) {
                    if ((this.bitField0_ & 8192) == 8192 && this.baseMsg_ != BaseMsgProto.ProtoBaseMsg.getDefaultInstance()) {
                        this.baseMsg_ = BaseMsgProto.ProtoBaseMsg.newBuilder(this.baseMsg_).mergeFromProto(protoBaseMsg).buildPartial();
                    } else {
                        this.baseMsg_ = protoBaseMsg;
                    }
                    onChanged();
                } else {
                    singleFieldBuilder.mergeFrom(protoBaseMsg);
                }
                this.bitField0_ |= 8192;
                return this;
            }

            public RequestProtoBuilder setFuncMsgString(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 16384;
                this.funcMsgString_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setPckSignature(String str) {
                Objects.requireNonNull(str);
                this.bitField0_ |= 32768;
                this.pckSignature_ = str;
                onChanged();
                return this;
            }

            public RequestProtoBuilder setSandboxFlag(int i) {
                this.bitField0_ |= 65536;
                this.sandboxFlag_ = i;
                onChanged();
                return this;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return RequestProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoRequestMsg.class, RequestProtoBuilder.class);
            }
        }
    }
}
