#!/usr/bin/env bash
# Regenerates src/main/java/com/lanrelor/reunion/basemsg/RequestMsgProto.java from proto/gaia/requestmsg.proto
# with protoc 2.5.0 (the version the tree's other generated classes come from), fetched from Maven Central:
#   mvn dependency:copy -Dartifact=com.google.protobuf:protoc:2.5.0:exe:linux-x86_64 -DoutputDirectory=/tmp/protoc
# The builders are then given the tree's naming (RequestProto.RequestProtoBuilder, ProtoBaseMsg.ProtoBaseMsgBuilder),
# as in the tree's BaseMsgProto.
set -euo pipefail
cd "$(dirname "$0")"
PROTOC=${PROTOC:-/tmp/protoc/protoc-2.5.0-linux-x86_64.exe}
out=$(mktemp -d)
"$PROTOC" --proto_path=. --java_out="$out" proto/gaia/requestmsg.proto
perl -pe 's/ProtoBaseMsg\.Builder\b/ProtoBaseMsg.ProtoBaseMsgBuilder/g; s/RequestProto\.Builder\b/RequestProto.RequestProtoBuilder/g; s/(?<![.\w])Builder\b/RequestProtoBuilder/g' \
  "$out/com/lanrelor/reunion/basemsg/RequestMsgProto.java" > ../../src/main/java/com/lanrelor/reunion/basemsg/RequestMsgProto.java
rm -rf "$out"
