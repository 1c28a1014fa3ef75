#!/usr/bin/env bash
# Build step run by Maven (pom.xml, generate-sources): unpacks the AARs that Maven copied into
# target/aar, puts their classes on the class path (main and test), and makes R and the
# resource package (target/resources.ap_) with Debian's aapt.
# Usage: aapt.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1 framework=$2
res=() packages=()
for scope in main test; do
  out=$target/classes
  [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$target"/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$target/aar/main/${aar##*/}" ] && continue
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
    done
    if [ "$scope" = main ] && [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
      res+=(-S "$dir/res")
      packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
  done
done

gen=$target/generated-sources/r new=$target/aapt-r
rm -rf "$new" && mkdir -p "$new" "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A src/main/assets -J "$new" \
  --custom-package full.screen.videostatus -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# Only changed R files are copied, so an unchanged build is not recompiled whole.
(cd "$new" && find . -name R.java) | while read -r f; do
  cmp -s "$new/$f" "$gen/$f" || { mkdir -p "$(dirname "$gen/$f")"; cp "$new/$f" "$gen/$f"; }
done
