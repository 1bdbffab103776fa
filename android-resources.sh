#!/usr/bin/env bash
# Build step (Maven's generate-sources): puts the AARs' classes on the class paths, links the app's
# and the libraries' resources with Debian's aapt against framework-res.apk, writes R for the app and
# for each library package, and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=${BUILD_DIR:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.cydavo.bitcointicker
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/r"

aars() { tr ':' '\n' < "$1" | grep -v '^$' || true; }

# 1. classes.jar (and libs/*.jar) of every AAR; test-only AARs go to the test classes
unpack() { # $1 = aar, $2 = destination
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2" 2>/dev/null
  done
  rm -rf "$tmp"
}
stamp=$(cat "$T/aars-main.txt" "$T/aars-test.txt" | md5sum)
if [ "$(cat "$T/aars.stamp" 2>/dev/null)" != "$stamp" ]; then
  for aar in $(aars "$T/aars-main.txt"); do unpack "$aar" "$T/classes"; done
  for aar in $(aars "$T/aars-test.txt"); do
    grep -qF "$aar" "$T/aars-main.txt" || unpack "$aar" "$T/test-classes"
  done
  # 2. each library's res/, R.txt and package, rewritten where aapt v1 rejects what newer AARs hold
  rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
  n=0
  for aar in $(aars "$T/aars-main.txt"); do
    n=$((n + 1)); d=$T/aar-res/$(printf '%03d' $n)
    mkdir -p "$d"
    unzip -q -o "$aar" 'res/*' 'R.txt' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    [ -f "$d/AndroidManifest.xml" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1 > "$d/package"
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
      -e 's|<id name="([^"]*)">[^<]*</id>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[^"]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[^"]*")|<attr \1|g' \
      -e 's|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|g'
  done
  echo "$stamp" > "$T/aars.stamp"
fi

# 3. every @+id of the app and the libraries, declared up front (aapt v1 rejects @id before @+id)
mkdir -p "$T/ids/res/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res stubs/res "$T/aar-res" 2>/dev/null || true; } | sed 's|@+id/||' |
    sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'
} > "$T/ids/res/values/ids.xml"

# 4. link
res_dirs=(-S src/main/res)
[ -d stubs/res ] && res_dirs+=(-S stubs/res)   # attributes of the stand-in views
for d in "$T"/aar-res/*/res; do res_dirs+=(-S "$d"); done
res_dirs+=(-S "$T/ids/res")
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -A src/main/assets \
  -m -J "$T/generated-sources/r" --output-text-symbols "$T/r" -F "$T/resources.ap_" "${res_dirs[@]}"

# 5. R of each library package, with the linked ids
for d in "$T"/aar-res/*; do
  [ -f "$d/R.txt" ] && [ -s "$d/package" ] || continue
  pkg=$(cat "$d/package"); [ "$pkg" = "$APP_PACKAGE" ] && continue
  echo "$pkg $d/R.txt"
done | sort | awk -v merged="$T/r/R.txt" -v out="$T/generated-sources/r" '
  BEGIN { while ((getline line < merged) > 0) { split(line, f, " "); v = line; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[f[2] "/" f[3]] = v } }
  function flush() {
    if (pkg == "") return
    dir = pkg; gsub(/\./, "/", dir); dir = out "/" dir; system("mkdir -p " dir); file = dir "/R.java"
    print "package " pkg ";\npublic final class R {" > file
    for (t in types) {
      print "  public static final class " t " {" > file
      for (k in syms) { split(k, p, SUBSEP); if (p[1] == t) print "    public static final " syms[k] " " p[2] " = " val[t "/" p[2]] ";" > file }
      print "  }" > file
    }
    print "}" > file; close(file); delete types; delete syms
  }
  {
    if ($1 != pkg) { flush(); pkg = $1 }
    while ((getline line < $2) > 0) {
      split(line, f, " "); if ((f[2] "/" f[3]) in val) { types[f[2]] = 1; syms[f[2], f[3]] = f[1] }
    }
    close($2)
  }
  END { flush(); }'
# styleable arrays are written as { ... } in R.txt: Java wants them that way too

# 6. Robolectric reads the linked resources from here
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=$APP_PACKAGE
EOF
