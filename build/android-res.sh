#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied into target/aars: their classes (and libs/*.jar)
# go into target/classes, their res/ is made readable for Debian's aapt (v1). Then aapt compiles
# src/main/res with the libraries' res into target/resources.ap_ (read by Robolectric) and writes
# R.java for the app, for every library package that has resources and for the project's other R packages.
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
      # SmartRefreshLayout's published classes still name android.support types
      case "$n" in refresh-*) [ -f "$j" ] && python3 build/jetify.py "$T/classes" $(unzip -Z1 "$j" | grep '\.class$') ;; esac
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
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The libraries' R classes are compiled here, once per resource set, so that Kotlin and javac
# compile only the R classes of the project's own packages.
own='^(com/jk/shortplay|com/rallalio/baselib|com/jk/fufeicommon|com/apm/applog)/R.java$'
rm -rf "$T/r-lib"
(cd "$T/generated-sources/r" && find . -name R.java -printf '%P\n' | grep -v -E "$own" | while read -r f; do
  mkdir -p "../../r-lib/$(dirname "$f")"; mv "$f" "../../r-lib/$f"; done)
sum=$(find "$T/r-lib" -name R.java | sort | xargs cat | md5sum)
missing=$(cd "$T/r-lib" && find . -name R.java -printf '%h/R.class\n' | (cd ../classes && xargs ls >/dev/null 2>&1) || echo yes)
if [ "$(cat "$T/r-lib.md5" 2>/dev/null)" != "$sum" ] || [ -n "$missing" ]; then
  javac -nowarn -encoding UTF-8 -d "$T/classes" $(find "$T/r-lib" -name R.java)
  echo "$sum" > "$T/r-lib.md5"
fi
