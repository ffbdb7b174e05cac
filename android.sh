#!/bin/bash
# Run by Maven before compiling: puts the AARs' classes where javac and the tests find them, links
# the resources with Debian's aapt into target/resources.ap_ and R classes, and tells Robolectric
# where that apk is.
set -e
cd target
rm -rf aars generated-sources/r && mkdir -p aars generated-sources/r classes test-classes/com/android/tools
res=(-S ../src/main/res) pkgs=
for f in aar/*.aar aar-test/*.aar; do
    name=$(basename "$f" .aar) out=classes
    if [ "$f" = "aar-test/$name.aar" ]; then
        [ -e "aar/$name.aar" ] && continue
        out=test-classes
    fi
    unzip -qo "$f" -d "aars/$name"
    for jar in aars/$name/classes.jar aars/$name/libs/*.jar; do
        [ -e "$jar" ] && unzip -qo "$jar" -d $out
    done
    [ $out = test-classes ] && continue
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aars/$name/AndroidManifest.xml")
    if [ -d "aars/$name/res" ]; then
        find "aars/$name/res" -path '*/values*/*.xml' -exec sed -i 's/<id /<item type="id" /g' {} +
        res+=(-S "aars/$name/res")
    fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A ../src/main/assets \
    -J generated-sources/r -F resources.ap_ --extra-packages "${pkgs#:}"
printf 'android_resource_apk=%s\nandroid_custom_package=com.veltemex.goodnbib\n' "$PWD/resources.ap_" \
    > test-classes/com/android/tools/test_config.properties
