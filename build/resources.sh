#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks each AAR dependency, puts its classes.jar
# on the class path (target/classes), and runs aapt over src/main/res and the AARs' res to make the
# R classes (target/generated-sources/r) and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/classes/com/android/tools"
# The hand-written Wire classes in src/main/java are built in place of their generated twins.
for f in src/main/java/qd/protocol/messages/[a-z]*.java; do rm -f "$T/generated-sources/wire/qd/protocol/messages/$(basename "$f")"; done
# A field named like its message type hides the type in Wire's generated code: qualify the adapters.
sed -i -E 's/([^.A-Za-z0-9_])((qd|gp|pay)_[A-Za-z0-9_]+)\.ADAPTER/\1qd.protocol.messages.\2.ADAPTER/g' "$T"/generated-sources/wire/qd/protocol/messages/*.java
res_args=()
pkgs=(com.lorvelix com.lorvelix.components.drift com.lorvelix.components.chance com.lorvelix.qd org.wysaid.library com.baidu.android)
for aar in "${AAR_DIR:-$T/aars}"/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar-x/$name"
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
# AARs of the tests only (Robolectric's androidx.test monitor): their classes go on the test class path.
mkdir -p "$T/test-classes"
for aar in "$T"/aars-test/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "${AAR_DIR:-$T/aars}/$(basename "$aar")" ] && continue
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && { unzip -q -o "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"
top=$(pwd)
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_resources=$top/src/main/res
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$T/resources.ap_
android_custom_package=com.lorvelix.qdapp
PROPS
