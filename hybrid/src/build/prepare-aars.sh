#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in $1/aars: classes.jar into $1/classes, res/ for aapt
# (aapt v1 reads <id name=".."/> only as <item type="id" name=".."/>), and the package list for R classes.
set -euo pipefail
t=$1; res=""; pkgs=""
mkdir -p "$t/classes"
for aar in "$t"/aars/*.aar; do
  d="$t/aars/x/$(basename "$aar" .aar)"
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
    res="$res -S $d/res"
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs="$pkgs${pkgs:+:}$p"
done
printf 'aar.res.args=%s\naar.packages=%s\n' "$res" "$pkgs" > "$t/aars/aapt-args.properties"
