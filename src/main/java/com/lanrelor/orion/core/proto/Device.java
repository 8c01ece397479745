package com.lanrelor.orion.core.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class Device {
  private Device() {}
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  static {
    String[] descriptorData = {
      "\n\u0018proto/orion/device.proto\"\u0098\u0004\n\u000bProtoDevice\u0012\u0010\n\bplatform\u0018\u0001 \u0002(\u0005\u0012\r\n\u0005osVer\u0018\u0002 \u0002(\t\u0012\r\n\u0005brand\u0018\u0003 \u0002(\t\u0012\r\n\u0005model\u0018\u0004 \u0002(\t\u0012\f\n\u0004abis\u0018\u0005 \u0001(\t\u0012\f\n\u0004imei\u0018\u0006 \u0001(\t\u0012\r\n\u0005imei2\u0018\u0007 \u0001(\t\u0012\f\n\u0004oaid\u0018\b \u0001(\t\u0012\u000b\n\u0003mac\u0018\t \u0001(\t\u0012\u0011\n\tandroidId\u0018\n \u0001(\t\u0012\u0010\n\bscrWidth\u0018\u000b \u0002(\u0005\u0012\u0011\n\tscrHeight\u0018\f \u0002(\u0005\u0012\u000e\n\u0006signal\u0018\r \u0001(\u0005\u0012\u000f\n\u0007carrier\u0018\u000e \u0002(\t\u0012\u0013\n\u000bnetworkType\u0018\u000f \u0002(\u0005\u0012\u0010\n\btimezone\u0018\u0010 \u0002(\u0005\u0012\u0010\n\blanguage\u0018\u0011 \u0002(\t\u0012\u000f\n\u0007battery\u0018\u0012 \u0001(\u0005\u0012\u0010\n\btotalRam\u0018\u0013 \u0002(\u0003\u0012\u0010\n\btotalRom\u0018\u0014 \u0002(\u0003\u0012\f\n\u0004gyro\u0018\u0015 \u0002(\t\u0012\u0010\n\bclientId",
      "\u0018\u0016 \u0002(\t\u0012\n\n\u0002ua\u0018\u0017 \u0002(\t\u0012\n\n\u0002ip\u0018\u0018 \u0001(\t\u0012\f\n\u0004afId\u0018\u0019 \u0001(\t\u0012\f\n\u0004idfv\u0018\u001a \u0001(\t\u0012\f\n\u0004idfa\u0018\u001b \u0001(\t\u0012\f\n\u0004gaid\u0018\u001c \u0001(\t\u0012\u000e\n\u0006ifHook\u0018\u001d \u0001(\u0005\u0012\r\n\u0005ifAdb\u0018\u001e \u0001(\u0005\u0012\u000e\n\u0006ifRoot\u0018\u001f \u0001(\u0005\u0012\u0010\n\bemulator\u0018  \u0001(\u0005\u0012\f\n\u0004baid\u0018! \u0001(\tB#\n\u0019com.gaia.orion.core.protoB\u0006Device"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            internal_static_ProtoDevice_descriptor =
              getDescriptor().getMessageTypes().get(0);
            internal_static_ProtoDevice_fieldAccessorTable = new
              com.google.protobuf.GeneratedMessage.FieldAccessorTable(
                internal_static_ProtoDevice_descriptor,
                new String[] { "Platform", "OsVer", "Brand", "Model", "Abis", "Imei", "Imei2", "Oaid", "Mac", "AndroidId", "ScrWidth", "ScrHeight", "Signal", "Carrier", "NetworkType", "Timezone", "Language", "Battery", "TotalRam", "TotalRom", "Gyro", "ClientId", "Ua", "Ip", "AfId", "Idfv", "Idfa", "Gaid", "IfHook", "IfAdb", "IfRoot", "Emulator", "Baid", });
            return null;
          }
        };
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  private static
    com.google.protobuf.Descriptors.Descriptor
      internal_static_ProtoDevice_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ProtoDevice_fieldAccessorTable;

  /**
   * Protobuf type {@code ProtoDevice}
   */
  public static final class ProtoDevice extends
      com.google.protobuf.GeneratedMessage
      implements ProtoDeviceOrBuilder {
    private ProtoDevice(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    private ProtoDevice(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private static final ProtoDevice defaultInstance;
    public static ProtoDevice getDefaultInstance() {
      return defaultInstance;
    }

    public ProtoDevice getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    private ProtoDevice(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              bitField0_ |= 0x00000001;
              platform_ = input.readInt32();
              break;
            }
            case 18: {
              bitField0_ |= 0x00000002;
              osVer_ = input.readBytes();
              break;
            }
            case 26: {
              bitField0_ |= 0x00000004;
              brand_ = input.readBytes();
              break;
            }
            case 34: {
              bitField0_ |= 0x00000008;
              model_ = input.readBytes();
              break;
            }
            case 42: {
              bitField0_ |= 0x00000010;
              abis_ = input.readBytes();
              break;
            }
            case 50: {
              bitField0_ |= 0x00000020;
              imei_ = input.readBytes();
              break;
            }
            case 58: {
              bitField0_ |= 0x00000040;
              imei2_ = input.readBytes();
              break;
            }
            case 66: {
              bitField0_ |= 0x00000080;
              oaid_ = input.readBytes();
              break;
            }
            case 74: {
              bitField0_ |= 0x00000100;
              mac_ = input.readBytes();
              break;
            }
            case 82: {
              bitField0_ |= 0x00000200;
              androidId_ = input.readBytes();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000400;
              scrWidth_ = input.readInt32();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              scrHeight_ = input.readInt32();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              signal_ = input.readInt32();
              break;
            }
            case 114: {
              bitField0_ |= 0x00002000;
              carrier_ = input.readBytes();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              networkType_ = input.readInt32();
              break;
            }
            case 128: {
              bitField0_ |= 0x00008000;
              timezone_ = input.readInt32();
              break;
            }
            case 138: {
              bitField0_ |= 0x00010000;
              language_ = input.readBytes();
              break;
            }
            case 144: {
              bitField0_ |= 0x00020000;
              battery_ = input.readInt32();
              break;
            }
            case 152: {
              bitField0_ |= 0x00040000;
              totalRam_ = input.readInt64();
              break;
            }
            case 160: {
              bitField0_ |= 0x00080000;
              totalRom_ = input.readInt64();
              break;
            }
            case 170: {
              bitField0_ |= 0x00100000;
              gyro_ = input.readBytes();
              break;
            }
            case 178: {
              bitField0_ |= 0x00200000;
              clientId_ = input.readBytes();
              break;
            }
            case 186: {
              bitField0_ |= 0x00400000;
              ua_ = input.readBytes();
              break;
            }
            case 194: {
              bitField0_ |= 0x00800000;
              ip_ = input.readBytes();
              break;
            }
            case 202: {
              bitField0_ |= 0x01000000;
              afId_ = input.readBytes();
              break;
            }
            case 210: {
              bitField0_ |= 0x02000000;
              idfv_ = input.readBytes();
              break;
            }
            case 218: {
              bitField0_ |= 0x04000000;
              idfa_ = input.readBytes();
              break;
            }
            case 226: {
              bitField0_ |= 0x08000000;
              gaid_ = input.readBytes();
              break;
            }
            case 232: {
              bitField0_ |= 0x10000000;
              ifHook_ = input.readInt32();
              break;
            }
            case 240: {
              bitField0_ |= 0x20000000;
              ifAdb_ = input.readInt32();
              break;
            }
            case 248: {
              bitField0_ |= 0x40000000;
              ifRoot_ = input.readInt32();
              break;
            }
            case 256: {
              bitField0_ |= 0x80000000;
              emulator_ = input.readInt32();
              break;
            }
            case 266: {
              bitField1_ |= 0x00000001;
              baid_ = input.readBytes();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_ProtoDevice_descriptor;
    }

    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_ProtoDevice_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ProtoDevice.class, Builder.class);
    }

    public static Parser<ProtoDevice> PARSER =
        new AbstractParser<ProtoDevice>() {
      public ProtoDevice parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ProtoDevice(input, extensionRegistry);
      }
    };

    @Override
    public Parser<ProtoDevice> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    private int bitField1_;
  public static final int PLATFORM_FIELD_NUMBER = 1;
    private int platform_;
    /**
     * <code>required int32 platform = 1;</code>
     */
    public boolean hasPlatform() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required int32 platform = 1;</code>
     */
    public int getPlatform() {
      return platform_;
    }
  public static final int OSVER_FIELD_NUMBER = 2;
    private Object osVer_;
    /**
     * <code>required string osVer = 2;</code>
     */
    public boolean hasOsVer() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required string osVer = 2;</code>
     */
    public String getOsVer() {
      Object ref = osVer_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          osVer_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string osVer = 2;</code>
     */
    public ByteString
        getOsVerBytes() {
      Object ref = osVer_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        osVer_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int BRAND_FIELD_NUMBER = 3;
    private Object brand_;
    /**
     * <code>required string brand = 3;</code>
     */
    public boolean hasBrand() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>required string brand = 3;</code>
     */
    public String getBrand() {
      Object ref = brand_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          brand_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string brand = 3;</code>
     */
    public ByteString
        getBrandBytes() {
      Object ref = brand_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        brand_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int MODEL_FIELD_NUMBER = 4;
    private Object model_;
    /**
     * <code>required string model = 4;</code>
     */
    public boolean hasModel() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>required string model = 4;</code>
     */
    public String getModel() {
      Object ref = model_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          model_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string model = 4;</code>
     */
    public ByteString
        getModelBytes() {
      Object ref = model_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        model_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int ABIS_FIELD_NUMBER = 5;
    private Object abis_;
    /**
     * <code>optional string abis = 5;</code>
     */
    public boolean hasAbis() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional string abis = 5;</code>
     */
    public String getAbis() {
      Object ref = abis_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          abis_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string abis = 5;</code>
     */
    public ByteString
        getAbisBytes() {
      Object ref = abis_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        abis_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IMEI_FIELD_NUMBER = 6;
    private Object imei_;
    /**
     * <code>optional string imei = 6;</code>
     */
    public boolean hasImei() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional string imei = 6;</code>
     */
    public String getImei() {
      Object ref = imei_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imei_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string imei = 6;</code>
     */
    public ByteString
        getImeiBytes() {
      Object ref = imei_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        imei_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IMEI2_FIELD_NUMBER = 7;
    private Object imei2_;
    /**
     * <code>optional string imei2 = 7;</code>
     */
    public boolean hasImei2() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional string imei2 = 7;</code>
     */
    public String getImei2() {
      Object ref = imei2_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          imei2_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string imei2 = 7;</code>
     */
    public ByteString
        getImei2Bytes() {
      Object ref = imei2_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        imei2_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int OAID_FIELD_NUMBER = 8;
    private Object oaid_;
    /**
     * <code>optional string oaid = 8;</code>
     */
    public boolean hasOaid() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional string oaid = 8;</code>
     */
    public String getOaid() {
      Object ref = oaid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          oaid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string oaid = 8;</code>
     */
    public ByteString
        getOaidBytes() {
      Object ref = oaid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        oaid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int MAC_FIELD_NUMBER = 9;
    private Object mac_;
    /**
     * <code>optional string mac = 9;</code>
     */
    public boolean hasMac() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional string mac = 9;</code>
     */
    public String getMac() {
      Object ref = mac_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          mac_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string mac = 9;</code>
     */
    public ByteString
        getMacBytes() {
      Object ref = mac_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        mac_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int ANDROIDID_FIELD_NUMBER = 10;
    private Object androidId_;
    /**
     * <code>optional string androidId = 10;</code>
     */
    public boolean hasAndroidId() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional string androidId = 10;</code>
     */
    public String getAndroidId() {
      Object ref = androidId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          androidId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string androidId = 10;</code>
     */
    public ByteString
        getAndroidIdBytes() {
      Object ref = androidId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        androidId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int SCRWIDTH_FIELD_NUMBER = 11;
    private int scrWidth_;
    /**
     * <code>required int32 scrWidth = 11;</code>
     */
    public boolean hasScrWidth() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>required int32 scrWidth = 11;</code>
     */
    public int getScrWidth() {
      return scrWidth_;
    }
  public static final int SCRHEIGHT_FIELD_NUMBER = 12;
    private int scrHeight_;
    /**
     * <code>required int32 scrHeight = 12;</code>
     */
    public boolean hasScrHeight() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>required int32 scrHeight = 12;</code>
     */
    public int getScrHeight() {
      return scrHeight_;
    }
  public static final int SIGNAL_FIELD_NUMBER = 13;
    private int signal_;
    /**
     * <code>optional int32 signal = 13;</code>
     */
    public boolean hasSignal() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional int32 signal = 13;</code>
     */
    public int getSignal() {
      return signal_;
    }
  public static final int CARRIER_FIELD_NUMBER = 14;
    private Object carrier_;
    /**
     * <code>required string carrier = 14;</code>
     */
    public boolean hasCarrier() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>required string carrier = 14;</code>
     */
    public String getCarrier() {
      Object ref = carrier_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          carrier_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string carrier = 14;</code>
     */
    public ByteString
        getCarrierBytes() {
      Object ref = carrier_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        carrier_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int NETWORKTYPE_FIELD_NUMBER = 15;
    private int networkType_;
    /**
     * <code>required int32 networkType = 15;</code>
     */
    public boolean hasNetworkType() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>required int32 networkType = 15;</code>
     */
    public int getNetworkType() {
      return networkType_;
    }
  public static final int TIMEZONE_FIELD_NUMBER = 16;
    private int timezone_;
    /**
     * <code>required int32 timezone = 16;</code>
     */
    public boolean hasTimezone() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>required int32 timezone = 16;</code>
     */
    public int getTimezone() {
      return timezone_;
    }
  public static final int LANGUAGE_FIELD_NUMBER = 17;
    private Object language_;
    /**
     * <code>required string language = 17;</code>
     */
    public boolean hasLanguage() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>required string language = 17;</code>
     */
    public String getLanguage() {
      Object ref = language_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          language_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string language = 17;</code>
     */
    public ByteString
        getLanguageBytes() {
      Object ref = language_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        language_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int BATTERY_FIELD_NUMBER = 18;
    private int battery_;
    /**
     * <code>optional int32 battery = 18;</code>
     */
    public boolean hasBattery() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional int32 battery = 18;</code>
     */
    public int getBattery() {
      return battery_;
    }
  public static final int TOTALRAM_FIELD_NUMBER = 19;
    private long totalRam_;
    /**
     * <code>required int64 totalRam = 19;</code>
     */
    public boolean hasTotalRam() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>required int64 totalRam = 19;</code>
     */
    public long getTotalRam() {
      return totalRam_;
    }
  public static final int TOTALROM_FIELD_NUMBER = 20;
    private long totalRom_;
    /**
     * <code>required int64 totalRom = 20;</code>
     */
    public boolean hasTotalRom() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    /**
     * <code>required int64 totalRom = 20;</code>
     */
    public long getTotalRom() {
      return totalRom_;
    }
  public static final int GYRO_FIELD_NUMBER = 21;
    private Object gyro_;
    /**
     * <code>required string gyro = 21;</code>
     */
    public boolean hasGyro() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    /**
     * <code>required string gyro = 21;</code>
     */
    public String getGyro() {
      Object ref = gyro_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gyro_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string gyro = 21;</code>
     */
    public ByteString
        getGyroBytes() {
      Object ref = gyro_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        gyro_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int CLIENTID_FIELD_NUMBER = 22;
    private Object clientId_;
    /**
     * <code>required string clientId = 22;</code>
     */
    public boolean hasClientId() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    /**
     * <code>required string clientId = 22;</code>
     */
    public String getClientId() {
      Object ref = clientId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          clientId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string clientId = 22;</code>
     */
    public ByteString
        getClientIdBytes() {
      Object ref = clientId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        clientId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int UA_FIELD_NUMBER = 23;
    private Object ua_;
    /**
     * <code>required string ua = 23;</code>
     */
    public boolean hasUa() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    /**
     * <code>required string ua = 23;</code>
     */
    public String getUa() {
      Object ref = ua_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ua_ = s;
        }
        return s;
      }
    }
    /**
     * <code>required string ua = 23;</code>
     */
    public ByteString
        getUaBytes() {
      Object ref = ua_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        ua_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IP_FIELD_NUMBER = 24;
    private Object ip_;
    /**
     * <code>optional string ip = 24;</code>
     */
    public boolean hasIp() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    /**
     * <code>optional string ip = 24;</code>
     */
    public String getIp() {
      Object ref = ip_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          ip_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string ip = 24;</code>
     */
    public ByteString
        getIpBytes() {
      Object ref = ip_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        ip_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int AFID_FIELD_NUMBER = 25;
    private Object afId_;
    /**
     * <code>optional string afId = 25;</code>
     */
    public boolean hasAfId() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    /**
     * <code>optional string afId = 25;</code>
     */
    public String getAfId() {
      Object ref = afId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          afId_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string afId = 25;</code>
     */
    public ByteString
        getAfIdBytes() {
      Object ref = afId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        afId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IDFV_FIELD_NUMBER = 26;
    private Object idfv_;
    /**
     * <code>optional string idfv = 26;</code>
     */
    public boolean hasIdfv() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    /**
     * <code>optional string idfv = 26;</code>
     */
    public String getIdfv() {
      Object ref = idfv_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          idfv_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string idfv = 26;</code>
     */
    public ByteString
        getIdfvBytes() {
      Object ref = idfv_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        idfv_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IDFA_FIELD_NUMBER = 27;
    private Object idfa_;
    /**
     * <code>optional string idfa = 27;</code>
     */
    public boolean hasIdfa() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    /**
     * <code>optional string idfa = 27;</code>
     */
    public String getIdfa() {
      Object ref = idfa_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          idfa_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string idfa = 27;</code>
     */
    public ByteString
        getIdfaBytes() {
      Object ref = idfa_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        idfa_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int GAID_FIELD_NUMBER = 28;
    private Object gaid_;
    /**
     * <code>optional string gaid = 28;</code>
     */
    public boolean hasGaid() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    /**
     * <code>optional string gaid = 28;</code>
     */
    public String getGaid() {
      Object ref = gaid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          gaid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string gaid = 28;</code>
     */
    public ByteString
        getGaidBytes() {
      Object ref = gaid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        gaid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
  public static final int IFHOOK_FIELD_NUMBER = 29;
    private int ifHook_;
    /**
     * <code>optional int32 ifHook = 29;</code>
     */
    public boolean hasIfHook() {
      return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    /**
     * <code>optional int32 ifHook = 29;</code>
     */
    public int getIfHook() {
      return ifHook_;
    }
  public static final int IFADB_FIELD_NUMBER = 30;
    private int ifAdb_;
    /**
     * <code>optional int32 ifAdb = 30;</code>
     */
    public boolean hasIfAdb() {
      return ((bitField0_ & 0x20000000) == 0x20000000);
    }
    /**
     * <code>optional int32 ifAdb = 30;</code>
     */
    public int getIfAdb() {
      return ifAdb_;
    }
  public static final int IFROOT_FIELD_NUMBER = 31;
    private int ifRoot_;
    /**
     * <code>optional int32 ifRoot = 31;</code>
     */
    public boolean hasIfRoot() {
      return ((bitField0_ & 0x40000000) == 0x40000000);
    }
    /**
     * <code>optional int32 ifRoot = 31;</code>
     */
    public int getIfRoot() {
      return ifRoot_;
    }
  public static final int EMULATOR_FIELD_NUMBER = 32;
    private int emulator_;
    /**
     * <code>optional int32 emulator = 32;</code>
     */
    public boolean hasEmulator() {
      return ((bitField0_ & 0x80000000) == 0x80000000);
    }
    /**
     * <code>optional int32 emulator = 32;</code>
     */
    public int getEmulator() {
      return emulator_;
    }
  public static final int BAID_FIELD_NUMBER = 33;
    private Object baid_;
    /**
     * <code>optional string baid = 33;</code>
     */
    public boolean hasBaid() {
      return ((bitField1_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string baid = 33;</code>
     */
    public String getBaid() {
      Object ref = baid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          baid_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string baid = 33;</code>
     */
    public ByteString
        getBaidBytes() {
      Object ref = baid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8((String) ref);
        baid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    private void initFields() {
      platform_ = 0;
      osVer_ = "";
      brand_ = "";
      model_ = "";
      abis_ = "";
      imei_ = "";
      imei2_ = "";
      oaid_ = "";
      mac_ = "";
      androidId_ = "";
      scrWidth_ = 0;
      scrHeight_ = 0;
      signal_ = 0;
      carrier_ = "";
      networkType_ = 0;
      timezone_ = 0;
      language_ = "";
      battery_ = 0;
      totalRam_ = 0L;
      totalRom_ = 0L;
      gyro_ = "";
      clientId_ = "";
      ua_ = "";
      ip_ = "";
      afId_ = "";
      idfv_ = "";
      idfa_ = "";
      gaid_ = "";
      ifHook_ = 0;
      ifAdb_ = 0;
      ifRoot_ = 0;
      emulator_ = 0;
      baid_ = "";
    }
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      if (!hasPlatform()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasOsVer()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasBrand()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasModel()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasScrWidth()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasScrHeight()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCarrier()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasNetworkType()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTimezone()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasLanguage()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTotalRam()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasTotalRom()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasGyro()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasClientId()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasUa()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, platform_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getOsVerBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getBrandBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeBytes(4, getModelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBytes(5, getAbisBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeBytes(6, getImeiBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeBytes(7, getImei2Bytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeBytes(8, getOaidBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeBytes(9, getMacBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeBytes(10, getAndroidIdBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt32(11, scrWidth_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt32(12, scrHeight_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt32(13, signal_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeBytes(14, getCarrierBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt32(15, networkType_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt32(16, timezone_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeBytes(17, getLanguageBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeInt32(18, battery_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeInt64(19, totalRam_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeInt64(20, totalRom_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeBytes(21, getGyroBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeBytes(22, getClientIdBytes());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeBytes(23, getUaBytes());
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeBytes(24, getIpBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeBytes(25, getAfIdBytes());
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeBytes(26, getIdfvBytes());
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeBytes(27, getIdfaBytes());
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        output.writeBytes(28, getGaidBytes());
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        output.writeInt32(29, ifHook_);
      }
      if (((bitField0_ & 0x20000000) == 0x20000000)) {
        output.writeInt32(30, ifAdb_);
      }
      if (((bitField0_ & 0x40000000) == 0x40000000)) {
        output.writeInt32(31, ifRoot_);
      }
      if (((bitField0_ & 0x80000000) == 0x80000000)) {
        output.writeInt32(32, emulator_);
      }
      if (((bitField1_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(33, getBaidBytes());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, platform_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, getOsVerBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, getBrandBytes());
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(4, getModelBytes());
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(5, getAbisBytes());
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(6, getImeiBytes());
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(7, getImei2Bytes());
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(8, getOaidBytes());
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(9, getMacBytes());
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(10, getAndroidIdBytes());
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(11, scrWidth_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(12, scrHeight_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(13, signal_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(14, getCarrierBytes());
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(15, networkType_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(16, timezone_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(17, getLanguageBytes());
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(18, battery_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(19, totalRam_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt64Size(20, totalRom_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(21, getGyroBytes());
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(22, getClientIdBytes());
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(23, getUaBytes());
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(24, getIpBytes());
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(25, getAfIdBytes());
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(26, getIdfvBytes());
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(27, getIdfaBytes());
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(28, getGaidBytes());
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(29, ifHook_);
      }
      if (((bitField0_ & 0x20000000) == 0x20000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(30, ifAdb_);
      }
      if (((bitField0_ & 0x40000000) == 0x40000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(31, ifRoot_);
      }
      if (((bitField0_ & 0x80000000) == 0x80000000)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(32, emulator_);
      }
      if (((bitField1_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(33, getBaidBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    public static ProtoDevice parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoDevice parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDevice parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ProtoDevice parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ProtoDevice parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoDevice parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static ProtoDevice parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ProtoDevice parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ProtoDevice parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ProtoDevice parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ProtoDevice prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code ProtoDevice}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ProtoDeviceOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return internal_static_ProtoDevice_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_ProtoDevice_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ProtoDevice.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        platform_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        osVer_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        brand_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        model_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        abis_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        imei_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        imei2_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        oaid_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        mac_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        androidId_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        scrWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        scrHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        signal_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        carrier_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        networkType_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        timezone_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        language_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        battery_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        totalRam_ = 0L;
        bitField0_ = (bitField0_ & ~0x00040000);
        totalRom_ = 0L;
        bitField0_ = (bitField0_ & ~0x00080000);
        gyro_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        clientId_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        ua_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        ip_ = "";
        bitField0_ = (bitField0_ & ~0x00800000);
        afId_ = "";
        bitField0_ = (bitField0_ & ~0x01000000);
        idfv_ = "";
        bitField0_ = (bitField0_ & ~0x02000000);
        idfa_ = "";
        bitField0_ = (bitField0_ & ~0x04000000);
        gaid_ = "";
        bitField0_ = (bitField0_ & ~0x08000000);
        ifHook_ = 0;
        bitField0_ = (bitField0_ & ~0x10000000);
        ifAdb_ = 0;
        bitField0_ = (bitField0_ & ~0x20000000);
        ifRoot_ = 0;
        bitField0_ = (bitField0_ & ~0x40000000);
        emulator_ = 0;
        bitField0_ = (bitField0_ & ~0x80000000);
        baid_ = "";
        bitField1_ = (bitField1_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_ProtoDevice_descriptor;
      }

      public ProtoDevice getDefaultInstanceForType() {
        return ProtoDevice.getDefaultInstance();
      }

      public ProtoDevice build() {
        ProtoDevice result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ProtoDevice buildPartial() {
        ProtoDevice result = new ProtoDevice(this);
        int from_bitField0_ = bitField0_;
        int from_bitField1_ = bitField1_;
        int to_bitField0_ = 0;
        int to_bitField1_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.platform_ = platform_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.osVer_ = osVer_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.brand_ = brand_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.model_ = model_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.abis_ = abis_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.imei_ = imei_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.imei2_ = imei2_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.oaid_ = oaid_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.mac_ = mac_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.androidId_ = androidId_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.scrWidth_ = scrWidth_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.scrHeight_ = scrHeight_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.signal_ = signal_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.carrier_ = carrier_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.networkType_ = networkType_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.timezone_ = timezone_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.language_ = language_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.battery_ = battery_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.totalRam_ = totalRam_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.totalRom_ = totalRom_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.gyro_ = gyro_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.clientId_ = clientId_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.ua_ = ua_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.ip_ = ip_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.afId_ = afId_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.idfv_ = idfv_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.idfa_ = idfa_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.gaid_ = gaid_;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x10000000;
        }
        result.ifHook_ = ifHook_;
        if (((from_bitField0_ & 0x20000000) == 0x20000000)) {
          to_bitField0_ |= 0x20000000;
        }
        result.ifAdb_ = ifAdb_;
        if (((from_bitField0_ & 0x40000000) == 0x40000000)) {
          to_bitField0_ |= 0x40000000;
        }
        result.ifRoot_ = ifRoot_;
        if (((from_bitField0_ & 0x80000000) == 0x80000000)) {
          to_bitField0_ |= 0x80000000;
        }
        result.emulator_ = emulator_;
        if (((from_bitField1_ & 0x00000001) == 0x00000001)) {
          to_bitField1_ |= 0x00000001;
        }
        result.baid_ = baid_;
        result.bitField0_ = to_bitField0_;
        result.bitField1_ = to_bitField1_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(ProtoDevice other) {
        if (other == ProtoDevice.getDefaultInstance()) return this;
        if (other.hasPlatform()) {
          setPlatform(other.getPlatform());
        }
        if (other.hasOsVer()) {
          bitField0_ |= 0x00000002;
          osVer_ = other.osVer_;
          onChanged();
        }
        if (other.hasBrand()) {
          bitField0_ |= 0x00000004;
          brand_ = other.brand_;
          onChanged();
        }
        if (other.hasModel()) {
          bitField0_ |= 0x00000008;
          model_ = other.model_;
          onChanged();
        }
        if (other.hasAbis()) {
          bitField0_ |= 0x00000010;
          abis_ = other.abis_;
          onChanged();
        }
        if (other.hasImei()) {
          bitField0_ |= 0x00000020;
          imei_ = other.imei_;
          onChanged();
        }
        if (other.hasImei2()) {
          bitField0_ |= 0x00000040;
          imei2_ = other.imei2_;
          onChanged();
        }
        if (other.hasOaid()) {
          bitField0_ |= 0x00000080;
          oaid_ = other.oaid_;
          onChanged();
        }
        if (other.hasMac()) {
          bitField0_ |= 0x00000100;
          mac_ = other.mac_;
          onChanged();
        }
        if (other.hasAndroidId()) {
          bitField0_ |= 0x00000200;
          androidId_ = other.androidId_;
          onChanged();
        }
        if (other.hasScrWidth()) {
          setScrWidth(other.getScrWidth());
        }
        if (other.hasScrHeight()) {
          setScrHeight(other.getScrHeight());
        }
        if (other.hasSignal()) {
          setSignal(other.getSignal());
        }
        if (other.hasCarrier()) {
          bitField0_ |= 0x00002000;
          carrier_ = other.carrier_;
          onChanged();
        }
        if (other.hasNetworkType()) {
          setNetworkType(other.getNetworkType());
        }
        if (other.hasTimezone()) {
          setTimezone(other.getTimezone());
        }
        if (other.hasLanguage()) {
          bitField0_ |= 0x00010000;
          language_ = other.language_;
          onChanged();
        }
        if (other.hasBattery()) {
          setBattery(other.getBattery());
        }
        if (other.hasTotalRam()) {
          setTotalRam(other.getTotalRam());
        }
        if (other.hasTotalRom()) {
          setTotalRom(other.getTotalRom());
        }
        if (other.hasGyro()) {
          bitField0_ |= 0x00100000;
          gyro_ = other.gyro_;
          onChanged();
        }
        if (other.hasClientId()) {
          bitField0_ |= 0x00200000;
          clientId_ = other.clientId_;
          onChanged();
        }
        if (other.hasUa()) {
          bitField0_ |= 0x00400000;
          ua_ = other.ua_;
          onChanged();
        }
        if (other.hasIp()) {
          bitField0_ |= 0x00800000;
          ip_ = other.ip_;
          onChanged();
        }
        if (other.hasAfId()) {
          bitField0_ |= 0x01000000;
          afId_ = other.afId_;
          onChanged();
        }
        if (other.hasIdfv()) {
          bitField0_ |= 0x02000000;
          idfv_ = other.idfv_;
          onChanged();
        }
        if (other.hasIdfa()) {
          bitField0_ |= 0x04000000;
          idfa_ = other.idfa_;
          onChanged();
        }
        if (other.hasGaid()) {
          bitField0_ |= 0x08000000;
          gaid_ = other.gaid_;
          onChanged();
        }
        if (other.hasIfHook()) {
          setIfHook(other.getIfHook());
        }
        if (other.hasIfAdb()) {
          setIfAdb(other.getIfAdb());
        }
        if (other.hasIfRoot()) {
          setIfRoot(other.getIfRoot());
        }
        if (other.hasEmulator()) {
          setEmulator(other.getEmulator());
        }
        if (other.hasBaid()) {
          bitField1_ |= 0x00000001;
          baid_ = other.baid_;
          onChanged();
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        if (!hasPlatform()) {
          return false;
        }
        if (!hasOsVer()) {
          return false;
        }
        if (!hasBrand()) {
          return false;
        }
        if (!hasModel()) {
          return false;
        }
        if (!hasScrWidth()) {
          return false;
        }
        if (!hasScrHeight()) {
          return false;
        }
        if (!hasCarrier()) {
          return false;
        }
        if (!hasNetworkType()) {
          return false;
        }
        if (!hasTimezone()) {
          return false;
        }
        if (!hasLanguage()) {
          return false;
        }
        if (!hasTotalRam()) {
          return false;
        }
        if (!hasTotalRom()) {
          return false;
        }
        if (!hasGyro()) {
          return false;
        }
        if (!hasClientId()) {
          return false;
        }
        if (!hasUa()) {
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        ProtoDevice parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ProtoDevice) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ProtoDevice) {
          return mergeFrom((ProtoDevice)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }


      private int bitField0_;
      private int bitField1_;

      private int platform_ ;
      /**
       * <code>required int32 platform = 1;</code>
       */
      public boolean hasPlatform() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required int32 platform = 1;</code>
       */
      public int getPlatform() {
        return platform_;
      }
      /**
       * <code>required int32 platform = 1;</code>
       */
      public Builder setPlatform(int value) {
        bitField0_ |= 0x00000001;
        platform_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 platform = 1;</code>
       */
      public Builder clearPlatform() {
        bitField0_ = (bitField0_ & ~0x00000001);
        platform_ = 0;
        onChanged();
        return this;
      }

      private Object osVer_ = "";
      /**
       * <code>required string osVer = 2;</code>
       */
      public boolean hasOsVer() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required string osVer = 2;</code>
       */
      public String getOsVer() {
        Object ref = osVer_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          osVer_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string osVer = 2;</code>
       */
      public ByteString
          getOsVerBytes() {
        Object ref = osVer_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          osVer_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string osVer = 2;</code>
       */
      public Builder setOsVer(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        osVer_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string osVer = 2;</code>
       */
      public Builder clearOsVer() {
        bitField0_ = (bitField0_ & ~0x00000002);
        osVer_ = getDefaultInstance().getOsVer();
        onChanged();
        return this;
      }
      /**
       * <code>required string osVer = 2;</code>
       */
      public Builder setOsVerBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        osVer_ = value;
        onChanged();
        return this;
      }

      private Object brand_ = "";
      /**
       * <code>required string brand = 3;</code>
       */
      public boolean hasBrand() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>required string brand = 3;</code>
       */
      public String getBrand() {
        Object ref = brand_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          brand_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string brand = 3;</code>
       */
      public ByteString
          getBrandBytes() {
        Object ref = brand_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          brand_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string brand = 3;</code>
       */
      public Builder setBrand(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        brand_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string brand = 3;</code>
       */
      public Builder clearBrand() {
        bitField0_ = (bitField0_ & ~0x00000004);
        brand_ = getDefaultInstance().getBrand();
        onChanged();
        return this;
      }
      /**
       * <code>required string brand = 3;</code>
       */
      public Builder setBrandBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        brand_ = value;
        onChanged();
        return this;
      }

      private Object model_ = "";
      /**
       * <code>required string model = 4;</code>
       */
      public boolean hasModel() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>required string model = 4;</code>
       */
      public String getModel() {
        Object ref = model_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          model_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string model = 4;</code>
       */
      public ByteString
          getModelBytes() {
        Object ref = model_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          model_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string model = 4;</code>
       */
      public Builder setModel(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        model_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string model = 4;</code>
       */
      public Builder clearModel() {
        bitField0_ = (bitField0_ & ~0x00000008);
        model_ = getDefaultInstance().getModel();
        onChanged();
        return this;
      }
      /**
       * <code>required string model = 4;</code>
       */
      public Builder setModelBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000008;
        model_ = value;
        onChanged();
        return this;
      }

      private Object abis_ = "";
      /**
       * <code>optional string abis = 5;</code>
       */
      public boolean hasAbis() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional string abis = 5;</code>
       */
      public String getAbis() {
        Object ref = abis_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          abis_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string abis = 5;</code>
       */
      public ByteString
          getAbisBytes() {
        Object ref = abis_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          abis_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string abis = 5;</code>
       */
      public Builder setAbis(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        abis_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string abis = 5;</code>
       */
      public Builder clearAbis() {
        bitField0_ = (bitField0_ & ~0x00000010);
        abis_ = getDefaultInstance().getAbis();
        onChanged();
        return this;
      }
      /**
       * <code>optional string abis = 5;</code>
       */
      public Builder setAbisBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000010;
        abis_ = value;
        onChanged();
        return this;
      }

      private Object imei_ = "";
      /**
       * <code>optional string imei = 6;</code>
       */
      public boolean hasImei() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional string imei = 6;</code>
       */
      public String getImei() {
        Object ref = imei_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          imei_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string imei = 6;</code>
       */
      public ByteString
          getImeiBytes() {
        Object ref = imei_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imei_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string imei = 6;</code>
       */
      public Builder setImei(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        imei_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string imei = 6;</code>
       */
      public Builder clearImei() {
        bitField0_ = (bitField0_ & ~0x00000020);
        imei_ = getDefaultInstance().getImei();
        onChanged();
        return this;
      }
      /**
       * <code>optional string imei = 6;</code>
       */
      public Builder setImeiBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000020;
        imei_ = value;
        onChanged();
        return this;
      }

      private Object imei2_ = "";
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public boolean hasImei2() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public String getImei2() {
        Object ref = imei2_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          imei2_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public ByteString
          getImei2Bytes() {
        Object ref = imei2_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          imei2_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public Builder setImei2(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        imei2_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public Builder clearImei2() {
        bitField0_ = (bitField0_ & ~0x00000040);
        imei2_ = getDefaultInstance().getImei2();
        onChanged();
        return this;
      }
      /**
       * <code>optional string imei2 = 7;</code>
       */
      public Builder setImei2Bytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000040;
        imei2_ = value;
        onChanged();
        return this;
      }

      private Object oaid_ = "";
      /**
       * <code>optional string oaid = 8;</code>
       */
      public boolean hasOaid() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional string oaid = 8;</code>
       */
      public String getOaid() {
        Object ref = oaid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          oaid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string oaid = 8;</code>
       */
      public ByteString
          getOaidBytes() {
        Object ref = oaid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          oaid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string oaid = 8;</code>
       */
      public Builder setOaid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        oaid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string oaid = 8;</code>
       */
      public Builder clearOaid() {
        bitField0_ = (bitField0_ & ~0x00000080);
        oaid_ = getDefaultInstance().getOaid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string oaid = 8;</code>
       */
      public Builder setOaidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000080;
        oaid_ = value;
        onChanged();
        return this;
      }

      private Object mac_ = "";
      /**
       * <code>optional string mac = 9;</code>
       */
      public boolean hasMac() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional string mac = 9;</code>
       */
      public String getMac() {
        Object ref = mac_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          mac_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string mac = 9;</code>
       */
      public ByteString
          getMacBytes() {
        Object ref = mac_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mac_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string mac = 9;</code>
       */
      public Builder setMac(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        mac_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string mac = 9;</code>
       */
      public Builder clearMac() {
        bitField0_ = (bitField0_ & ~0x00000100);
        mac_ = getDefaultInstance().getMac();
        onChanged();
        return this;
      }
      /**
       * <code>optional string mac = 9;</code>
       */
      public Builder setMacBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000100;
        mac_ = value;
        onChanged();
        return this;
      }

      private Object androidId_ = "";
      /**
       * <code>optional string androidId = 10;</code>
       */
      public boolean hasAndroidId() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional string androidId = 10;</code>
       */
      public String getAndroidId() {
        Object ref = androidId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          androidId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string androidId = 10;</code>
       */
      public ByteString
          getAndroidIdBytes() {
        Object ref = androidId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          androidId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string androidId = 10;</code>
       */
      public Builder setAndroidId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        androidId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string androidId = 10;</code>
       */
      public Builder clearAndroidId() {
        bitField0_ = (bitField0_ & ~0x00000200);
        androidId_ = getDefaultInstance().getAndroidId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string androidId = 10;</code>
       */
      public Builder setAndroidIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000200;
        androidId_ = value;
        onChanged();
        return this;
      }

      private int scrWidth_ ;
      /**
       * <code>required int32 scrWidth = 11;</code>
       */
      public boolean hasScrWidth() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>required int32 scrWidth = 11;</code>
       */
      public int getScrWidth() {
        return scrWidth_;
      }
      /**
       * <code>required int32 scrWidth = 11;</code>
       */
      public Builder setScrWidth(int value) {
        bitField0_ |= 0x00000400;
        scrWidth_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 scrWidth = 11;</code>
       */
      public Builder clearScrWidth() {
        bitField0_ = (bitField0_ & ~0x00000400);
        scrWidth_ = 0;
        onChanged();
        return this;
      }

      private int scrHeight_ ;
      /**
       * <code>required int32 scrHeight = 12;</code>
       */
      public boolean hasScrHeight() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>required int32 scrHeight = 12;</code>
       */
      public int getScrHeight() {
        return scrHeight_;
      }
      /**
       * <code>required int32 scrHeight = 12;</code>
       */
      public Builder setScrHeight(int value) {
        bitField0_ |= 0x00000800;
        scrHeight_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 scrHeight = 12;</code>
       */
      public Builder clearScrHeight() {
        bitField0_ = (bitField0_ & ~0x00000800);
        scrHeight_ = 0;
        onChanged();
        return this;
      }

      private int signal_ ;
      /**
       * <code>optional int32 signal = 13;</code>
       */
      public boolean hasSignal() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional int32 signal = 13;</code>
       */
      public int getSignal() {
        return signal_;
      }
      /**
       * <code>optional int32 signal = 13;</code>
       */
      public Builder setSignal(int value) {
        bitField0_ |= 0x00001000;
        signal_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 signal = 13;</code>
       */
      public Builder clearSignal() {
        bitField0_ = (bitField0_ & ~0x00001000);
        signal_ = 0;
        onChanged();
        return this;
      }

      private Object carrier_ = "";
      /**
       * <code>required string carrier = 14;</code>
       */
      public boolean hasCarrier() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>required string carrier = 14;</code>
       */
      public String getCarrier() {
        Object ref = carrier_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          carrier_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string carrier = 14;</code>
       */
      public ByteString
          getCarrierBytes() {
        Object ref = carrier_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          carrier_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string carrier = 14;</code>
       */
      public Builder setCarrier(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        carrier_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string carrier = 14;</code>
       */
      public Builder clearCarrier() {
        bitField0_ = (bitField0_ & ~0x00002000);
        carrier_ = getDefaultInstance().getCarrier();
        onChanged();
        return this;
      }
      /**
       * <code>required string carrier = 14;</code>
       */
      public Builder setCarrierBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00002000;
        carrier_ = value;
        onChanged();
        return this;
      }

      private int networkType_ ;
      /**
       * <code>required int32 networkType = 15;</code>
       */
      public boolean hasNetworkType() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>required int32 networkType = 15;</code>
       */
      public int getNetworkType() {
        return networkType_;
      }
      /**
       * <code>required int32 networkType = 15;</code>
       */
      public Builder setNetworkType(int value) {
        bitField0_ |= 0x00004000;
        networkType_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 networkType = 15;</code>
       */
      public Builder clearNetworkType() {
        bitField0_ = (bitField0_ & ~0x00004000);
        networkType_ = 0;
        onChanged();
        return this;
      }

      private int timezone_ ;
      /**
       * <code>required int32 timezone = 16;</code>
       */
      public boolean hasTimezone() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>required int32 timezone = 16;</code>
       */
      public int getTimezone() {
        return timezone_;
      }
      /**
       * <code>required int32 timezone = 16;</code>
       */
      public Builder setTimezone(int value) {
        bitField0_ |= 0x00008000;
        timezone_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int32 timezone = 16;</code>
       */
      public Builder clearTimezone() {
        bitField0_ = (bitField0_ & ~0x00008000);
        timezone_ = 0;
        onChanged();
        return this;
      }

      private Object language_ = "";
      /**
       * <code>required string language = 17;</code>
       */
      public boolean hasLanguage() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>required string language = 17;</code>
       */
      public String getLanguage() {
        Object ref = language_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          language_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string language = 17;</code>
       */
      public ByteString
          getLanguageBytes() {
        Object ref = language_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          language_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string language = 17;</code>
       */
      public Builder setLanguage(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        language_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string language = 17;</code>
       */
      public Builder clearLanguage() {
        bitField0_ = (bitField0_ & ~0x00010000);
        language_ = getDefaultInstance().getLanguage();
        onChanged();
        return this;
      }
      /**
       * <code>required string language = 17;</code>
       */
      public Builder setLanguageBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00010000;
        language_ = value;
        onChanged();
        return this;
      }

      private int battery_ ;
      /**
       * <code>optional int32 battery = 18;</code>
       */
      public boolean hasBattery() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      /**
       * <code>optional int32 battery = 18;</code>
       */
      public int getBattery() {
        return battery_;
      }
      /**
       * <code>optional int32 battery = 18;</code>
       */
      public Builder setBattery(int value) {
        bitField0_ |= 0x00020000;
        battery_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 battery = 18;</code>
       */
      public Builder clearBattery() {
        bitField0_ = (bitField0_ & ~0x00020000);
        battery_ = 0;
        onChanged();
        return this;
      }

      private long totalRam_ ;
      /**
       * <code>required int64 totalRam = 19;</code>
       */
      public boolean hasTotalRam() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      /**
       * <code>required int64 totalRam = 19;</code>
       */
      public long getTotalRam() {
        return totalRam_;
      }
      /**
       * <code>required int64 totalRam = 19;</code>
       */
      public Builder setTotalRam(long value) {
        bitField0_ |= 0x00040000;
        totalRam_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int64 totalRam = 19;</code>
       */
      public Builder clearTotalRam() {
        bitField0_ = (bitField0_ & ~0x00040000);
        totalRam_ = 0L;
        onChanged();
        return this;
      }

      private long totalRom_ ;
      /**
       * <code>required int64 totalRom = 20;</code>
       */
      public boolean hasTotalRom() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      /**
       * <code>required int64 totalRom = 20;</code>
       */
      public long getTotalRom() {
        return totalRom_;
      }
      /**
       * <code>required int64 totalRom = 20;</code>
       */
      public Builder setTotalRom(long value) {
        bitField0_ |= 0x00080000;
        totalRom_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required int64 totalRom = 20;</code>
       */
      public Builder clearTotalRom() {
        bitField0_ = (bitField0_ & ~0x00080000);
        totalRom_ = 0L;
        onChanged();
        return this;
      }

      private Object gyro_ = "";
      /**
       * <code>required string gyro = 21;</code>
       */
      public boolean hasGyro() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      /**
       * <code>required string gyro = 21;</code>
       */
      public String getGyro() {
        Object ref = gyro_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          gyro_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string gyro = 21;</code>
       */
      public ByteString
          getGyroBytes() {
        Object ref = gyro_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gyro_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string gyro = 21;</code>
       */
      public Builder setGyro(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00100000;
        gyro_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string gyro = 21;</code>
       */
      public Builder clearGyro() {
        bitField0_ = (bitField0_ & ~0x00100000);
        gyro_ = getDefaultInstance().getGyro();
        onChanged();
        return this;
      }
      /**
       * <code>required string gyro = 21;</code>
       */
      public Builder setGyroBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00100000;
        gyro_ = value;
        onChanged();
        return this;
      }

      private Object clientId_ = "";
      /**
       * <code>required string clientId = 22;</code>
       */
      public boolean hasClientId() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      /**
       * <code>required string clientId = 22;</code>
       */
      public String getClientId() {
        Object ref = clientId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          clientId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string clientId = 22;</code>
       */
      public ByteString
          getClientIdBytes() {
        Object ref = clientId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          clientId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string clientId = 22;</code>
       */
      public Builder setClientId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        clientId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string clientId = 22;</code>
       */
      public Builder clearClientId() {
        bitField0_ = (bitField0_ & ~0x00200000);
        clientId_ = getDefaultInstance().getClientId();
        onChanged();
        return this;
      }
      /**
       * <code>required string clientId = 22;</code>
       */
      public Builder setClientIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00200000;
        clientId_ = value;
        onChanged();
        return this;
      }

      private Object ua_ = "";
      /**
       * <code>required string ua = 23;</code>
       */
      public boolean hasUa() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      /**
       * <code>required string ua = 23;</code>
       */
      public String getUa() {
        Object ref = ua_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          ua_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>required string ua = 23;</code>
       */
      public ByteString
          getUaBytes() {
        Object ref = ua_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ua_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>required string ua = 23;</code>
       */
      public Builder setUa(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00400000;
        ua_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required string ua = 23;</code>
       */
      public Builder clearUa() {
        bitField0_ = (bitField0_ & ~0x00400000);
        ua_ = getDefaultInstance().getUa();
        onChanged();
        return this;
      }
      /**
       * <code>required string ua = 23;</code>
       */
      public Builder setUaBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00400000;
        ua_ = value;
        onChanged();
        return this;
      }

      private Object ip_ = "";
      /**
       * <code>optional string ip = 24;</code>
       */
      public boolean hasIp() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      /**
       * <code>optional string ip = 24;</code>
       */
      public String getIp() {
        Object ref = ip_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          ip_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string ip = 24;</code>
       */
      public ByteString
          getIpBytes() {
        Object ref = ip_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          ip_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string ip = 24;</code>
       */
      public Builder setIp(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00800000;
        ip_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string ip = 24;</code>
       */
      public Builder clearIp() {
        bitField0_ = (bitField0_ & ~0x00800000);
        ip_ = getDefaultInstance().getIp();
        onChanged();
        return this;
      }
      /**
       * <code>optional string ip = 24;</code>
       */
      public Builder setIpBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00800000;
        ip_ = value;
        onChanged();
        return this;
      }

      private Object afId_ = "";
      /**
       * <code>optional string afId = 25;</code>
       */
      public boolean hasAfId() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      /**
       * <code>optional string afId = 25;</code>
       */
      public String getAfId() {
        Object ref = afId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          afId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string afId = 25;</code>
       */
      public ByteString
          getAfIdBytes() {
        Object ref = afId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          afId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string afId = 25;</code>
       */
      public Builder setAfId(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x01000000;
        afId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string afId = 25;</code>
       */
      public Builder clearAfId() {
        bitField0_ = (bitField0_ & ~0x01000000);
        afId_ = getDefaultInstance().getAfId();
        onChanged();
        return this;
      }
      /**
       * <code>optional string afId = 25;</code>
       */
      public Builder setAfIdBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x01000000;
        afId_ = value;
        onChanged();
        return this;
      }

      private Object idfv_ = "";
      /**
       * <code>optional string idfv = 26;</code>
       */
      public boolean hasIdfv() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      /**
       * <code>optional string idfv = 26;</code>
       */
      public String getIdfv() {
        Object ref = idfv_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          idfv_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string idfv = 26;</code>
       */
      public ByteString
          getIdfvBytes() {
        Object ref = idfv_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          idfv_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string idfv = 26;</code>
       */
      public Builder setIdfv(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x02000000;
        idfv_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string idfv = 26;</code>
       */
      public Builder clearIdfv() {
        bitField0_ = (bitField0_ & ~0x02000000);
        idfv_ = getDefaultInstance().getIdfv();
        onChanged();
        return this;
      }
      /**
       * <code>optional string idfv = 26;</code>
       */
      public Builder setIdfvBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x02000000;
        idfv_ = value;
        onChanged();
        return this;
      }

      private Object idfa_ = "";
      /**
       * <code>optional string idfa = 27;</code>
       */
      public boolean hasIdfa() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      /**
       * <code>optional string idfa = 27;</code>
       */
      public String getIdfa() {
        Object ref = idfa_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          idfa_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string idfa = 27;</code>
       */
      public ByteString
          getIdfaBytes() {
        Object ref = idfa_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          idfa_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string idfa = 27;</code>
       */
      public Builder setIdfa(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x04000000;
        idfa_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string idfa = 27;</code>
       */
      public Builder clearIdfa() {
        bitField0_ = (bitField0_ & ~0x04000000);
        idfa_ = getDefaultInstance().getIdfa();
        onChanged();
        return this;
      }
      /**
       * <code>optional string idfa = 27;</code>
       */
      public Builder setIdfaBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x04000000;
        idfa_ = value;
        onChanged();
        return this;
      }

      private Object gaid_ = "";
      /**
       * <code>optional string gaid = 28;</code>
       */
      public boolean hasGaid() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      /**
       * <code>optional string gaid = 28;</code>
       */
      public String getGaid() {
        Object ref = gaid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          gaid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string gaid = 28;</code>
       */
      public ByteString
          getGaidBytes() {
        Object ref = gaid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          gaid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string gaid = 28;</code>
       */
      public Builder setGaid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x08000000;
        gaid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string gaid = 28;</code>
       */
      public Builder clearGaid() {
        bitField0_ = (bitField0_ & ~0x08000000);
        gaid_ = getDefaultInstance().getGaid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string gaid = 28;</code>
       */
      public Builder setGaidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x08000000;
        gaid_ = value;
        onChanged();
        return this;
      }

      private int ifHook_ ;
      /**
       * <code>optional int32 ifHook = 29;</code>
       */
      public boolean hasIfHook() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
      }
      /**
       * <code>optional int32 ifHook = 29;</code>
       */
      public int getIfHook() {
        return ifHook_;
      }
      /**
       * <code>optional int32 ifHook = 29;</code>
       */
      public Builder setIfHook(int value) {
        bitField0_ |= 0x10000000;
        ifHook_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 ifHook = 29;</code>
       */
      public Builder clearIfHook() {
        bitField0_ = (bitField0_ & ~0x10000000);
        ifHook_ = 0;
        onChanged();
        return this;
      }

      private int ifAdb_ ;
      /**
       * <code>optional int32 ifAdb = 30;</code>
       */
      public boolean hasIfAdb() {
        return ((bitField0_ & 0x20000000) == 0x20000000);
      }
      /**
       * <code>optional int32 ifAdb = 30;</code>
       */
      public int getIfAdb() {
        return ifAdb_;
      }
      /**
       * <code>optional int32 ifAdb = 30;</code>
       */
      public Builder setIfAdb(int value) {
        bitField0_ |= 0x20000000;
        ifAdb_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 ifAdb = 30;</code>
       */
      public Builder clearIfAdb() {
        bitField0_ = (bitField0_ & ~0x20000000);
        ifAdb_ = 0;
        onChanged();
        return this;
      }

      private int ifRoot_ ;
      /**
       * <code>optional int32 ifRoot = 31;</code>
       */
      public boolean hasIfRoot() {
        return ((bitField0_ & 0x40000000) == 0x40000000);
      }
      /**
       * <code>optional int32 ifRoot = 31;</code>
       */
      public int getIfRoot() {
        return ifRoot_;
      }
      /**
       * <code>optional int32 ifRoot = 31;</code>
       */
      public Builder setIfRoot(int value) {
        bitField0_ |= 0x40000000;
        ifRoot_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 ifRoot = 31;</code>
       */
      public Builder clearIfRoot() {
        bitField0_ = (bitField0_ & ~0x40000000);
        ifRoot_ = 0;
        onChanged();
        return this;
      }

      private int emulator_ ;
      /**
       * <code>optional int32 emulator = 32;</code>
       */
      public boolean hasEmulator() {
        return ((bitField0_ & 0x80000000) == 0x80000000);
      }
      /**
       * <code>optional int32 emulator = 32;</code>
       */
      public int getEmulator() {
        return emulator_;
      }
      /**
       * <code>optional int32 emulator = 32;</code>
       */
      public Builder setEmulator(int value) {
        bitField0_ |= 0x80000000;
        emulator_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 emulator = 32;</code>
       */
      public Builder clearEmulator() {
        bitField0_ = (bitField0_ & ~0x80000000);
        emulator_ = 0;
        onChanged();
        return this;
      }

      private Object baid_ = "";
      /**
       * <code>optional string baid = 33;</code>
       */
      public boolean hasBaid() {
        return ((bitField1_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string baid = 33;</code>
       */
      public String getBaid() {
        Object ref = baid_;
        if (!(ref instanceof String)) {
          String s = ((ByteString) ref)
              .toStringUtf8();
          baid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string baid = 33;</code>
       */
      public ByteString
          getBaidBytes() {
        Object ref = baid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          baid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string baid = 33;</code>
       */
      public Builder setBaid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000001;
        baid_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string baid = 33;</code>
       */
      public Builder clearBaid() {
        bitField1_ = (bitField1_ & ~0x00000001);
        baid_ = getDefaultInstance().getBaid();
        onChanged();
        return this;
      }
      /**
       * <code>optional string baid = 33;</code>
       */
      public Builder setBaidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField1_ |= 0x00000001;
        baid_ = value;
        onChanged();
        return this;
      }
    }

    static {
      defaultInstance = new ProtoDevice(true);
      defaultInstance.initFields();
    }
  }

  public static interface ProtoDeviceOrBuilder extends
      com.google.protobuf.MessageOrBuilder {

    /**
     * <code>required int32 platform = 1;</code>
     */
    boolean hasPlatform();
    /**
     * <code>required int32 platform = 1;</code>
     */
    int getPlatform();

    /**
     * <code>required string osVer = 2;</code>
     */
    boolean hasOsVer();
    /**
     * <code>required string osVer = 2;</code>
     */
    String getOsVer();
    /**
     * <code>required string osVer = 2;</code>
     */
    ByteString
        getOsVerBytes();

    /**
     * <code>required string brand = 3;</code>
     */
    boolean hasBrand();
    /**
     * <code>required string brand = 3;</code>
     */
    String getBrand();
    /**
     * <code>required string brand = 3;</code>
     */
    ByteString
        getBrandBytes();

    /**
     * <code>required string model = 4;</code>
     */
    boolean hasModel();
    /**
     * <code>required string model = 4;</code>
     */
    String getModel();
    /**
     * <code>required string model = 4;</code>
     */
    ByteString
        getModelBytes();

    /**
     * <code>optional string abis = 5;</code>
     */
    boolean hasAbis();
    /**
     * <code>optional string abis = 5;</code>
     */
    String getAbis();
    /**
     * <code>optional string abis = 5;</code>
     */
    ByteString
        getAbisBytes();

    /**
     * <code>optional string imei = 6;</code>
     */
    boolean hasImei();
    /**
     * <code>optional string imei = 6;</code>
     */
    String getImei();
    /**
     * <code>optional string imei = 6;</code>
     */
    ByteString
        getImeiBytes();

    /**
     * <code>optional string imei2 = 7;</code>
     */
    boolean hasImei2();
    /**
     * <code>optional string imei2 = 7;</code>
     */
    String getImei2();
    /**
     * <code>optional string imei2 = 7;</code>
     */
    ByteString
        getImei2Bytes();

    /**
     * <code>optional string oaid = 8;</code>
     */
    boolean hasOaid();
    /**
     * <code>optional string oaid = 8;</code>
     */
    String getOaid();
    /**
     * <code>optional string oaid = 8;</code>
     */
    ByteString
        getOaidBytes();

    /**
     * <code>optional string mac = 9;</code>
     */
    boolean hasMac();
    /**
     * <code>optional string mac = 9;</code>
     */
    String getMac();
    /**
     * <code>optional string mac = 9;</code>
     */
    ByteString
        getMacBytes();

    /**
     * <code>optional string androidId = 10;</code>
     */
    boolean hasAndroidId();
    /**
     * <code>optional string androidId = 10;</code>
     */
    String getAndroidId();
    /**
     * <code>optional string androidId = 10;</code>
     */
    ByteString
        getAndroidIdBytes();

    /**
     * <code>required int32 scrWidth = 11;</code>
     */
    boolean hasScrWidth();
    /**
     * <code>required int32 scrWidth = 11;</code>
     */
    int getScrWidth();

    /**
     * <code>required int32 scrHeight = 12;</code>
     */
    boolean hasScrHeight();
    /**
     * <code>required int32 scrHeight = 12;</code>
     */
    int getScrHeight();

    /**
     * <code>optional int32 signal = 13;</code>
     */
    boolean hasSignal();
    /**
     * <code>optional int32 signal = 13;</code>
     */
    int getSignal();

    /**
     * <code>required string carrier = 14;</code>
     */
    boolean hasCarrier();
    /**
     * <code>required string carrier = 14;</code>
     */
    String getCarrier();
    /**
     * <code>required string carrier = 14;</code>
     */
    ByteString
        getCarrierBytes();

    /**
     * <code>required int32 networkType = 15;</code>
     */
    boolean hasNetworkType();
    /**
     * <code>required int32 networkType = 15;</code>
     */
    int getNetworkType();

    /**
     * <code>required int32 timezone = 16;</code>
     */
    boolean hasTimezone();
    /**
     * <code>required int32 timezone = 16;</code>
     */
    int getTimezone();

    /**
     * <code>required string language = 17;</code>
     */
    boolean hasLanguage();
    /**
     * <code>required string language = 17;</code>
     */
    String getLanguage();
    /**
     * <code>required string language = 17;</code>
     */
    ByteString
        getLanguageBytes();

    /**
     * <code>optional int32 battery = 18;</code>
     */
    boolean hasBattery();
    /**
     * <code>optional int32 battery = 18;</code>
     */
    int getBattery();

    /**
     * <code>required int64 totalRam = 19;</code>
     */
    boolean hasTotalRam();
    /**
     * <code>required int64 totalRam = 19;</code>
     */
    long getTotalRam();

    /**
     * <code>required int64 totalRom = 20;</code>
     */
    boolean hasTotalRom();
    /**
     * <code>required int64 totalRom = 20;</code>
     */
    long getTotalRom();

    /**
     * <code>required string gyro = 21;</code>
     */
    boolean hasGyro();
    /**
     * <code>required string gyro = 21;</code>
     */
    String getGyro();
    /**
     * <code>required string gyro = 21;</code>
     */
    ByteString
        getGyroBytes();

    /**
     * <code>required string clientId = 22;</code>
     */
    boolean hasClientId();
    /**
     * <code>required string clientId = 22;</code>
     */
    String getClientId();
    /**
     * <code>required string clientId = 22;</code>
     */
    ByteString
        getClientIdBytes();

    /**
     * <code>required string ua = 23;</code>
     */
    boolean hasUa();
    /**
     * <code>required string ua = 23;</code>
     */
    String getUa();
    /**
     * <code>required string ua = 23;</code>
     */
    ByteString
        getUaBytes();

    /**
     * <code>optional string ip = 24;</code>
     */
    boolean hasIp();
    /**
     * <code>optional string ip = 24;</code>
     */
    String getIp();
    /**
     * <code>optional string ip = 24;</code>
     */
    ByteString
        getIpBytes();

    /**
     * <code>optional string afId = 25;</code>
     */
    boolean hasAfId();
    /**
     * <code>optional string afId = 25;</code>
     */
    String getAfId();
    /**
     * <code>optional string afId = 25;</code>
     */
    ByteString
        getAfIdBytes();

    /**
     * <code>optional string idfv = 26;</code>
     */
    boolean hasIdfv();
    /**
     * <code>optional string idfv = 26;</code>
     */
    String getIdfv();
    /**
     * <code>optional string idfv = 26;</code>
     */
    ByteString
        getIdfvBytes();

    /**
     * <code>optional string idfa = 27;</code>
     */
    boolean hasIdfa();
    /**
     * <code>optional string idfa = 27;</code>
     */
    String getIdfa();
    /**
     * <code>optional string idfa = 27;</code>
     */
    ByteString
        getIdfaBytes();

    /**
     * <code>optional string gaid = 28;</code>
     */
    boolean hasGaid();
    /**
     * <code>optional string gaid = 28;</code>
     */
    String getGaid();
    /**
     * <code>optional string gaid = 28;</code>
     */
    ByteString
        getGaidBytes();

    /**
     * <code>optional int32 ifHook = 29;</code>
     */
    boolean hasIfHook();
    /**
     * <code>optional int32 ifHook = 29;</code>
     */
    int getIfHook();

    /**
     * <code>optional int32 ifAdb = 30;</code>
     */
    boolean hasIfAdb();
    /**
     * <code>optional int32 ifAdb = 30;</code>
     */
    int getIfAdb();

    /**
     * <code>optional int32 ifRoot = 31;</code>
     */
    boolean hasIfRoot();
    /**
     * <code>optional int32 ifRoot = 31;</code>
     */
    int getIfRoot();

    /**
     * <code>optional int32 emulator = 32;</code>
     */
    boolean hasEmulator();
    /**
     * <code>optional int32 emulator = 32;</code>
     */
    int getEmulator();

    /**
     * <code>optional string baid = 33;</code>
     */
    boolean hasBaid();
    /**
     * <code>optional string baid = 33;</code>
     */
    String getBaid();
    /**
     * <code>optional string baid = 33;</code>
     */
    ByteString
        getBaidBytes();
  }
}
