#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar-files, puts their classes in target/classes, then has aapt make R for the app, the
# quickext library and each AAR package with resources, and the resource apk Robolectric loads,
# assets included.
# Usage: aapt.sh FRAMEWORK_RES_APK GENERATED_R_DIR
set -euo pipefail
framework=$1
rdir=$2
mkdir -p target/aar target/classes "$rdir"
for aar in target/aar-files/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d target/classes
    done
done

# The first -S that defines a resource wins: the app's first, then the AARs, largest R.txt first,
# so a library that builds on another comes before it.
res_args=(-S src/main/res)
packages=com.telvitix.ext.quickext
for dir in $(for d in target/aar/*; do [ -f "$d/R.txt" ] && echo "$(wc -l < "$d/R.txt") $d"; done | sort -rn | awk '$1 > 0 {print $2}'); do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    "${res_args[@]}" -J "$rdir" -F target/resources.ap_ --extra-packages "$packages"
# aapt refuses asset names outside ASCII, such as the scriptures' Vietnamese titles: jar packs them.
jar -u -M -f target/resources.ap_ -C src/main assets
