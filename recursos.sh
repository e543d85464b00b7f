#!/bin/bash
# Maven puts no AAR on a class path: unpacks each into the class output, then aapt makes R and the
# resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")/target"
rm -rf aars gen
mkdir -p aars gen classes test-classes/com/android/tools
res=(-S ../src/main/res)
paquetes=
for aar in aar/*.aar; do
  d=aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    paquetes+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${paquetes#:}" -M ../src/main/AndroidManifest.xml \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J gen -F recursos.apk
echo "android_resource_apk=$PWD/recursos.apk" > test-classes/com/android/tools/test_config.properties
