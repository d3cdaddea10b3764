#!/usr/bin/env bash
# Android build step for a Maven-only build (runs in generate-sources):
#  0. copy src/main/java to target/src-main, less the files that tools/keep-out.txt keeps out of the build
#  1. unzip every AAR copied by dependency:copy-dependencies into target/aar/{main,test}/<name>/
#  2. put their classes.jar and libs/*.jar classes into target/classes (main) / target/test-classes (test)
#  3. aapt v1: the app's R.java and the resource apk that Robolectric loads (binary resources);
#     then a small R.java per AAR package and per extra package, extending the app's R.
# usage: android-prep.sh BASEDIR BUILDDIR APP_PACKAGE EXTRA_PACKAGES(colon-separated, may be empty)
set -euo pipefail
base=$1; build=$2; pkg=$3; extra=${4:-}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }

# 0. keep-out.txt: one path a line, relative to src/main/java; a path ending in / keeps out a whole folder
rm -rf "$build/src-main"; mkdir -p "$build/src-main"
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||' |
  awk 'NR==FNR { if ($0 !~ /^(#|$)/) out[++n] = $0; next }
       { for (i = 1; i <= n; i++) if (index($0, out[i]) == 1) next; print }' "$base/tools/keep-out.txt" - |
  tar -cf - -T - | tar -xf - -C "$build/src-main")

for kind in main test; do
  case $kind in main) classes="$build/classes";; test) classes="$build/test-classes";; esac
  mkdir -p "$classes" "$build/aar/$kind"
  shopt -s nullglob
  for a in "$build/aar-files/$kind"/*.aar; do
    d="$build/aar/$kind/$(basename "${a%.aar}")"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$a" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes"
    done
  done
done

# aapt v1 rejects a format on a framework attr inside <declare-styleable>
# (constraintlayout 2.x: <attr format="float" name="android:alpha"/>): drop the format.
find "$build"/aar/main/*/res -path '*/values*/*.xml' -print0 2>/dev/null |
  xargs -0 -r sed -i -E 's/<attr format="[^"]*" name="android:([^"]*)"/<attr name="android:\1"/g; s/<attr name="android:([^"]*)" format="[^"]*"/<attr name="android:\1"/g'

# classes.jar entries of some AARs carry unix mode 000; unzip keeps it: normalise.
chmod -R u+rwX,go+rX "$build/classes" "$build/test-classes" "$build/aar"

resargs=(-S "$base/src/main/res")
pkgs=()
[ -n "$extra" ] && pkgs+=("$extra")
for d in "$build"/aar/main/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
done
extras=$(printf '%s\n' "${pkgs[@]}" | tr ':' '\n' | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
mkdir -p "$build/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${resargs[@]}" "${assets[@]}" \
  -J "$build/generated-sources/r" \
  --custom-package "$pkg" \
  -F "$build/resources.ap_"
# One full R (the app's), with non-final nested classes; every other package gets a small R whose
# nested classes extend the app's, so androidx.appcompat.R.attr.x resolves.
appr="$build/generated-sources/r/${pkg//.//}/R.java"
sed -i -E 's/^(\s*)public static final class ([A-Za-z_]+) \{/\1public static class \2 {/' "$appr"
kinds=$(grep -oE '^\s*public static class [A-Za-z_]+' "$appr" | awk '{print $4}')
for p in ${extras//:/ }; do
  f="$build/generated-sources/r/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"; echo "  private R() {}"
    for k in $kinds; do echo "  public static final class $k extends $pkg.R.$k { private $k() {} }"; done
    echo "}"; } > "$f"
done
