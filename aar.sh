#!/usr/bin/env bash
# Run by the pom (maven-antrun-plugin) as `aar.sh main|test <build folder>`: unpacks the AARs that maven-dependency-plugin copied
# into <build folder>/aar/<main|test>, puts their classes into the class output folder and, for main, makes both R classes and resources.ap_ with Debian's aapt.
set -euo pipefail
scope=$1 build=$2
out=$build/classes
[ "$scope" = test ] && out=$build/test-classes
mkdir -p "$out"
res=()
# the apps SDK's R, then the packages of the stand-ins in stubs/ that have resources
pkgs=com.norvira.apps.sdk:com.stfalcon.chatkit:com.roughike.bottombar:ru.tinkoff.scrollingpagerindicator
for aar in $(find "$build/aar/$scope" -name '*.aar' | sort); do
  d=${aar%.aar}
  [ -d "$d" ] || unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    # unzip answers 11 when a jar has no META-INF to leave out
    [ -f "$jar" ] && { unzip -qqo "$jar" -d "$out" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
[ "$scope" = main ] || exit 0
stubres=()
[ -d stubs/res ] && stubres=(-S stubs/res)
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${stubres[@]}" "${res[@]}" \
  --extra-packages "$pkgs" -J "$build/generated-sources/r" -F "$build/resources.ap_"
