#!/usr/bin/env bash
# Build step (called by the pom): puts each unpacked AAR's classes on the class path and makes R.java
# and the resources apk that Robolectric reads, with Debian's aapt.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$target/classes" "$target/generated-sources/r"
res_args=() packages=()
for a in "$aars"/*.aar; do
  d=${a%.aar}
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && unzip -qo "$a"); }
  [ -f "$d/classes.jar" ] && (cd "$target/classes" && unzip -qqo "$d/classes.jar" -x 'META-INF/*' 2>&1 | grep -v 'caution: excluded' || true)
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$target/classes" && unzip -qqo "$j" -x 'META-INF/*' 2>&1 | grep -v 'caution: excluded' || true); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -A "$root/src/main/assets" -0 "" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"
