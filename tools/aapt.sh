#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes into target/classes,
# and makes R (for the app's packages and every library's) and the resources apk with Debian's aapt.
set -e
cd target
res=(-S ../src/main/res) pkgs=com.devlomi.fireapp
for aar in aars/*.aar; do
  d=aar/$(basename "$aar" .aar)
  mkdir -p "$d" classes
  (cd "$d" && jar xf "../../$aar")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$pkgs"
