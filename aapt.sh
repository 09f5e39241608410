#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the unpacked aars' classes on the classpath,
# makes R for the app and for every library package that has resources, and the resource apk
# with the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
packages=
for file in "$target"/aar/*.aar; do
    aar="${file%.aar}"
    rm -rf "$aar" && mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
    if [ -f "$aar/classes.jar" ]; then
        (cd "$target/classes" && jar xf "../../$aar/classes.jar")
    fi
    for lib in "$aar"/libs/*.jar; do
        [ -f "$lib" ] && (cd "$target/classes" && jar xf "../../$lib")
    done
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
        # Debian's aapt reads ids only in their <item type="id"> form.
        find "$aar/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res_args+=(-S "$aar/res")
        packages="$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)"
    fi
done
rm -rf "$target/classes/META-INF"

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml "${res_args[@]}" \
    -I "$framework" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

base=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$base/$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.rendalin.xkkfdj
PROPS
