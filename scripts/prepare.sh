#!/usr/bin/env bash
# Runs in Maven's generate-sources phase. It
#  1. unpacks each AAR of target/aar (uCrop first mapped from the old support library to AndroidX by
#     Jetifier), puts its classes on the class path (target/classes) and copies its res/ with the edits
#     that Debian's aapt 1 needs;
#  2. copies src/main/java, less the paths named in stays-out.txt, to target/build-src;
#  3. runs aapt: R for the app package and for every package whose R the code uses, and the
#     resource APK that Robolectric loads (target/test-classes/com/android/tools/test_config.properties).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar-x" "$t/aar-res" "$t/classes"

# 1. AARs
# uCrop 2.2.0 (the only uCrop served) is built on the old support library (android.support.v7/v4), which
# isn't here: Jetifier's processor (target/jetifier, copied there by the pom) rewrites its classes, layouts
# and manifest to the AndroidX names.
jetify() {
  cat > "$t/jetifier/Jetify.java" <<'JAVA'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] a) {
        Processor p = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
            false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        p.transform2(Set.of(new FileMapping(new File(a[0]), new File(a[1]))), true, false);
    }
}
JAVA
  java -cp "$t/jetifier/*" "$t/jetifier/Jetify.java" "$1" "$2"
}
for aar in "$t"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  x="$t/aar-x/$name"
  [ -f "$x/.done" ] && continue
  rm -rf "$x" "$t/aar-res/$name"; mkdir -p "$x"
  case "$name" in ucrop-*) jetify "$aar" "$x/androidx.aar"; aar="$x/androidx.aar" ;; esac
  unzip -qo "$aar" -d "$x"
  for jar in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qqo "$jar" -d "$t/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    r="$t/aar-res/$name/res"; mkdir -p "$r"; cp -r "$x/res/." "$r/"
    find "$r" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    find "$r" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' \
      -e '/<attr name="android:lStar"\s*\/>/d' {} +
    find "$r" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$x/.done"
done

# 2. sources less the stays-out list, and the stand-ins
rm -rf "$t/build-src"; cp -r "$base/src/main/java" "$t/build-src"
if [ -f "$base/stays-out.txt" ]; then
  { grep -vE '^\s*(#|$)' "$base/stays-out.txt" || true; } | while read -r p; do rm -rf "$t/build-src/$p"; done
fi

# stand-ins for outside code that can't be had here (see README) are always compiled
if [ -d "$base/stubs/java" ]; then cp -r "$base/stubs/java/." "$t/build-src/"; fi

# 3. aapt
pkgs=$( { grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?\s*$' "$t/build-src" | sed -E 's/^import //; s/\.R;?\s*$//'
          for m in "$t"/aar-x/*/AndroidManifest.xml; do
            [ -d "$(dirname "$m")/res" ] && grep -oE 'package="[^"]+"' "$m" | head -1 | cut -d'"' -f2
          done
          grep -rlE '(^|[^.a-zA-Z0-9_])R\.(layout|id|drawable|string|color|mipmap|style|dimen|raw|anim|font|array|navigation|xml|attr|styleable|animator|bool|integer)\b' "$t/build-src" \
            | xargs -r grep -LE '^import [a-zA-Z0-9_.]+\.R;?\s*$' | xargs -r grep -hom1 -E '^package [a-zA-Z0-9_.]+' | sed 's/^package //'
        } | grep -vx 'com.quanetia.moodtalker' | sort -u | paste -sd: )
sargs=(-S "$base/src/main/res")
for r in "$t"/aar-res/*/res; do sargs+=(-S "$r"); done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${sargs[@]}" -A "$base/src/main/assets" -I "$fw" \
  -J "$t/generated-sources/r" --extra-packages "$pkgs" -F "$t/resources.ap_"
# aapt 1 doesn't know android:lStar: give each R the index that the library code looks up
find "$t/generated-sources/r" -name R.java -exec perl -0pi -e \
  's/(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)/$1\n        public static final int ColorStateListItem_android_lStar=$2;/' {} +

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.quanetia.moodtalker
PROPS
