/*
 * Holds one Protocol Buffers message type with eleven optional fields: ten strings and one int32
 * (platform). The outer class's static block builds a file descriptor and a reflection accessor
 * table from serialized descriptor data. The message and its builder both read the accessor table,
 * so this class must be initialized before either is used. Data enters through the builder's
 * setters or merges, or through PARSER from a CodedInputStream, and leaves through writeTo. Each
 * side tracks which fields were set in a bit mask, and only fields whose bit is set are sized and
 * written.
 */
package com.lanrelor.reunion.basemsg;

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

public final class BaseMsgProto {
  /**
   * Filled by the assigner callback in the static block below, and null until that block has run.
   */
  private static Descriptors.Descriptor messageDescriptor;
  private static com.google.protobuf.GeneratedMessage.FieldAccessorTable fieldAccessorTable;

  private static Descriptors.FileDescriptor fileDescriptor;

  public static Descriptors.FileDescriptor getDescriptor() {
    return fileDescriptor;
  }

  static {
    // Serialized descriptor of the proto file. Its field numbers and types must agree with the
    // tags the parsing constructor switches on and with the numbers writeTo uses.
    String[] descriptorData = {"\n\030proto/gaia/basemsg.proto\"\270\001\n\014ProtoBaseMsg"
        + "\022\f\n\004muid\030\001 \001(\t\022\013\n\003mac\030\002 \001(\t\022\f\n\004oaid\030\003 \001("
        + "\t\022\021\n\tandroidId\030\004 \001(\t\022\020\n\010platform\030\005 \001(\005\022\016"
        + "\n\006bokeId\030\006 \001(\t\022\f\n\004baid\030\007 \001(\t\022\020\n\010clientId"
        + "\030\010 \001(\t\022\020\n\010deviceId\030\t \001(\t\022\f\n\004idfv\030\n \001(\t\022\n\n"
        + "\002ua\030\013 \001(\tB)\n\034com.gaia.reunion.logic.protoB"
        + "\tBaseProto"};
    // internalBuildGeneratedFileFrom calls this callback once, with the descriptor it built from
    // descriptorData.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        fileDescriptor = root;
        // The file declares one message type, so index 0 is the descriptor for ProtoBaseMsg.
        messageDescriptor = getDescriptor().getMessageTypes().get(0);
        // Camel-case names, one per descriptor field in declaration order. Reflection-based field
        // access finds its accessors through these names.
        fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(messageDescriptor,
            new String[] {"Muid", "Mac", "Oaid", "AndroidId", "Platform", "BokeId", "Baid", "ClientId", "DeviceId", "Idfv", "Ua"});
        // Returning null means no extension registry is needed to finish building the file.
        return null;
      }
    };
    // The empty array means this proto file depends on no other descriptor files.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
  }

  /**
   * Common type for the message and its builder. It adds no members to MessageOrBuilder.
   */
  public interface ProtoBaseMsgOrBuilder extends MessageOrBuilder { 
  }

  
  /**
   * Holds the field values read from the wire or copied in by buildPartial. Outside this class the
   * fields are only exposed through has/get methods, never setters.
   */
  public static final class ProtoBaseMsg extends GeneratedMessage implements ProtoBaseMsgOrBuilder {
    /**
     * Takes only the unknown fields from the builder here. buildPartial then copies the known
     * field values and presence bits onto the new object.
     */
    private ProtoBaseMsg(GeneratedMessage.Builder<?> builder) {
      super(builder);
      unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for DEFAULT_INSTANCE. Its string fields stay null until initFields runs.
     */
    private ProtoBaseMsg(boolean noInit) {
      unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * This initializer must come before the static block below. Otherwise initFields would run on
     * a null DEFAULT_INSTANCE.
     */
    private static final ProtoBaseMsg DEFAULT_INSTANCE = new ProtoBaseMsg(true);

    static {
      // Gives the shared default instance "" for every string, 0 for platform, and no presence
      // bits set.
      DEFAULT_INSTANCE.initFields();
    }

    public static ProtoBaseMsg getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Set once by the builder constructor or in the parsing constructor's finally block. Fields
     * the parser did not recognize are kept here so writeTo can emit them again.
     */
    private final UnknownFieldSet unknownFields;
    // One bit per field, in field number order: set when the field was present.
    private int presenceBits;

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return unknownFields;
    }

    @Override
    public ProtoBaseMsg getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      // Resolves the accessor table lazily. Both the message and the builder return the same
      // shared table.
      return BaseMsgProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoBaseMsg.class, ProtoBaseMsgBuilder.class);
    }

    /**
     * Mutable collector for a ProtoBaseMsg. Setters record a value and set the matching bit, and
     * buildPartial snapshots both into a new message.
     */
    public static final class ProtoBaseMsgBuilder 
        extends GeneratedMessage.Builder<ProtoBaseMsgBuilder> implements ProtoBaseMsgOrBuilder {

      /**
       * Same layout as presenceBits: bit 0x1 for field 1 up to bit 0x400 for field 11.
       */
      private int bitField0;

      private ProtoBaseMsgBuilder() {
        maybeForceBuilderInitialization();
      }

      /**
       * Used when the builder is nested under a parent builder, which onChanged then notifies.
       */
      private ProtoBaseMsgBuilder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private static ProtoBaseMsgBuilder create() {
        return new ProtoBaseMsgBuilder();
      }

      /**
       * Resets every field to its default and drops every presence bit, so a later build produces
       * a message equal in content to the default instance.
       */
      public ProtoBaseMsgBuilder clear() {
        super.clear();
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
        // Clears the low eleven bits and leaves any higher bits as they were. For example, 0x413
        // (fields 1, 2, 5 and 11 set) becomes 0x000.
        bitField0 = (bitField0 & ~0x00000001) & ~0x00000002 & ~0x00000004 & ~0x00000008 & ~0x00000010 & ~0x00000020 & ~0x00000040 & ~0x00000080 & ~0x00000100 & ~0x00000200 & ~0x00000400;
        return this;
      }

      /**
       * Snapshots the current state with buildPartial and merges it into a fresh builder. Only
       * fields with their bit set are copied back.
       */
      public ProtoBaseMsgBuilder clone() {
        return create().mergeFromProto(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType() {
        return BaseMsgProto.messageDescriptor;
      }

      public ProtoBaseMsg getDefaultInstanceForType() {
        return ProtoBaseMsg.getDefaultInstance();
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return BaseMsgProto.fieldAccessorTable.ensureFieldAccessorsInitialized(ProtoBaseMsg.class, ProtoBaseMsgBuilder.class);
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Because isInitialized is always true here, build never throws and returns the same result
       * as buildPartial.
       */
      public ProtoBaseMsg build() {
        ProtoBaseMsg result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }

      /**
       * Copies each presence bit one by one and copies every value whether or not its bit is set.
       * An unset field therefore carries the builder's default value into the message.
       */
      public ProtoBaseMsg buildPartial() {
        ProtoBaseMsg result = new ProtoBaseMsg(this);
        int from_bitField0 = bitField0;
        int to_bitField0 = 0;
        if (((from_bitField0 & 0x00000001) == 0x00000001)) {
          to_bitField0 |= 0x00000001;
        }
        result.muid = muid;
        if (((from_bitField0 & 0x00000002) == 0x00000002)) {
          to_bitField0 |= 0x00000002;
        }
        result.mac = mac;
        if (((from_bitField0 & 0x00000004) == 0x00000004)) {
          to_bitField0 |= 0x00000004;
        }
        result.oaid = oaid;
        if (((from_bitField0 & 0x00000008) == 0x00000008)) {
          to_bitField0 |= 0x00000008;
        }
        result.androidId = androidId;
        if (((from_bitField0 & 0x00000010) == 0x00000010)) {
          to_bitField0 |= 0x00000010;
        }
        result.platform = platform;
        if (((from_bitField0 & 0x00000020) == 0x00000020)) {
          to_bitField0 |= 0x00000020;
        }
        result.bokeId = bokeId;
        if (((from_bitField0 & 0x00000040) == 0x00000040)) {
          to_bitField0 |= 0x00000040;
        }
        result.baid = baid;
        if (((from_bitField0 & 0x00000080) == 0x00000080)) {
          to_bitField0 |= 0x00000080;
        }
        result.clientId = clientId;
        if (((from_bitField0 & 0x00000100) == 0x00000100)) {
          to_bitField0 |= 0x00000100;
        }
        result.deviceId = deviceId;
        if (((from_bitField0 & 0x00000200) == 0x00000200)) {
          to_bitField0 |= 0x00000200;
        }
        result.idfv = idfv;
        if (((from_bitField0 & 0x00000400) == 0x00000400)) {
          to_bitField0 |= 0x00000400;
        }
        result.ua = ua;
        // From here on, getSerializedSize and writeTo use these bits to decide which fields exist.
        result.presenceBits = to_bitField0;
        // Tells the superclass the builder's state has been handed to a message.
        onBuilt();
        return result;
      }

      /**
       * A ProtoBaseMsg goes to the field-by-field merge. Any other message type falls back to the
       * superclass's descriptor-driven merge.
       */
      public ProtoBaseMsgBuilder mergeFrom(Message other) {
        if (other instanceof ProtoBaseMsg) {
          return mergeFromProto((ProtoBaseMsg)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Overwrites only the fields that are present in other and leaves the builder's other fields
       * unchanged. Unknown fields are merged last.
       */
      public ProtoBaseMsgBuilder mergeFromProto(ProtoBaseMsg other) {
        // The default instance has no presence bits set, so merging it would change nothing. The
        // identity check skips that work.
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
          // Goes through setPlatform, which sets bit 0x10 and calls onChanged, the same effect as
          // the inline steps for the string fields.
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
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Parses a whole message from the stream, then merges it into this builder.
       */
      public ProtoBaseMsgBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ProtoBaseMsg parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, the partly read message is kept so the finally block can merge what
          // was read before the error, and the exception is then rethrown.
          parsedMessage = (ProtoBaseMsg) e.getUnfinishedMessage();
          throw e;
        } finally {
          // Guards the case where parsing failed with no partial message attached.
          if (parsedMessage != null) {
            mergeFromProto(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String from setMuid, or whatever type the source message held (String or
       * ByteString) after mergeFromProto.
       */
      private Object muid = "";

      /**
       * Throws NullPointerException for null before touching any state. An empty string still sets
       * the presence bit, so the field is written.
       */
      public ProtoBaseMsgBuilder setMuid(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000001;
        muid = value;
        onChanged();
        return this;
      }

      private Object mac = "";

      public ProtoBaseMsgBuilder setMac(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000002;
        mac = value;
        onChanged();
        return this;
      }

      private Object oaid = "";

      public ProtoBaseMsgBuilder setOaid(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000004;
        oaid = value;
        onChanged();
        return this;
      }

      private Object androidId = "";

      public ProtoBaseMsgBuilder setAndroidId(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000008;
        androidId = value;
        onChanged();
        return this;
      }

      /**
       * Defaults to 0. hasPlatform on the built message tells an explicit 0 apart from an unset
       * field.
       */
      private int platform;

      public ProtoBaseMsgBuilder setPlatform(int value) {
        bitField0 |= 0x00000010;
        platform = value;
        onChanged();
        return this;
      }

      /**
       * Written by clear and mergeFromProto; buildPartial copies it into the message.
       */
      private Object bokeId = "";

      private Object baid = "";

      private Object clientId = "";

      public ProtoBaseMsgBuilder setClientId(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000080;
        clientId = value;
        onChanged();
        return this;
      }

      private Object deviceId = "";

      private Object idfv = "";

      private Object ua = "";

      public ProtoBaseMsgBuilder setUa(String value) {
        java.util.Objects.requireNonNull(value);
        bitField0 |= 0x00000400;
        ua = value;
        onChanged();
        return this;
      }
    }

    /**
     * Java serialization of this message goes through the superclass's replacement object.
     */
    @Override
    protected Object writeReplace() throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * -1 means not yet computed, and 1 caches a true result.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      final byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Reads tags until the end of input or an end-group tag. Each known field sets its presence
     * bit and stores the raw bytes, which are converted to text only on demand.
     */
    private ProtoBaseMsg(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts every field at its default, so fields absent from the input read as "" or 0.
      initFields();
      final UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      boolean done = false;
      try {
        while (!done) {
          // Each tag is (field number << 3) | wire type. readTag returns 0 at the end of input.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Case order in a Java switch does not affect matching, so this default still only
            // handles tags not listed below. parseUnknownField returns false on an end-group tag,
            // which ends the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 with wire type 2, a length-delimited value. If the field appears
            // twice, the later value replaces the earlier one.
            case 10: {
              presenceBits |= 0x00000001;
              muid = input.readBytes();
              break;
            }
            case 18: {
              presenceBits |= 0x00000002;
              mac = input.readBytes();
              break;
            }
            case 26: {
              presenceBits |= 0x00000004;
              oaid = input.readBytes();
              break;
            }
            case 34: {
              presenceBits |= 0x00000008;
              androidId = input.readBytes();
              break;
            }
            // Tag 40 is field 5 with wire type 0, a varint, so platform is read as an int32.
            case 40: {
              presenceBits |= 0x00000010;
              platform = input.readInt32();
              break;
            }
            case 50: {
              presenceBits |= 0x00000020;
              bokeId = input.readBytes();
              break;
            }
            case 58: {
              presenceBits |= 0x00000040;
              baid = input.readBytes();
              break;
            }
            case 66: {
              presenceBits |= 0x00000080;
              clientId = input.readBytes();
              break;
            }
            case 74: {
              presenceBits |= 0x00000100;
              deviceId = input.readBytes();
              break;
            }
            case 82: {
              presenceBits |= 0x00000200;
              idfv = input.readBytes();
              break;
            }
            case 90: {
              presenceBits |= 0x00000400;
              ua = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message so callers such as the builder's mergeFrom can
        // recover what was read.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are wrapped so the parser only ever throws
        // InvalidProtocolBufferException.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on both success and failure, so a message attached to an exception still has its
        // unknown fields set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    /**
     * Each call builds a new ProtoBaseMsg through the parsing constructor.
     */
    public static Parser<ProtoBaseMsg> PARSER =
        new AbstractParser<ProtoBaseMsg>() {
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

    /**
     * -1 means not yet computed. The value is reused on every later call.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Adds the encoded size of each present field plus the unknown fields. For muid = "abc" that
     * is 1 tag byte, 1 length byte and 3 data bytes, which is 5 in total.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBytesSize(1, getMuidBytes());
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeBytesSize(2, getMacBytes());
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeBytesSize(3, getOaidBytes());
      }
      if (((presenceBits & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeBytesSize(4, getAndroidIdBytes());
      }
      if (((presenceBits & 0x00000010) == 0x00000010)) {
        // A varint int32: platform 7 costs 2 bytes, while a negative value is sign-extended to a
        // 10-byte varint and costs 11.
        size += CodedOutputStream
          .computeInt32Size(5, platform);
      }
      if (((presenceBits & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeBytesSize(6, getBokeIdBytes());
      }
      if (((presenceBits & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeBytesSize(7, getBaidBytes());
      }
      if (((presenceBits & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeBytesSize(8, getClientIdBytes());
      }
      if (((presenceBits & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeBytesSize(9, getDeviceIdBytes());
      }
      if (((presenceBits & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeBytesSize(10, getIdfvBytes());
      }
      if (((presenceBits & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeBytesSize(11, getUaBytes());
      }
      // Unknown fields are counted so that re-encoding a parsed message keeps every byte it
      // carried.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public boolean hasMuid() {
      return ((presenceBits & 0x00000001) == 0x00000001);
    }
    /**
     * Holds a String after initFields or buildPartial, or a ByteString after parsing. getMuidBytes
     * turns either form into a ByteString.
     */
    private Object muid;
    /**
     * Encodes a String as UTF-8 on first use and stores the ByteString back into the field, so
     * later calls skip the conversion.
     */
    public ByteString getMuidBytes() {
      Object ref = muid;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8((String) ref);
        // Replacing the String with its bytes leaves the encoded form the same, so the memoized
        // size stays correct.
        muid = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public boolean hasMac() {
      return ((presenceBits & 0x00000002) == 0x00000002);
    }
    private Object mac;
    public ByteString getMacBytes() {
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
      return ((presenceBits & 0x00000004) == 0x00000004);
    }
    private Object oaid;
    public ByteString getOaidBytes() {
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
      return ((presenceBits & 0x00000008) == 0x00000008);
    }
    private Object androidId;
    public ByteString getAndroidIdBytes() {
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
      return ((presenceBits & 0x00000010) == 0x00000010);
    }
    /**
     * Read from a varint when parsed, and 0 when absent.
     */
    private int platform;
    public int getPlatform() {
      return platform;
    }

    public boolean hasBokeId() {
      return ((presenceBits & 0x00000020) == 0x00000020);
    }
    private Object bokeId;
    public ByteString getBokeIdBytes() {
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
      return ((presenceBits & 0x00000040) == 0x00000040);
    }
    private Object baid;
    public ByteString getBaidBytes() {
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
      return ((presenceBits & 0x00000080) == 0x00000080);
    }
    private Object clientId;
    public ByteString getClientIdBytes() {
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
      return ((presenceBits & 0x00000100) == 0x00000100);
    }
    private Object deviceId;
    public ByteString getDeviceIdBytes() {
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
      return ((presenceBits & 0x00000200) == 0x00000200);
    }
    private Object idfv;
    public ByteString getIdfvBytes() {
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
      return ((presenceBits & 0x00000400) == 0x00000400);
    }
    private Object ua;
    public ByteString getUaBytes() {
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
     * Sets the defaults for the parsing constructor and the default instance. It does not touch
     * presenceBits.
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
     * Writes present fields in ascending field-number order, then the unknown fields.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and caches the size before writing. The result is not otherwise used here.
      getSerializedSize();
      if (((presenceBits & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getMuidBytes());
      }
      if (((presenceBits & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getMacBytes());
      }
      if (((presenceBits & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getOaidBytes());
      }
      if (((presenceBits & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getAndroidIdBytes());
      }
      if (((presenceBits & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, platform);
      }
      if (((presenceBits & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getBokeIdBytes());
      }
      if (((presenceBits & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getBaidBytes());
      }
      if (((presenceBits & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getClientIdBytes());
      }
      if (((presenceBits & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getDeviceIdBytes());
      }
      if (((presenceBits & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getIdfvBytes());
      }
      if (((presenceBits & 0x00000400) == 0x00000400)) {
        output.writeBytes(11, getUaBytes());
      }
      // Written last, so unknown fields come after all known fields on output.
      getUnknownFields().writeTo(output);
    }

    /**
     * Returns a new builder with all fields at their defaults and no presence bits set.
     */
    public static ProtoBaseMsgBuilder newBuilder() { return ProtoBaseMsgBuilder.create(); }
    public ProtoBaseMsgBuilder newBuilderForType() { return newBuilder(); }
    protected ProtoBaseMsgBuilder newBuilderForType(BuilderParent parent) {
      return new ProtoBaseMsgBuilder(parent);
    }
    /**
     * Copies only the fields present in prototype, plus its unknown fields.
     */
    public static ProtoBaseMsgBuilder newBuilder(ProtoBaseMsg prototype) {
      return newBuilder().mergeFromProto(prototype);
    }
    /**
     * The returned builder is separate from this message, so changing it leaves this message as it
     * is.
     */
    public ProtoBaseMsgBuilder toBuilder() { return newBuilder(this); }
  }
}
