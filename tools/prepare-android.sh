#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml). Android's Gradle plugin does these steps in a
# normal Android build; here they are done by hand:
#  1. the classes of every AAR in target/aars go into target/classes (on both compilers' and the
#     tests' class paths);
#  2. the app's manifest is merged with every AAR's (tools/merge-manifest.py); aapt2 links it and
#     src/main/res (and src/main/assets) with every AAR's res/ against the framework's resources,
#     giving R.java for the app and each library package, and the resource package Robolectric loads;
#  3. target/app-src gets src/main/java less the files listed in not-built.txt;
#  4. Robolectric's test_config.properties points at the resource package and the merged manifest.
set -euo pipefail
export LC_ALL=C
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=${2:-$ROOT/target}
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/res-flat"

# 1. AAR classes
libpkgs=()
resdirs=()
rm -rf "$T/aar-x"
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  # META-INF/*.kotlin_module stays: kotlinc finds the libraries' top-level functions through it.
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Resources qualified above the framework's API 29 cannot be linked against it.
    find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
    resdirs+=("$dir/res")
    libpkgs+=("$pkg")
  fi
done

# 2. the merged manifest, and resources
python3 tools/merge-manifest.py src/main/AndroidManifest.xml "$T/AndroidManifest.xml" "$T"/aar-x/*/AndroidManifest.xml
rm -rf "$T/res-flat" && mkdir -p "$T/res-flat"
flats=()
i=0
for r in "${resdirs[@]}"; do
  i=$((i + 1))
  aapt2 compile --dir "$r" -o "$T/res-flat/lib$i.zip"
  flats+=(-R "$T/res-flat/lib$i.zip")
done
aapt2 compile --dir "$ROOT/src/main/res" -o "$T/res-flat/app.zip"
extra=$(IFS=:; echo "${libpkgs[*]}")
assets=(); [ -d "$ROOT/src/main/assets" ] && assets=(-A "$ROOT/src/main/assets")
aapt2 link -I "$FRAMEWORK_RES" --manifest "$T/AndroidManifest.xml" \
  --auto-add-overlay "${flats[@]}" -R "$T/res-flat/app.zip" "${assets[@]}" \
  --extra-packages "$extra" --java "$T/generated-sources/r" -o "$T/resources.ap_"

# 3. the sources that are built
rm -rf "$T/app-src" && mkdir -p "$T/app-src"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$T/all-sources.txt"
grep -v '^\s*\(#\|$\)' not-built.txt | sed 's/\s.*//' | sort -u > "$T/not-built-paths.txt" || true
comm -23 "$T/all-sources.txt" "$T/not-built-paths.txt" | while read -r f; do
  mkdir -p "$T/app-src/$(dirname "$f")"
  cp "src/main/java/$f" "$T/app-src/$f"
done

# 4. Robolectric's configuration
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$T/AndroidManifest.xml
android_custom_package=com.evdator.ebook
EOF
