#!/usr/bin/env bash
# Unzips the AndroidX AARs that Maven copied to target/aars, puts their classes on the class path
# (target/classes) and links every resource with Debian's aapt: R for the app, the same R for the
# second package the activities use, the libraries' R classes, and target/resources.ap_ with the
# assets, which Robolectric loads.
set -euo pipefail
target=$1
gen=$2
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen" "$target/classes"
res=()
packages=com.LearnUrduLanguage.SpeakUrdu.UrduSeekhain
for aar in "$target"/aars/*.aar; do
    dir="$target/aar/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 does not read aapt2's <id name="x"/>.
        find "$dir/res" -path '*values*' -name '*.xml' \
            -exec sed -i 's|<id name="\([^"]*\)" *\/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -f "$dir/R.txt" ]; then
        packages+=":$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res[@]}" -A src/main/assets \
    --extra-packages "$packages" -J "$gen" -F "$target/resources.ap_"
