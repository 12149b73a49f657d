#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes (and libs/*.jar)
# go into target/classes, their res/ is made readable for Debian's aapt (v1). Then aapt compiles
# src/main/res with the libraries' res into target/resources.ap_ (read by Robolectric) and writes
# R.java for the app, for every library package and for the project's other R packages.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=()
pkgs=(com.rallalio.baselib com.jk.fufeicommon com.apm.applog)
for aar in "$T"/aars/*.aar; do
  n=$(basename "$aar" .aar)
  d="$T/aar/$n"
  if [ ! -f "$T/classes/.aar-$n" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
    done
    rm -f "$T/classes/module-info.class"
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -exec perl -pi -e \
        's/<id name=/<item type="id" name=/g; s/"\@id\//"\@+id\//g;
         s/(<attr\s[^>]*name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g;
         s/<attr\s+format="[^"]*"\s+name="android:/<attr name="android:/g' {} +
    fi
    touch "$T/classes/.aar-$n"
  fi
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
