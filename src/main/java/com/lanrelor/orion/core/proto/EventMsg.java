package com.lanrelor.orion.core.proto;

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
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class EventMsg {
   private static Descriptors.Descriptor internal_static_ProtoEventMsg_descriptor;
   private static GeneratedMessage.FieldAccessorTable internal_static_ProtoEventMsg_fieldAccessorTable;
   private static Descriptors.FileDescriptor descriptor;

   private EventMsg() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }

   static {
      String[] descriptorData = new String[]{"\n\u001aproto/orion/eventmsg.proto\u001a\u0014proto/orion/cp.proto\u001a\u0019proto/orion/publish.proto\u001a\u0014proto/orion/ad.proto\u001a\u0018proto/orion/device.proto\"\u00ad\u0002\n\rProtoEventMsg\u0012\r\n\u0005logId\u0018\u0001 \u0002(\t\u0012\u0014\n\flogSessionId\u0018\u0002 \u0002(\u0003\u0012\r\n\u0005logRn\u0018\u0003 \u0002(\u0005\u0012\u0014\n\flogFlushTime\u0018\u0004 \u0002(\u0003\u0012\u0010\n\borionVer\u0018\u0005 \u0002(\t\u0012\r\n\u0005debug\u0018\u0006 \u0002(\u0005\u0012\u0011\n\teventName\u0018\u0007 \u0002(\t\u0012\u0011\n\teventTime\u0018\b \u0002(\u0003\u0012\u0012\n\nserverTime\u0018\t \u0001(\u0003\u0012\r\n\u0005event\u0018\n \u0002(\t\u0012\u0014\n\u0002cp\u0018\u000b \u0002(\u000b2\b.ProtoCp\u0012\u001e\n\u0007publish\u0018\f \u0001(\u000b2\r.ProtoPublish\u0012\u0014\n\u0002ad\u0018\r \u0001(\u000b2\b.ProtoAd\u0012",
            "\u001c\n\u0006device\u0018\u000e \u0002(\u000b2\f.ProtoDeviceB%\n\u0019com.gaia.orion.core.protoB\bEventMsg"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            EventMsg.descriptor = root;
            EventMsg.internal_static_ProtoEventMsg_descriptor = (Descriptors.Descriptor)EventMsg.getDescriptor().getMessageTypes().get(0);
            EventMsg.internal_static_ProtoEventMsg_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EventMsg.internal_static_ProtoEventMsg_descriptor, new String[]{"LogId", "LogSessionId", "LogRn", "LogFlushTime", "OrionVer", "Debug", "EventName", "EventTime", "ServerTime", "Event", "Cp", "Publish", "Ad", "Device"});
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{Cp.getDescriptor(), Publish.getDescriptor(), Ad.getDescriptor(), Device.getDescriptor()}, assigner);
   }

   public static final class ProtoEventMsg extends GeneratedMessage implements ProtoEventMsgOrBuilder {
      private static final ProtoEventMsg defaultInstance = new ProtoEventMsg(true);
      public static final int LOGID_FIELD_NUMBER = 1;
      private Object logId_;
      public static final int LOGSESSIONID_FIELD_NUMBER = 2;
      private long logSessionId_;
      public static final int LOGRN_FIELD_NUMBER = 3;
      private int logRn_;
      public static final int LOGFLUSHTIME_FIELD_NUMBER = 4;
      private long logFlushTime_;
      public static final int ORIONVER_FIELD_NUMBER = 5;
      private Object orionVer_;
      public static final int DEBUG_FIELD_NUMBER = 6;
      private int debug_;
      public static final int EVENTNAME_FIELD_NUMBER = 7;
      private Object eventName_;
      public static final int EVENTTIME_FIELD_NUMBER = 8;
      private long eventTime_;
      public static final int SERVERTIME_FIELD_NUMBER = 9;
      private long serverTime_;
      public static final int EVENT_FIELD_NUMBER = 10;
      private Object event_;
      public static final int CP_FIELD_NUMBER = 11;
      private Cp.ProtoCp cp_;
      public static final int PUBLISH_FIELD_NUMBER = 12;
      private Publish.ProtoPublish publish_;
      public static final int AD_FIELD_NUMBER = 13;
      private Ad.ProtoAd ad_;
      public static final int DEVICE_FIELD_NUMBER = 14;
      private Device.ProtoDevice device_;
      private int bitField0_;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      private static final long serialVersionUID = 0L;
      public static Parser<ProtoEventMsg> PARSER = new AbstractParser<ProtoEventMsg>() {
         public ProtoEventMsg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ProtoEventMsg(input, extensionRegistry);
         }
      };

      private ProtoEventMsg(GeneratedMessage.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = builder.getUnknownFields();
      }

      private ProtoEventMsg(boolean noInit) {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static ProtoEventMsg getDefaultInstance() {
         return defaultInstance;
      }

      public ProtoEventMsg getDefaultInstanceForType() {
         return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private ProtoEventMsg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this.memoizedIsInitialized = -1;
         this.memoizedSerializedSize = -1;
         this.initFields();
         UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               Device.ProtoDevice.Builder deviceBuilder;
               Cp.ProtoCp.Builder cpBuilder;
               Publish.ProtoPublish.Builder publishBuilder;
               Ad.ProtoAd.Builder adBuilder;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  this.bitField0_ |= 1;
                  this.logId_ = input.readBytes();
                  break;
               case 16:
                  this.bitField0_ |= 2;
                  this.logSessionId_ = input.readInt64();
                  break;
               case 24:
                  this.bitField0_ |= 4;
                  this.logRn_ = input.readInt32();
                  break;
               case 32:
                  this.bitField0_ |= 8;
                  this.logFlushTime_ = input.readInt64();
                  break;
               case 42:
                  this.bitField0_ |= 16;
                  this.orionVer_ = input.readBytes();
                  break;
               case 48:
                  this.bitField0_ |= 32;
                  this.debug_ = input.readInt32();
                  break;
               case 58:
                  this.bitField0_ |= 64;
                  this.eventName_ = input.readBytes();
                  break;
               case 64:
                  this.bitField0_ |= 128;
                  this.eventTime_ = input.readInt64();
                  break;
               case 72:
                  this.bitField0_ |= 256;
                  this.serverTime_ = input.readInt64();
                  break;
               case 82:
                  this.bitField0_ |= 512;
                  this.event_ = input.readBytes();
                  break;
               case 90:
                  cpBuilder = null;
                  if ((this.bitField0_ & 1024) == 1024) {
                     cpBuilder = this.cp_.toBuilder();
                  }

                  this.cp_ = input.readMessage(Cp.ProtoCp.PARSER, extensionRegistry);
                  if (cpBuilder != null) {
                     cpBuilder.mergeFrom(this.cp_);
                     this.cp_ = cpBuilder.buildPartial();
                  }

                  this.bitField0_ |= 1024;
                  break;
               case 98:
                  publishBuilder = null;
                  if ((this.bitField0_ & 2048) == 2048) {
                     publishBuilder = this.publish_.toBuilder();
                  }

                  this.publish_ = input.readMessage(Publish.ProtoPublish.PARSER, extensionRegistry);
                  if (publishBuilder != null) {
                     publishBuilder.mergeFrom(this.publish_);
                     this.publish_ = publishBuilder.buildPartial();
                  }

                  this.bitField0_ |= 2048;
                  break;
               case 106:
                  adBuilder = null;
                  if ((this.bitField0_ & 4096) == 4096) {
                     adBuilder = this.ad_.toBuilder();
                  }

                  this.ad_ = input.readMessage(Ad.ProtoAd.PARSER, extensionRegistry);
                  if (adBuilder != null) {
                     adBuilder.mergeFrom(this.ad_);
                     this.ad_ = adBuilder.buildPartial();
                  }

                  this.bitField0_ |= 4096;
                  break;
               case 114:
                  deviceBuilder = null;
                  if ((this.bitField0_ & 8192) == 8192) {
                     deviceBuilder = this.device_.toBuilder();
                  }

                  this.device_ = input.readMessage(Device.ProtoDevice.PARSER, extensionRegistry);
                  if (deviceBuilder != null) {
                     deviceBuilder.mergeFrom(this.device_);
                     this.device_ = deviceBuilder.buildPartial();
                  }

                  this.bitField0_ |= 8192;
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFieldsBuilder.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return EventMsg.internal_static_ProtoEventMsg_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
         return EventMsg.internal_static_ProtoEventMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoEventMsg.class, Builder.class);
      }

      public Parser<ProtoEventMsg> getParserForType() {
         return PARSER;
      }

      public boolean hasLogId() {
         return (this.bitField0_ & 1) == 1;
      }

      public String getLogId() {
         Object ref = this.logId_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.logId_ = s;
            }

            return s;
         }
      }

      public ByteString getLogIdBytes() {
         Object ref = this.logId_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.logId_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasLogSessionId() {
         return (this.bitField0_ & 2) == 2;
      }

      public long getLogSessionId() {
         return this.logSessionId_;
      }

      public boolean hasLogRn() {
         return (this.bitField0_ & 4) == 4;
      }

      public int getLogRn() {
         return this.logRn_;
      }

      public boolean hasLogFlushTime() {
         return (this.bitField0_ & 8) == 8;
      }

      public long getLogFlushTime() {
         return this.logFlushTime_;
      }

      public boolean hasOrionVer() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getOrionVer() {
         Object ref = this.orionVer_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.orionVer_ = s;
            }

            return s;
         }
      }

      public ByteString getOrionVerBytes() {
         Object ref = this.orionVer_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.orionVer_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasDebug() {
         return (this.bitField0_ & 32) == 32;
      }

      public int getDebug() {
         return this.debug_;
      }

      public boolean hasEventName() {
         return (this.bitField0_ & 64) == 64;
      }

      public String getEventName() {
         Object ref = this.eventName_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.eventName_ = s;
            }

            return s;
         }
      }

      public ByteString getEventNameBytes() {
         Object ref = this.eventName_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.eventName_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasEventTime() {
         return (this.bitField0_ & 128) == 128;
      }

      public long getEventTime() {
         return this.eventTime_;
      }

      public boolean hasServerTime() {
         return (this.bitField0_ & 256) == 256;
      }

      public long getServerTime() {
         return this.serverTime_;
      }

      public boolean hasEvent() {
         return (this.bitField0_ & 512) == 512;
      }

      public String getEvent() {
         Object ref = this.event_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.event_ = s;
            }

            return s;
         }
      }

      public ByteString getEventBytes() {
         Object ref = this.event_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.event_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasCp() {
         return (this.bitField0_ & 1024) == 1024;
      }

      public Cp.ProtoCp getCp() {
         return this.cp_;
      }

      public Cp.ProtoCpOrBuilder getCpOrBuilder() {
         return this.cp_;
      }

      public boolean hasPublish() {
         return (this.bitField0_ & 2048) == 2048;
      }

      public Publish.ProtoPublish getPublish() {
         return this.publish_;
      }

      public Publish.ProtoPublishOrBuilder getPublishOrBuilder() {
         return this.publish_;
      }

      public boolean hasAd() {
         return (this.bitField0_ & 4096) == 4096;
      }

      public Ad.ProtoAd getAd() {
         return this.ad_;
      }

      public Ad.ProtoAdOrBuilder getAdOrBuilder() {
         return this.ad_;
      }

      public boolean hasDevice() {
         return (this.bitField0_ & 8192) == 8192;
      }

      public Device.ProtoDevice getDevice() {
         return this.device_;
      }

      public Device.ProtoDeviceOrBuilder getDeviceOrBuilder() {
         return this.device_;
      }

      private void initFields() {
         this.logId_ = "";
         this.logSessionId_ = 0L;
         this.logRn_ = 0;
         this.logFlushTime_ = 0L;
         this.orionVer_ = "";
         this.debug_ = 0;
         this.eventName_ = "";
         this.eventTime_ = 0L;
         this.serverTime_ = 0L;
         this.event_ = "";
         this.cp_ = Cp.ProtoCp.getDefaultInstance();
         this.publish_ = Publish.ProtoPublish.getDefaultInstance();
         this.ad_ = Ad.ProtoAd.getDefaultInstance();
         this.device_ = Device.ProtoDevice.getDefaultInstance();
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized != -1) {
            return isInitialized == 1;
         } else if (!this.hasLogId()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasLogSessionId()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasLogRn()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasLogFlushTime()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasOrionVer()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasDebug()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasEventName()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasEventTime()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasEvent()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasCp()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.hasDevice()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.getCp().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasPublish() && !this.getPublish().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (this.hasAd() && !this.getAd().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if (!this.getDevice().isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         this.getSerializedSize();
         if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, this.getLogIdBytes());
         }

         if ((this.bitField0_ & 2) == 2) {
            output.writeInt64(2, this.logSessionId_);
         }

         if ((this.bitField0_ & 4) == 4) {
            output.writeInt32(3, this.logRn_);
         }

         if ((this.bitField0_ & 8) == 8) {
            output.writeInt64(4, this.logFlushTime_);
         }

         if ((this.bitField0_ & 16) == 16) {
            output.writeBytes(5, this.getOrionVerBytes());
         }

         if ((this.bitField0_ & 32) == 32) {
            output.writeInt32(6, this.debug_);
         }

         if ((this.bitField0_ & 64) == 64) {
            output.writeBytes(7, this.getEventNameBytes());
         }

         if ((this.bitField0_ & 128) == 128) {
            output.writeInt64(8, this.eventTime_);
         }

         if ((this.bitField0_ & 256) == 256) {
            output.writeInt64(9, this.serverTime_);
         }

         if ((this.bitField0_ & 512) == 512) {
            output.writeBytes(10, this.getEventBytes());
         }

         if ((this.bitField0_ & 1024) == 1024) {
            output.writeMessage(11, this.cp_);
         }

         if ((this.bitField0_ & 2048) == 2048) {
            output.writeMessage(12, this.publish_);
         }

         if ((this.bitField0_ & 4096) == 4096) {
            output.writeMessage(13, this.ad_);
         }

         if ((this.bitField0_ & 8192) == 8192) {
            output.writeMessage(14, this.device_);
         }

         this.getUnknownFields().writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSerializedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if ((this.bitField0_ & 1) == 1) {
               size += CodedOutputStream.computeBytesSize(1, this.getLogIdBytes());
            }

            if ((this.bitField0_ & 2) == 2) {
               size += CodedOutputStream.computeInt64Size(2, this.logSessionId_);
            }

            if ((this.bitField0_ & 4) == 4) {
               size += CodedOutputStream.computeInt32Size(3, this.logRn_);
            }

            if ((this.bitField0_ & 8) == 8) {
               size += CodedOutputStream.computeInt64Size(4, this.logFlushTime_);
            }

            if ((this.bitField0_ & 16) == 16) {
               size += CodedOutputStream.computeBytesSize(5, this.getOrionVerBytes());
            }

            if ((this.bitField0_ & 32) == 32) {
               size += CodedOutputStream.computeInt32Size(6, this.debug_);
            }

            if ((this.bitField0_ & 64) == 64) {
               size += CodedOutputStream.computeBytesSize(7, this.getEventNameBytes());
            }

            if ((this.bitField0_ & 128) == 128) {
               size += CodedOutputStream.computeInt64Size(8, this.eventTime_);
            }

            if ((this.bitField0_ & 256) == 256) {
               size += CodedOutputStream.computeInt64Size(9, this.serverTime_);
            }

            if ((this.bitField0_ & 512) == 512) {
               size += CodedOutputStream.computeBytesSize(10, this.getEventBytes());
            }

            if ((this.bitField0_ & 1024) == 1024) {
               size += CodedOutputStream.computeMessageSize(11, this.cp_);
            }

            if ((this.bitField0_ & 2048) == 2048) {
               size += CodedOutputStream.computeMessageSize(12, this.publish_);
            }

            if ((this.bitField0_ & 4096) == 4096) {
               size += CodedOutputStream.computeMessageSize(13, this.ad_);
            }

            if ((this.bitField0_ & 8192) == 8192) {
               size += CodedOutputStream.computeMessageSize(14, this.device_);
            }

            size += this.getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size;
            return size;
         }
      }

      protected Object writeReplace() throws ObjectStreamException {
         return super.writeReplace();
      }

      public static ProtoEventMsg parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ProtoEventMsg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ProtoEventMsg parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static ProtoEventMsg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static ProtoEventMsg parseFrom(InputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static ProtoEventMsg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
      }

      public static ProtoEventMsg parseDelimitedFrom(InputStream input) throws IOException {
         return PARSER.parseDelimitedFrom(input);
      }

      public static ProtoEventMsg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static ProtoEventMsg parseFrom(CodedInputStream input) throws IOException {
         return PARSER.parseFrom(input);
      }

      public static ProtoEventMsg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return PARSER.parseFrom(input, extensionRegistry);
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

      public static Builder newBuilder(ProtoEventMsg prototype) {
         return newBuilder().mergeFrom(prototype);
      }

      protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
         Builder builder = new Builder(parent);
         return builder;
      }

      static {
         defaultInstance.initFields();
      }

      public static final class Builder extends GeneratedMessage.Builder<Builder> implements ProtoEventMsgOrBuilder {
         private int bitField0_;
         private Object logId_;
         private long logSessionId_;
         private int logRn_;
         private long logFlushTime_;
         private Object orionVer_;
         private int debug_;
         private Object eventName_;
         private long eventTime_;
         private long serverTime_;
         private Object event_;
         private Cp.ProtoCp cp_;
         private SingleFieldBuilder<Cp.ProtoCp, Cp.ProtoCp.Builder, Cp.ProtoCpOrBuilder> cpBuilder_;
         private Publish.ProtoPublish publish_;
         private SingleFieldBuilder<Publish.ProtoPublish, Publish.ProtoPublish.Builder, Publish.ProtoPublishOrBuilder> publishBuilder_;
         private Ad.ProtoAd ad_;
         private SingleFieldBuilder<Ad.ProtoAd, Ad.ProtoAd.Builder, Ad.ProtoAdOrBuilder> adBuilder_;
         private Device.ProtoDevice device_;
         private SingleFieldBuilder<Device.ProtoDevice, Device.ProtoDevice.Builder, Device.ProtoDeviceOrBuilder> deviceBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return EventMsg.internal_static_ProtoEventMsg_descriptor;
         }

         protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return EventMsg.internal_static_ProtoEventMsg_fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoEventMsg.class, Builder.class);
         }

         private Builder() {
            this.logId_ = "";
            this.orionVer_ = "";
            this.eventName_ = "";
            this.event_ = "";
            this.cp_ = Cp.ProtoCp.getDefaultInstance();
            this.publish_ = Publish.ProtoPublish.getDefaultInstance();
            this.ad_ = Ad.ProtoAd.getDefaultInstance();
            this.device_ = Device.ProtoDevice.getDefaultInstance();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            this.logId_ = "";
            this.orionVer_ = "";
            this.eventName_ = "";
            this.event_ = "";
            this.cp_ = Cp.ProtoCp.getDefaultInstance();
            this.publish_ = Publish.ProtoPublish.getDefaultInstance();
            this.ad_ = Ad.ProtoAd.getDefaultInstance();
            this.device_ = Device.ProtoDevice.getDefaultInstance();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessage.alwaysUseFieldBuilders) {
               this.getCpFieldBuilder();
               this.getPublishFieldBuilder();
               this.getAdFieldBuilder();
               this.getDeviceFieldBuilder();
            }

         }

         private static Builder create() {
            return new Builder();
         }

         public Builder clear() {
            super.clear();
            this.logId_ = "";
            this.bitField0_ &= -2;
            this.logSessionId_ = 0L;
            this.bitField0_ &= -3;
            this.logRn_ = 0;
            this.bitField0_ &= -5;
            this.logFlushTime_ = 0L;
            this.bitField0_ &= -9;
            this.orionVer_ = "";
            this.bitField0_ &= -17;
            this.debug_ = 0;
            this.bitField0_ &= -33;
            this.eventName_ = "";
            this.bitField0_ &= -65;
            this.eventTime_ = 0L;
            this.bitField0_ &= -129;
            this.serverTime_ = 0L;
            this.bitField0_ &= -257;
            this.event_ = "";
            this.bitField0_ &= -513;
            if (this.cpBuilder_ == null) {
               this.cp_ = Cp.ProtoCp.getDefaultInstance();
            } else {
               this.cpBuilder_.clear();
            }

            this.bitField0_ &= -1025;
            if (this.publishBuilder_ == null) {
               this.publish_ = Publish.ProtoPublish.getDefaultInstance();
            } else {
               this.publishBuilder_.clear();
            }

            this.bitField0_ &= -2049;
            if (this.adBuilder_ == null) {
               this.ad_ = Ad.ProtoAd.getDefaultInstance();
            } else {
               this.adBuilder_.clear();
            }

            this.bitField0_ &= -4097;
            if (this.deviceBuilder_ == null) {
               this.device_ = Device.ProtoDevice.getDefaultInstance();
            } else {
               this.deviceBuilder_.clear();
            }

            this.bitField0_ &= -8193;
            return this;
         }

         public Builder clone() {
            return create().mergeFrom(this.buildPartial());
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return EventMsg.internal_static_ProtoEventMsg_descriptor;
         }

         public ProtoEventMsg getDefaultInstanceForType() {
            return ProtoEventMsg.getDefaultInstance();
         }

         public ProtoEventMsg build() {
            ProtoEventMsg result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public ProtoEventMsg buildPartial() {
            ProtoEventMsg result = new ProtoEventMsg(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.logId_ = this.logId_;
            if ((from_bitField0_ & 2) == 2) {
               to_bitField0_ |= 2;
            }

            result.logSessionId_ = this.logSessionId_;
            if ((from_bitField0_ & 4) == 4) {
               to_bitField0_ |= 4;
            }

            result.logRn_ = this.logRn_;
            if ((from_bitField0_ & 8) == 8) {
               to_bitField0_ |= 8;
            }

            result.logFlushTime_ = this.logFlushTime_;
            if ((from_bitField0_ & 16) == 16) {
               to_bitField0_ |= 16;
            }

            result.orionVer_ = this.orionVer_;
            if ((from_bitField0_ & 32) == 32) {
               to_bitField0_ |= 32;
            }

            result.debug_ = this.debug_;
            if ((from_bitField0_ & 64) == 64) {
               to_bitField0_ |= 64;
            }

            result.eventName_ = this.eventName_;
            if ((from_bitField0_ & 128) == 128) {
               to_bitField0_ |= 128;
            }

            result.eventTime_ = this.eventTime_;
            if ((from_bitField0_ & 256) == 256) {
               to_bitField0_ |= 256;
            }

            result.serverTime_ = this.serverTime_;
            if ((from_bitField0_ & 512) == 512) {
               to_bitField0_ |= 512;
            }

            result.event_ = this.event_;
            if ((from_bitField0_ & 1024) == 1024) {
               to_bitField0_ |= 1024;
            }

            if (this.cpBuilder_ == null) {
               result.cp_ = this.cp_;
            } else {
               result.cp_ = this.cpBuilder_.build();
            }

            if ((from_bitField0_ & 2048) == 2048) {
               to_bitField0_ |= 2048;
            }

            if (this.publishBuilder_ == null) {
               result.publish_ = this.publish_;
            } else {
               result.publish_ = this.publishBuilder_.build();
            }

            if ((from_bitField0_ & 4096) == 4096) {
               to_bitField0_ |= 4096;
            }

            if (this.adBuilder_ == null) {
               result.ad_ = this.ad_;
            } else {
               result.ad_ = this.adBuilder_.build();
            }

            if ((from_bitField0_ & 8192) == 8192) {
               to_bitField0_ |= 8192;
            }

            if (this.deviceBuilder_ == null) {
               result.device_ = this.device_;
            } else {
               result.device_ = this.deviceBuilder_.build();
            }

            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
         }

         public Builder mergeFrom(Message other) {
            if (other instanceof ProtoEventMsg) {
               return this.mergeFrom((ProtoEventMsg)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(ProtoEventMsg other) {
            if (other == ProtoEventMsg.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasLogId()) {
                  this.bitField0_ |= 1;
                  this.logId_ = other.logId_;
                  this.onChanged();
               }

               if (other.hasLogSessionId()) {
                  this.setLogSessionId(other.getLogSessionId());
               }

               if (other.hasLogRn()) {
                  this.setLogRn(other.getLogRn());
               }

               if (other.hasLogFlushTime()) {
                  this.setLogFlushTime(other.getLogFlushTime());
               }

               if (other.hasOrionVer()) {
                  this.bitField0_ |= 16;
                  this.orionVer_ = other.orionVer_;
                  this.onChanged();
               }

               if (other.hasDebug()) {
                  this.setDebug(other.getDebug());
               }

               if (other.hasEventName()) {
                  this.bitField0_ |= 64;
                  this.eventName_ = other.eventName_;
                  this.onChanged();
               }

               if (other.hasEventTime()) {
                  this.setEventTime(other.getEventTime());
               }

               if (other.hasServerTime()) {
                  this.setServerTime(other.getServerTime());
               }

               if (other.hasEvent()) {
                  this.bitField0_ |= 512;
                  this.event_ = other.event_;
                  this.onChanged();
               }

               if (other.hasCp()) {
                  this.mergeCp(other.getCp());
               }

               if (other.hasPublish()) {
                  this.mergePublish(other.getPublish());
               }

               if (other.hasAd()) {
                  this.mergeAd(other.getAd());
               }

               if (other.hasDevice()) {
                  this.mergeDevice(other.getDevice());
               }

               this.mergeUnknownFields(other.getUnknownFields());
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasLogId()) {
               return false;
            } else if (!this.hasLogSessionId()) {
               return false;
            } else if (!this.hasLogRn()) {
               return false;
            } else if (!this.hasLogFlushTime()) {
               return false;
            } else if (!this.hasOrionVer()) {
               return false;
            } else if (!this.hasDebug()) {
               return false;
            } else if (!this.hasEventName()) {
               return false;
            } else if (!this.hasEventTime()) {
               return false;
            } else if (!this.hasEvent()) {
               return false;
            } else if (!this.hasCp()) {
               return false;
            } else if (!this.hasDevice()) {
               return false;
            } else if (!this.getCp().isInitialized()) {
               return false;
            } else if (this.hasPublish() && !this.getPublish().isInitialized()) {
               return false;
            } else if (this.hasAd() && !this.getAd().isInitialized()) {
               return false;
            } else {
               return this.getDevice().isInitialized();
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            ProtoEventMsg parsedMessage = null;

            try {
               parsedMessage = ProtoEventMsg.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (ProtoEventMsg)e.getUnfinishedMessage();
               throw e;
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasLogId() {
            return (this.bitField0_ & 1) == 1;
         }

         public String getLogId() {
            Object ref = this.logId_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.logId_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getLogIdBytes() {
            Object ref = this.logId_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.logId_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setLogId(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.logId_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearLogId() {
            this.bitField0_ &= -2;
            this.logId_ = ProtoEventMsg.getDefaultInstance().getLogId();
            this.onChanged();
            return this;
         }

         public Builder setLogIdBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.logId_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasLogSessionId() {
            return (this.bitField0_ & 2) == 2;
         }

         public long getLogSessionId() {
            return this.logSessionId_;
         }

         public Builder setLogSessionId(long value) {
            this.bitField0_ |= 2;
            this.logSessionId_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearLogSessionId() {
            this.bitField0_ &= -3;
            this.logSessionId_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasLogRn() {
            return (this.bitField0_ & 4) == 4;
         }

         public int getLogRn() {
            return this.logRn_;
         }

         public Builder setLogRn(int value) {
            this.bitField0_ |= 4;
            this.logRn_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearLogRn() {
            this.bitField0_ &= -5;
            this.logRn_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasLogFlushTime() {
            return (this.bitField0_ & 8) == 8;
         }

         public long getLogFlushTime() {
            return this.logFlushTime_;
         }

         public Builder setLogFlushTime(long value) {
            this.bitField0_ |= 8;
            this.logFlushTime_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearLogFlushTime() {
            this.bitField0_ &= -9;
            this.logFlushTime_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasOrionVer() {
            return (this.bitField0_ & 16) == 16;
         }

         public String getOrionVer() {
            Object ref = this.orionVer_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.orionVer_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getOrionVerBytes() {
            Object ref = this.orionVer_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.orionVer_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setOrionVer(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.orionVer_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearOrionVer() {
            this.bitField0_ &= -17;
            this.orionVer_ = ProtoEventMsg.getDefaultInstance().getOrionVer();
            this.onChanged();
            return this;
         }

         public Builder setOrionVerBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 16;
               this.orionVer_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasDebug() {
            return (this.bitField0_ & 32) == 32;
         }

         public int getDebug() {
            return this.debug_;
         }

         public Builder setDebug(int value) {
            this.bitField0_ |= 32;
            this.debug_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearDebug() {
            this.bitField0_ &= -33;
            this.debug_ = 0;
            this.onChanged();
            return this;
         }

         public boolean hasEventName() {
            return (this.bitField0_ & 64) == 64;
         }

         public String getEventName() {
            Object ref = this.eventName_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.eventName_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getEventNameBytes() {
            Object ref = this.eventName_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.eventName_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setEventName(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 64;
               this.eventName_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearEventName() {
            this.bitField0_ &= -65;
            this.eventName_ = ProtoEventMsg.getDefaultInstance().getEventName();
            this.onChanged();
            return this;
         }

         public Builder setEventNameBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 64;
               this.eventName_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasEventTime() {
            return (this.bitField0_ & 128) == 128;
         }

         public long getEventTime() {
            return this.eventTime_;
         }

         public Builder setEventTime(long value) {
            this.bitField0_ |= 128;
            this.eventTime_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearEventTime() {
            this.bitField0_ &= -129;
            this.eventTime_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasServerTime() {
            return (this.bitField0_ & 256) == 256;
         }

         public long getServerTime() {
            return this.serverTime_;
         }

         public Builder setServerTime(long value) {
            this.bitField0_ |= 256;
            this.serverTime_ = value;
            this.onChanged();
            return this;
         }

         public Builder clearServerTime() {
            this.bitField0_ &= -257;
            this.serverTime_ = 0L;
            this.onChanged();
            return this;
         }

         public boolean hasEvent() {
            return (this.bitField0_ & 512) == 512;
         }

         public String getEvent() {
            Object ref = this.event_;
            if (!(ref instanceof String)) {
               String s = ((ByteString)ref).toStringUtf8();
               this.event_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getEventBytes() {
            Object ref = this.event_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.event_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setEvent(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 512;
               this.event_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearEvent() {
            this.bitField0_ &= -513;
            this.event_ = ProtoEventMsg.getDefaultInstance().getEvent();
            this.onChanged();
            return this;
         }

         public Builder setEventBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 512;
               this.event_ = value;
               this.onChanged();
               return this;
            }
         }

         public boolean hasCp() {
            return (this.bitField0_ & 1024) == 1024;
         }

         public Cp.ProtoCp getCp() {
            return this.cpBuilder_ == null ? this.cp_ : this.cpBuilder_.getMessage();
         }

         public Builder setCp(Cp.ProtoCp value) {
            if (this.cpBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.cp_ = value;
               this.onChanged();
            } else {
               this.cpBuilder_.setMessage(value);
            }

            this.bitField0_ |= 1024;
            return this;
         }

         public Builder setCp(Cp.ProtoCp.Builder builderForValue) {
            if (this.cpBuilder_ == null) {
               this.cp_ = builderForValue.build();
               this.onChanged();
            } else {
               this.cpBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 1024;
            return this;
         }

         public Builder mergeCp(Cp.ProtoCp value) {
            if (this.cpBuilder_ == null) {
               if ((this.bitField0_ & 1024) == 1024 && this.cp_ != Cp.ProtoCp.getDefaultInstance()) {
                  this.cp_ = Cp.ProtoCp.newBuilder(this.cp_).mergeFrom(value).buildPartial();
               } else {
                  this.cp_ = value;
               }

               this.onChanged();
            } else {
               this.cpBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 1024;
            return this;
         }

         public Builder clearCp() {
            if (this.cpBuilder_ == null) {
               this.cp_ = Cp.ProtoCp.getDefaultInstance();
               this.onChanged();
            } else {
               this.cpBuilder_.clear();
            }

            this.bitField0_ &= -1025;
            return this;
         }

         public Cp.ProtoCp.Builder getCpBuilder() {
            this.bitField0_ |= 1024;
            this.onChanged();
            return (Cp.ProtoCp.Builder)this.getCpFieldBuilder().getBuilder();
         }

         public Cp.ProtoCpOrBuilder getCpOrBuilder() {
            return this.cpBuilder_ != null ? this.cpBuilder_.getMessageOrBuilder() : this.cp_;
         }

         private SingleFieldBuilder<Cp.ProtoCp, Cp.ProtoCp.Builder, Cp.ProtoCpOrBuilder> getCpFieldBuilder() {
            if (this.cpBuilder_ == null) {
               this.cpBuilder_ = new SingleFieldBuilder<>(this.cp_, this.getParentForChildren(), this.isClean());
               this.cp_ = null;
            }

            return this.cpBuilder_;
         }

         public boolean hasPublish() {
            return (this.bitField0_ & 2048) == 2048;
         }

         public Publish.ProtoPublish getPublish() {
            return this.publishBuilder_ == null ? this.publish_ : this.publishBuilder_.getMessage();
         }

         public Builder setPublish(Publish.ProtoPublish value) {
            if (this.publishBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.publish_ = value;
               this.onChanged();
            } else {
               this.publishBuilder_.setMessage(value);
            }

            this.bitField0_ |= 2048;
            return this;
         }

         public Builder setPublish(Publish.ProtoPublish.Builder builderForValue) {
            if (this.publishBuilder_ == null) {
               this.publish_ = builderForValue.build();
               this.onChanged();
            } else {
               this.publishBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 2048;
            return this;
         }

         public Builder mergePublish(Publish.ProtoPublish value) {
            if (this.publishBuilder_ == null) {
               if ((this.bitField0_ & 2048) == 2048 && this.publish_ != Publish.ProtoPublish.getDefaultInstance()) {
                  this.publish_ = Publish.ProtoPublish.newBuilder(this.publish_).mergeFrom(value).buildPartial();
               } else {
                  this.publish_ = value;
               }

               this.onChanged();
            } else {
               this.publishBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 2048;
            return this;
         }

         public Builder clearPublish() {
            if (this.publishBuilder_ == null) {
               this.publish_ = Publish.ProtoPublish.getDefaultInstance();
               this.onChanged();
            } else {
               this.publishBuilder_.clear();
            }

            this.bitField0_ &= -2049;
            return this;
         }

         public Publish.ProtoPublish.Builder getPublishBuilder() {
            this.bitField0_ |= 2048;
            this.onChanged();
            return (Publish.ProtoPublish.Builder)this.getPublishFieldBuilder().getBuilder();
         }

         public Publish.ProtoPublishOrBuilder getPublishOrBuilder() {
            return this.publishBuilder_ != null ? this.publishBuilder_.getMessageOrBuilder() : this.publish_;
         }

         private SingleFieldBuilder<Publish.ProtoPublish, Publish.ProtoPublish.Builder, Publish.ProtoPublishOrBuilder> getPublishFieldBuilder() {
            if (this.publishBuilder_ == null) {
               this.publishBuilder_ = new SingleFieldBuilder<>(this.publish_, this.getParentForChildren(), this.isClean());
               this.publish_ = null;
            }

            return this.publishBuilder_;
         }

         public boolean hasAd() {
            return (this.bitField0_ & 4096) == 4096;
         }

         public Ad.ProtoAd getAd() {
            return this.adBuilder_ == null ? this.ad_ : this.adBuilder_.getMessage();
         }

         public Builder setAd(Ad.ProtoAd value) {
            if (this.adBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ad_ = value;
               this.onChanged();
            } else {
               this.adBuilder_.setMessage(value);
            }

            this.bitField0_ |= 4096;
            return this;
         }

         public Builder setAd(Ad.ProtoAd.Builder builderForValue) {
            if (this.adBuilder_ == null) {
               this.ad_ = builderForValue.build();
               this.onChanged();
            } else {
               this.adBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 4096;
            return this;
         }

         public Builder mergeAd(Ad.ProtoAd value) {
            if (this.adBuilder_ == null) {
               if ((this.bitField0_ & 4096) == 4096 && this.ad_ != Ad.ProtoAd.getDefaultInstance()) {
                  this.ad_ = Ad.ProtoAd.newBuilder(this.ad_).mergeFrom(value).buildPartial();
               } else {
                  this.ad_ = value;
               }

               this.onChanged();
            } else {
               this.adBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 4096;
            return this;
         }

         public Builder clearAd() {
            if (this.adBuilder_ == null) {
               this.ad_ = Ad.ProtoAd.getDefaultInstance();
               this.onChanged();
            } else {
               this.adBuilder_.clear();
            }

            this.bitField0_ &= -4097;
            return this;
         }

         public Ad.ProtoAd.Builder getAdBuilder() {
            this.bitField0_ |= 4096;
            this.onChanged();
            return (Ad.ProtoAd.Builder)this.getAdFieldBuilder().getBuilder();
         }

         public Ad.ProtoAdOrBuilder getAdOrBuilder() {
            return this.adBuilder_ != null ? this.adBuilder_.getMessageOrBuilder() : this.ad_;
         }

         private SingleFieldBuilder<Ad.ProtoAd, Ad.ProtoAd.Builder, Ad.ProtoAdOrBuilder> getAdFieldBuilder() {
            if (this.adBuilder_ == null) {
               this.adBuilder_ = new SingleFieldBuilder<>(this.ad_, this.getParentForChildren(), this.isClean());
               this.ad_ = null;
            }

            return this.adBuilder_;
         }

         public boolean hasDevice() {
            return (this.bitField0_ & 8192) == 8192;
         }

         public Device.ProtoDevice getDevice() {
            return this.deviceBuilder_ == null ? this.device_ : this.deviceBuilder_.getMessage();
         }

         public Builder setDevice(Device.ProtoDevice value) {
            if (this.deviceBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.device_ = value;
               this.onChanged();
            } else {
               this.deviceBuilder_.setMessage(value);
            }

            this.bitField0_ |= 8192;
            return this;
         }

         public Builder setDevice(Device.ProtoDevice.Builder builderForValue) {
            if (this.deviceBuilder_ == null) {
               this.device_ = builderForValue.build();
               this.onChanged();
            } else {
               this.deviceBuilder_.setMessage(builderForValue.build());
            }

            this.bitField0_ |= 8192;
            return this;
         }

         public Builder mergeDevice(Device.ProtoDevice value) {
            if (this.deviceBuilder_ == null) {
               if ((this.bitField0_ & 8192) == 8192 && this.device_ != Device.ProtoDevice.getDefaultInstance()) {
                  this.device_ = Device.ProtoDevice.newBuilder(this.device_).mergeFrom(value).buildPartial();
               } else {
                  this.device_ = value;
               }

               this.onChanged();
            } else {
               this.deviceBuilder_.mergeFrom(value);
            }

            this.bitField0_ |= 8192;
            return this;
         }

         public Builder clearDevice() {
            if (this.deviceBuilder_ == null) {
               this.device_ = Device.ProtoDevice.getDefaultInstance();
               this.onChanged();
            } else {
               this.deviceBuilder_.clear();
            }

            this.bitField0_ &= -8193;
            return this;
         }

         public Device.ProtoDevice.Builder getDeviceBuilder() {
            this.bitField0_ |= 8192;
            this.onChanged();
            return (Device.ProtoDevice.Builder)this.getDeviceFieldBuilder().getBuilder();
         }

         public Device.ProtoDeviceOrBuilder getDeviceOrBuilder() {
            return this.deviceBuilder_ != null ? this.deviceBuilder_.getMessageOrBuilder() : this.device_;
         }

         private SingleFieldBuilder<Device.ProtoDevice, Device.ProtoDevice.Builder, Device.ProtoDeviceOrBuilder> getDeviceFieldBuilder() {
            if (this.deviceBuilder_ == null) {
               this.deviceBuilder_ = new SingleFieldBuilder<>(this.device_, this.getParentForChildren(), this.isClean());
               this.device_ = null;
            }

            return this.deviceBuilder_;
         }
      }
   }

   public interface ProtoEventMsgOrBuilder extends MessageOrBuilder {
      boolean hasLogId();

      String getLogId();

      ByteString getLogIdBytes();

      boolean hasLogSessionId();

      long getLogSessionId();

      boolean hasLogRn();

      int getLogRn();

      boolean hasLogFlushTime();

      long getLogFlushTime();

      boolean hasOrionVer();

      String getOrionVer();

      ByteString getOrionVerBytes();

      boolean hasDebug();

      int getDebug();

      boolean hasEventName();

      String getEventName();

      ByteString getEventNameBytes();

      boolean hasEventTime();

      long getEventTime();

      boolean hasServerTime();

      long getServerTime();

      boolean hasEvent();

      String getEvent();

      ByteString getEventBytes();

      boolean hasCp();

      Cp.ProtoCp getCp();

      Cp.ProtoCpOrBuilder getCpOrBuilder();

      boolean hasPublish();

      Publish.ProtoPublish getPublish();

      Publish.ProtoPublishOrBuilder getPublishOrBuilder();

      boolean hasAd();

      Ad.ProtoAd getAd();

      Ad.ProtoAdOrBuilder getAdOrBuilder();

      boolean hasDevice();

      Device.ProtoDevice getDevice();

      Device.ProtoDeviceOrBuilder getDeviceOrBuilder();
   }
}
