#!/usr/bin/env bash
# Android glue for the Maven build; exec-maven-plugin runs it in generate-sources, after
# maven-dependency-plugin copied every AAR dependency to target/aar/*.aar. It
#  1. unzips each AAR and extracts its classes.jar (and libs/*.jar) into target/classes (so it is on the
#     compile and test class path),
#  2. links src/main/res with every AAR's res/ (aapt2, AARs as overlays, app last so it wins)
#     into target/resources.ap_, writing R.java for the app package and, with the same ids,
#     for each AAR package that has resources,
#  3. writes com/android/tools/test_config.properties so Robolectric loads that apk.
set -euo pipefail
base=$(cd "$1" && pwd); out=$base/target; gen=$out/generated-sources/r; flat=$out/aapt2
manifest=$base/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
rm -rf "$gen" "$flat"; mkdir -p "$gen" "$flat" "$out/classes" "$out/test-classes/com/android/tools"
overlays=(); extra=()
for aar in "$out"/aar/*.aar; do
  d=${aar%.aar}; n=$(basename "$d"); rm -rf "$d"; mkdir -p "$d"; (cd "$d" && jar xf "$aar")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then (cd "$out/classes" && jar xf "$j"); fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # android:lStar (API 31) is unknown to the API 29 framework-res.apk: keep the R field
    # name ColorStateListItem_android_lStar via a local attr, drop its uses.
    find "$d/res" -name '*.xml' -exec sed -i -e 's/ android:lStar="[^"]*"//g' \
      -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
    aapt2 compile --dir "$d/res" -o "$flat/$n.zip"; overlays+=(-R "$flat/$n.zip")
  fi
  if [ -s "$d/R.txt" ] || [ -f "$flat/$n.zip" ]; then extra+=("$(pkg_of "$d/AndroidManifest.xml")"); fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$manifest" "${overlays[@]}" -R "$flat/app.zip" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" --java "$gen" -o "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$(pkg_of "$manifest")
PROPS
