#!/usr/bin/env bash
# Android build step run by Maven in generate-sources: unpacks the AAR dependencies onto the
# class path and links the resources with Debian's aapt into R.java and a resource APK that
# Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-$PWD/target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# androidx.core needs android:lStar, which the API-29 framework-res lacks: a tiny framework
# package declares it with its id in android-all 15.
mkdir -p "$T/aar/lstar/res/values"
cat > "$T/aar/lstar/AndroidManifest.xml" <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > "$T/aar/lstar/res/values/lstar.xml" <<'EOF'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
EOF
aapt package -f -x -M "$T/aar/lstar/AndroidManifest.xml" -S "$T/aar/lstar/res" -I "$FRAMEWORK" -F "$T/aar/lstar.apk" 2>/dev/null

# material-dialogs and its progress bar are built on the old support library: rewrite them to
# androidx, as an Android build's jetifier does.
jetify=(core-0.9.6.0 library-1.4.2)
mvn -q -B -f build/jetifier/pom.xml dependency:build-classpath -Dmdep.outputFile="$T/jetifier.cp" >/dev/null
for name in "${jetify[@]}"; do
  java -cp "$(cat "$T/jetifier.cp")" build/Jetify.java "$T/aars/all/$name.aar" "$T/aar/$name-androidx.aar"
done

res=()
packages=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  [ -f "$T/aar/$name-androidx.aar" ] && aar="$T/aar/$name-androidx.aar"
  unzip -q -o "$aar" -d "$dir"
  out="$T/test-classes"
  [ -f "$T/aars/main/$name.aar" ] && out="$T/classes"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
  done
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
    # aapt 10 syntax: <id name="x"/> and framework attrs re-declared with a format in a styleable.
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
      -e 's|(<attr name="android:[A-Za-z]*") format="[^"]*"|\1|g' \
      -e 's|<attr format="[^"]*" (name="android:[A-Za-z]*")|<attr \1|g' {} +
    # Layouts that use @id/x before their own @+id/x: declare those ids first.
    ids=$(grep -rhoE '"@id/[A-Za-z0-9_]+"' "$dir/res" --include='*.xml' | sed -E 's|"@id/(.*)"|\1|' | sort -u || true)
    if [ -n "$ids" ]; then
      mkdir -p "$dir/res/values"
      { echo '<resources>'; for id in $ids; do echo "  <item type=\"id\" name=\"$id\"/>"; done; echo '</resources>'; } > "$dir/res/values/predeclared_ids.xml"
    fi
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

find "$T/classes" "$T/test-classes" -name module-info.class -delete

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
packages+=(com.example.lib_ads)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -I "$T/aar/lstar.apk" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/app.ap_" 2>"$T/aapt.log" || { grep -v 'ResourceType W' "$T/aapt.log"; exit 1; }

echo "android_resource_apk=$T/app.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
