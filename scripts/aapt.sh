#!/usr/bin/env bash
# The resource step of the build (there is no Android Gradle plugin here):
# unpacks each AAR that Maven copied, puts its classes on the class paths,
# then packs src/main/res with every AAR's res/ through Debian's aapt into
# target/resources.ap_ and writes the R classes of the app, its modules and each AAR.
# Usage: scripts/aapt.sh <aar dir> <R source dir> <target dir>
set -euo pipefail
aars=$1 rdir=$2 target=$3
classes=$target/classes test_classes=$target/test-classes
mkdir -p "$classes" "$test_classes" "$rdir"
res_args=() packages=com.ralnetra.common:com.ralnetra.home:com.ralnetra.mine:com.ralnetra.question:com.ralnetra.rule:com.ralnetra.video:org.kymjs.chat:com.sfrog.zcj.base
for aar in "$aars"/files/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
        # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
        [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    # The host's own parts (support-compat for arouter, the test monitor) go on the test class path only.
    case $name in support-compat|monitor|espresso-idling-resource) out=$test_classes ;; *) out=$classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # A class that stubs/ puts in a served library's place is left out of it.
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*' 'com/luck/picture/lib/tools/ToastUtils.class'
    done
    [ "$out" = "$test_classes" ] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages=$packages:$pkg
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$rdir" --extra-packages "$packages" -F "$target/resources.ap_"
