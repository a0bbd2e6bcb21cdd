#!/usr/bin/env bash
# Links src/main/res and every AAR's res/ with Debian's aapt into target/app.apk, the apk that
# Robolectric starts the app from, and writes the libraries' R classes to
# target/generated-sources/r. The app's own R.java is checked in: a public.xml made from it pins
# every entry to its id, and aapt's copy of it is not compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
res=$out/res
gen=$out/generated-sources/r
rm -rf "$res" "$gen"
mkdir -p "$gen"
cp -r src/main/res "$res"

# "public static int NAME = 0x7f...;" inside "class TYPE" becomes <public type name id>; style
# names have dots where R.java has underscores. Ids are declared too: aapt reads public.xml before
# the layouts that add them.
awk '
  /static final class/ { type = $5 }
  /public static int/ {
    name = $4; id = $6; sub(/;/, "", id)
    if (type == "style") gsub(/_/, ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", type, name, id
    if (type == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
  }
  BEGIN { print "<resources>" } END { print "</resources>" }
' src/main/java/com/weldadex/affiliate/R.java > "$res/values/public.xml"

libres=()
packages=()
for aar in "$out"/aar/main/*/; do
  if [ -d "$aar/res" ]; then libres+=(-S "$aar/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S "$res" "${libres[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$out/app.apk"
rm "$gen/com/weldadex/affiliate/R.java"
