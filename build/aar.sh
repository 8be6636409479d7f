#!/usr/bin/env bash
# Unpacks the AAR dependencies listed by maven-dependency-plugin, fixes their resources for
# Debian's aapt (v1), compiles the app's and the libraries' resources into R classes and the
# resource APK that Robolectric reads, and puts every classes.jar on the class path.
# Usage: build/aar.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=target
aars=$target/aar
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

res_args=()
packages=()

unpack() { # $1: list file, $2: class output folder
    [ -s "$1" ] || return 0
    tr ':' '\n' < "$1" | while read -r aar; do
        [ -n "$aar" ] || continue
        name=$(basename "$aar" .aar)
        dir=$aars/$name
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
        done
        echo "$dir"
    done
}

fix_res() { # aapt v1 does not know some newer resource syntax
    local res=$1
    find "$res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<id name="([^"]*)">[^<]*</id>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e '/<attr name="android:lStar"\s*\/>/d'
    find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

main_dirs=$(unpack "$target/aar-main.txt" "$target/classes")
# The test list holds every AAR; only those the main list lacks go to the test classes.
tr ':' '\n' < "$target/aar-test.txt" | grep -vxF -f <(tr ':' '\n' < "$target/aar-main.txt") | paste -sd: - > "$target/aar-test-only.txt" || true
unpack "$target/aar-test-only.txt" "$target/test-classes" > /dev/null

for dir in $main_dirs; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        fix_res "$dir/res"
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        [ -f "$dir/AndroidManifest.xml" ] || continue
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets) \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# android:lStar (API 31) was dropped above; its styleable index falls back to the app attribute's.
find "$target/generated-sources/r" -name R.java -print0 | xargs -0 -r sed -i -E \
    's#^(\s*public static final int) ColorStateListItem_lStar=([0-9]+);#&\n\1 ColorStateListItem_android_lStar=\2;#'
