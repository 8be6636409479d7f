#!/usr/bin/env bash
# Unpacks the AAR dependencies listed by maven-dependency-plugin, fixes their resources for
# Debian's aapt (v1), compiles the app's and the libraries' resources into R classes and the
# resource APK that Robolectric reads, and puts every classes.jar on the class path.
# Each step is skipped while its inputs are unchanged.
# Usage: build/aar.sh <framework-res.apk>
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=target
aars=$target/aar
mkdir -p "$target/classes" "$target/test-classes"

unpack() { # $1: list file, $2: class output folder
    [ -s "$1" ] || return 0
    { tr ':' '\n' < "$1"; echo; } | while read -r aar; do
        [ -n "$aar" ] || continue
        dir=$aars/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] || continue
            unzip -q -o "$jar" -d "$2"
            printf '%s\t%s\t%s\n' "$jar" "$2" "$(unzip -Z1 "$jar" | grep -m1 '\.class$')" >> "$aars/probes.txt"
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

stamp=$(cat "$target/aar-main.txt" "$target/aar-test.txt" "$0" | md5sum)
if [ "$stamp" != "$(cat "$aars/.stamp" 2> /dev/null)" ]; then
    rm -rf "$aars"
    mkdir -p "$aars"
    unpack "$target/aar-main.txt" "$target/classes" > "$aars/main-dirs.txt"
    # The test list holds every AAR; only those the main list lacks go to the test classes.
    tr ':' '\n' < "$target/aar-test.txt" | grep -vxF -f <(tr ':' '\n' < "$target/aar-main.txt") \
        | paste -sd: - > "$target/aar-test-only.txt" || true
    unpack "$target/aar-test-only.txt" "$target/test-classes" > /dev/null
    while read -r dir; do
        [ -d "$dir/res" ] && fix_res "$dir/res"
    done < "$aars/main-dirs.txt"
    echo "$stamp" > "$aars/.stamp"
fi
# The compiler deletes classes that appeared while it ran; put back any jar whose classes are gone.
while IFS=$'\t' read -r jar dest probe; do
    [ -z "$probe" ] || [ -f "$dest/$probe" ] || unzip -q -o "$jar" -d "$dest"
done < "$aars/probes.txt"

res_args=()
packages=()
while read -r dir; do
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && packages+=("$pkg")
    fi
done < "$aars/main-dirs.txt"

rstamp=$( (cat "$aars/.stamp"; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -print0 \
    | sort -z | xargs -0 md5sum) | md5sum)
if [ "$rstamp" != "$(cat "$target/r.stamp" 2> /dev/null)" ] || [ ! -f "$target/resources.ap_" ]; then
    out=$(mktemp -d "$target/r.XXXXXX")
    mkdir -p "$out/r"
    extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
    aapt package -f -m --auto-add-overlay \
        -M src/main/AndroidManifest.xml -I "$framework" \
        -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
        --extra-packages "$extra" \
        -J "$out/r" -F "$out/resources.ap_"
    # android:lStar (API 31) was dropped above; its styleable index falls back to the app attribute's.
    find "$out/r" -name R.java -print0 | xargs -0 -r sed -i -E \
        's#^(\s*public static final int) ColorStateListItem_lStar=([0-9]+);#&\n\1 ColorStateListItem_android_lStar=\2;#'
    # Changed files are renamed into place one by one, so a compiler running beside never reads half a file.
    (cd "$out/r" && find . -name '*.java') | while read -r f; do
        cmp -s "$out/r/$f" "$target/generated-sources/r/$f" && continue
        mkdir -p "$(dirname "$target/generated-sources/r/$f")"
        mv -f "$out/r/$f" "$target/generated-sources/r/$f"
    done
    mv -f "$out/resources.ap_" "$target/resources.ap_"
    rm -rf "$out"
    echo "$rstamp" > "$target/r.stamp"
fi
