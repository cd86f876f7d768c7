#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class path (inside the output
# folders) and links the app's and the AARs' resources with Debian's aapt: generates the R classes
# and the packaged resources that Robolectric reads.
set -euo pipefail; shopt -s nullglob
out=$1; base=$2
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out/aar" "$out/r"; mkdir -p "$out/aar" "$out/r" "$out/classes" "$out/test-classes/com/android/tools"
res=(); pkgs=()
unpack() { # $1 aar, $2 classes folder
  local d="$out/aar/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2"
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$d/res")
  fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
}
for a in "$out"/aars/*.aar; do unpack "$a" "$out/classes"; done
for a in "$out"/test-aars/*.aar; do unpack "$a" "$out/test-classes"; done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$out/r" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$framework" -0 mp4 \
  "${assets[@]}" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.calnoza.fakechat
PROPS
