#!/usr/bin/env bash
# Run by Maven (initialize): puts each AAR's classes on the class path (target/classes) and makes
# R for the app and the libraries, and the resource apk Robolectric reads, with Debian's aapt.
set -euo pipefail
cd "$(dirname "$0")"
T=target; A=$T/aars; X=$T/aar-res; G=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $X $G
res=(); pkgs=()
for aar in $A/*.aar; do
  name=$(basename "$aar" .aar); d=$X/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' {} + 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I $FRAMEWORK --custom-package com.valvivia.skintools.mod_ff \
  ${extra:+--extra-packages $extra} -J $G -F $T/resources.ap_
