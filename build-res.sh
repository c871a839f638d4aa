#!/usr/bin/env bash
# Unpacks the AARs' classes onto the class paths and runs Debian's aapt to make R and the resource apk.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aarx $T/generated-sources/r
mkdir -p $T/aarx $T/classes $T/test-classes $T/generated-sources/r $T/tmp
resdirs=() pkgs=()
for scope in compile test; do
  [ -d $T/aar/$scope ] || continue
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in $T/aar/$scope/*.aar; do
    d=$T/aarx/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $out -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'; done
    if [ $scope = compile ] && { [ -d "$d/res" ] || [ -s "$d/R.txt" ]; }; then
      [ -d "$d/res" ] && resdirs+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res "${resdirs[@]}" --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
