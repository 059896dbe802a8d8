#!/usr/bin/env bash
# Build step run by Maven (generate-sources): mirrors the app's sources less build-excludes.txt,
# unpacks the AARs (classes into target/classes), compiles the app's and the libraries' res with
# Debian's aapt into R classes and the resource package Robolectric loads.
# usage: android-res.sh <basedir> <target>
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
pkg=net.dalsafen.pricetarandroid

# 1. Sources: src/main/java less the files listed in build-excludes.txt (path, then its reason).
src=$target/app-sources
rm -rf "$src"
mkdir -p "$src"
( cd "$base/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort ) > "$target/all-sources.txt"
grep -v '^\s*#' "$base/build-excludes.txt" | awk 'NF {print $1}' | sort -u > "$target/excluded-sources.txt" || true
comm -23 "$target/all-sources.txt" "$target/excluded-sources.txt" > "$target/built-sources.txt"
( cd "$base/src/main/java" && tar -cf - -T "$target/built-sources.txt" ) | ( cd "$src" && tar -xpf - )

# 2. AARs and resources; skipped when nothing they depend on changed.
aapt_dir=$target/aapt
mkdir -p "$aapt_dir"
stamp_now=$( { ls -l "$target/aar-files"; find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$0" -type f -printf '%p %s %T@\n' | sort; } | md5sum)
if [ -f "$aapt_dir/.stamp" ] && [ "$(cat "$aapt_dir/.stamp")" = "$stamp_now" ] && [ -f "$aapt_dir/app.ap_" ]; then
  exit 0
fi

classes=$target/classes
mkdir -p "$classes"
if [ -f "$aapt_dir/aar-classes.txt" ]; then
  ( cd "$classes" && xargs -r rm -f < "$aapt_dir/aar-classes.txt" )
fi
: > "$aapt_dir/aar-classes.txt"
rm -rf "$target/aar"
mkdir -p "$target/aar"
res_args=()
for aar in "$target"/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -Z1 "$jar" | grep -v '/$' >> "$aapt_dir/aar-classes.txt" || true
    unzip -q -o "$jar" -d "$classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 fix-ups of library XML
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -pi -e \
      's|<id name="([^"]*)"\s*/>|<item type="id" name="$1"/>|g; s|<attr format="[^"]*" name="(android:[^"]*)"\s*/>|<attr name="$1"/>|g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec perl -pi -e 's|"\@id/|"\@+id/|g' {} +
    res_args+=(-S "$dir/res")
  fi
done

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  -I "$framework" \
  -J "$gen" \
  --output-text-symbols "$aapt_dir" \
  -F "$aapt_dir/app.ap_"

# Library R classes: each AAR's own R.txt fields with the app's final values.
for dir in "$target"/aar/*/; do
  [ -s "$dir/R.txt" ] || continue
  lib=$(perl -ne 'if (/<manifest[^>]*\bpackage="([^"]+)"/s) { print $1; exit }' "$dir/AndroidManifest.xml" 2>/dev/null || true)
  if [ -z "$lib" ]; then
    lib=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | perl -ne 'print $1 if /package="([^"]+)"/')
  fi
  [ -n "$lib" ] && [ "$lib" != "$pkg" ] || continue
  out=$gen/$(echo "$lib" | tr . /)
  mkdir -p "$out"
  awk -v lib="$lib" '
    FNR == NR { key = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[key] = v; next }
    { key = $2 " " $3; if (!(key in val) || seen[key]++) next; types[$2] = types[$2] sprintf("    public static %s %s = %s;\n", ($1 == "int[]" ? "int[]" : "int"), $3, val[key]) }
    END {
      print "package " lib ";\n\npublic final class R {"
      for (t in types) { print "  public static final class " t " {"; printf "%s", types[t]; print "  }" }
      print "}"
    }' "$aapt_dir/R.txt" "$dir/R.txt" > "$out/R.java"
done
echo "$stamp_now" > "$aapt_dir/.stamp"
