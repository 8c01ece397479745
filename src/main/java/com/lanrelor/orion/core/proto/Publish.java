/*
 * Defines the ProtoPublish message: eight numbered fields, of which two int32 and four strings are
 * required and one int32 and one string are optional. It comes with an immutable message class, a
 * mutable Builder and a shared read-only interface. Bytes come in through PARSER, which calls the
 * parsing constructor, or through Builder.mergeFrom. They go out through writeTo, whose tags match
 * the ones the parser switches on. Message and builder each record set fields in a bitField0_ int,
 * one bit per field, and build() rejects a message missing any required field; the outer static
 * block builds the descriptor and accessor table that reflection reads.
 */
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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.Objects;

/**
 * Holder for the message type, its builder, the read-only interface and the descriptor state; the
 * private constructor below keeps it from being instantiated.
 */
public final class Publish {
  /**
   * The body is empty, so the registry passed in is left exactly as it was.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Protobuf type {@code ProtoPublish}
   */
  public static final class ProtoPublish extends
      GeneratedMessage
      implements ProtoPublishOrBuilder {
    /**
     * Fields read from the wire that match no case in the parsing switch. They are kept so writeTo
     * and getSerializedSize can emit them again, and they are fixed once construction ends.
     */
    private final UnknownFieldSet unknownFields;

    private ProtoPublish(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so any field absent from the input reads as 0 or the empty string
      // rather than null.
      initFields();
      UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Reads one tag per pass until the input ends or parseUnknownField stops the loop. A tag
        // packs field number and wire type as (number << 3) | type, so tag 8 is field 1 as a
        // varint (1<<3|0) and tag 18 is field 2 as length-delimited bytes (2<<3|2).
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // A zero tag means there are no more bytes to read.
            case 0:
              done = true;
              break;
            default:
              // Any unmatched tag is stored in the unknown-field set, including a known field
              // number sent with another wire type, such as tag 10 for field 1. A false result
              // ends this message.
              if (!parseUnknownField(input, unknownFieldsBuilder,
                  extensionRegistry, tag)) {
                done = true;
              }
              break;
            case 8:
              // The bit is set before the read, so if the read throws, the unfinished message
              // already reports the field as present. A tag that appears twice overwrites the
              // earlier value.
              bitField0_ |= 0x00000001;
              channelId_ = input.readInt32();
              break;
            case 18:
              bitField0_ |= 0x00000002;
              // String fields are kept as raw ByteString here, and the getters decode UTF-8 only
              // when asked.
              subChannelId_ = input.readBytes();
              break;
            case 26:
              bitField0_ |= 0x00000004;
              sdkVer_ = input.readBytes();
              break;
            case 34:
              bitField0_ |= 0x00000008;
              reunionSdkVer_ = input.readBytes();
              break;
            case 42:
              bitField0_ |= 0x00000010;
              authUserId_ = input.readBytes();
              break;
            case 48:
              bitField0_ |= 0x00000020;
              platformUserId_ = input.readInt32();
              break;
            case 56:
              bitField0_ |= 0x00000040;
              apcId_ = input.readInt32();
              break;
            case 66:
              bitField0_ |= 0x00000080;
              registrationId_ = input.readBytes();
              break;
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message so callers such as Builder.mergeFrom can keep the
        // fields read before the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O errors are rewrapped into the protobuf exception type with the same text, also
        // carrying the partial message.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so the final unknownFields is assigned in both cases,
        // including on a message attached to a thrown exception.
        this.unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
      }
    }
    // Use ProtoPublish.newBuilder() to construct.
    private ProtoPublish(GeneratedMessage.Builder<?> builder) {
      // Builder.buildPartial calls this and then copies the field values and presence bits itself;
      // this constructor only takes the unknown fields.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Skips parsing and field defaults. The static block at the end is the one caller, and it runs
     * initFields right after.
     */
    private ProtoPublish(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    /**
     * Shared all-defaults instance. Its presence bits are all clear, so isInitialized is false for
     * it, and Builder.mergeFrom returns at once when handed this exact object.
     */
    private static final ProtoPublish defaultInstance;
    public static ProtoPublish getDefaultInstance() {
      return defaultInstance;
    }
    
    public ProtoPublish getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the descriptor that the outer static block stored; it is the first message type of
      // the file descriptor.
      return Publish.internal_static_ProtoPublish_descriptor;
    }
    
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflection finds fields by the camel-case names listed in the static block. The table is
      // completed on first use for this message and Builder pair.
      return Publish.internal_static_ProtoPublish_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoPublish.class, Builder.class);
    }
    
    /**
     * Every static parseFrom and parseDelimitedFrom overload below goes through this parser.
     * parsePartialFrom skips the required-field check, which AbstractParser's parseFrom methods
     * apply afterwards.
     */
    public static Parser<ProtoPublish> PARSER =
        new AbstractParser<ProtoPublish>() {
      public ProtoPublish parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProtoPublish(input, extensionRegistry);
      }
    };
    
    @Override
    public Parser<ProtoPublish> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits in field-number order: 0x01 channelId, 0x02 subChannelId, 0x04 sdkVer, 0x08
     * reunionSdkVer, 0x10 authUserId, 0x20 platformUserId, 0x40 apcId, 0x80 registrationId. A
     * message holding only channelId and sdkVer has 0x05.
     */
    private int bitField0_;
    public static final int CHANNELID_FIELD_NUMBER = 1;
    private int channelId_;
    /**
     * <code>required int32 channelId = 1;</code>
     */
    public boolean hasChannelId() {
      // Presence is tracked apart from the value. A channelId parsed as 0 reports true here, while
      // an absent one reports false, and getChannelId returns 0 in both cases.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 channelId = 1;</code>
     */
    public int getChannelId() {
      return channelId_;
    }
    
    public static final int SUBCHANNELID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or a ByteString; the two getters below convert between the forms and
     * cache the one last produced.
     */
    private Object subChannelId_;
    /**
     * <code>required string subChannelId = 2;</code>
     */
    public boolean hasSubChannelId() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string subChannelId = 2;</code>
     */
    public String getSubChannelId() {
      Object ref = subChannelId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8. Otherwise the raw
        // bytes stay cached, getSubChannelIdBytes still returns exactly what was parsed, and this
        // getter decodes again, with replacement characters, on every call.
        if (bs.isValidUtf8()) {
          subChannelId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string subChannelId = 2;</code>
     */
    public ByteString
        getSubChannelIdBytes() {
      Object ref = subChannelId_;
      if (ref instanceof String) {
        // Encodes the cached String once and keeps the bytes, so the later size and write calls
        // reuse them instead of encoding again.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subChannelId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int SDKVER_FIELD_NUMBER = 3;
    /**
     * Same String or ByteString storage as subChannelId_.
     */
    private Object sdkVer_;
    /**
     * <code>required string sdkVer = 3;</code>
     */
    public boolean hasSdkVer() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string sdkVer = 3;</code>
     */
    public String getSdkVer() {
      Object ref = sdkVer_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Same rule as getSubChannelId: the String is cached only when the bytes are valid UTF-8.
        if (bs.isValidUtf8()) {
          sdkVer_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string sdkVer = 3;</code>
     */
    public ByteString
        getSdkVerBytes() {
      Object ref = sdkVer_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // Keeps the encoded form so getSerializedSize and writeTo share one encoding.
        sdkVer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int REUNIONSDKVER_FIELD_NUMBER = 4;
    /**
     * Same String or ByteString storage as subChannelId_.
     */
    private Object reunionSdkVer_;
    /**
     * <code>required string reunionSdkVer = 4;</code>
     */
    public boolean hasReunionSdkVer() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string reunionSdkVer = 4;</code>
     */
    public String getReunionSdkVer() {
      Object ref = reunionSdkVer_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Invalid UTF-8 stays as bytes, so the original encoding survives a round trip through
        // writeTo.
        if (bs.isValidUtf8()) {
          reunionSdkVer_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string reunionSdkVer = 4;</code>
     */
    public ByteString
        getReunionSdkVerBytes() {
      Object ref = reunionSdkVer_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        reunionSdkVer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int AUTHUSERID_FIELD_NUMBER = 5;
    /**
     * Same String or ByteString storage as subChannelId_.
     */
    private Object authUserId_;
    /**
     * <code>required string authUserId = 5;</code>
     */
    public boolean hasAuthUserId() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>required string authUserId = 5;</code>
     */
    public String getAuthUserId() {
      Object ref = authUserId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Caches the decoded String only for valid UTF-8, as the other string getters do.
        if (bs.isValidUtf8()) {
          authUserId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string authUserId = 5;</code>
     */
    public ByteString
        getAuthUserIdBytes() {
      Object ref = authUserId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        authUserId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    public static final int PLATFORMUSERID_FIELD_NUMBER = 6;
    /**
     * Required like channelId; if it is absent, isInitialized returns false.
     */
    private int platformUserId_;
    /**
     * <code>required int32 platformUserId = 6;</code>
     */
    public boolean hasPlatformUserId() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>required int32 platformUserId = 6;</code>
     */
    public int getPlatformUserId() {
      return platformUserId_;
    }
    
    public static final int APCID_FIELD_NUMBER = 7;
    private int apcId_;
    /**
     * <code>optional int32 apcId = 7;</code>
     */
    public boolean hasApcId() {
      // Optional field: if it is absent, isInitialized is unaffected and getApcId returns 0.
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int32 apcId = 7;</code>
     */
    public int getApcId() {
      return apcId_;
    }
    
    public static final int REGISTRATIONID_FIELD_NUMBER = 8;
    /**
     * Optional string with the same String or ByteString storage as the required ones; absence
     * leaves the empty string and a clear 0x80 bit.
     */
    private Object registrationId_;
    /**
     * <code>optional string registrationId = 8;</code>
     */
    public boolean hasRegistrationId() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string registrationId = 8;</code>
     */
    public String getRegistrationId() {
      Object ref = registrationId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        // Same valid-UTF-8 rule as the other string getters.
        if (bs.isValidUtf8()) {
          registrationId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string registrationId = 8;</code>
     */
    public ByteString
        getRegistrationIdBytes() {
      Object ref = registrationId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        registrationId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    
    /**
     * Sets every value to its default without touching bitField0_, so the fields read as 0 or the
     * empty string but still report as absent.
     */
    private void initFields() {
      channelId_ = 0;
      subChannelId_ = "";
      sdkVer_ = "";
      reunionSdkVer_ = "";
      authUserId_ = "";
      platformUserId_ = 0;
      apcId_ = 0;
      registrationId_ = "";
    }
    /**
     * Cached isInitialized result: -1 means not computed yet, 0 means false, 1 means true. Caching
     * holds because no message method changes bitField0_ after construction.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      // Checks the six required fields in field order and leaves apcId and registrationId
      // unchecked. The first missing field stores 0 in the cache and returns false.
      if (!hasChannelId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSubChannelId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSdkVer()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasReunionSdkVer()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasAuthUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasPlatformUserId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fills the size cache first so a later getSerializedSize returns at once; the writes below
      // do not read the cached value.
      getSerializedSize();
      // Fields go out in ascending field number and only when their presence bit is set, so an
      // absent field writes no bytes at all.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, channelId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Writes the byte form of each string field, which also caches the encoded bytes on this
        // message.
        output.writeBytes(2, getSubChannelIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getSdkVerBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getReunionSdkVerBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getAuthUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, platformUserId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, apcId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getRegistrationIdBytes());
      }
      // Unknown fields from parsing are written after the known ones, so fields this code does not
      // recognise survive a read-then-write round trip.
      getUnknownFields().writeTo(output);
    }
    
    /**
     * -1 means not computed yet. A built message does not change, so the first computed size is
     * kept.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
    
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For example, channelId 5 costs 2 bytes: 1 tag byte and 1 varint byte. A negative int32
        // is sign-extended to a 10-byte varint and costs 11.
        size += CodedOutputStream
          .computeInt32Size(1, channelId_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // Tag, length prefix and bytes: a subChannelId of "abc" costs 1 + 1 + 3 = 5 bytes.
        size += CodedOutputStream
          .computeBytesSize(2, getSubChannelIdBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getSdkVerBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getReunionSdkVerBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBytesSize(5, getAuthUserIdBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt32Size(6, platformUserId_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt32Size(7, apcId_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getRegistrationIdBytes());
      }
      // The total counts the same fields, under the same presence bits, that writeTo emits, plus
      // the unknown fields.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization uses the replacement object from the superclass rather than this
      // class's fields.
      return super.writeReplace();
    }
    
    public static ProtoPublish parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Every parseFrom overload delegates to PARSER, which throws InvalidProtocolBufferException
      // when a required field is missing after the bytes are read.
      return PARSER.parseFrom(data);
    }
    public static ProtoPublish parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoPublish parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoPublish parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoPublish parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoPublish parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ProtoPublish parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix and then exactly that many bytes as one message, so several
      // messages can share a stream. It returns null if the stream is already at its end.
      return PARSER.parseDelimitedFrom(input);
    }
    public static ProtoPublish parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ProtoPublish parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoPublish parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    /**
     * New builder with every field absent; calling build() on it fails until the six required
     * fields are set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ProtoPublish prototype) {
      // Copies every present field of prototype, and its unknown fields, into a new builder.
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent, used when this message is edited inside an enclosing builder.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code ProtoPublish}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
        implements ProtoPublishOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Publish.internal_static_ProtoPublish_descriptor;
      }
      
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Publish.internal_static_ProtoPublish_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtoPublish.class, Builder.class);
      }
      
      // Construct using Publish.ProtoPublish.newBuilder()
      private Builder() {
        // Has no effect here, because the check inside maybeForceBuilderInitialization guards an
        // empty block.
        maybeForceBuilderInitialization();
      }
      
      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }
      
      public Builder clear() {
        // The superclass resets the unknown fields; the lines below reset each value and clear its
        // bit in pairs.
        super.clear();
        channelId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        subChannelId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        sdkVer_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        reunionSdkVer_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        authUserId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        platformUserId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        apcId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        registrationId_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      
      public Builder clone() {
        // Takes its snapshot through buildPartial, so cloning works even when required fields are
        // missing, and merges it into a fresh builder.
        return create().mergeFrom(buildPartial());
      }
      
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Publish.internal_static_ProtoPublish_descriptor;
      }
      
      public ProtoPublish getDefaultInstanceForType() {
        return ProtoPublish.getDefaultInstance();
      }
      
      public ProtoPublish build() {
        // buildPartial runs first, then the required-field check. An UninitializedMessageException
        // is thrown if any of the six required fields is unset.
        ProtoPublish result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }
      
      public ProtoPublish buildPartial() {
        // Copies every value whether or not its bit is set, but carries over only the bits that
        // are on. An absent field still holds its default, because clear and each clear method
        // reset the value along with the bit.
        ProtoPublish result = new ProtoPublish(this);
        // The result's mask is built from zero, so it matches the builder's bits for these eight
        // fields. The builder itself is left unchanged and can be used again.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.channelId_ = channelId_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.subChannelId_ = subChannelId_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.sdkVer_ = sdkVer_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.reunionSdkVer_ = reunionSdkVer_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.authUserId_ = authUserId_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.platformUserId_ = platformUserId_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.apcId_ = apcId_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.registrationId_ = registrationId_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }
      
      public Builder mergeFrom(Message other) {
        // Fast path for another ProtoPublish; the superclass handles any other Message, working
        // through its descriptor fields.
        if (other instanceof ProtoPublish) {
          return mergeFrom((ProtoPublish)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }
      
      public Builder mergeFrom(ProtoPublish other) {
        // Merging the shared default instance would add nothing, so that exact object is skipped.
        if (other == ProtoPublish.getDefaultInstance()) return this;
        // Only fields present in other are copied, each overwriting this builder's value. Fields
        // absent in other leave this builder's values as they are.
        if (other.hasChannelId()) {
          setChannelId(other.getChannelId());
        }
        if (other.hasSubChannelId()) {
          // String fields copy the stored object directly, whether String or ByteString, without
          // going through the setters, so no UTF-8 conversion happens during a merge.
          bitField0_ |= 0x00000002;
          subChannelId_ = other.subChannelId_;
          onChanged();
        }
        if (other.hasSdkVer()) {
          bitField0_ |= 0x00000004;
          sdkVer_ = other.sdkVer_;
          onChanged();
        }
        if (other.hasReunionSdkVer()) {
          bitField0_ |= 0x00000008;
          reunionSdkVer_ = other.reunionSdkVer_;
          onChanged();
        }
        if (other.hasAuthUserId()) {
          bitField0_ |= 0x00000010;
          authUserId_ = other.authUserId_;
          onChanged();
        }
        if (other.hasPlatformUserId()) {
          setPlatformUserId(other.getPlatformUserId());
        }
        if (other.hasApcId()) {
          setApcId(other.getApcId());
        }
        if (other.hasRegistrationId()) {
          bitField0_ |= 0x00000080;
          registrationId_ = other.registrationId_;
          onChanged();
        }
        // Unknown fields from both sides are combined rather than replaced.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }
      
      public final boolean isInitialized() {
        // Same six required-field checks as the message's isInitialized, but not cached, since a
        // builder's fields can still change.
        if (!hasChannelId()) {
          
          return false;
        }
        if (!hasSubChannelId()) {
          
          return false;
        }
        if (!hasSdkVer()) {
          
          return false;
        }
        if (!hasReunionSdkVer()) {
          
          return false;
        }
        if (!hasAuthUserId()) {
          
          return false;
        }
        if (!hasPlatformUserId()) {
          
          return false;
        }
        return true;
      }
      
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ProtoPublish parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, so input missing required fields
          // merges without error here; build() is where that is caught.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the fields read before it are taken from the exception's unfinished
          // message.
          parsedMessage = (ProtoPublish) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Merges whatever was parsed even when the exception is rethrown, so a failed read can
          // leave the builder partly updated.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's own presence bits, laid out like the message's; buildPartial copies the set
       * ones across.
       */
      private int bitField0_;
      
      private int channelId_ ;
      /**
       * <code>required int32 channelId = 1;</code>
       */
      public boolean hasChannelId() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 channelId = 1;</code>
       */
      public int getChannelId() {
        return channelId_;
      }
      /**
       * <code>required int32 channelId = 1;</code>
       */
      public Builder setChannelId(int value) {
        // Setting any value, 0 included, marks the field present, so a later build() counts it as
        // supplied.
        bitField0_ |= 0x00000001;
        channelId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 channelId = 1;</code>
       */
      public Builder clearChannelId() {
        // Resets both the bit and the value. buildPartial copies values regardless of bits, so the
        // reset value is what an absent field carries.
        bitField0_ = (bitField0_ & ~0x00000001);
        channelId_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Starts as the empty string with its bit clear; like the message field, it holds either a
       * String or a ByteString.
       */
      private Object subChannelId_ = "";
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public boolean hasSubChannelId() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public String getSubChannelId() {
        Object ref = subChannelId_;
        // Unlike the message getter, this one caches the decoded String even for bytes that are
        // not valid UTF-8. A later getSubChannelIdBytes then re-encodes the decoded text rather
        // than returning the original bytes.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          subChannelId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public ByteString
          getSubChannelIdBytes() {
        Object ref = subChannelId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          // Caches the encoding so buildPartial hands the message bytes it can write without
          // encoding again.
          subChannelId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public Builder setSubChannelId(
          String value) {
        // A null value throws NullPointerException before any state changes, so the bit and the
        // previous value stay as they were.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000002;
        subChannelId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public Builder setSubChannelIdBytes(
          ByteString value) {
        // Stores the bytes as given, with no UTF-8 check; getSubChannelId decodes them later.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000002;
        subChannelId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string subChannelId = 2;</code>
       */
      public Builder clearSubChannelId() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // The default instance holds the empty string here, which matches what clear() stores.
        subChannelId_ = getDefaultInstance().getSubChannelId();
        onChanged();
        return this;
      }
      
      /**
       * Same storage and caching rules as subChannelId_ in this builder.
       */
      private Object sdkVer_ = "";
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public boolean hasSdkVer() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public String getSdkVer() {
        Object ref = sdkVer_;
        // Caches the decoded String without a validity check, as getSubChannelId does.
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          sdkVer_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public ByteString
          getSdkVerBytes() {
        Object ref = sdkVer_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sdkVer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public Builder setSdkVer(
          String value) {
        // Null is rejected before the bit is set, so a failed call leaves sdkVer unchanged.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000004;
        sdkVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public Builder setSdkVerBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000004;
        sdkVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string sdkVer = 3;</code>
       */
      public Builder clearSdkVer() {
        bitField0_ = (bitField0_ & ~0x00000004);
        // Resets to the default instance's empty string together with the bit cleared above.
        sdkVer_ = getDefaultInstance().getSdkVer();
        onChanged();
        return this;
      }
      
      /**
       * Same storage and caching rules as subChannelId_ in this builder.
       */
      private Object reunionSdkVer_ = "";
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public boolean hasReunionSdkVer() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public String getReunionSdkVer() {
        Object ref = reunionSdkVer_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          reunionSdkVer_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public ByteString
          getReunionSdkVerBytes() {
        Object ref = reunionSdkVer_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          reunionSdkVer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public Builder setReunionSdkVer(
          String value) {
        // Null is rejected before the bit is set, so a failed call leaves reunionSdkVer unchanged.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000008;
        reunionSdkVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public Builder setReunionSdkVerBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000008;
        reunionSdkVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string reunionSdkVer = 4;</code>
       */
      public Builder clearReunionSdkVer() {
        bitField0_ = (bitField0_ & ~0x00000008);
        reunionSdkVer_ = getDefaultInstance().getReunionSdkVer();
        onChanged();
        return this;
      }
      
      /**
       * Same storage and caching rules as subChannelId_ in this builder.
       */
      private Object authUserId_ = "";
      /**
       * <code>required string authUserId = 5;</code>
       */
      public boolean hasAuthUserId() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>required string authUserId = 5;</code>
       */
      public String getAuthUserId() {
        Object ref = authUserId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          authUserId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string authUserId = 5;</code>
       */
      public ByteString
          getAuthUserIdBytes() {
        Object ref = authUserId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          authUserId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string authUserId = 5;</code>
       */
      public Builder setAuthUserId(
          String value) {
        // Null is rejected before the bit is set, so a failed call leaves authUserId unchanged.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000010;
        authUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string authUserId = 5;</code>
       */
      public Builder setAuthUserIdBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000010;
        authUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string authUserId = 5;</code>
       */
      public Builder clearAuthUserId() {
        bitField0_ = (bitField0_ & ~0x00000010);
        authUserId_ = getDefaultInstance().getAuthUserId();
        onChanged();
        return this;
      }
      
      /**
       * Required int field: build() fails until setPlatformUserId or a merge sets its 0x20 bit.
       */
      private int platformUserId_ ;
      /**
       * <code>required int32 platformUserId = 6;</code>
       */
      public boolean hasPlatformUserId() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>required int32 platformUserId = 6;</code>
       */
      public int getPlatformUserId() {
        return platformUserId_;
      }
      /**
       * <code>required int32 platformUserId = 6;</code>
       */
      public Builder setPlatformUserId(int value) {
        // Marks the field present even for 0, which satisfies the required-field check.
        bitField0_ |= 0x00000020;
        platformUserId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 platformUserId = 6;</code>
       */
      public Builder clearPlatformUserId() {
        bitField0_ = (bitField0_ & ~0x00000020);
        platformUserId_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Optional int field: leaving it unset does not stop build(), and the message then reports
       * hasApcId as false.
       */
      private int apcId_ ;
      /**
       * <code>optional int32 apcId = 7;</code>
       */
      public boolean hasApcId() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int32 apcId = 7;</code>
       */
      public int getApcId() {
        return apcId_;
      }
      /**
       * <code>optional int32 apcId = 7;</code>
       */
      public Builder setApcId(int value) {
        bitField0_ |= 0x00000040;
        apcId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 apcId = 7;</code>
       */
      public Builder clearApcId() {
        bitField0_ = (bitField0_ & ~0x00000040);
        apcId_ = 0;
        onChanged();
        return this;
      }
      
      /**
       * Optional string field with the same storage and caching rules as subChannelId_.
       */
      private Object registrationId_ = "";
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public boolean hasRegistrationId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public String getRegistrationId() {
        Object ref = registrationId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          registrationId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public ByteString
          getRegistrationIdBytes() {
        Object ref = registrationId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          registrationId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public Builder setRegistrationId(
          String value) {
        // Null is rejected before the bit is set, so a failed call leaves registrationId
        // unchanged.
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000080;
        registrationId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public Builder setRegistrationIdBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        bitField0_ |= 0x00000080;
        registrationId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string registrationId = 8;</code>
       */
      public Builder clearRegistrationId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        // Resets to the empty string and clears the 0x80 bit, so the built message omits field 8
        // when written.
        registrationId_ = getDefaultInstance().getRegistrationId();
        onChanged();
        return this;
      }
    }
    
    static {
      // Created with the constructor that skips parsing; initFields then supplies zeros and empty
      // strings. Its bits stay clear, so every has method returns false on it.
      defaultInstance = new ProtoPublish(true);
      defaultInstance.initFields();
    }
  }
  
  /**
   * Set once by the assigner in the static block below and returned by both the message's and the
   * builder's descriptor methods.
   */
  private static Descriptors.Descriptor
    internal_static_ProtoPublish_descriptor;
  /**
   * Maps the camel-case property names to the accessors of ProtoPublish and Builder so
   * reflection-based access works.
   */
  private static
  GeneratedMessage.FieldAccessorTable internal_static_ProtoPublish_fieldAccessorTable;

  /**
   * File-level descriptor built in the static block and returned by getDescriptor.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized form of the file's descriptor, split into string pieces; it is handed unchanged
    // to internalBuildGeneratedFileFrom, which parses it.
    String[] descriptorData = {
      "\n\031proto/orion/publish.proto\"\261\001\n\014ProtoPub" +
      "lish\022\021\n\tchannelId\030\001 \002(\005\022\024\n\014subChannelId" +
      "\030\002 \002(\t\022\016\n\006sdkVer\030\003 \002(\t\022\025\n\rreunionSdkVer" +
      "\030\004 \002(\t\022\022\n\nauthUserId\030\005 \002(\t\022\026\n\016platformUs" +
      "erId\030\006 \002(\005\022\r\n\005apcId\030\007 \001(\005\022\026\n\016registratio" +
      "nId\030\010 \001(\tB$\n\031com.gaia.orion.core.protoB\007" +
      "Publish"
    };
    Descriptors.FileDescriptor.
      InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.  InternalDescriptorAssigner() {
          // Called back once the file descriptor is built. It stores the root, takes the first
          // message type as ProtoPublish's descriptor and builds the accessor table. The names
          // must stay in field order and match the has, get and set method suffixes, because the
          // table finds accessors by these names.
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_ProtoPublish_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_ProtoPublish_fieldAccessorTable = new
              GeneratedMessage.FieldAccessorTable (
                internal_static_ProtoPublish_descriptor,
                new String[] { "ChannelId", "SubChannelId", "SdkVer", "ReunionSdkVer", "AuthUserId", "PlatformUserId", "ApcId", "RegistrationId", });
            // Returning null means no extension registry needs filling for this file.
            return null;
          }
        };
    // The empty array means this descriptor depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  /**
   * Not instantiable; every member of the holder is static or a nested type.
   */
  private Publish() { }

    public static Descriptors.FileDescriptor getDescriptor() {
        // Returns the file descriptor stored by the assigner during class initialization.
        return descriptor;
    }

    /**
     * Protobuf type {@code ProtoPublish}
     */
    public interface ProtoPublishOrBuilder extends MessageOrBuilder
    {
        /**
         * <code>required int32 channelId = 1;</code>
         */
        public boolean hasChannelId();

        /**
         * <code>required int32 channelId = 1;</code>
         */
        public int getChannelId();

        /**
         * <code>required string subChannelId = 2;</code>
         */
        public boolean hasSubChannelId();

        /**
         * <code>required string subChannelId = 2;</code>
         */
        public String getSubChannelId();

        /**
         * <code>required string subChannelId = 2;</code>
         */
        public ByteString
        getSubChannelIdBytes();

        /**
         * <code>required string sdkVer = 3;</code>
         */
        public boolean hasSdkVer();

        /**
         * <code>required string sdkVer = 3;</code>
         */
        public String getSdkVer();

        /**
         * <code>required string sdkVer = 3;</code>
         */
        public ByteString
        getSdkVerBytes();

        /**
         * <code>required string reunionSdkVer = 4;</code>
         */
        public boolean hasReunionSdkVer();

        /**
         * <code>required string reunionSdkVer = 4;</code>
         */
        public String getReunionSdkVer();

        /**
         * <code>required string reunionSdkVer = 4;</code>
         */
        public ByteString
        getReunionSdkVerBytes();

        /**
         * <code>required string authUserId = 5;</code>
         */
        public boolean hasAuthUserId();

        /**
         * <code>required string authUserId = 5;</code>
         */
        public String getAuthUserId();

        /**
         * <code>required string authUserId = 5;</code>
         */
        public ByteString
        getAuthUserIdBytes();

        /**
         * <code>required int32 platformUserId = 6;</code>
         */
        public boolean hasPlatformUserId();

        /**
         * <code>required int32 platformUserId = 6;</code>
         */
        public int getPlatformUserId();

        /**
         * <code>optional int32 apcId = 7;</code>
         */
        public boolean hasApcId();

        /**
         * <code>optional int32 apcId = 7;</code>
         */
        public int getApcId();

        /**
         * <code>optional string registrationId = 8;</code>
         */
        public boolean hasRegistrationId();

        /**
         * <code>optional string registrationId = 8;</code>
         */
        public String getRegistrationId();

        /**
         * <code>optional string registrationId = 8;</code>
         */
        public ByteString
        getRegistrationIdBytes();
    }

}
