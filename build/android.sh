#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied (Maven can't), links the app's and the
# libraries' resources with Debian's aapt, and writes Robolectric's test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "needs: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar-x $T/generated-sources/aapt; mkdir -p $T/aar-x $T/classes $T/test-classes $T/generated-sources/aapt

unpack() { # $1 = aar folder, $2 = class output
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar-x/$(basename "$aar" .aar); mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
    echo "$d" >> $T/aar-x/list
  done
  rm -f "$2"/module-info.class "$2"/META-INF/versions/*/module-info.class
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

# aapt v1 reads API 29 at most: patch what newer attributes and forms the libraries use.
res_args=(); pkgs=()
while read -r d; do
  rm -rf "$d"/res/values-v31 "$d"/res/values-night-v31 "$d"/res/drawable-v31 2>/dev/null || true
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e '/android:lStar/d' -e '/android:clipToOutline/d' {} +
    res_args+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done < $T/aar-x/list

# The test copy of the manifest also declares ComponentActivity, which createComposeRule starts.
mkdir -p $T/test-manifest
sed 's|</application>|    <activity android:name="androidx.activity.ComponentActivity" android:exported="false"/>\n    </application>|' \
  src/main/AndroidManifest.xml > $T/test-manifest/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --non-constant-id -M $T/test-manifest/AndroidManifest.xml -I $FW \
  -S src/main/res "${res_args[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
# The committed R.java stays the app's R (public.xml pins its ids); the libraries' R classes are compiled here.
rm -f $T/generated-sources/aapt/com/welromex/electrician/R.java
find $T/generated-sources/aapt -name R.java > $T/aar-x/rfiles
javac -nowarn -d $T/classes @$T/aar-x/rfiles

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/test-manifest/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.welromex.electrician
PROPS
