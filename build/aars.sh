#!/usr/bin/env bash
# Usage: aars.sh DIR CLASSES. Unpacks each DIR/NAME.aar into DIR/NAME/ and its classes.jar and
# libs/*.jar into CLASSES, since Maven puts no AAR on a class path. META-INF (with the
# *.kotlin_module files that Kotlin needs to find top-level functions) is kept.
set -euo pipefail
dir=$1
classes=$2
mkdir -p "$classes"
for aar in "$dir"/*.aar; do
  [ -e "$aar" ] || continue
  into=${aar%.aar}
  rm -rf "$into"
  unzip -q -o "$aar" -d "$into"
  for jar in "$into"/classes.jar "$into"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
done
